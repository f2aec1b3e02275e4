/*
 * Declares only the XML constructor and changes nothing about the platform Button it extends.
 */
package com.lemon.dhruvilgems.customcontroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TypedfacedButton extends Button {

    public TypedfacedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
