/*
 * Stand-in for CityPicker's OnPickListener (com.zaaach:citypicker, not served; the app used a fork that adds
 * onDismiss/onShow): a city was picked, relocation was asked, the picker was cancelled, closed or shown.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();

    void onDismiss();

    void onShow();
}
