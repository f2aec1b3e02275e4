/*
 * DividerItemDecoration fixed to VERTICAL, which draws the theme's list divider below each item of
 * a vertical list. Builder only holds the context, and build() returns a new decoration.
 */
package com.lemon.dhruvilgems.recyclerviewflexibledivider;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    public HorizontalDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(context);
        }
    }
}
