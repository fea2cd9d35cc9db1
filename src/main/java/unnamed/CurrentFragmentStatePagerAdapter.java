/*
 * Tracks the fragment that the ViewPager marks as primary, so callers can reach the page being
 * shown; subclasses still supply getItem and getCount.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter that keeps the page being shown in currentFragment.
 */
public abstract class CurrentFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public Fragment currentFragment;

    public CurrentFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Assigned after super, so the base adapter's own state is updated first. The field stays
        // null until the pager first sets a primary item.
        currentFragment = (Fragment) object;
    }

}
