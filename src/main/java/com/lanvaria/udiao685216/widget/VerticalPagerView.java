/*
 * Cycles a list of views through the two containers of a ViewSwitcher, sliding each in with the
 * bottom animations and reporting taps with the item's index. setItemLayout must run before
 * setViews, because setViews places item 0 into getCurrentView, which only exists once the factory
 * has built the containers. startAutoScroll posts a delayed message whose handler shows the next
 * page and then posts again. stopAutoScroll ends that loop by removing the pending message.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.lanvaria.udiao685216.R;
import com.elreria.baselib.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 滚动速播view
 *
 */
public class VerticalPagerView extends ViewSwitcher {

    /**
     * Passed to sendEmptyMessageDelayed, so it is in milliseconds.
     */
    public int interval;//自动切换的间隔时长

    public ArrayList<View> views;//要速播的view集合

    public OnPageClickListener listener;

    public int currentIndex;

    /**
     * Holds the view only weakly, so a pending message does not keep the view alive.
     */
    public SwitchHandler handler;

    public VerticalPagerView(Context context) {
        this(context, null);
    }

    public VerticalPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFields();
        initAnimations();
    }

    private void initAnimations() {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.secbottom_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.secbottom_out));
    }

    private void initFields() {
        views = new ArrayList<View>();
        handler = new SwitchHandler(this);
    }

    /**
     * 为控件指定layout资源
     *
     * @param layoutId layout的资源id
     */
    public void setItemLayout(int layoutId) {
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                return LayoutInflater.from(getContext()).inflate(layoutId, null);
            }
        });
    }

    /**
     * 恢复自动切换
     */
    public void startAutoScroll() {
        // With fewer than two views there is nothing to switch to, so nothing is posted. Removing
        // message 0 first keeps at most one switch pending when this is called repeatedly.
        if (views != null && views.size() >= 2) {
            if (handler != null) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, interval);
            }
        }
    }

    /**
     * 停止自动切换
     */
    public void stopAutoScroll() {
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    public void setOnClickListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not start switching, so call startAutoScroll afterwards. A null list keeps the old
     * items but still resets the index and the interval.
     */
    public void setViews(ArrayList<View> views, int interval) {
        currentIndex = 0;
        this.interval = interval;
        if (views == null) {
            return;
        }
        this.views.clear();
        this.views.addAll(views);
        View firstView = views.get(0);
        placeViewInContainer(firstView, getCurrentView(), currentIndex);
    }

    public void showNextPage() {
        if (views != null && views.size() >= 2) {
            // With three views, index 2 wraps to 0; any other index steps up by one.
            currentIndex = currentIndex == views.size() - 1 ? 0 : currentIndex + 1;
            View v = views.get(currentIndex);
            // The item goes into the hidden container before showNext swaps that container in.
            placeViewInContainer(v, getNextView(), currentIndex);
            showNext();
        }
    }

    private void placeViewInContainer(final View v, View containerView, final int position) {
        // Each container inflated from the item layout must hold a LinearLayout with this id. It
        // is resized to 44 by 50 dp, centred, and emptied so that it shows only the given item.
        LinearLayout layout = (LinearLayout) containerView.findViewById(R.id.ll_switch_view);

        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(DensityUtil.dip2px(getContext(), 44), DensityUtil.dip2px(getContext(), 50));

         layoutParams.gravity = Gravity.CENTER;

        layout.setLayoutParams(layoutParams);
        layout.removeAllViews();
        layout.addView(v);
        layout.setEnabled(false);
        // The position is captured at placement, so the listener gets the index the item had when
        // it was shown.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    public interface OnPageClickListener {

        void onClick(int position);
    }

    public static class SwitchHandler extends Handler {

        public WeakReference<VerticalPagerView> viewRef;

        public SwitchHandler(VerticalPagerView view) {
            viewRef = new WeakReference<VerticalPagerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VerticalPagerView view = viewRef.get();
            if (view != null) {
                view.showNextPage();
                // Rescheduling after each switch keeps the loop running until stopAutoScroll is
                // called or the view has been collected.
                view.startAutoScroll();
            }
        }
    }
}
