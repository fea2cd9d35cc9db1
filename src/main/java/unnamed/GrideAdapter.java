/*
 * Feeds a GridView of hot cities from a list of CityContent. Each cell inflates c_item_hot_city
 * once and reuses it when recycled. The cell shows the county, or the city when the county is
 * empty. The list given to the constructor is kept as is, so the grid shows later changes to it
 * once the adapter is told to refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.weatherusercity.CityContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot-city grid of the weather city search: one cell per city, showing the county, or the
 * city when the county is empty.
 */
public class GrideAdapter extends BaseAdapter {

    public Context context;
    public List<CityContent> cities;

    public GrideAdapter(Context context, List<CityContent> cities) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        this.cities = cities == null ? new ArrayList<>() : cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityContent getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a city when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; only a missing one is inflated, and it is not attached
        // to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.c_item_hot_city, parent, false);
        }
        CityContent city = getItem(position);
        ((TextView) convertView.findViewById(R.id.c_city_name)).setText(TextUtils.isEmpty(city.county) ? city.city : city.county);
        return convertView;
    }
}
