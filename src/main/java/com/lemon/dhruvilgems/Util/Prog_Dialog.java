/*
 * Builds a modal progress dialog with no title bar, the progressbar layout as content, a
 * transparent window background so only that layout shows, and cancelling by back press turned
 * off.
 */
package com.lemon.dhruvilgems.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lemon.dhruvilgems.R;

public class Prog_Dialog extends Dialog {

    CircularProgressView circularProgressView;

    public Prog_Dialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progressbar);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
