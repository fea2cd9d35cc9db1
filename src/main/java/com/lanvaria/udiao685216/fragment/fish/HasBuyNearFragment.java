/*
 * Lists the catches near another catch's spot, in two chained requests. First, the catch's detail
 * is fetched for its spot. Then the nearby list is fetched around that spot's location and handed
 * to the adapter. The fragment must still be attached at each step. Tapping a row opens that
 * catch's detail screen.
 */
package com.lanvaria.udiao685216.fragment.fish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.FishingDetailsKtActivity;
import com.lanvaria.udiao685216.adapter.item.FishingListAdapter;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.FishDetailModule;
import com.lanvaria.udiao685216.module.FishListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import unnamed.RequestCallback;

/**
 * The nearby catches bought with a catch (message list type 5): the catch's spot gives the place,
 * and the catches around it are listed; one opens its detail.
 */
public class HasBuyNearFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    public static final String ARG_FISH_ID = "fish_id";
    /** The "nearby" kind of getFishList. */
    public static final int LIST_TYPE_NEARBY = 2;

    public String fishId;
    public FishingListAdapter adapter;

    public static HasBuyNearFragment newInstance(String fishId) {
        HasBuyNearFragment fragment = new HasBuyNearFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FISH_ID, fishId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // May stay null if the fragment was made without newInstance. In that case the detail
            // request is sent with a null id.
            fishId = getArguments().getString(ARG_FISH_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_has_buy_near, container, false);
        RecyclerView list = view.findViewById(R.id.near_fish_list);
        // The adapter starts with no rows and is filled only when the second request succeeds.
        adapter = new FishingListAdapter(null, LIST_TYPE_NEARBY);
        adapter.setOnItemClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The requests are issued from onCreateView, so every time the view is rebuilt the list is
        // fetched again.
        loadNearby();
        return view;
    }

    private void loadNearby() {
        // A logged-out user sends an empty user id instead of null.
        String userid = Cache.getInstance().getUserInfo() == null ? "" : Cache.getInstance().getUserInfo().userid;
        RequestCenter.getFishingShowDetail(fishId, userid, "", new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                FishDetailModule module = (FishDetailModule) data;
                // Stops the chain when there is no spot to search around, or when the fragment is
                // no longer attached. Only a successful callback is handled, so a failure leaves
                // the list empty.
                if (module.getData() == null || module.getData().spot == null || !isAdded()) {
                    return;
                }
                RequestCenter.getFishList(1, "", 0, LIST_TYPE_NEARBY, module.getData().spot.getLocation(), "", "20", new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // A late answer after detaching is dropped so that the adapter is not
                        // touched.
                        if (isAdded()) {
                            adapter.setNewData(((FishListModule) data).getData());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item yields null and the tap is ignored.
        FishListModule.DataBean item = (FishListModule.DataBean) adapter.getItem(position);
        if (item != null) {
            // Only the catch's owner id and catch id come from the row. The other arguments are
            // fixed.
            FishingDetailsKtActivity.Companion.start(getActivity(), item.getUserid(), item.getId(), "", -1, -1, false);
        }
    }
}
