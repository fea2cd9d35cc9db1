/*
 * Pager adapter that serves fragments and page titles from two parallel lists, indexed by
 * position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter{

    public List<Fragment> fragments;
    public List<String> titles;

    public TabPagerAdapter(FragmentManager fm,List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages; titles is never checked, so it needs at least
        // as many entries as fragments, or getPageTitle throws.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
