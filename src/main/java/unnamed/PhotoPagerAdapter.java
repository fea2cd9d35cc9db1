/*
 * Serves fragments from a list shared with the caller. Returning POSITION_NONE tells the pager
 * that no page keeps its place, so every page is rebuilt when the list changes.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages the preview fragments of a photo list. The list may shrink (a deleted photo), so every page
 * is rebuilt on notifyDataSetChanged.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's own list is kept, not copied, so edits to it change what the pager serves once
     * notifyDataSetChanged runs.
     */
    public List<Fragment> fragments;

    public PhotoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the list directly, so every position below getCount must hold a fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
