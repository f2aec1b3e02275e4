/*
 * Declares only the XML constructor and changes nothing about the platform TextView it extends.
 */
package com.lemon.dhruvilgems.customcontroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefacedTextView extends TextView {

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
