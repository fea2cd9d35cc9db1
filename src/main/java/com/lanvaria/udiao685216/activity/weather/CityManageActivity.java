/*
 * A screen that lists the user's saved weather cities and lets them open or delete one. onCreate
 * binds the views and requests the user's cities, then gives that one list to both the plain list
 * and the delete list. A long press swaps the plain list for the delete list and turns on
 * editMode. The back button and the back key both leave editMode first, and close the screen only
 * when editMode is already off. Tapping a city opens WeatherKtActivity for its id, and the add
 * button opens SearchCityActivity.
 */
package com.lanvaria.udiao685216.activity.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.adapter.UserCityAdapter;
import com.lanvaria.udiao685216.adapter.UserCityDelAdapter;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.weatherusercity.CityContent;
import com.lanvaria.udiao685216.module.weatherusercity.WeatherUserCity;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import unnamed.RequestCallback;

@Deprecated
public class CityManageActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, CityManageActivity.class);
        context.startActivity(starter);
    }

    public RecyclerView recyclerView, delRecyclerView;
    public UserCityAdapter cityAdapter;
    public UserCityDelAdapter delAdapter;
    public WeatherUserCity userCity;
    public RelativeLayout backLayout, addCityLayout;
    /**
     * True while the delete list is shown in place of the plain list. It is a boxed Boolean, so
     * onCreate must set it before any listener unboxes it; a null value here would throw on the
     * first back press.
     */
    public Boolean editMode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_city_manage);
        this.editMode = false;
        setUpViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setUpViews() {
        backLayout = (RelativeLayout) findViewById(R.id.back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as onBackPressed, so the on-screen back button and the system back
                // key act alike.
                if (editMode) {
                    delRecyclerView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    editMode = false;
                } else {
                    finish();
                }
            }
        });

        addCityLayout = (RelativeLayout) findViewById(R.id.add_city);
        addCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchCityActivity.start(CityManageActivity.this);
            }
        });

        delRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_del);
        delRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        delAdapter = new UserCityDelAdapter(R.layout.user_city_delete_item);
        // Delete taps arrive as child clicks, so only a child view of a row that the adapter
        // registers triggers a removal.
        delAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The city is read from cityAdapter at the delete list's position. Both adapters
                // were filled from the same userCity.data, so a given position names the same city
                // in each.
                final CityContent city = cityAdapter.getItem(position);
                String cityId = city.cityid + "";
                RequestCenter.deleteWeatherCity(Cache.getInstance().getUserInfo().getUserid(), cityId,
                        Cache.getInstance().getUserInfo().device, new RequestCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // The position is looked up again when the response arrives, because rows
                        // may have moved while the request was pending. indexOf gives -1 if the
                        // city is no longer in the list, and then nothing is removed.
                        int current = delAdapter.getData().indexOf(city);
                        if (current >= 0) {
                            delAdapter.remove(current);
                        }
                        // Refreshes the plain list from userCity.data so it no longer shows the
                        // deleted city when edit mode ends.
                        cityAdapter.setNewData(CityManageActivity.this.userCity.data);
                    }

                    @Override
                    public void onFailure(Object reasonObj) {

                    }
                });
            }
        });
        delRecyclerView.setAdapter(delAdapter);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new UserCityAdapter(R.layout.user_city_item);
        cityAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Entering edit mode. Returning true consumes the long press, so the tap listener
                // below does not also open the city.
                delRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                editMode = true;
                return true;
            }
        });
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityContent city = cityAdapter.getItem(position);
                String cityid = city.cityid + "";

                if (!TextUtils.isEmpty(cityid)) {
                    WeatherKtActivity.Companion.start(CityManageActivity.this, cityid, null);
                }
            }
        });
        recyclerView.setAdapter(cityAdapter);

        // The city list is requested once, while onCreate runs. On success the same data list goes
        // to both adapters, which keeps positions in the two lists aligned. On failure both lists
        // stay empty.
        RequestCenter.getWeatherUserCity(Cache.getInstance().getUserInfo().userid, App.instance.getDevice(), new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                CityManageActivity.this.userCity = (WeatherUserCity) responseObj;
                cityAdapter.setNewData(CityManageActivity.this.userCity.data);
                delAdapter.setNewData(CityManageActivity.this.userCity.data);
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            delRecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            editMode = false;
        } else {
            super.onBackPressed();
        }
    }

}
