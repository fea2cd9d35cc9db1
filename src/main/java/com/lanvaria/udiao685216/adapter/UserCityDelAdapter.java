/*
 * Builds the same city label as UserCityAdapter, dropping a city equal to its province and a
 * county equal to its city. Taps on the delete icon are reported through the base adapter's child
 * click listener.
 */
package com.lanvaria.udiao685216.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.weatherusercity.CityContent;

import java.util.List;

public class UserCityDelAdapter extends BaseQuickAdapter<CityContent, BaseViewHolder> {

    public UserCityDelAdapter(int layoutResId) {
        super(layoutResId);
    }

    public UserCityDelAdapter(@Nullable List<CityContent> data) {
        super(data);
    }

    public UserCityDelAdapter(int layoutResId, @Nullable List<CityContent> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityContent item) {
        String city;
        // For example, province "X", city "Y", county "Y" gives "X,Y", since the county repeats
        // the city.
        if (item.province.equals(item.city)) {
            city = item.province;
        } else {
            city = item.province + "," + item.city;
        }

        if (!item.city.equals(item.county)) {
            city += "," + item.county;
        }

        helper.setText(R.id.city, city)
                .addOnClickListener(R.id.del_icon);
    }
}
