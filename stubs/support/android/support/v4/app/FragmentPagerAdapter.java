// Stand-in for the support library's FragmentPagerAdapter (with PagerAdapter's members): pages are
// fragments, shown one at a time in the ViewPager through the framework FragmentManager and kept
// there, detached, under a tag made from getItemId; observers hear of notifyDataSetChanged.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;
    private final DataSetObservable observers = new DataSetObservable();
    private final FragmentManager fragmentManager;
    private Fragment shown;
    private int shownPosition;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public long getItemId(int position) {
        return position;
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    /**
     * Puts page {@code position} into {@code container} in place of the page shown before, which is
     * detached: the fragment already tagged with the page's getItemId is attached again, else
     * getItem's is added under that tag. After a data change the page shown stays unless
     * getItemPosition calls it POSITION_NONE.
     */
    public void showItem(ViewGroup container, int position, boolean dataChanged) {
        if (shown != null && position == shownPosition && (!dataChanged || getItemPosition(shown) != POSITION_NONE)) return;
        FragmentTransaction transaction = fragmentManager.frameworkManager.beginTransaction();
        if (shown != null) transaction.detach(shown);
        String tag = "android:switcher:" + container.getId() + ":" + getItemId(position);
        Fragment page = (Fragment) fragmentManager.frameworkManager.findFragmentByTag(tag);
        if (page != null) transaction.attach(page);
        else transaction.add(container.getId(), page = getItem(position), tag);
        transaction.commitNowAllowingStateLoss();
        shown = page;
        shownPosition = position;
    }
}
