package com.dorratro.common.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves width dp right of and height dp below each item; it only sets these offsets, never draws. */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mWidth;
    private final int mHeight;

    public ItemDecoration(Context context, int color, float width, float height) {
        float density = context.getResources().getDisplayMetrics().density;
        mWidth = (int) (width * density);
        mHeight = (int) (height * density);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mWidth, mHeight);
    }
}
