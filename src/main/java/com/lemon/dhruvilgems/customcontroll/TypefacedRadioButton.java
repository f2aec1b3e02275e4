/*
 * Declares only the XML constructor and changes nothing about the platform RadioButton it extends.
 */
package com.lemon.dhruvilgems.customcontroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TypefacedRadioButton extends RadioButton {

    public TypefacedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
