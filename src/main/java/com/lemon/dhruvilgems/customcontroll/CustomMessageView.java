package com.lemon.dhruvilgems.customcontroll;

import android.app.Activity;
import android.widget.Toast;

public class CustomMessageView {

    Activity context;

    public CustomMessageView(Activity context) {
        this.context = context;
    }

    public void show(String messsage, String title, int gravity,
                     int duration) {

        String toast_msg = messsage;

        if (!title.equals("Message")) {
            if (messsage.length() > 0) {
                toast_msg = title + "\n" + "\n" + messsage;
            } else {
                toast_msg = title;
            }
        }

        Toast toast = Toast.makeText(context, toast_msg, Toast.LENGTH_LONG);

        toast.show();
    }
}
