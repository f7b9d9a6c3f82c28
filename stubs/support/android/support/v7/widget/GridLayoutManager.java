// Stand-in for the support library's GridLayoutManager: gives the RecyclerView its column count.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    int columns() {
        return spanCount;
    }
}
