/*
 * Header that shows a vertical list of teaching videos. initView inflates the layout, bolds the
 * two section labels and attaches a TeachListAdapter whose item taps open VideoDetailActivity.
 * Data arrives later through setNewData, which hands the list to that adapter. convert then maps
 * each TeachingListModule.DataBean onto one item_teaching_listnew row, showing free and paid items
 * differently based on their cost string.
 */
package com.lanvaria.udiao685216.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.module.TeachingListModule;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

import java.util.List;

public class TeachingListHeaderView extends LinearLayout {

    public RecyclerView recyclerView;
    public TextView jingpinText;
    public TextView allText;

    public TeachingListHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_teaching_list_header, this, true);

        recyclerView = (RecyclerView) mView.findViewById(R.id.prefect_list);
        jingpinText = (TextView) mView.findViewById(R.id.tv_jingpin);
        allText = (TextView) mView.findViewById(R.id.tv_all);

        jingpinText.getPaint().setFakeBoldText(true);
        allText.getPaint().setFakeBoldText(true);

        TeachListAdapter adapter = new TeachListAdapter(R.layout.item_teaching_listnew);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter passed into the callback, which is the
                // TeachListAdapter set just below.
                TeachingListModule.DataBean item = ((TeachListAdapter) adapter).getItem(position);
                // An item with an empty id opens nothing; otherwise the video page starts with
                // that id and the fixed arguments shown.
                if (StringUtil.isNonEmpty(item.getId())) {
                    VideoDetailActivity.start(getContext(), item.getId(), "2", true);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // LinearLayoutManager's default vertical orientation stacks the rows one under another.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Inner adapter that turns each DataBean into a row; a cost of "0" marks a free item.
     */
    public class TeachListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TeachingListModule.DataBean, BaseViewHolder> {

        public TeachListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, TeachingListModule.DataBean item) {
            int radius = 4;
            // The radius 4 is passed to ShowImageUtils as it is, together with the row's cover
            // ImageView.
            ShowImageUtils.showCenterCroppedUrl(item.getCover(),radius,(ImageView) helper.getView(R.id.cover));
            // A cost of "0" shows lookcount as "N次观看" and the price as "免费" in charge_free. Any
            // other cost shows buycount as "N人打赏" and the price as "<cost>钓币" in color_fd7d5f, so
            // cost "5" gives "5钓币".
            helper.setText(R.id.count, "0".equals(item.getCost())?String.format("%s次观看",item.getLookcount()):String.format("%s人打赏", item.getBuycount()))
                    .setText(R.id.vtime, item.getVtime())
                    .setText(R.id.price, "0".equals(item.getCost()) ? "免费" : String.format("%s钓币", item.getCost()))
                    .setTextColor(R.id.price, "0".equals(item.getCost())?ContextCompat.getColor(App.instance.getAppContext(), R.color.charge_free):ContextCompat.getColor(App.instance.getAppContext(), R.color.color_fd7d5f))
                    .setText(R.id.title, StringUtil.toFullWidth(item.getTitle()))
                    .setText(R.id.nickname, item.getNickname());

            // Bold is set again on every bind because rows are recycled between items.
            TextView mTextView = helper.getView(R.id.title);
            mTextView.getPaint().setFakeBoldText(true);
        }
    }

    public void setNewData(List<TeachingListModule.DataBean> newData) {
        // Does nothing unless the RecyclerView still holds a TeachListAdapter; otherwise it
        // forwards the list, replacing what the rows show.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof TeachListAdapter) {
            ((TeachListAdapter) recyclerView.getAdapter()).setNewData(newData);
        }
    }
}
