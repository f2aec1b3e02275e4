package recycler;

// Stand-in for the app's fork of uk.co.deanwild.materialshowcaseview (package recycler), not served by any registry here:
// only the members this app calls. Items highlight an area of a list and show a gesture image at a point.

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import uk.co.deanwild.materialshowcaseview.ShowCaseFinishListener;

public class MaterialShowcaseSequence extends uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence {

    public MaterialShowcaseSequence(Activity activity, String sequenceId, ShowCaseFinishListener listener) {
        super(activity, sequenceId, listener);
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText, Point point, int[] area,
                                                    int gestureType, Drawable image) {
        addSequenceItem(new MaterialShowcaseView.Builder(activity).setTarget(target, point, area, gestureType)
                .setContentText(content).setDismissText(dismissText).setImage(image).build());
        return this;
    }
}
