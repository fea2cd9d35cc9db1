/*
 * Shows a paged list of fishing grounds that an MVP presenter loads, with the activity itself
 * acting as the presenter's view. On start it resets the shared filter singleton, binds the layout
 * and adapter, asks the presenter for city data and registers a location callback. Each position
 * fix resets to page 1 and hands the position to the presenter; the first fix also fills in the
 * city if none is set yet. Picking a city, confirming a range or sort popup, and the presenter's
 * onRefreshed callback all go through reload, while load-more moves to the next page. showSpots
 * replaces or appends rows depending on the page and rebuilds the district names that the range
 * popup offers.
 */
package com.lanvaria.udiao685216.activity.fishspot;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.FishingSpotListAdapter;
import com.lanvaria.udiao685216.bean.FishingSpotListparam;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotListModule;
import com.lanvaria.udiao685216.mvp.BaseMvpActivity;
import com.lanvaria.udiao685216.mvp.presenter.FishingSpotListPresenter;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;

import unnamed.ActionContracts;
import unnamed.BackHandler;
import unnamed.FishingSpotListBindingBase;
import unnamed.FishingSpotRangePopup;
import unnamed.FishingSpotSortPopup;
import unnamed.LocationHelperCallback;

/**
 * 钓场列表: the fishing grounds of a city around the user's position, filtered by distance or
 * district and sorted, ten to a page. The city (title bar, right) is the located one until another
 * is picked; a ground opens its detail, the floating button publishes a new one.
 */
public class FishingSpotListActivity extends BaseMvpActivity<ActionContracts.ActionView, FishingSpotListPresenter>
        implements ActionContracts.ActionView, BackHandler, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * A reply with fewer rows than this is taken as the last page, and showSpots ends load-more.
     * For example, 7 rows stop further requests. Exactly 10 rows keep load-more on, so a final
     * page of exactly 10 costs one more request, which then comes back short.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Assigned in initView; every view access below assumes initView has already run.
     */
    public FishingSpotListBindingBase binding;
    /**
     * Holds all loaded pages in order: page 1 replaces its data and later pages are appended.
     */
    public FishingSpotListAdapter adapter;
    /** The city the list is for; null until located or picked. */
    public String cityName;
    /**
     * Set together with cityName by setCity and only passed on to the city picker's located entry.
     */
    public String provinceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fishingspotlist;
    }

    @Override
    public FishingSpotListPresenter createPresenter() {
        return new FishingSpotListPresenter();
    }

    @Override
    public ActionContracts.ActionView createView() {
        // The presenter calls back into this activity through methods such as showSpots,
        // onLoadStart and onFinish.
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        setLightStatusBar();
        // Every visit starts from the default filters.
        FishingSpotListparam.getFishSpotListParamInstance().init();
        // The layout is inflated through data binding, so views below are reached only through
        // binding fields.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setActivity(this);
        binding.marketTitlebarBinding.setHandler(this);
        binding.marketTitlebarBinding.tvTitle.setText("钓场");
        binding.titleIndexBinding.setHandler(this);

        adapter = new FishingSpotListAdapter();
        adapter.setOnItemClickListener(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);
        // Tying load-more to the recycler lets the adapter call onLoadMoreRequested when the end
        // of the list comes into view.
        adapter.setOnLoadMoreListener(this, binding.recyclerview);
        binding.refresh.setOnRefreshListener(this);
        binding.ivPublish.setOnClickListener(v -> PublishFishingSpotActivity.start(this));

        // City data is requested before locating starts. The flag is false here and true only from
        // pull-to-refresh.
        presenter.loadCityData(false);
        // No spots are requested directly here; the list first loads when a position arrives
        // through the callback.
        locate();
    }

    /** The spot list waits for a position; without one there is nothing to measure from. */
    private void locate() {
        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A fix sets the city only while none is known. Once a city has been located or
                // picked, later fixes keep it but still reload the list from the new position.
                if (cityName == null) {
                    setCity(location.getCity(), location.getProvince());
                }
                // The page is reset before onLocated so the reply is shown with setNewData instead
                // of being appended.
                presenter.setPage(1);
                presenter.onLocated(location);
            }

            @Override
            public void onError(int code, String message) {
                // The spinner is cleared because no spot request follows a failed fix.
                binding.refresh.setRefreshing(false);
                ToastUtils.show("定位失败，无法获取附近钓场");
            }
        });
    }

    private void setCity(String city, String province) {
        cityName = city;
        provinceName = province;
        // Shows the city as the title bar's right text and makes that text visible.
        binding.marketTitlebarBinding.tvRight.setText(city);
        binding.marketTitlebarBinding.tvRight.setVisibility(View.VISIBLE);
    }

    /** Reloads the first page with the filters as they are now. */
    private void reload() {
        // Resetting to page 1 first makes showSpots replace the list instead of appending to it.
        presenter.setPage(1);
        presenter.loadFishingSpots();
    }

    private void showCityPicker() {
        // The located entry is built from the current city, not from a fresh fix, and is null
        // while no city is known. The full, hot and history lists come from the presenter.
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(cityName == null ? null : new LocatedCity(cityName, provinceName, "", ""))
                .setAllCities(presenter.getCityList())
                .setCurrentCity(cityName)
                .setHotCities(presenter.getHotCities())
                .setHistoryCities(presenter.getHistoryCities())
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Skips a null pick and the placeholder entry shown while locating; taking
                        // it would set the city's name to the placeholder text.
                        if (data == null || CityPicker.LOCATING.equals(data.getName())) {
                            return;
                        }
                        setCity(data.getName(), data.getProvince());
                        // A new city's districts are not the old one's: back to the whole city.
                        FishingSpotListparam.getFishSpotListParamInstance().setRange(FishingSpotListparam.RANGE_ALL);
                        reload();
                    }

                    @Override
                    public void onLocate() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        // left and rights belong to the title bar, tv_range and tv_sort to the index bar; both
        // bindings have this activity as their handler.
        int id = view.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.rights) {
            showCityPicker();
        } else if (id == R.id.tv_range) {
            // The popup receives the presenter's list of district names, which showSpots refills
            // from each reply.
            FishingSpotRangePopup popup = new FishingSpotRangePopup(this, presenter.getCityNames(), binding.titleIndexBinding.getRoot());
            // Confirming reloads from page 1 with the filters as they stand at that moment.
            popup.setConfirmListener(this::reload);
            popup.showAtAnchor();
        } else if (id == R.id.tv_sort) {
            FishingSpotSortPopup popup = new FishingSpotSortPopup(this, binding.titleIndexBinding.getRoot());
            popup.setConfirmCallback(this::reload);
            popup.show();
        }
    }

    @Override
    public void onLoadStart() {
        // The swipe spinner doubles as the loading indicator for any presenter request, not only
        // for pull-to-refresh.
        binding.refresh.setRefreshing(true);
    }

    @Override
    public void onFinish() {
        binding.refresh.setRefreshing(false);
    }

    @Override
    public void showSpots(Object response) {
        // The presenter passes replies as Object; here the reply must be a FishingSpotListModule
        // or the cast fails.
        FishingSpotListModule module = (FishingSpotListModule) response;
        // Null data counts as an empty page, so the size check below ends load-more.
        ArrayList<FishingSpotListModule.FishingSpotData> spots = module.getData() == null ? new ArrayList<>() : module.getData();
        // Example: page 1 with 10 rows shows 10 and keeps load-more on; page 2 with 4 rows appends
        // them, giving 14, and ends load-more.
        if (presenter.getPage() == 1) {
            adapter.setNewData(spots);
        } else {
            adapter.addData(spots);
        }
        if (spots.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The empty image depends on all loaded rows, not just this page, so it shows only when
        // page 1 came back empty.
        binding.ivEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // The districts of this city, offered by the range popup.
        presenter.getCityNames().clear();
        for (City district : presenter.getAreaList()) {
            presenter.getCityNames().add(district.getName());
        }
    }

    @Override
    public void onHide() {
        dismissLoading();
    }

    @Override
    public void onRefreshed() {
        reload();
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks again for city data and does not itself request spots.
        presenter.loadCityData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is increased before the request so showSpots appends the reply.
        presenter.setPage(presenter.getPage() + 1);
        presenter.loadFishingSpots();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FishingSpotListModule.FishingSpotData spot = this.adapter.getItem(position);
        // Without a known position there is nothing to pass to the detail screen, so the tap is
        // ignored.
        if (spot == null || presenter.getGps() == null) {
            return;
        }
        // The position is sent as "longitude,latitude", for example "120.15,30.27".
        FishingSpotDetailActivity.launch(this, spot.getId(), presenter.getGps().getLongitude() + "," + presenter.getGps().getLatitude());
    }
}
