package uk.co.deanwild.materialshowcaseview;

// Stand-in for uk.co.deanwild.materialshowcaseview (MaterialShowcaseView), not served by any registry here: only the members this app calls.

public class ShowcaseConfig {

    long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
