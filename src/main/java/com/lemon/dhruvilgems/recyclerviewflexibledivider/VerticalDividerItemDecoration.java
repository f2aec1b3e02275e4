/*
 * DividerItemDecoration fixed to HORIZONTAL, which draws the theme's list divider to the right of
 * each item in a horizontal list. Builder only holds the context, and build() returns a new
 * decoration.
 */
package com.lemon.dhruvilgems.recyclerviewflexibledivider;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class VerticalDividerItemDecoration extends DividerItemDecoration {

    public VerticalDividerItemDecoration(Context context) {
        super(context, HORIZONTAL);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(context);
        }
    }
}
