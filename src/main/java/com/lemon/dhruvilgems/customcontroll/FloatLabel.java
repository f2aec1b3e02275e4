/*
 * FrameLayout holding one EditText created in code that fills the width. Its hint is copied from
 * the android:hint attribute in the layout XML, and callers reach the field through getEditText.
 */
package com.lemon.dhruvilgems.customcontroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class FloatLabel extends FrameLayout {

    private final EditText editText;

    public FloatLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText = new EditText(context);
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public EditText getEditText() {
        return editText;
    }
}
