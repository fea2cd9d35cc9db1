/*
 * Shows a horizontally scrolling strip of discount sessions from the server, and hides itself when
 * nothing current is left to show. init inflates the layout and sets up the RecyclerView. getData
 * then requests the list, builds a fresh SecAdAdapter on success and picks which session is
 * selected. The adapter field stays null until the first successful response, so the scroll
 * toggles only take effect after that. The title, background and click handling all go through
 * binding, which is null until init runs.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.SecAdAdapter;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.elreria.baselib.widget.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventMessage;
import unnamed.RequestCallback;
import unnamed.SecKADViewBinding;
import unnamed.SpaceItemDecoration;

public class SecKADView extends BaseRelativeLayout {
    public SecKADView(Context context) {
        super(context);
    }

    public SecKADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecKADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SecKADViewBinding binding;

    @Override
    public void init() {
        super.init();
        // Inflating with attachToRoot true makes the layout this view's content; binding.setView
        // exposes this instance to the layout's binding expressions.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_seckad, this, true);
        binding.setView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5, 10, false);
        binding.recyclerView.addItemDecoration(spaceItemDecoration);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Null until getData succeeds; each successful response replaces it with a new adapter.
     */
    public SecAdAdapter adapter;

    /**
     * Both scroll toggles do nothing while adapter is null, that is, before the first successful
     * load.
     */
    public void startAutoScroll() {
        if (adapter != null)
            adapter.setAnimationLocked(true);
    }

    public void stopAutoScroll() {
        if (adapter != null)
            adapter.setAnimationLocked(false);
    }

    public void getData() {
        RequestCenter.getDiscountList(new RequestCallback() {
            @Override
            public void onFailure(Object data) {
                // A failed request hides the whole strip rather than leaving an empty list on
                // screen.
                setVisibility(GONE);
            }

            @Override
            public void onSuccess(Object data) {
                // The new adapter is bound before the data is checked, so even a response that
                // ends up hiding the view replaces the previous adapter.
                adapter = new SecAdAdapter();
                binding.setAdapter(adapter);

                MaketDiscountListModule maketDiscountListModule = (MaketDiscountListModule) data;
                if (maketDiscountListModule != null && maketDiscountListModule.getData() != null) {
                    if (maketDiscountListModule.getData().size() == 0) {
                        setVisibility(GONE);
                        return;
                    }

                    // Times are compared in epoch seconds. The strip stays visible only if the
                    // last group's first item ends at or after now; otherwise it is hidden.
                    long currentTime = System.currentTimeMillis() / 1000;
                    //最后一个元素尚未结束
                    if (maketDiscountListModule.getData().get(maketDiscountListModule.getData().size() - 1).get(0) != null
                            && maketDiscountListModule.getData().get(maketDiscountListModule.getData().size() - 1).get(0).getEndtime() >= currentTime) {
                        setVisibility(VISIBLE);
                        //从前往后循环
                        for (int i = 0; i < maketDiscountListModule.getData().size(); i++) {
                            // The first group whose lead item has not ended is selected if it is
                            // already running, or if it is upcoming and nothing is selected yet;
                            // an upcoming group is passed over when a selection exists. Example,
                            // now 1000, groups (start,end) (100,500), (800,1200), (1300,1600):
                            // group 0 has ended and is skipped, group 1 is running and is
                            // selected. With (100,500), (1100,1200) instead, group 1 has not
                            // started and is picked only when the adapter has no selection.
                            if (maketDiscountListModule.getData().get(i).get(0) != null
                                    && currentTime < maketDiscountListModule.getData().get(i).get(0).getEndtime()) {
                                if (currentTime > maketDiscountListModule.getData().get(i).get(0).getStartime()) {
                                    adapter.setSelectedItem(maketDiscountListModule.getData().get(i).get(0));
                                    break;
                                } else if (adapter.getSelectedItem() == null) {
                                    adapter.setSelectedItem(maketDiscountListModule.getData().get(i).get(0));
                                    break;
                                }
                            }
                        }
                        //收集每组的第一个元素
                        List<MaketDiscountListModule.MarketDiscountItemModule> items = new ArrayList<>();
                        // Only the first item of each group is listed. Groups whose first item is
                        // null are dropped, so list positions need not match group indices.
                        if (maketDiscountListModule.getData() != null) {
                            for (int i = 0; i < maketDiscountListModule.getData().size(); i++) {
                                if (maketDiscountListModule.getData().get(i).get(0) != null)
                                    items.add(maketDiscountListModule.getData().get(i).get(0));
                            }
                        }
                        adapter.setNewData(items);
                    } else
                        setVisibility(GONE);
                } else
                    setVisibility(GONE);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Clears any disallow-intercept request up the parent chain on every event, so ancestor
        // containers can still take over the gesture.
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onInterceptTouchEvent(ev);
    }

    public void setBackGround(int resourceId) {
        binding.rootLayout.setBackgroundResource(resourceId);
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            // Any of these three views posts the same EventMessage on the default EventBus; clicks
            // from other ids are ignored.
            case R.id.clickview:
            case R.id.rev:
            case R.id.tv_title:
                EventBus.getDefault().post(new EventMessage(93, false));
                break;
        }
    }

    public void setTitle(String title) {
        binding.titleView.setText(title);
    }
}
