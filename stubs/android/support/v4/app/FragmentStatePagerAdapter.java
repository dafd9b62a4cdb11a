// Stand-in for the Android support library class FragmentStatePagerAdapter, handing on to the framework.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final android.app.FragmentManager manager;
    private final SparseArray<android.app.Fragment> fragments = new SparseArray<android.app.Fragment>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        manager = fm.manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        android.app.Fragment f = fragments.get(position);
        if (f == null) {
            // A fragment the framework restored after recreation is found again by its tag.
            String tag = "pager:" + container.getId() + ":" + position;
            f = manager.findFragmentByTag(tag);
            if (f == null) {
                f = getItem(position);
                if (f == null) {
                    return null;
                }
                manager.beginTransaction().add(container.getId(), f, tag).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
            fragments.put(position, f);
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment without saving its state, unlike the support library, which keeps
        // each destroyed page's saved state to restore when that page is made again.
        fragments.remove(position);
        manager.beginTransaction().remove((android.app.Fragment) object).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof android.app.Fragment && ((android.app.Fragment) object).getView() == view;
    }
}
