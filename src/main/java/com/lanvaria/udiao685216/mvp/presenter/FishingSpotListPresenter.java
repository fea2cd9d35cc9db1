/*
 * Backs a fishing-spot list screen: a location fix is converted into WGS-84 coordinates, one page
 * of nearby spots is requested using filters held by the shared FishingSpotListparam singleton,
 * and the districts from that reply are kept in area_list. Separately, loadCityData fetches the
 * full city list and the hot and history cities in parallel, then rebuilds city_list,
 * hot_city_list and history_city_list for a city picker. onLocated has to run first, since
 * loadFishingSpots sends nothing while gps is null. Results reach the attached view through
 * callbacks, and each call on the view is guarded by a null check.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.bean.FishingSpotListparam;
import com.lanvaria.udiao685216.module.CityHotHistoryModule;
import com.lanvaria.udiao685216.module.CityListModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotListModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ObjectUtil;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.zhihu.matisse.udiao.util.Gps;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionContracts;
import unnamed.ApiError;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.BiFunction;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.HotCity;
import unnamed.RequestCallback;
import io.reactivex.ObservableOnSubscribe;

public class FishingSpotListPresenter extends BaseMvpPresenter<ActionContracts.ActionView> implements ActionContracts.ActionPresenter {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    /**
     * Cities for the picker, rebuilt by parseCityList on each loadCityData; each entry carries the
     * lowercased name of the data-bean field it was grouped under.
     */
    public List<City> city_list = new ArrayList<>();
    /** The districts of the listed city, as the last spot page gave them; city_list stays the picker's. */
    public List<City> area_list = new ArrayList<>();
    public List<HotCity> hot_city_list = new ArrayList<>();
    public List<HistoryCity> history_city_list = new ArrayList<>();
    public ArrayList<String> citisNames = new ArrayList<>();
    /**
     * Last located position as converted in onLocated; while it is null, loadFishingSpots sends no
     * request.
     */
    public Gps gps;
    /**
     * Page number sent with the next spot request, starting at 1; this class never advances it, so
     * callers set it through setPage before loading another page.
     */
    public int page = 1;
    public City item = null;

    /**
     * Wraps the callback-based city-list request in an Observable that emits one value and
     * completes. On error it emits a new, empty CityListModule instead of an error, so a failed
     * request never errors the zip in loadCityData.
     */
    private Observable<CityListModule> loadCityList() {
        return Observable.create(new ObservableOnSubscribe<CityListModule>() {
            @Override
            public void subscribe(final ObservableEmitter<CityListModule> emitter) throws Exception {
                RequestCenter.getCityList(new RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        CityListModule cityListModule = (CityListModule) object;
                        emitter.onNext(cityListModule);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Object object) {
                        emitter.onNext(new CityListModule());
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Same one-shot wrapping for the hot and history cities; a failure emits an empty
     * CityHotHistoryModule so the zip still receives a value from both sides.
     */
    private Observable<CityHotHistoryModule> loadCityHotHistory() {
        return Observable.create(new ObservableOnSubscribe<CityHotHistoryModule>() {
            @Override
            public void subscribe(final ObservableEmitter<CityHotHistoryModule> emitter) throws Exception {
                RequestCenter.getCityHotHistory(new RequestCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        CityHotHistoryModule module = (CityHotHistoryModule) response;
                        emitter.onNext(module);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Object error) {
                        emitter.onNext(new CityHotHistoryModule());
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    public List<HotCity> getHotCities() {
        return hot_city_list;
    }

    public int getPage() {
        return page;
    }

    public List<City> getCityList() {
        return city_list;
    }

    public List<City> getAreaList() {
        return area_list;
    }

    public ArrayList<String> getCityNames() {
        return citisNames;
    }

    /**
     * Requests the current page of spots around gps, sent as "longitude,latitude" (for example
     * 120.15 and 30.28 become "120.15,30.28"), together with the view's city name and the spot
     * type, pay type, range and sort type from the FishingSpotListparam singleton. Nothing happens
     * until both a position and a view exist. onLoadStart is matched by onFinish on both success
     * and error.
     */
    public void loadFishingSpots() {
        if (gps != null && view != null) {
            if (view != null) {
                view.onLoadStart();
            }
            RequestCenter.getFishingSpotList(gps.getLongitude() + "," + gps.getLatitude(), view.getCityName(), FishingSpotListparam.getFishSpotListParamInstance().getSpotType(), FishingSpotListparam.getFishSpotListParamInstance().getPayType(), FishingSpotListparam.getFishSpotListParamInstance().getRange(), page, FishingSpotListparam.getFishSpotListParamInstance().getSortType(), new RequestCallback() {

                @Override
                public void onSuccess(Object response) {
                    FishingSpotListModule fishingSpotListModule = (FishingSpotListModule) response;
                    if (fishingSpotListModule != null) {
                        // A null response leaves area_list unchanged. A response without an area
                        // list empties it.
                        area_list = fishingSpotListModule.getArea() != null ? fishingSpotListModule.getArea() : new ArrayList();
                    }
                    if (view != null) {
                        view.onFinish();
                        // area_list is replaced before this call, so the view already sees the new
                        // districts when it reads the reply.
                        view.showSpots(response);
                    }
                }

                @Override
                public void onError(Object error) {
                    if (view != null) {
                        view.onFinish();
                        // The error is cast to ApiError, so the request layer has to deliver that
                        // type to this callback.
                        ToastUtils.show(((ApiError) error).getMessage().toString());
                    }
                }
            });
        }
    }

    public Gps getGps() {
        return gps;
    }

    public List<HistoryCity> getHistoryCities() {
        return history_city_list;

    }

    /**
     * Both requests are subscribed on the io scheduler, and the zip function runs only once each
     * has emitted, so the lists are rebuilt from a matching pair of replies. The returned object
     * carries no data; the lists are published by assigning the fields. isRefresh only decides
     * whether onRefreshed follows onHide.
     */
    public void loadCityData(boolean isRefresh) {
        // Waits for both the city list and the hot/history cities before rebuilding the lists
        Observable.zip(loadCityList(), loadCityHotHistory(), new BiFunction<CityListModule, CityHotHistoryModule, Object>() {
            @Override
            public Object apply(CityListModule cityListModule, CityHotHistoryModule cityHotHistoryModule) throws Exception {
                // New lists are assigned rather than the old ones cleared, so a list handed out
                // earlier by a getter is left as it was.
                city_list = new ArrayList();
                hot_city_list = new ArrayList();
                history_city_list = new ArrayList();
                int i;
                // Requires getData() and its hot and history lists to be non-null; each entry
                // becomes a HotCity of city name, province name, and the city and province ids
                // turned into strings.
                if (cityHotHistoryModule.getData().getHot().size() > 0) {
                    for (i = 0; i < cityHotHistoryModule.getData().getHot().size(); i++) {
                        CityHotHistoryModule.DataBean.HotBean hot = cityHotHistoryModule.getData().getHot().get(i);
                        hot_city_list.add(new HotCity(hot.getNcityname(), hot.getNprovincename(), String.valueOf(hot.getNcityid()), String.valueOf(hot.getNprovinceid())));
                    }
                }
                if (cityHotHistoryModule.getData().getHistory().size() > 0) {
                    for (i = 0; i < cityHotHistoryModule.getData().getHistory().size(); i++) {
                        CityHotHistoryModule.DataBean.HistoryBean history = cityHotHistoryModule.getData().getHistory().get(i);
                        history_city_list.add(new HistoryCity(history.getNcityname(), history.getNprovincename(), String.valueOf(history.getNcityid()), String.valueOf(history.getNprovinceid())));
                    }
                }
                city_list = parseCityList(cityListModule);
                if (view != null) {
                    view.onHide();
                    if (isRefresh) {
                        view.onRefreshed();
                    }
                }
                return new Object();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Flattens the city-list data bean by walking its serializable fields through ObjectUtil
     * reflection: each non-null field value is read as a list of city beans, and each bean becomes
     * a City tagged with the lowercased field name. For example, a field named A holding two
     * cities adds two City entries tagged "a". Null data yields an empty list.
     */
    private List<City> parseCityList(CityListModule cityListModule) {
        List<City> list = new ArrayList<>();
        CityListModule.DataBean data = cityListModule.getData();
        if (data != null) {
            // Each field of the data bean holds the cities grouped under one key
            for (String field : ObjectUtil.getSerializableFieldNames(data)) {
                Object object = ObjectUtil.invokeGetter(field, data);
                if (object != null) {
                    // Unchecked cast: every serializable field of the data bean must hold a list
                    // of Bean, or the loop below fails.
                    List<CityListModule.DataBean.Bean> citylist = (List) object;
                    for (CityListModule.DataBean.Bean city : citylist) {
                        list.add(new City(city.getName(), city.getProvinceName(), field.toLowerCase(), city.getArea_id(),
                                city.getParent_id()));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Converts the fix with PositionUtil.gcj02ToWgs84, passing latitude before longitude, stores
     * it in gps and immediately loads the spots for the current page.
     */
    public void onLocated(AMapLocation location) {
        gps = PositionUtil.gcj02ToWgs84(location.getLatitude(), location.getLongitude());
        loadFishingSpots();
    }

    /**
     * Takes effect on the next loadFishingSpots call; nothing is reloaded here.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
