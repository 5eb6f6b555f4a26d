/*
 * Adds spacing around grid or list items. Each item gets half the space on its left and right, so
 * neighbours end up a full space apart, and a full space below. Only when isVertical is the first
 * row also given top space.
 */
package net.dormemex.almohannad.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space,span;
    private boolean isVertical;

    public SpacesItemDecoration(int space, int span, boolean isVertical) {
        this.space = space;
        this.span = span;
        this.isVertical = isVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Integer division drops a remainder: a space of 15 gives 7 on each side.
        outRect.left = space/2;
        outRect.right = space/2;
        outRect.bottom = space;

        // With one column, only position 0 gets top space.
        if (span == 1)
           if (parent.getChildLayoutPosition(view) == 0 && span == 1 && isVertical)
               outRect.top = space;
            else
                outRect.top = 0;

        // With several columns, positions 0 to span-1 form the first row. For example, with span 2
        // and space 16, positions 0 and 1 get a top of 16 and the rest get 0. A span of 0 or less
        // leaves top unchanged.
        if (span > 1)
            if (parent.getChildLayoutPosition(view) <= span-1 && isVertical)
                outRect.top = space;
            else
                outRect.top = 0;




    }
}
