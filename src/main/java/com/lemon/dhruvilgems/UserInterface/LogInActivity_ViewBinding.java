/*
 * Binds the three radio controls of LogInActivity to its fields and clears them again on unbind.
 * The one-argument constructor searches from the activity's window decor view, so it is meant to
 * be used once the content view is set.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.customcontroll.TypefacedRadioButton;

public class LogInActivity_ViewBinding implements Unbinder {
    private LogInActivity target;

    public LogInActivity_ViewBinding(LogInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogInActivity_ViewBinding(LogInActivity target, View source) {
        this.target = target;


        // A missing id, or a view of another type, makes this throw with the field named in the
        // message.
        target.radioCustomer = Utils.findRequiredViewAsType(source, R.id.radioCustomer, "field 'radioCustomer'", TypefacedRadioButton.class);
        target.radioSupplier = Utils.findRequiredViewAsType(source, R.id.radioSupplier, "field 'radioSupplier'", TypefacedRadioButton.class);
        target.radioGrpTranslate = Utils.findRequiredViewAsType(source, R.id.radioGrpTranslate, "field 'radioGrpTranslate'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        LogInActivity target = this.target;
        // A repeated unbind ends here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.radioCustomer = null;
        target.radioSupplier = null;
        target.radioGrpTranslate = null;
    }
}
