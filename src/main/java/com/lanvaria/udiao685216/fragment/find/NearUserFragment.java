/*
 * Shows a paged list of nearby users, fetched from the server by the device's current coordinates.
 * onLazyLoad builds the adapter and list, then checks whether the GPS or network location provider
 * is on. If it is, the permission dispatcher calls requestLocation. Each location fix from
 * LocationHelper is stored in location and reloads page 1. Load-more requests reuse that stored
 * location together with pageIndex. If no provider is on, the list is hidden and the openGps stub
 * is inflated with a button that opens the location settings. onLazyLoad expects the ButterKnife
 * bindings made in onCreateView to be in place.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.module.NearUserModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.NormalDialogFragment;
import com.elreria.baselib.DensityUtil;
import com.umeng.socialize.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import unnamed.Arg;
import unnamed.EventMessage;
import unnamed.LocationHelperCallback;
import unnamed.NoLastDividerItemDecoration;
import unnamed.RequestCallback;

/**
 * desc   :附近用戶
 */
@RuntimePermissions
public class NearUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the NearUserAdapter set in onLazyLoad. Network callbacks null-check it because unbind
     * sets it back to null when the view is destroyed.
     */
    @BindView(R.id.near_list)
    public RecyclerView nearList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Inflated only when no location provider is enabled; it then shows the hint and the settings
     * button.
     */
    @BindView(R.id.open_gps)
    public ViewStub openGps;
    /**
     * Last fix delivered to the location callback, or null before the first one. While it is null,
     * load-more ends paging at once. NearUserFragmentAutoSaveState saves and restores it through
     * the Bundle.
     */
    @Arg
    public AMapLocation location;       //點位

    /**
     * Next page to request. refreshNearUsers resets it to 1, and it grows only after a full page
     * of 10 arrives. Example: page 1 returns 10 rows, so it becomes 2; page 2 returns 4 rows, so
     * paging ends and it stays 2.
     */
    public int pageIndex = 1;


    public static NearUserFragment newInstance() {
        return new NearUserFragment();
    }

    /**
     * Runs on the main thread, and only code 40 has an effect: it smooth-scrolls the list to the
     * top. Registration spans onCreate to onDestroy, longer than the view, so nearList may already
     * be null when an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage msg) {
        switch (msg.getCode()) {
            case 40:
                if (nearList != null) {
                    nearList.smoothScrollToPosition(0);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Reached only through the dispatcher once both location permissions are granted. Each fix
     * reported by the shared LocationHelper replaces location and restarts paging from page 1.
     * Errors are only shown as a toast.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void requestLocation() {
        if (PositionUtil.isLocationEnabled(getActivity())) {
            LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    location = aMapLocation;
                    refreshNearUsers(location);
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    ToastUtils.show(errorInfo);
                }
            });

        } else {
            ToastUtils.show("请打开定位服务");
        }
    }

    /**
     * Plain denial and "never ask again" both end in the same settings dialog.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionDenied() {
        showLocationPermissionDialog();
    }


    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationNeverAskAgain() {
        showLocationPermissionDialog();

    }

    /**
     * Kept as a field so the click listener can dismiss the instance that showed it.
     */
    public NormalDialogFragment dialog;

    /**
     * 顯示未開啟定位權限的提示dialog
     */
    private void showLocationPermissionDialog() {
        // Either button dismisses the dialog only while it is visible. The confirm button also
        // opens this app's system settings page.
        dialog = NormalDialogFragment.newInstanceWithArgs("定位权限未开启", "下次再说", "去开启");
        dialog.setDialogClickListener(new NormalDialogFragment.DialogClickListener() {
            @Override
            public void onOk() {
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                }
                openAppSettings();
            }

            @Override
            public void cancle() {
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                }
            }


        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Builds an intent to this app's details page in system settings, found by package name.
     * FLAG_ACTIVITY_NEW_TASK opens it as a separate task.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime, not just the view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_user, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets nearList, refresh and openGps to null, so later callbacks must check for null.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NearUserAdapter nearUserAdapter = (NearUserAdapter) adapter;
        switch (view.getId()) {
            case R.id.person_guanzhu://关注
                // The server result is ignored. The row is updated locally right away, without
                // waiting for the reply.
                RequestCenter.followAuthor(nearUserAdapter.getItem(position).getUserid(), new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(Object result) {
                    }
                });
                NearUserModule.DataBean dataBean = nearUserAdapter.getItem(position);
                // Any value other than "1", null included, becomes "1". Example: "0" becomes "1",
                // the success toast shows, and convert then renders the button as followed.
                dataBean.setIs_follow("1".equals(dataBean.getIs_follow()) ? "0" : "1");
                ToastUtils.show("1".equals(dataBean.getIs_follow()) ? "关注成功" : "取消关注");
                nearUserAdapter.setData(position, dataBean);
                break;
            case R.id.avatar://用户我的资料
                PersonActivity.start(getContext(), nearUserAdapter.getItem(position).getUserid());
                break;
        }

    }

    @Override
    public void onLazyLoad(View view, @Nullable Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
        NearUserAdapter nearUserAdapter = new NearUserAdapter(R.layout.include_find_detail_user_layout);
        nearUserAdapter.setOnLoadMoreListener(this, nearList);
        nearUserAdapter.setOnItemClickListener(this);
        nearUserAdapter.setOnItemChildClickListener(this);
        NoLastDividerItemDecoration divider = new NoLastDividerItemDecoration(getActivity(), 1);
        divider.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider_1));
        nearList.addItemDecoration(divider);
        nearList.setLayoutManager(new LinearLayoutManager(getContext()));
        nearList.setAdapter(nearUserAdapter);
        ((SimpleItemAnimator) (nearList.getItemAnimator())).setSupportsChangeAnimations(false);
        // True when either the GPS or the network provider is on; see isLocationEnabled.
        if (isLocationEnabled(App.instance.getContext())) {
            openGps.setVisibility(View.GONE);
            if (refresh != null) {
                refresh.setVisibility(View.VISIBLE);
                refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
                refresh.setOnRefreshListener(this);
                // Calls requestLocation at once if the permissions are already held. Otherwise it
                // shows the system permission prompt, whose answer comes back through
                // onRequestPermissionsResult.
                NearUserFragmentPermissionsDispatcher.requestLocationPermissionWithCheck(this);
            }

        } else {
            refresh.setVisibility(View.GONE);
            // Making the stub visible inflates it, so its child views exist only afterwards
            openGps.setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.hint_setting)).setText("定位服务未开启\n开启定位服务查看附近钓友");
            Button button = (Button) findView(R.id.go_setting);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocationSettings(getContext());
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NearUserAdapter nearUserAdapter = (NearUserAdapter) adapter;
        PersonActivity.start(getContext(), nearUserAdapter.getItem(position).getUserid());
    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once. The reload itself happens later, through the permission check
        // and the next location callback.
        if (refresh != null && refresh.isRefreshing()) refresh.setRefreshing(false);
        NearUserFragmentPermissionsDispatcher.requestLocationPermissionWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which routes it by request code to requestLocation
        // or the denial handlers.
        NearUserFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onLoadMoreRequested() {
        if (location == null) {
            if (nearList != null && nearList.getAdapter() != null && nearList.getAdapter() instanceof NearUserAdapter) {
                NearUserAdapter nearUserAdapter = (NearUserAdapter) nearList.getAdapter();
                nearUserAdapter.loadMoreEnd();
            }
        } else {
            loadMoreNearUsers(location);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests page 1 and replaces the list with setNewData. Coordinates are sent as
     * "longitude,latitude"; for example, longitude 116.4 and latitude 39.9 become "116.4,39.9".
     */
    private void refreshNearUsers(AMapLocation location) {
        pageIndex = 1;

        RequestCenter.getNearUserList(String.valueOf(pageIndex), String.format("%s,%s", location.getLongitude(), location.getLatitude()), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The response may arrive after the view is gone or before the adapter is set, so
                // the adapter type is checked before use.
                if (null != nearList&&nearList.getAdapter()!=null&&nearList.getAdapter() instanceof NearUserAdapter) {
                    NearUserAdapter nearUserAdapter = (NearUserAdapter) nearList.getAdapter();
                    NearUserModule nearUserModule = (NearUserModule) result;
                    nearUserAdapter.setNewData(nearUserModule.getData());

                    // A page with fewer than 10 rows is taken as the last page. A full page leaves
                    // load-more open and moves pageIndex on.
                    if (nearUserModule.getData().size() < 10) {
                        nearUserAdapter.loadMoreEnd();
                    } else {
                        nearUserAdapter.loadMoreComplete();
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(Object result) {

            }

        });
    }

    private void loadMoreNearUsers(AMapLocation location) {
        // Requests the current pageIndex with the same coordinate format and appends the rows with
        // addData.
        RequestCenter.getNearUserList(String.valueOf(pageIndex), String.format("%s,%s", location.getLongitude(), location.getLatitude()), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if (null != nearList&&nearList.getAdapter()!=null&&nearList.getAdapter() instanceof NearUserAdapter) {
                    NearUserAdapter nearUserAdapter = (NearUserAdapter) nearList.getAdapter();
                    NearUserModule nearUserModule = (NearUserModule) result;
                    nearUserAdapter.addData(nearUserModule.getData());
                    if (nearUserModule.getData().size() < 10) {
                        nearUserAdapter.loadMoreEnd();
                    } else {
                        nearUserAdapter.loadMoreComplete();
                        pageIndex++;
                    }

                    // Also stops a refresh spinner that is still running.
                    if (null != refresh && refresh.isRefreshing()) refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Object result) {
                // Shows the load-more retry state. pageIndex is unchanged, so the retry asks for
                // the same page.
                if (null != nearList&&nearList.getAdapter()!=null&&nearList.getAdapter() instanceof NearUserAdapter) {
                    ((NearUserAdapter) nearList.getAdapter()).loadMoreFail();
                }
            }

        });
    }

    /**
     * Reports whether the GPS provider or the network provider is enabled. Either one is enough.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

    /**
     * Opens the location source settings. If no activity handles that action, the same intent
     * falls back to the general settings screen.
     */
    public static final void openLocationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Binds one nearby user to a row of include_find_detail_user_layout.
     */
    public static class NearUserAdapter extends BaseQuickAdapter<NearUserModule.DataBean, BaseViewHolder> {
        /**
         * Converted from dp to pixels once per adapter instance and reused for every row.
         */
        public int edgeMargin = DensityUtil.dpToPx(App.instance.getContext(), 15.0F);
        public int innerMargin = DensityUtil.dpToPx(App.instance.getContext(), 6.0F);

        public NearUserAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, NearUserModule.DataBean item) {
            ShowImageUtils.showUrlWithPlaceholder(item.getFace(), ((ImageView) helper.getView(R.id.avatar)));
            helper.setText(R.id.inckname, item.getNickname())
                    .setText(R.id.picture_time, String.format("%s · %s渔获", item.getDistance(), item.getFishing()))
                    .setText(R.id.person_guanzhu, "1".equals(item.getIs_follow()) ? "已关注" : "+关注")
                    .addOnClickListener(R.id.person_guanzhu)
                    .addOnClickListener(R.id.avatar)
            ;

            // Gives the avatar 15dp margins on the left, top and bottom, and 6dp on the right
            // toward the text.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.avatar).getLayoutParams();
            layoutParams.setMargins(edgeMargin, edgeMargin, innerMargin, edgeMargin);
            helper.getView(R.id.avatar).setLayoutParams(layoutParams);
            // news_user is set visible on every row bound.
            helper.setVisible(R.id.news_user, true);
        }

    }

}
