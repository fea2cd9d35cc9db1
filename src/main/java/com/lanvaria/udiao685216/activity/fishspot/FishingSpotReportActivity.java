/*
 * Lets the user report a problem with a fishing spot. start puts a report type and a spot id into
 * the Intent. initView builds the data-binding layout, routes title-bar clicks to onClick, and
 * hands the spot id and type to the presenter. showReportHint then sets the title for that type,
 * and it must run after binding is assigned because it writes into binding.titleBar. Tapping the
 * right title-bar view checks that the reason is filled in, shows a loading state and asks the
 * presenter to submit the reason together with the extra text.
 */
package com.lanvaria.udiao685216.activity.fishspot;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.mvp.BaseMvpActivity;
import com.lanvaria.udiao685216.mvp.presenter.FishingSpotReportlPresenter;

import unnamed.ActivityDataBindingBase;
import unnamed.BackHandler;
import unnamed.FishingSpotReportContract;

/**
 * 钓场报错页面
 */

public class FishingSpotReportActivity extends BaseMvpActivity<FishingSpotReportContract.IView, FishingSpotReportlPresenter> implements FishingSpotReportContract.IView, BackHandler {

    /**
     * Report type codes that travel through EXTRA_TYPE; showReportHint forwards them to the
     * presenter and uses them to pick the title text.
     */
    public static final int TYPE_CLOSED = 0x00000001;//关闭
    public static final int TYPE_LOCATION_ERROR = 0x00000002;//位置错误
    public static final int TYPE_INFO_ERROR = 0x00000003;//信息出错
    public static final int TYPE_OTHER = 0x00000004;//其他

    public static final String EXTRA_TYPE = "intent_type";
    public static final String EXTRA_ID = "intent_id";

    public ActivityDataBindingBase binding;

    public static void start(Context context, int type, String id) {
        Intent intent = new Intent(context, FishingSpotReportActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    /**
     * The type reaches the presenter before the switch, so a value outside the four constants is
     * still stored while the title stays as it was; for example, type 2 sets the title to
     * "钓场位置报错".
     */
    private void showReportHint(int type) {
        presenter.setReportType(type);
        switch (type) {
            case TYPE_CLOSED:
                binding.titleBar.tvTitle.setText("钓场关闭");
                break;
            case TYPE_LOCATION_ERROR:
                binding.titleBar.tvTitle.setText("钓场位置报错");
                break;
            case TYPE_INFO_ERROR:
                binding.titleBar.tvTitle.setText("钓场信息报错");
                break;
            case TYPE_OTHER:
                binding.titleBar.tvTitle.setText("钓场其他问题");
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        setLightStatusBar();
        // The binding is created here, and every later line and showReportHint depend on it being
        // non-null.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.titleBar.setHandler(this::onClick);
        binding.titleBar.tvRight.setText("完成");
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);

        binding.setActivity(this);

        presenter.setSpotId(getIntent().getStringExtra(EXTRA_ID));

        // If the Intent has no type extra, the value defaults to TYPE_OTHER and the title becomes
        // "钓场其他问题".
        showReportHint(getIntent().getIntExtra(EXTRA_TYPE, TYPE_OTHER));
    }

    @Override
    public void onClick(View v) {
        // Only the right title-bar view (R.id.rights) triggers a submit; clicks with any other id
        // do nothing.
        if (v.getId() == R.id.rights) {
            // The check is on the raw text without trimming, so a reason made only of spaces
            // counts as filled in and is submitted.
            if (binding.reasonEdit.getText().toString().isEmpty()) {
                ToastUtils.show("请填写报错原因");
            } else {
                showLoading("上传中");
                presenter.reportSpot(binding.reasonEdit.getText().toString(), binding.extraEdit.getText().toString());
            }
        }
    }

    @Override
    public FishingSpotReportlPresenter createPresenter() {
        return new FishingSpotReportlPresenter();
    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fishingspot_report;
    }

    @Override
    public void onFailure(Object object) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FishingSpotReportContract.IView createView() {
        return this;
    }
}
