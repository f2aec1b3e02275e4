package uk.co.deanwild.materialshowcaseview;

// Stand-in for the app's fork of uk.co.deanwild.materialshowcaseview (MaterialShowcaseView), not served by any registry here:
// told (true, sequenceId) when a recycler.MaterialShowcaseSequence has shown its last item.

public interface ShowCaseFinishListener {
    void onShowcaseFinished(boolean status, String id);
}
