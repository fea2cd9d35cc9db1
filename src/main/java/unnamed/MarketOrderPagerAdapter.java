/*
 * Supplies the pages and tab views for a pager with a top indicator: one order-list fragment per
 * title, and one text tab per title. Each tab's width comes from the bold text of its title.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderMyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class MarketOrderPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Sets the page count, and each entry is a tab's label.
     */
    public static final String[] TITLES = {"全部", "待支付", "待发货", "待收货","待评价"};

    public MarketOrderPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = null;
        // Maps each tab position to the type number passed to the fragment. Positions 1 and 2 pass
        // 2 and 1, so the numbers do not follow tab order.
        switch (position){
            case 0: //全部
                fragment = MarketOrderMyFragment.newInstance(0);
                break;
            case 1: //待支付
                fragment = MarketOrderMyFragment.newInstance(2);
                break;
            case 2: //代发货
                fragment = MarketOrderMyFragment.newInstance(1);
                break;
            case 3: //待收货
                fragment = MarketOrderMyFragment.newInstance(3);
                break;
            case 4: //待评价
                fragment = MarketOrderMyFragment.newInstance(4);
                break;
        }
        // Returns null for any position outside 0 to 4.
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Inflates a new tab view only when there is no recycled one, and it is used with the
        // application context.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.instance.getContext()).inflate(R.layout.tab_top_market, container, false);
        }

        // The cast assumes the tab layout's root is a TextView.
        TextView textView = (TextView) convertView;
        // Bold is set before measuring so the measured width matches the drawn text.
        textView.getPaint().setFakeBoldText(true);

        // Sized by its title: a 50 px text gives a width of 60.
        textView.setText(TITLES[position]);
        int padding = (int) (measureTextWidth(textView) * 1.2F);
        textView.setWidth(padding);

        return convertView;
    }

    private int measureTextWidth(TextView textView) {
        if (textView == null) return 0;

        Rect bounds = new Rect();

        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(),
                bounds);
        // Uses the right edge of the text bounds, which is left plus width, as the text width.
        return bounds.left + bounds.width();
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that existing pages keep their positions, so data-set changes do not
        // recreate them.
        return PagerAdapter.POSITION_UNCHANGED;
    }
}
