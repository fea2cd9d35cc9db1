/*
 * Screen listing ad reward detail rows in a RecyclerView under a pull-to-refresh layout. onCreate
 * binds the views, sets the title, attaches an AdDetailAdapter with a divider and calls
 * loadDetails. A pull to refresh calls loadDetails again, and the back arrow finishes the screen
 * through AppManager.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.AdDetailModule;
import com.elreria.baselib.AppManager;

public class AdDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.mid)
    public TextView mid;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.right_img)
    public ImageView rightImg;
    @BindView(R.id.right_img_two)
    public ImageView rightImgTwo;
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayoutIndex;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        ButterKnife.bind(this);
        // Tints the refresh spinner with the app's main colour.
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        // Draws the title in bold through its paint, without changing the typeface.
        mid.getPaint().setFakeBoldText(true);
        mid.setText("广告奖励明细");
        // Each row inflates item_ad_detail; the adapter is held only by the list, not by a field.
        AdDetailAdapter adapter = new AdDetailAdapter(R.layout.item_ad_detail);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable between vertical rows with R.drawable.divider.
        itemDecoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        list.addItemDecoration(itemDecoration);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadDetails();
    }

    private void loadDetails() {

    }

    @OnClick(R.id.left)
    public void onClick() {
        // Finishes through AppManager's shared instance instead of calling finish() here.
        AppManager.Companion.getInstance().finishActivity(this);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {
        loadDetails();
        // Stops the spinner as soon as loadDetails returns.
        refresh.setRefreshing(false);
    }

    /**
     * Binds AdDetailModule.DataBean items to rows built from the layout id passed to the
     * constructor.
     */
    public class AdDetailAdapter extends BaseQuickAdapter<AdDetailModule.DataBean, BaseViewHolder> {

        public AdDetailAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, AdDetailModule.DataBean item) {

        }
    }
}
