/*
 * Prog_Dialog subclass whose createProgressBar builds a new dialog on every call.
 */
package com.lemon.dhruvilgems.Util;

import android.content.Context;

public class CustomProgressDialog extends Prog_Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createProgressBar(Context context) {
        return new CustomProgressDialog(context);
    }
}
