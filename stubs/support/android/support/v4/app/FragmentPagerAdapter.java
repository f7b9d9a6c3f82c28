// Stand-in for the support library's FragmentPagerAdapter (with PagerAdapter's members): pages are
// fragments, shown one at a time in the ViewPager through the framework FragmentManager; observers
// hear of notifyDataSetChanged.
package android.support.v4.app;

import android.app.FragmentManager;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final DataSetObservable observers = new DataSetObservable();
    private final FragmentManager fragmentManager;
    private Fragment shown;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    /** Puts page {@code position} into {@code container} in place of the page shown before. */
    public void showItem(ViewGroup container, int position) {
        Fragment page = getItem(position);
        if (page == shown && page.isAdded()) return;
        shown = page;
        fragmentManager.beginTransaction().replace(container.getId(), page).commitNowAllowingStateLoss();
    }
}
