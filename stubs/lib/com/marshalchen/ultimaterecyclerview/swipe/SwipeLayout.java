package com.marshalchen.ultimaterecyclerview.swipe;

// Stand-in for com.marshalchen.ultimaterecyclerview (UltimateRecyclerView), not served by any registry here: only the members this app calls.
// A row whose surface (last child) is dragged sideways to pull the bottom view (the child before it) out at the right edge.

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Right }

    public enum ShowMode { PullOut }

    private final int touchSlop;
    private float downX, downY, startOffset, offset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Right and PullOut are the only edge and mode the app asks for, and what this layout always does.
    public void setDragEdge(DragEdge dragEdge) {
    }

    public void setShowMode(ShowMode showMode) {
    }

    public void closeonScroll() {
        getViewTreeObserver().addOnScrollChangedListener(this::close);
    }

    /**
     * open(), close() and the snap on release move the surface to its end offset at once. The
     * library's SwipeLayout animates these moves by default.
     */
    public void open() {
        setOffset(-bottomWidth());
    }

    public void close() {
        setOffset(0);
    }

    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(getChildCount() - 2).getWidth();
    }

    private void setOffset(float value) {
        int width = bottomWidth();
        offset = Math.max(-width, Math.min(0, value));
        if (getChildCount() < 2) return;
        getChildAt(getChildCount() - 1).setTranslationX(offset);
        getChildAt(getChildCount() - 2).setTranslationX(width + offset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View back = getChildAt(getChildCount() - 2);
        int x = right - left - getPaddingRight() - back.getMeasuredWidth();
        back.layout(x, back.getTop(), x + back.getMeasuredWidth(), back.getBottom());
        setOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (drag(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(ev);
        }
        return true;
    }

    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) setOffset(startOffset + dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset < -bottomWidth() / 2f) open();
                    else close();
                    return true;
                }
        }
        return dragging;
    }
}
