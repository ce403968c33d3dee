package com.tormenix.app.weight.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps for a two-column grid: 10dp between the columns and between the rows, none at the outer
 * edges, split so that both columns keep the same width.
 */
public class GridDividerItemDecoration2_10 extends RecyclerView.ItemDecoration {
    private static final int SPAN = 2;

    private int space;

    public GridDividerItemDecoration2_10(Context context) {
        space = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % SPAN;
        outRect.left = column * space / SPAN;
        outRect.right = space - (column + 1) * space / SPAN;
        outRect.top = position >= SPAN ? space : 0;
    }
}
