/*
 * Shows the user's orders as swipeable fragment pages under a tab indicator, opening on the page
 * index passed to start. initViews styles the indicator's bar and tab text, connects an
 * IndicatorViewPager to the pager with MarketOrderPagerAdapter, and selects the starting page.
 * Each page change records preItem and currentItem. onSaveInstanceState writes these to the
 * Bundle, and onCreate restores them through MarketMyActivityAutoSaveState before super.onCreate
 * runs.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import unnamed.Arg;
import unnamed.BackHandler;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import unnamed.MarketBindingBase;
import unnamed.MarketOrderPagerAdapter;

public class MarketMyActivity extends BaseActivity implements Indicator.OnIndicatorItemClickListener, BackHandler, IndicatorViewPager.OnIndicatorPageChangeListener {

    public MarketBindingBase binding;

    public IndicatorViewPager indicatorPager;

    public static final String EXTRA_LIST_TYPE = "intent_list_type";

    /**
     * listType is the index of the page to open. If the extra is missing, initViews falls back to
     * 0.
     */
    public static void start(Context context, int listType) {
        Intent intent = new Intent(context, MarketMyActivity.class);
        intent.putExtra(EXTRA_LIST_TYPE, listType);
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        DrawableBar scrollBar = new DrawableBar(getApplicationContext(), ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_blue_round1), 8);
        scrollBar.setWidth(40);
        int normalColor = ContextCompat.getColor(getApplicationContext(), R.color.color_999999);
        int selectedColor = ContextCompat.getColor(getApplicationContext(), R.color.normal_black);
        binding.titleBar.tvTitle.setText("我的订单");
        binding.titleBar.setHandler(this::onClick);
        // Tab text changes between 14 and 16.8 in size, and between the grey and black colours, as
        // a tab moves in and out of selection.
        binding.indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, normalColor).setSize(16.800001F, 14.0F));
        binding.indicator.setScrollBar(scrollBar);
        indicatorPager = new IndicatorViewPager(binding.indicator, binding.viewPager);
        // Keeps one page on each side of the current one alive while swiping.
        indicatorPager.setPageOffscreenLimit(1);
        indicatorPager.setOnIndicatorPageChangeListener(this);
        indicatorPager.setOnIndicatorItemClickListener(this);
        MarketOrderPagerAdapter adapter = new MarketOrderPagerAdapter(getSupportFragmentManager());
        indicatorPager.setAdapter(adapter);
        // The false argument selects the starting page without a scroll animation.
        indicatorPager.setCurrentItem(getIntent().getIntExtra(EXTRA_LIST_TYPE, 0), false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Stores the last transition so onSaveInstanceState can write it.
     */
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        this.preItem = preItem;
        this.currentItem = currentItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_my;
    }


    @Override
    public boolean onItemClick(View v, int index) {
        return false;
    }

    @Arg
    public int preItem;
    @Arg
    public int currentItem;
    /**
     * Because this flag is static, clearing it turns off restoring for every instance.
     */
    public static boolean autoRestore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring before super.onCreate means the fields already hold the saved values when the
        // base class's creation code runs.
        if (autoRestore && savedInstanceState != null) {
            MarketMyActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MarketMyActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

}
