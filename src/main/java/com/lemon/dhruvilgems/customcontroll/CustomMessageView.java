/*
 * Shows a message as a long toast on the given activity, putting any title other than "Message"
 * above it.
 */
package com.lemon.dhruvilgems.customcontroll;

import android.app.Activity;
import android.widget.Toast;

public class CustomMessageView {

    Activity context;

    public CustomMessageView(Activity context) {
        this.context = context;
    }

    public void show(String message, String title, int gravity,
                     int duration) {

        String toast_msg = message;

        // Example: title "Error" with message "Bad" gives "Error", a blank line, then "Bad"; an
        // empty message gives just "Error".
        if (!title.equals("Message")) {
            if (message.length() > 0) {
                toast_msg = title + "\n" + "\n" + message;
            } else {
                toast_msg = title;
            }
        }

        Toast.makeText(context, toast_msg, Toast.LENGTH_LONG).show();
    }
}
