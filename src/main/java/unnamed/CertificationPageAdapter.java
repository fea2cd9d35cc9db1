/*
 * Feeds a ViewPager from a list the caller supplies, kept by reference: the list's size is the
 * page count, and position n returns the n-th fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments created up front, in list order; the main screens look a page's
 * fragment up again through getItem.
 */
public class CertificationPageAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public CertificationPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if the list has shrunk since the pager last read
        // getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
