/*
 * Shows the user's market addresses as a list inside MarketAddressActivity. 500 ms after the view
 * is built it fetches the list through RequestCenter.getAddressList, and a progress dialog stays
 * up until either callback dismisses it. Tapping a row hands that address to the activity, posts
 * EventMessage code 81 carrying the same item, and finishes the activity. The edit icon hands the
 * address over and switches the activity to fragment 2. The add button switches to fragment 1. The
 * fragment is on the default EventBus from onCreate until onDestroy.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketAddressActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.market.MarketAddressInfo;
import com.lanvaria.udiao685216.module.market.MarketAddressListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.FragmentMarketAddressListBinding;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

public class MarketAddressShowFragment extends BaseFragment {

    /**
     * Created in onCreateView and later read by the network callback, so the callback depends on
     * the view having been inflated first.
     */
    public FragmentMarketAddressListBinding binding;
    /**
     * The click listeners read items from this field rather than from their adapter parameter, so
     * it must stay the adapter attached to the list.
     */
    public MarketAddressListAdapter adapter;


    /**
     * Sets no arguments, so getArguments() in onCreate returns null.
     */
    public static MarketAddressShowFragment newInstance() {
        return new MarketAddressShowFragment();
    }


    /**
     * Runs on the main thread for every EventMessage posted to the default bus between the
     * register in onCreate and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice while still registered.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_address_list, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MarketAddressListAdapter(R.layout.item_market_address);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the host is MarketAddressActivity; getActivity() gives null
                // once the fragment is detached.
                MarketAddressActivity activity = (MarketAddressActivity) getActivity();
                // The address is stored on the activity before the code 81 event is posted and
                // before finish(), so both the activity and the event subscribers see the same
                // item.
                activity.setAddressInfo(MarketAddressShowFragment.this.adapter.getItem(position));
                EventBus.getDefault().post(new EventMessage(81, MarketAddressShowFragment.this.adapter.getItem(position)));
                activity.finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MarketAddressActivity activity = (MarketAddressActivity)getActivity();
                activity.setAddressInfo(MarketAddressShowFragment.this.adapter.getItem(position));
                // Only iv_edit_address is registered through addOnClickListener in convert, so it
                // is the only child id that reaches this switch.
                switch (view.getId()) {
                    case R.id.iv_edit_address:
                        // The tapped address is already stored on the activity when fragment 2 is
                        // requested.
                        activity.showFragment(2);
                        break;
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Unlike the edit path, this sets no address before asking for fragment 1.
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MarketAddressActivity)getActivity()).showFragment(1);
            }
        });
        showProgressDialog("请等待");
        // The handler field is initialized at construction, before onCreateView runs, so it exists
        // when this delayed post is made.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);
        return binding.getRoot();
    }

    /**
     * Adds nothing to the base handler's message handling; here it only schedules the delayed
     * initData call.
     */
    public WeakHandler handler = new WeakHandler<MarketAddressShowFragment>(this) {
        @Override
        public void onHandleMessage(MarketAddressShowFragment inst, Message msg) {
            super.onHandleMessage(inst, msg);

        }
    };

    private void initData() {
        RequestCenter.getAddressList(new RequestCallback() {
            @Override
            public void onFailure(Object error) {
                // On failure only the dialog goes away; the list, the empty view and the right
                // button keep whatever state they had.
                dismissProgressDialog();

            }

            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                // The cast assumes RequestCenter delivers a MarketAddressListModule on success.
                MarketAddressListModule module = (MarketAddressListModule) o;
                MarketAddressActivity activity = (MarketAddressActivity)getActivity();
                // The response can arrive after the fragment is detached; returning here leaves
                // the views untouched, and the dialog has already been dismissed.
                if (activity == null) {
                    return;
                }
                // An empty list shows the empty view and hides the list and the activity's right
                // button. For example, three addresses fill the list and show the button.
                if (module.getData().size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    activity.setRightButtonVisible(false);
                } else {
                    // setNewData replaces the items rather than appending, so the list shows only
                    // the latest response.
                    adapter.setNewData(module.getData());
                    binding.emptyView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.setRightButtonVisible(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();


    }

    public static class MarketAddressListAdapter extends BaseQuickAdapter<MarketAddressInfo, BaseViewHolder> {
        public MarketAddressListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, MarketAddressInfo item) {
            // The name and phone are joined by three spaces. Concatenating with an empty string
            // turns a null address into the text "null".
            helper.setText(R.id.tv_name_num, item.getName() + "   " + item.getPhone())
                    .setText(R.id.tv_address, ""+ item.getAddress());
            // The default badge shows only when getInitial() is exactly 1; any other value hides
            // it.
            helper.setVisible(R.id.tv_default, item.getInitial() == 1);
            // Registers the edit icon so its taps reach the fragment's onItemChildClick rather
            // than the row click.
            helper.addOnClickListener(R.id.iv_edit_address);
        }
    }
}
