/*
 * Binds flash-sale product rows. Each row shows a cover sized from the screen width, the original
 * and sale prices, and a state set by where the current time falls between the item's start and
 * end seconds. setNewData creates one CountDownTimeTextView per item, and convert places the one
 * at the row's adapter position into the row's countdown slot. setCountingDown rebinds all rows,
 * then starts or cancels a single CountDownTimer. Its ticks push the same remaining time into
 * every stored time view, and when it finishes it rebinds the list so rows can change state.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;
import com.lanvaria.udiao685216.widget.CountDownTimeTextView;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MarketSecListAdapter extends BaseQuickAdapter<MaketDiscountListModule.MarketDiscountItemModule, BaseViewHolder> {
    public int itemHeight;

    public MarketSecListAdapter() {
        super(R.layout.item_market_sec);
        // Half of the screen width left after 45dp of spacing, used as the cover height. Example:
        // a 1080px screen at density 3 gives (1080 - 45 - 90) / 2 = 472 px.
        itemHeight = (DensityUtil.getScreenWidth(App.instance.getContext()) - DensityUtil.dpToPx(App.instance.getContext(),15) - DensityUtil.dpToPx(App.instance.getContext(),30)) / 2;
    }

    public boolean countingDown = false;

    public CountDownTimer countDownTimer;

    public boolean isCountingDown() {
        return countingDown;
    }

    /**
     * convert reads this by adapter position, so it must hold at least as many views as the list
     * has items; setNewData only appends to it.
     */
    public ArrayList<CountDownTimeTextView> timeViews = new ArrayList<>();


    @Override
    public void setNewData(@Nullable List<MaketDiscountListModule.MarketDiscountItemModule> data) {
        // A null list adds no views, and the null is still handed to the base adapter.
        if (data != null){
            for (int i = 0; i < data.size(); i++) {
                CountDownTimeTextView time = new CountDownTimeTextView(App.instance.getContext());
                timeViews.add(time);
            }
        }
        super.setNewData(data);
    }

    public void setCountingDown(boolean countDown) {
        countingDown = countDown;
        // Rows are rebound first, then the timer is started or cancelled; startTimer cancels any
        // running timer before making a new one, so repeated calls with true keep a single timer.
        notifyDataSetChanged();
        if (countingDown) startTimer();//开启计时器
        else cancelTimer();
    }

    private void cancelTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    private void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Start times are in seconds, so they are scaled to milliseconds. The first item's start
        // time drives the countdown for every row, so the list must not be empty here.
        long leftTime = (getData().get(0).getStartime() * 1000L) - System.currentTimeMillis();

        // A 1 ms interval asks for ticks as often as the timer allows, and each tick writes the
        // same remaining milliseconds into every stored time view.
        countDownTimer = new CountDownTimer(leftTime, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (int i = 0; i < timeViews.size(); i++) {
                    timeViews.get(i).setTimeText(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Rebinding lets rows whose sale has started leave the countdown state.
                notifyDataSetChanged();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void convert(BaseViewHolder helper, MaketDiscountListModule.MarketDiscountItemModule item) {
        //封面图
        RoundImageView cover = helper.getView(R.id.cover);
        cover.setType(1);
        cover.setCornerParams(1, 5, 3);
        ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
        coverParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        coverParams.height = itemHeight;
        cover.setLayoutParams(coverParams);

        Glide.with(BaseApplication.getAppContext()).load(item.getCover()).into(cover);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price_origin, "¥" + item.getMarket_price());
        //折后价格
        SpannableString secPrice = new SpannableString("¥" + item.getPrice());
        // Only the leading ¥ (span 0 to 1) is drawn at 10dp converted to pixels, while the digits
        // keep the view's own text size.
        AbsoluteSizeSpan ab = new AbsoluteSizeSpan(DensityUtil.dpToPx(mContext, 10));
        secPrice.setSpan(ab, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView originPrice = (TextView) helper.getView(R.id.tv_price_origin);
        TextView currentPrice = (TextView) helper.getView(R.id.tv_price_current);
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        currentPrice.setText(secPrice);
        //秒杀计时
        TextView goButton = (TextView)helper.getView(R.id.tv_go);
        ConstraintLayout timeLayout = (ConstraintLayout) helper.getView(R.id.cl_sec);
        FrameLayout frameLayout = helper.getView(R.id.sec_count);
        // A recycled row may still hold another position's time view, so the slot is emptied
        // before this position's view is added.
        frameLayout.removeAllViews();
        frameLayout.addView(timeViews.get(helper.getAdapterPosition()));
        // The layout's own button label is kept on first bind so that reused rows can restore it.
        if (goButton.getTag(R.id.tv_go) == null) goButton.setTag(R.id.tv_go, goButton.getText());
        // Times are compared in whole seconds, and both ends are inclusive, so a sale is active
        // from startime through endtime.
        if (item.getEndtime() >= System.currentTimeMillis() / 1000 && item.getStartime() <= System.currentTimeMillis() / 1000) {
            goButton.setText((CharSequence) goButton.getTag(R.id.tv_go));
            goButton.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            goButton.setBackground(helper.itemView.getResources().getDrawable(R.drawable.bg_round_pink_solid));
        } else {
            goButton.setBackground(helper.itemView.getResources().getDrawable(R.drawable.bg_gray_round_13));
            // Ended sales are relabelled. Upcoming sales keep the gray background and show the countdown.
            if (item.getEndtime() < System.currentTimeMillis() / 1000) {
                ((TextView) helper.getView(R.id.tv_go)).setText("已结束");
                goButton.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
            } else {
                goButton.setText((CharSequence) goButton.getTag(R.id.tv_go));
                goButton.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
            }
            int startCompare = Long.compare(item.getStartime(), System.currentTimeMillis() / 1000);
        }
    }
}
