// Stand-in for the support library's ViewPager: shows the adapter's current page, follows
// setCurrentItem and the adapter's notifyDataSetChanged. No swiping.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
        current = 0;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                show(current, true);
            }
        });
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        show(item, false);
    }

    private void show(int item, boolean dataChanged) {
        current = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // Only the current page is attached, unlike the library's ViewPager, which also keeps the
        // neighbouring pages (one on each side by default) created.
        if (adapter.getCount() > 0) adapter.showItem(this, current, dataChanged);
    }
}
