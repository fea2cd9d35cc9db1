/*
 * Shows market search history as wrapping labels and lets the user ask to clear it. When lazy
 * loading runs, the list gets a flexbox layout and a SingleTextAdapter, and refreshHistoryView
 * fills it from loadHistory, which reads every MarketSearchBean from Realm, newest first.
 * Confirming the clear dialog logs an analytics event and posts EventBus code 78 without touching
 * Realm here; the list is rebuilt when code 77 arrives. The fragment is registered on EventBus
 * from onCreate to onDestroy.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.SingleTextAdapter;
import com.lanvaria.udiao685216.bean.MarketSearchBean;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.FragmentMarketSearchIntroBinding;
import org.greenrobot.eventbus.Subscribe;
import io.realm.RealmResults;
import io.realm.Sort;

public class MarketSearchIntroFragment extends BaseFragment {


    public FragmentMarketSearchIntroBinding binding;

    public Realm realm;
    public WeakHandler handler = new WeakHandler<MarketSearchIntroFragment>(this) {
        @Override
        public void onHandleMessage(MarketSearchIntroFragment owner, Message inputMessage) {
            super.onHandleMessage(owner, inputMessage);
        }

    };

    public static MarketSearchIntroFragment newInstance() {
        return new MarketSearchIntroFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 77:
                // The event can arrive before onCreateView or onLazyLoad has run;
                // refreshHistoryView casts and uses the adapter, so it runs only once both the
                // binding and the adapter exist.
                if (binding != null && binding.historyList.getAdapter() != null) {
                    refreshHistoryView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);

        // Starts with no data; refreshHistoryView fills it right after it is attached.
        SingleTextAdapter adapter = new SingleTextAdapter(R.layout.item_label, null);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // ROW with WRAP lays labels out left to right and moves them to a new line when the width
        // runs out; SPACE_AROUND spreads the spare width around the labels on each line.
        layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setAdapter(adapter);
        // Must follow setAdapter, because refreshHistoryView reads the adapter back from the
        // RecyclerView.
        refreshHistoryView();
        setupListeners();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The delete icon asks for confirmation before anything is cleared.
            case R.id.iv_delete:
                showClearDialog();
                break;
        }
    }

    private void setupListeners() {
    }


    private void refreshHistoryView() {
        ArrayList<String> histories = loadHistory();
        SingleTextAdapter adapter = (SingleTextAdapter) binding.historyList.getAdapter();
        // An empty history hides the whole section instead of showing an empty list; in that case
        // the adapter keeps whatever data it last had.
        if (histories == null || histories.size() == 0) {
            binding.historyLayout.setVisibility(View.GONE);
        } else {
            binding.historyLayout.setVisibility(View.VISIBLE);
            // setNewData replaces the adapter's list with the fresh query result.
            adapter.setNewData(histories);
            adapter.notifyDataSetChanged();
        }

    }

    private void showClearDialog() {
        new QMUIDialog.MessageDialogBuilder(getActivity()).setMessage("是否清除全部记录")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        Map<String, Object> map = new HashMap<>();
                        // The analytics event carries a single "name" parameter.
                        map.put("name", "清除搜索历史纪录");
                        MobclickAgent.onEventObject(App.instance.getContext(), "udiao066", map);
                        // The clear request goes out as code 78 once the analytics event has been
                        // logged.
                        EventBus.getDefault().post(new EventMessage(78));
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 加载历史 解析数据
     */
    public ArrayList<String> loadHistory() {
        // Opens its own Realm instance rather than using the field, and closes it before
        // returning.
        Realm realm = Realm.getDefaultInstance();
        // Sorting by searchTime descending puts the latest search first: times 100, 300 and 200
        // come out as 300, 200, 100.
        RealmResults marketSearchBeans = ((RealmResults) realm.where(MarketSearchBean.class).findAll()).sort("searchTime", Sort.DESCENDING);
        ArrayList<String> searchInfos = new ArrayList<>();
        for (int i = 0; i < marketSearchBeans.size(); i++) {
            // The Strings are copied into a plain list, so they stay usable after realm.close().
            searchInfos.add(((MarketSearchBean) marketSearchBeans.get(i)).getHistoryinfo());
        }
        realm.close();
        return searchInfos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so code 77 is handled for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; onLazyLoad then relies on
        // this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_search_intro, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
