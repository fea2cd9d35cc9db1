/*
 * Supplies the tab views for an Indicator. The tab count is fixed at construction, while setTitles
 * can swap the labels later and then calls notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tabs of the coupon shop: count tabs, each a text view with its title.
 */
public class ShopNavTabAdapter extends Indicator.IndicatorAdapter {
    public final int count;
    public List<String> titles = new ArrayList<>();

    public ShopNavTabAdapter(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. The cast below needs the root of tab_top_market to
        // be a TextView. Positions past the end of titles get an empty label; for example, with
        // count 5 and 3 titles, positions 3 and 4 are blank.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_top_market, parent, false);
        }
        ((TextView) convertView).setText(position < titles.size() ? titles.get(position) : "");
        return convertView;
    }
}
