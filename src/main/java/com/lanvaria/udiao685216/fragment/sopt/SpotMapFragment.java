/*
 * Shows a dialog pinned to the bottom of the screen with a static map image centred and marked at
 * a location, and lets the google_map view open a fishing-spot web page. Location and fishing id
 * come from the arguments in onCreate; onCreateView binds the views, turns spaces into commas and
 * loads the image; onStart sizes the window. A google_map tap posts a sticky event, builds a
 * signed query URL from the cached user id, fishing id and device, starts the web activity and
 * always dismisses the dialog.
 */
package com.lanvaria.udiao685216.fragment.sopt;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.Arg;
import unnamed.EventMessage;

public class SpotMapFragment extends DialogFragment {

    @BindView(R.id.map_position)
    public ImageView mapPosition;
    @BindView(R.id.google_map)
    public SuperTextView googleMap;
    @Arg
    public String location;

    @Arg
    public String fishingId;


    public Unbinder unbinder;
    public static final String ARG_LOCATION = "location";


    /**
     * Stores the location under ARG_LOCATION and the id under "fishingId", the same keys onCreate
     * reads back.
     */
    public static SpotMapFragment newInstance(String location,String mFishId) {
        SpotMapFragment fragment = new SpotMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_LOCATION, location);
        bundle.putString("fishingId", mFishId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SpotMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        if (getArguments() != null) {
            location = getArguments().getString(ARG_LOCATION);
            fishingId = getArguments().getString("fishingId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.animate_filter);
        View view = inflater.inflate(R.layout.fragment_spot_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Every space becomes a comma, e.g. "120.1 30.2" becomes "120.1,30.2", so the value has no
        // spaces when it is appended to the URL's center and markers parameters.
        if(location!=null&&location.contains(" ")){
            location = location.replace(" ",",");
        }
        // Without a location no image is requested, and the ImageView keeps whatever the layout
        // gives it.
        if (location != null)
            ShowImageUtils.showUrl("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK" +
                    "&width=600&height=400&center="
                    + location + "&markers=" + location +
                    "&zoom=16&markerStyles=-1,http://api.app.example/images/fishingspotdot.png,-1,23,29&coordtype=wgs84ll&dpiType=ph", mapPosition);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the location as it is now, after any comma rewrite, under the same key used for
        // the arguments.
        outState.putString(ARG_LOCATION, location);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        // Once the window exists, anchor it to the bottom at full width, with its height following
        // the content.
        if (dialog != null && window != null) {
            WindowManager.LayoutParams layoutparams = window.getAttributes();
            layoutparams.gravity = Gravity.BOTTOM;
            layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutparams);
        }
    }

    @OnClick({R.id.google_map, R.id.map_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.google_map:
                // Without both values nothing is posted or opened, but the dialog is still
                // dismissed below.
                if(location != null&&fishingId!=null) {
                    // Posted sticky so that subscribers registering after this call still receive
                    // the most recent event of this type.
                    EventBus.getDefault().postSticky(new EventMessage(44, location));

                    RequestParams params = new RequestParams();
                    params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                    params.addParam("fishingid", fishingId);
                    // request signature: characters 7..22 of the salted MD5 digest
                    String safecode =MD5.digestString("SALT_PART_1" + Cache.getInstance().getUserInfo().userid + "SALT_PART_2" + fishingId + "SALT_PART_3" + App.instance.getDevice() + "SALT_PART_4").substring(7, 23);
                    // The signature covers the same user id, fishing id and device values that are
                    // also sent as separate parameters.
                    params.addParam("safecode", safecode);
                    params.addParam("device", App.instance.getDevice());
                    String url = CommonRequest.buildQueryUrl(HttpConstants.FISHING_SPOT_URL, params);

                    CommonAgentWebActivity.start(getActivity(), 524288, url);
                }
                dismiss();
                break;
            // Taps on map_position end up here and do nothing.
            default:
                break;
        }
    }

    /**
     * Swallows IllegalStateException from super.show, so a show that the fragment manager rejects
     * does nothing instead of crashing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }
}
