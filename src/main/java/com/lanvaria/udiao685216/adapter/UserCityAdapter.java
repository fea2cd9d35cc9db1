/*
 * Shows a saved city as comma-joined names, skipping a level that repeats the one above it: the
 * city is dropped when it equals the province, and the county when it equals the city.
 */
package com.lanvaria.udiao685216.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.weatherusercity.CityContent;

import java.util.List;

public class UserCityAdapter extends BaseQuickAdapter<CityContent, BaseViewHolder> {

    public UserCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public UserCityAdapter(@Nullable List<CityContent> data) {
        super(data);
    }

    public UserCityAdapter(int layoutResId, @Nullable List<CityContent> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityContent item) {
        String city;
        // For example, province "A", city "A", county "B" gives "A,B", and three different names
        // give "A,B,C".
        if (item.province.equals(item.city)) {
            city = item.province;
        } else {
            city = item.province + "," + item.city;
        }

        if (!item.city.equals(item.county)) {
            city += "," + item.county;
        }

        helper.setText(R.id.city, city);
    }
}
