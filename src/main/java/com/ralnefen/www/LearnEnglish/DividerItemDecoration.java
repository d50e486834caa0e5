/*
 * Draws the theme's list divider under each child that a RecyclerView currently lays out. The
 * constructor resolves the android:listDivider attribute once, and onDraw places that drawable
 * across the list's padded width just below every child's bottom margin. It draws in onDraw and
 * adds no item offsets, so the divider paints in the space the layout already has.
 */
package com.ralnefen.www.LearnEnglish;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds a single attribute, which is why the drawable is read at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    public DividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // Only the TypedArray is recycled; the drawable taken from it stays in use for every draw.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: list width 1080 with 16 px padding on each side gives left 16 and right
            // 1064. A child bottom of 200 with an 8 px bottom margin gives top 208, and an
            // intrinsic height of 2 gives bottom 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
