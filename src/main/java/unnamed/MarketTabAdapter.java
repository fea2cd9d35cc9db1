/*
 * Supplies the market pager with one tab title and one fragment per navList entry. Position 0 is
 * fixed to a home fragment created with the adapter. Every other position gets a category goods
 * list, built the first time its page is asked for and cached in fragments by position.
 * getFragment lets callers reach a page without creating it.
 */
package unnamed;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketGoodsListFragment;
import com.lanvaria.udiao685216.fragment.market.MarketHomeFragment;
import com.lanvaria.udiao685216.module.ShopNavModule;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

/**
 * Market tab pages, one per category of navList: the first is the market home, every other one the
 * goods list of its category.
 */
public class MarketTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public final ArrayList<ShopNavModule.DataBean> navList;
    /**
     * Created eagerly, so the home page exists before the pager first asks for it.
     */
    public final MarketHomeFragment homeFragment = MarketHomeFragment.newInstance();
    /**
     * Cache keyed by page position. getFragment returns null for a page that has not been built
     * yet.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    public MarketTabAdapter(FragmentManager fragmentManager, ArrayList<ShopNavModule.DataBean> navList) {
        super(fragmentManager);
        this.navList = navList;
        fragments.put(0, homeFragment);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The home page counts as the first navList entry, so navList must not be empty for the
        // home tab to show.
        return navList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses the recycled tab view; the inflated tab_top_market root is cast to TextView, so
        // that layout's root must be one.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_top_market, container, false);
        }
        ((TextView) convertView).setText(navList.get(position).getFish_name());
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Position 0 is always found here because the constructor stored it, so the home page is
        // never replaced by a goods list.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            // The category id must be a decimal integer string, or parseInt throws; for example,
            // id "15" at position 2 builds the list for category 15, which is then cached.
            fragment = MarketGoodsListFragment.newInstanceByClassify(Integer.parseInt(navList.get(position).getId()));
            fragments.put(position, fragment);
        }
        return fragment;
    }
}
