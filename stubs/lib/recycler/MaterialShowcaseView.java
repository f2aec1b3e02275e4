package recycler;

// Stand-in for the app's fork of uk.co.deanwild.materialshowcaseview (package recycler), not served by any registry here:
// only the members this app calls. The gesture type picks an animation in the fork; here the image stands still at the point.

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MaterialShowcaseView extends uk.co.deanwild.materialshowcaseview.MaterialShowcaseView {

    public MaterialShowcaseView(Activity activity) {
        super(activity);
    }

    public static class Builder {

        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target, Point point, int[] area, int gestureType) {
            view.target = target;
            view.point = point;
            view.area = area;
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            view.dismissButton.setText(dismissText);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setUseAutoRadius(boolean useAutoRadius) {
            view.useAutoRadius = useAutoRadius;
            return this;
        }

        public Builder setRadius(int radius) {
            view.radius = radius;
            return this;
        }

        public Builder setImage(Drawable image) {
            view.image = image;
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            view.contentText.setText(contentText);
            return this;
        }

        public Builder setDelay(int delay) {
            view.delay = delay;
            return this;
        }

        public Builder singleUse(String id) {
            view.singleUseId = id;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }

        public MaterialShowcaseView show() {
            view.show();
            return view;
        }
    }
}
