/*
 * Shows a row of up to four recommendation buttons and opens a shop list for the one tapped. init
 * inflates include_shop_recommend into this layout and binds the four buttons and their click
 * handler through ButterKnife. setRecommendData stores the list and copies each entry's photo and
 * name into the button at the same index. onViewClicked reads the same stored list, so taps follow
 * the most recent data. State saving goes through ShopListRecommendViewAutoSaveState, which
 * round-trips only the parent state.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.shop.ShopListActivity;
import com.lanvaria.udiao685216.module.ShopNavModule;

import java.util.List;

import unnamed.Arg;

public class ShopListRecommendView extends LinearLayout {
    /**
     * 为 false 时恢复状态不读取已保存的字段
     */
    public static boolean autoRestoreEnabled = true;
    /**
     * Binding returned by ButterKnife. Calling unbind clears the four button fields and their
     * click listeners, and a second call throws.
     */
    public Unbinder unbinder;
    @BindView(R.id.recommend_one)
    public SuperTextView recommendOne;
    @BindView(R.id.recommend_two)
    public SuperTextView recommendTwo;
    @BindView(R.id.recommend_three)
    public SuperTextView recommendThree;
    @BindView(R.id.recommend_four)
    public SuperTextView recommendFour;
    /**
     * Read by setRecommendData and by every click. It stays null until data arrives, so taps
     * before that do nothing.
     */
    @Arg
    public List<ShopNavModule.FourBean> recommendList;


    public ShopListRecommendView(Context context) {
        super(context);
        init();
    }

    public ShopListRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopListRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_shop_recommend, this, true);
        // Must follow the inflate, since the binding looks up each button as a required view and
        // throws if one is missing.
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * A null or empty list leaves the previous four entries on screen. Otherwise up to the first
     * four entries present are read by index.
     */
    public void setRecommendData(List<ShopNavModule.FourBean> list) {
        recommendList = list;
        if (recommendList != null && recommendList.size() > 0) {
            recommendOne.setUrlImage(recommendList.get(0).getPhoto(),false);
            recommendOne.setText(recommendList.get(0).getName());
            // A shorter list updates only the leading buttons. For example, two entries refresh
            // one and two, while three and four keep what they showed before.
            if (recommendList.size() > 1) {
                recommendTwo.setUrlImage(recommendList.get(1).getPhoto(),false);
                recommendTwo.setText(recommendList.get(1).getName());
            }
            if (recommendList.size() > 2) {
                recommendThree.setUrlImage(recommendList.get(2).getPhoto(),false);
                recommendThree.setText(recommendList.get(2).getName());
            }
            if (recommendList.size() > 3) {
                recommendFour.setUrlImage(recommendList.get(3).getPhoto(),false);
                recommendFour.setText(recommendList.get(3).getName());
            }
        }
    }


    @OnClick({R.id.recommend_one, R.id.recommend_two, R.id.recommend_three, R.id.recommend_four})
    public void onViewClicked(View view) {
        // Each case checks the size first. Tapping a button with no matching entry, such as the
        // third with a two-entry list, does nothing.
        switch (view.getId()) {
            case R.id.recommend_one:
                if (recommendList != null && recommendList.size() > 0)
                    ShopListActivity.start(getContext(), recommendList.get(0).getName(), recommendList.get(0).getId() + "", "auto");
                break;
            case R.id.recommend_two:
                if (recommendList != null && recommendList.size() > 1)
                    ShopListActivity.start(getContext(), recommendList.get(1).getName(), recommendList.get(1).getId() + "", "auto");
                break;
            case R.id.recommend_three:
                if (recommendList != null && recommendList.size() > 2)
                    ShopListActivity.start(getContext(), recommendList.get(2).getName(), recommendList.get(2).getId() + "", "auto");
                break;
            case R.id.recommend_four:
                if (recommendList != null && recommendList.size() > 3)
                    ShopListActivity.start(getContext(), recommendList.get(3).getName(), recommendList.get(3).getId() + "", "auto");
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the parent state comes back. The helper writes no field, so after recreation
        // recommendList stays null until setRecommendData runs again.
        super.onRestoreInstanceState(ShopListRecommendViewAutoSaveState.restoreState(this, state));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return ShopListRecommendViewAutoSaveState.saveState(this, super.onSaveInstanceState());
    }
}
