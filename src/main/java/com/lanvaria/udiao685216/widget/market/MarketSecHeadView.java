/*
 * A header view that shows groups of timed discount items in a pager with an indicator strip.
 * initView inflates the layout, builds the IndicatorViewPager and adapter, and registers this view
 * for page changes and indicator clicks, so it must run before getData. getData requests the
 * discount list and hides the view on failure, on empty data, or when the last group has already
 * ended. Otherwise it hands the groups to the adapter, preselects one, attaches the adapter and
 * jumps to the first group that has not ended. Swipes and indicator clicks both select the first
 * item of the group they land on.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.page.MarketSec2Adapter;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.elreria.baselib.widget.BaseRelativeLayout;

import java.util.ArrayList;

import unnamed.MarketSecHeadBinding;
import unnamed.RequestCallback;

public class MarketSecHeadView extends BaseRelativeLayout implements Indicator.OnIndicatorItemClickListener,IndicatorViewPager.OnIndicatorPageChangeListener{

    public MarketSecHeadBinding binding;
    public IndicatorViewPager viewPager;
    public MarketSec2Adapter adapter;

    public MarketSecHeadView(Context context) {
        super(context);
    }

    public MarketSecHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketSecHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_market_sec_head,this,true);
        // The adapter is created here but attached to the pager only in getData, once data has
        // arrived.
        viewPager = new IndicatorViewPager(binding.indicatorView,binding.viewPager);
        adapter = new MarketSec2Adapter();
        viewPager.setPageOffscreenLimit(1);
        viewPager.setOnIndicatorPageChangeListener(this);
        viewPager.setOnIndicatorItemClickListener(this);
        viewPager.setCurrentItem(0,false);
    }

    public void handleClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        // Keeps the adapter's selection in step with swipes by selecting the first item of the
        // newly shown group.
        adapter.selectItem(currentItem,adapter.getItemGroups().get(currentItem).get(0));
    }

    public void pauseScroll(){
        // adapter is null until initView has run, so these calls do nothing before then.
        if(adapter != null){
            adapter.setNoAnim(true);
        }
    }
    public void resumeScroll(){
        if(adapter != null){
            adapter.setNoAnim(false);
        }
    }

    public void getData(){
        RequestCenter.getDiscountList(new RequestCallback() {
            @Override
            public void onFailure(Object obj) {
                setVisibility(GONE);
            }

            @Override
            public void onSuccess(Object obj) {
                MaketDiscountListModule module = (MaketDiscountListModule) obj;
                if(module != null && module.getData() != null){
                    // Groups whose first item is null are left out, as SecKADView leaves them out.
                    for(int i = module.getData().size() - 1 ; i >= 0 ; i--){
                        // Walking from the end means remove(i) shifts only entries that were
                        // already checked, so none is skipped.
                        if(module.getData().get(i).get(0) == null) module.getData().remove(i);
                    }
                    if(module.getData().size() == 0){
                        setVisibility(GONE);
                        return;
                    }
                    // Times are compared in whole seconds, matching the getEndtime and getStartime
                    // values.
                    long nowtime = System.currentTimeMillis() / 1000;
                    ArrayList<MaketDiscountListModule.MarketDiscountItemModule> moduleArrayList = module.getData().get(module.getData().size() - 1);
                    // The last group is taken to end last; if its end time has passed, nothing is
                    // shown, e.g. now 1000 with last end 900 hides the view.
                    if(moduleArrayList.get(0).getEndtime() >= nowtime){
                        setVisibility(VISIBLE);
                    }else {
                        setVisibility(GONE);
                        return;
                    }
                    adapter.setItemGroups(module.getData(),getContext());
                    // Selects the first group that has not ended if it has started; if it has not
                    // started, it is selected only when nothing is selected yet. Otherwise the
                    // search goes on to later groups. With groups (100–200) and (300–400) at now
                    // 250, group 0 is skipped and group 1 is chosen if no item is selected.
                    for(int i = 0 ; i < module.getData().size() ; i++){
                        if(nowtime < module.getData().get(i).get(0).getEndtime()){
                            if(nowtime > module.getData().get(i).get(0).getStartime()){
                                adapter.selectItem(i,module.getData().get(i).get(0));
                                break;
                            }else if(adapter.getSelectedItem() == null){
                                adapter.selectItem(i,module.getData().get(i).get(0));
                                break;
                            }
                        }
                    }
                    viewPager.setAdapter(adapter);
                    // In the same example getCurrentIndex returns 1, so the pager opens on the
                    // group that was just selected.
                    viewPager.setCurrentItem(getCurrentIndex(module),false);
                }else {
                    setVisibility(GONE);
                }
            }
        });
    }

    // Index of the first group that has not ended yet, or 0 if all have ended.
    public int getCurrentIndex(MaketDiscountListModule module) {
        long nowtime = System.currentTimeMillis() / 1000;
        int jumpIndex = 0;
        for(int i = 0 ; i < module.getData().size() ; i++){
            if(nowtime < module.getData().get(i).get(0).getEndtime()){
                jumpIndex = i;
                break;
            }
        }
        return jumpIndex;
    }

    @Override
    public boolean onItemClick(View clickItemView, int position) {
        // An indicator click selects the clicked group's first item, the same way a swipe does.
        adapter.selectItem(position,adapter.getItemGroups().get(position).get(0));
        return false;
    }
}
