/*
 * Supplies the six tabs of the find page to an IndicatorViewPager. TITLES fixes both the tab count
 * and each tab's label. getFragmentForPage maps every index to a new fragment. Each tab view is
 * inflated from tab_top_fish, or reused when recycled, then made bold and given its title. The
 * order of TITLES and the switch cases must stay in step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.find.FindListFragment;
import com.lanvaria.udiao685216.fragment.find.FindQAListFragment;
import com.lanvaria.udiao685216.fragment.find.NearUserFragment;
import com.lanvaria.udiao685216.fragment.find.TeachingFragment;
import com.lanvaria.udiao685216.fragment.find.VideoListFragement;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The tabs of the 钓圈 page, in the order its tab taps and page events count them: recommended,
 * Q&A, skills, teaching, videos, nearby anglers.
 */
public class HomePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * getCount reads this array's length, so every index in it needs a matching case in
     * getFragmentForPage; an index without one falls to the default and gets null.
     */
    public static final String[] TITLES = {"推荐", "问答", "技巧", "教学", "视频", "附近钓友"};

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        switch (position) {
            case 0:
                // Pages 0 and 2 both use FindListFragment and differ only in the type argument
                // passed to newInstance.
                return FindListFragment.newInstance(FindListFragment.TYPE_RECOMMEND);
            case 1:
                return FindQAListFragment.newInstance();
            case 2:
                return FindListFragment.newInstance(2);
            case 3:
                return TeachingFragment.newInstance();
            case 4:
                return VideoListFragement.newInstance();
            case 5:
                return NearUserFragment.newInstance();
            // Reached only for indexes outside TITLES, which getCount never reports.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflates with the context from App.instance, which must already be set before the
            // first tab is built.
            convertView = LayoutInflater.from(App.instance.getContext()).inflate(R.layout.tab_top_fish, container, false);
        }
        // The cast requires the root of tab_top_fish to be a TextView; any other root throws
        // ClassCastException.
        TextView textView = (TextView) convertView;
        // Bold is set on every call, so recycled tab views stay bold too.
        textView.getPaint().setFakeBoldText(true);
        textView.setText(TITLES[position]);
        return convertView;
    }
}
