/*
 * Declares only the XML constructor and changes nothing about the platform CheckBox it extends.
 */
package com.lemon.dhruvilgems.customcontroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class TypefacedCheckBox extends CheckBox {

    public TypefacedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
