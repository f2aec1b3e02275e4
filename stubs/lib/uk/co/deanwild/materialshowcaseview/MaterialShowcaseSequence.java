/*
 * Completion is stored here as one boolean under the sequence id, so a sequence interrupted midway
 * starts again from its first item. The library records the position reached and resumes from
 * there.
 */
package uk.co.deanwild.materialshowcaseview;

// Stand-in for uk.co.deanwild.materialshowcaseview (MaterialShowcaseView), not served by any registry here: only the members this app calls.
// Shows its items one after another, each after the config's delay, once per sequence id (remembered in SharedPreferences).

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    protected final Activity activity;
    private final String sequenceId;
    private final ShowCaseFinishListener listener;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this(activity, sequenceId, null);
    }

    protected MaterialShowcaseSequence(Activity activity, String sequenceId, ShowCaseFinishListener listener) {
        this.activity = activity;
        this.sequenceId = sequenceId;
        this.listener = listener;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        MaterialShowcaseView item = new MaterialShowcaseView(activity);
        item.target = target;
        item.contentText.setText(content);
        item.dismissButton.setText(dismissText);
        return addSequenceItem(item);
    }

    protected MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public void start() {
        if (!MaterialShowcaseView.prefs(activity).getBoolean(sequenceId, false)) showItem(0);
    }

    private void showItem(final int index) {
        if (index == items.size()) {
            MaterialShowcaseView.prefs(activity).edit().putBoolean(sequenceId, true).apply();
            if (listener != null) listener.onShowcaseFinished(true, sequenceId);
            return;
        }
        MaterialShowcaseView item = items.get(index);
        item.delay = config.delay;
        item.onDismiss = () -> showItem(index + 1);
        item.show();
    }
}
