/*
 * Draws a divider drawable after each RecyclerView item and reserves room for it. The constructor
 * reads the drawable from the theme and checks the orientation. getItemOffsets leaves a gap the
 * size of the drawable after each item, and onDraw paints the drawable into that gap for every
 * attached child.
 */
package com.branerio.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds a single theme attribute; the constructor reads the divider drawable from index 0.
     */
    private static final int[] ATTRS = new int[]{16843284};
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is recycled straight away because only the drawable reference is kept.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Accepts only 0 and 1. Any other value throws IllegalArgumentException and leaves the
     * previous orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation == 0 || orientation == 1) {
            this.orientation = orientation;
            return;
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // With orientation 1, dividers go below each item; with 0, they go to its right.
        if (this.orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider begins just past the child's bottom margin. For example, a bottom of
            // 200, a margin of 8 and a drawable height of 2 give the bounds 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = this.divider.getIntrinsicHeight() + top;
            // The one drawable is reused for every child by resetting its bounds before each draw.
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This mirrors drawVertical: the divider starts past the right margin and spans the
            // padded height.
            int left = child.getRight() + params.rightMargin;
            int right = this.divider.getIntrinsicWidth() + left;
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The gap matches the drawable's intrinsic height or width, so the painted divider falls
        // inside it.
        if (this.orientation == 1) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
            return;
        }
        outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
    }
}
