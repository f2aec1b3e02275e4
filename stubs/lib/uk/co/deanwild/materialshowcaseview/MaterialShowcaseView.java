/*
 * Here the overlay is added and removed at once, without the fade in and fade out the library
 * plays by default.
 */
package uk.co.deanwild.materialshowcaseview;

// Stand-in for uk.co.deanwild.materialshowcaseview (MaterialShowcaseView), not served by any registry here: only what this app's
// calls need. One showcase item: a dimmed overlay on the activity's decor view with a hole over the target (or the given area),
// an optional image at a point, the content text and a dismiss button.

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends android.widget.FrameLayout {

    protected View target;
    protected Point point;
    protected int[] area;
    protected Drawable image;
    protected int radius;
    protected boolean useAutoRadius = true, dismissOnTouch;
    protected long delay;
    protected String singleUseId;
    protected final TextView contentText;
    protected final Button dismissButton;
    Runnable onDismiss;
    private final Activity activity;
    private final LinearLayout box;
    private final Rect hole = new Rect();

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setOnClickListener(v -> {
            if (dismissOnTouch) dismiss();
        });
        box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 48);
        contentText = new TextView(activity);
        contentText.setTextColor(0xFFFFFFFF);
        dismissButton = new Button(activity);
        dismissButton.setOnClickListener(v -> dismiss());
        box.addView(contentText);
        box.addView(dismissButton);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
    }

    public void show() {
        if (singleUseId != null && prefs(activity).getBoolean(singleUseId, false)) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(() -> {
            if (activity.isFinishing()) return;
            if (area != null) {
                hole.set(area[0], area[1], area[0] + area[2], area[3]);
            } else if (target != null) {
                int[] location = new int[2];
                target.getLocationInWindow(location);
                hole.set(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
            }
            ((LayoutParams) box.getLayoutParams()).gravity = hole.centerY() > decor.getHeight() / 2 ? Gravity.TOP : Gravity.BOTTOM;
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }, delay);
    }

    void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (singleUseId != null) prefs(activity).edit().putBoolean(singleUseId, true).apply();
        if (onDismiss != null) onDismiss.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The hole is a rounded rectangle whose corner radius is half the shorter side, so a wide
        // target gets a pill shape. The library's default shape is a circle around the target.
        float r = useAutoRadius ? Math.min(hole.width(), hole.height()) / 2f : radius;
        Path path = new Path();
        path.addRoundRect(new RectF(hole), r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(0xB0000000);
        canvas.restore();
        if (image != null && point != null) {
            int half = Math.max(image.getIntrinsicWidth(), 96) / 2;
            image.setBounds(point.x - half, point.y - half, point.x + half, point.y + half);
            image.draw(canvas);
        }
    }
}
