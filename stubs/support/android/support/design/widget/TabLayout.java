// Stand-in for the design library's TabLayout: a scrolling row with a tab per ViewPager page,
// titled by its page title; tapping a tab shows that page, the selected tab is marked, and the tabs
// follow the adapter's notifyDataSetChanged.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    /**
     * Tabs are re-marked only on a tap or an adapter data change, so a setCurrentItem call made
     * elsewhere leaves the old tab marked, unlike the library, which follows the pager's page
     * changes.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }
        });
        populate();
    }

    private void populate() {
        strip.removeAllViews();
        FragmentPagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setPadding(32, 24, 32, 24);
            tab.setOnClickListener(v -> {
                pager.setCurrentItem(page);
                markSelected();
            });
            strip.addView(tab);
        }
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean selected = i == pager.getCurrentItem();
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? Color.rgb(63, 81, 181) : Color.rgb(224, 224, 224));
            tab.setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }
}
