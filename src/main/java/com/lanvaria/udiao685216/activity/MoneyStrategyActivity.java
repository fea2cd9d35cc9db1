/*
 * Shows a background image and a vertical list of images; tapping a row opens that row's web page
 * in CommonAgentWebActivity. initView builds the list from two fixed drawables, plus a third only
 * when the cached user info has showAd set. onItemClick maps positions 0, 1 and 2 to three paths
 * under BASE_URL, each with the same user id, random code and device query parameters. On Lollipop
 * and later the status bar becomes translucent and the back button gains extra top padding.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.elreria.baselib.AppManager;
import com.elreria.baselib.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚钱攻略界面
 */
public class MoneyStrategyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.back)
    public FrameLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.zhuanqian_bg)
    public ImageView zhuanqianBg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_strategy);
        ButterKnife.bind(this);

        // The padding is 15 dp left, 34 dp top, 20 dp right and 0 bottom, each converted to
        // pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
            back.setPadding(DensityUtil.dpToPx(App.instance.getContext(), 15), DensityUtil.dpToPx(App.instance.getContext(), 34),
                    DensityUtil.dpToPx(App.instance.getContext(), 20), 0);
        }
        initView();
    }


    @OnClick({R.id.back})
    public void onClick() {
        AppManager.Companion.getInstance().finishActivity(MoneyStrategyActivity.this);
    }

    public void initView() {
        ShowImageUtils.showResourceWithTransform(R.drawable.zhuanqian_bg, zhuanqianBg);

        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(R.drawable.fabujiangli1);
        integers.add(R.drawable.huodedashang);

        // The third row exists only when showAd is true, so onItemClick's case 2 can be reached
        // only then.
        if (Cache.getInstance().getUserInfo().showAd) {
            integers.add(R.drawable.mianfei);
        }
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = (new ImageListAdapter(R.layout.item_zhuanqian_list, integers));
        adapter.setOnItemClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the insertion order in initView: 0 opens makemoneypush, 1 opens
        // makemoneysell and 2 opens makemoneyinvite. In each case myuid and userid both carry the
        // current user's id.
        switch (position) {
            case 0:
                RequestParams params1 = new RequestParams();
                params1.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                params1.addParam("userid", Cache.getInstance().getUserInfo().userid);
                params1.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                params1.addParam("device", App.instance.getDevice());
                CommonAgentWebActivity.start(this, 2, CommonRequest.buildQueryUrl(HttpConstants.BASE_URL
                        + "my/makemoneypush", params1));
                break;
            case 1:
                RequestParams params2 = new RequestParams();
                params2.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                params2.addParam("userid", Cache.getInstance().getUserInfo().userid);
                params2.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                params2.addParam("device", App.instance.getDevice());
                CommonAgentWebActivity.start(this, 2, CommonRequest.buildQueryUrl(HttpConstants.BASE_URL
                        + "my/makemoneysell", params2));
                break;
            case 2:
                RequestParams params4 = new RequestParams();
                params4.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                params4.addParam("userid", Cache.getInstance().getUserInfo().userid);
                params4.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                params4.addParam("device", App.instance.getDevice());
                CommonAgentWebActivity.start(this, 2, CommonRequest.buildQueryUrl(HttpConstants.BASE_URL
                        + "my/makemoneyinvite", params4));
                break;
        }
    }

    public static class ImageListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public ImageListAdapter(int layoutResId, @Nullable List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            // The cast requires the img view's parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams();
            // Each row is the screen width minus 30 dp wide, and its height is 0.319 of that
            // width, truncated. For example, a 1080 px screen at density 3 gives a width of 1080 −
            // 90 = 990 and a height of (int) 315.81 = 315.
            params.width = QMUIDisplayHelper.getScreenWidth(App.instance.getContext()) -
                    QMUIDisplayHelper.dp2px(App.instance.getContext(), 30);
            double x = params.width;
            x *= 0.319;
            params.height = (int) x;
            helper.getView(R.id.img).setLayoutParams(params);

            // Loads the row's drawable id into the view once the view is sized.
            ShowImageUtils.showResourceWithTransform(item, helper.getView(R.id.img));
        }
    }
}
