/*
 * Declares only the XML constructor and changes nothing about the platform EditText it extends.
 */
package com.lemon.dhruvilgems.customcontroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TypefacedEditText extends EditText {

    public TypefacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
