/*
 * Binds a horizontal strip of teaching-video cards that switch between a wide normal size and a
 * tall expanded size. A card whose title equals MORE_TAG is a sentinel "more" tile that shows only
 * a background image and a clickable more view. Every other card shows its cover and play icon:
 * the expanded layout shows only the small title, while the normal layout shows the bold title,
 * play count and duration. setExpanded only stores the flag, so callers must rebind afterwards for
 * it to take effect.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import java.util.List;

public class TeachVideoHorizontalAdapter extends BaseQuickAdapter<FindListMultipleItem.DataBean, BaseViewHolder> {
    /**
     * Computed once when the class loads, so App.instance must already have a context by then.
     * Normal cards are 300 by 200 dp and expanded ones 231 by 350 dp, so at density 3 a normal
     * card is 900 by 600 px.
     */
    public final static int normalWidth = DensityUtil.dpToPx(App.instance.getContext(), 300);
    public final static int normalHeight = DensityUtil.dpToPx(App.instance.getContext(), 200);
    public final static int expandedWidth = DensityUtil.dpToPx(App.instance.getContext(), 231);
    public final static int expandedHeight = DensityUtil.dpToPx(App.instance.getContext(), 350);
    public boolean expanded = false;
    public static final String MORE_TAG = "more_1688";

    public TeachVideoHorizontalAdapter(int layoutResId, @Nullable List<FindListMultipleItem.DataBean> data) {
        super(layoutResId, data);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void convert(BaseViewHolder helper, FindListMultipleItem.DataBean item) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.video_relativelayout).getLayoutParams();
        if (MORE_TAG.equals(item.getTitle())) {
            if (expanded) {
                layoutParams.height = expandedHeight;
                layoutParams.width = expandedWidth;
            } else {
                layoutParams.height = normalHeight;
                layoutParams.width = normalWidth;
            }

            helper.getView(R.id.video_relativelayout).setLayoutParams(layoutParams);
            // The more tile hides the title, duration, count and play views and reuses video_cover
            // for its background. Taps on the more view go to the adapter's child click listener.
            helper.setGone(R.id.video_cover, true)
                    .setGone(R.id.horizontal_vtime, false)
                    .setGone(R.id.small_video_title, false)
                    .setGone(R.id.video_item_lookcount, false)
                    .setGone(R.id.play, false)
                    .setGone(R.id.more, true).addOnClickListener(R.id.more);


            helper.setGone(R.id.horizontal_title, false);
            ShowImageUtils.showResourceWithTransform(R.drawable.more_teach_video_bg, (ImageView) helper.getView(R.id.video_cover));
        } else {
            helper.setText(R.id.horizontal_title, item.getTitle())
                    .setText(R.id.small_video_title, item.getTitle())
                    .setText(R.id.horizontal_vtime, item.getVtime());

            ShowImageUtils.showUrl(item.getCover(), (ImageView) helper.getView(R.id.video_cover));
            ShowImageUtils.showResourceWithTransform(R.drawable.video_play, (ImageView) helper.getView(R.id.play));

            if (expanded) {
                layoutParams.height = expandedHeight;
                layoutParams.width = expandedWidth;
                TextView textView = helper.getView(R.id.horizontal_title);
                // Fake bold is set on the title's paint in both branches, so a recycled view does
                // not keep the other mode's weight.
                textView.getPaint().setFakeBoldText(false);

                helper.setGone(R.id.horizontal_title, false)
                        .setGone(R.id.video_item_lookcount, false)
                        .setGone(R.id.small_video_title, true)
                        .setGone(R.id.horizontal_vtime, false);
            } else {
                layoutParams.height = normalHeight;
                layoutParams.width = normalWidth;
                TextView textView = helper.getView(R.id.horizontal_title);
                textView.getPaint().setFakeBoldText(true);
                helper.setGone(R.id.horizontal_title, true)
                        .setGone(R.id.video_item_lookcount, true)
                        .setGone(R.id.small_video_title, false)
                        .setGone(R.id.horizontal_vtime, true);
            }

            helper.getView(R.id.video_relativelayout).setLayoutParams(layoutParams);
            // Regular cards always show play and hide more, undoing an earlier more-tile bind on a
            // recycled view.
            helper.setText(R.id.video_item_lookcount, String.format("%s次播放", item.getLookcount()))
                    .setGone(R.id.play, true)
                    .setGone(R.id.more, false);

        }
    }
}
