/*
 * Shows the shipment timeline for an order. initData reads the order number from the intent, asks
 * the server for the order's delivery details, fills in the recipient fields and passes the
 * returned express number to queryLogistics. That method reuses tracking JSON stored in Realm
 * while it is at most two hours old; otherwise fetchLogistics downloads it and stores it with the
 * current time. Either way showLogistics parses the JSON and shows the timeline list or the empty
 * "being packed" state. The Realm instance is kept in a field and closed in onDestroy.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.bean.LogisticsQueryBean;
import com.lanvaria.udiao685216.bean.LogisticsRootBean;
import com.lanvaria.udiao685216.bean.Result;
import com.lanvaria.udiao685216.module.market.MarketOrderLogisticsModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import com.lzy.okgo.request.GetRequest;
import unnamed.TimelineItemDecoration;
import io.realm.ImportFlag;
import unnamed.RequestCallback;

public class LogisticsQueryActivity extends BaseActivity {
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
    @BindView(R.id.image_view_logo)
    public ImageView imageViewLogo;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.cl_top)
    public ConstraintLayout clTop;
    @BindView(R.id.rv_logistics)
    public RecyclerView rvLogistics;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.cl_null)
    public ConstraintLayout clNull;

    /**
     * Intent extra key, written by start and read by initData.
     */
    public static final String INTENT_LOGISTICS_NO = "intent_wuliu";
    /**
     * Cache lifetime: 1000 * 60 * 60 * 2 = 7,200,000 ms, i.e. two hours, compared against the
     * stored timestamp in queryLogistics.
     */
    public static final long CACHE_DURATION_MS = 1000 * 60 * 60 * 2;
    /**
     * Timeline entries from the last parsed response, handed to the adapter by setUpLogisticsList.
     */
    public List<Result.ResultList> listBeans;
    /**
     * Order number from the intent; tracking uses the express number returned for it, not this
     * value.
     */
    public String no;

    /**
     * Opened by queryLogistics and again by a successful fetch; closed in onDestroy.
     */
    public Realm realm;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_logistics_query);
        ButterKnife.bind(this);
        initTitleBar();
    }

    /**
     * Builds a new adapter over listBeans on each call, so listBeans must be set first, as
     * showLogistics does. Each row shows status and time text; the first adapter position gets the
     * highlight colour and every other row normal black.
     */
    private void setUpLogisticsList() {
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<Result.ResultList, BaseViewHolder> adapter = new BaseQuickAdapter<Result.ResultList, BaseViewHolder>(R.layout.item_transport, listBeans) {
            @Override
            public void convert(BaseViewHolder helper, Result.ResultList item) {
                TextView textView = helper.getView(R.id.tv_describe);
                TextView textTime = helper.getView(R.id.tv_time);
                textView.setText(item.getStatus());
                textTime.setText(item.getTime().toString());
                // The newest entry is highlighted
                if (helper.getAdapterPosition() == 0) {
                    textView.setTextColor(getResources().getColor(R.color.color_1E9EFF));
                    textTime.setTextColor(getResources().getColor(R.color.color_1E9EFF));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.normal_black));
                    textTime.setTextColor(getResources().getColor(R.color.normal_black));
                }
            }
        };
        // Draws the timeline marker and line beside each row, with sizes given in dp and converted
        // to pixels.
        rvLogistics.addItemDecoration(new TimelineItemDecoration(ScreenUtil.dpToPx(20.0F), ScreenUtil.dpToPx(23.0F), ContextCompat.getDrawable(this, R.drawable.ic_check_circle), ScreenUtil.dpToPx(20.0F), 1, false));
        rvLogistics.setAdapter(adapter);
    }

    /**
     * Sets the title text and makes the left icon close the screen.
     */
    private void initTitleBar() {
        mid.setText("物流查询");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Looks up a stored row by logisticsId inside a Realm transaction and chooses between it and
     * the network. fetchLogistics only starts an asynchronous request here; its result is written
     * later in a separate transaction from the callback.
     */
    private void queryLogistics(String logisticsNo) {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<LogisticsQueryBean> query = realm.where(LogisticsQueryBean.class)
                        .equalTo("logisticsId", logisticsNo);
                LogisticsQueryBean result = query.findFirst();
                // Use the cached result while it is still fresh, otherwise query again
                if (result != null) {
                    // Example: a row stored 90 minutes ago gives 5,400,000 ms elapsed, not above
                    // 7,200,000, so its JSON is shown; one stored 3 hours ago gives 10,800,000 ms
                    // and triggers a fetch.
                    if (System.currentTimeMillis() - result.getTimeStep() > CACHE_DURATION_MS) {
                        fetchLogistics(logisticsNo);
                    } else {
                        showLogistics(result.getLogisticsInfo());
                    }
                } else {
                    fetchLogistics(logisticsNo);
                }
            }
        });
    }

    /**
     * Parses the raw tracking JSON with Gson. A status of "0" counts as success: the carrier name
     * goes into tvName and the list replaces the empty view. A null parse result or any other
     * status shows the "being packed" message instead.
     */
    private void showLogistics(String logisticsInfo) {
        Gson gson = new Gson();
        LogisticsRootBean response = gson.fromJson(logisticsInfo, LogisticsRootBean.class);
        if (response != null && response.getStatus().equals("0")) {
            tvName.setText(response.getResult().getExpName());
            clNull.setVisibility(View.GONE);
            rvLogistics.setVisibility(View.VISIBLE);
            listBeans = response.getResult().getList();
            setUpLogisticsList();
        } else {
            rvLogistics.setVisibility(View.GONE);
            clNull.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText("商品正在打包中...");
        }
    }

    /**
     * Downloads tracking JSON for one express number with a GET to the API's order/kdi path,
     * passing it as the "no" parameter.
     */
    private void fetchLogistics(final String logisticsNo) {
        final String appCode = "YOUR_APPCODE";
        String host = com.lanvaria.udiao685216.network.http.HttpConstants.API_URL + "order/kdi";
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "APPCODE " + appCode);
        // addCommonHeaders puts the Authorization header into OkGo's global headers, so it is also
        // sent on later OkGo requests, not only this one.
        OkGo.getInstance().addCommonHeaders(headers);
        ((GetRequest) OkGo.get(host).params("no", logisticsNo, new boolean[0])).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stores the raw body with the current time so queryLogistics can reuse it for two
                // hours, then displays it.
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmQuery<LogisticsQueryBean> query = realm.where(LogisticsQueryBean.class)
                                .equalTo("logisticsId", logisticsNo);
                        // Reuses the existing row for this express number when there is one; a
                        // fresh bean has no id yet, so it is set before saving.
                        LogisticsQueryBean result = query.findFirst();
                        if (result == null) {
                            result = new LogisticsQueryBean();
                        }
                        if (result.getLogisticsId() == null) {
                            result.setLogisticsId(logisticsNo);
                        }
                        result.setTimeStep(System.currentTimeMillis());
                        result.setLogisticsInfo(response.body());
                        // Overwrites the matching stored row or inserts a new one.
                        realm.copyToRealmOrUpdate(result, new ImportFlag[0]);
                    }
                });
                // Display runs after the transaction, from the same raw body that was stored.
                showLogistics(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows the same empty "being packed" state as a non-zero
                // status.
                rvLogistics.setVisibility(View.GONE);
                clNull.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText("商品正在打包中...");
                super.onError(response);
            }
        });
    }

    @Override
    public void initData() {
        // If the extra is missing, no is null and is passed to the request unchanged.
        no = getIntent().getStringExtra(INTENT_LOGISTICS_NO);
        // The tracking lookup starts only after this order request succeeds.
        RequestCenter.getExpressInfo(no, new RequestCallback() {
            @Override
            public void onSuccess(Object bean) {
                MarketOrderLogisticsModule logisticsModule = (MarketOrderLogisticsModule) bean;
                // A null result leaves the screen unchanged.
                if (logisticsModule == null) {
                    return;
                }
                tvAddress.setText(logisticsModule.getData().getAddress());
                tvNum.setText(logisticsModule.getData().getName());
                // The express number, not the order number, keys both the cache and the tracking
                // request.
                queryLogistics(logisticsModule.getData().getExpress_on());
            }

            @Override
            public void onFailure(Object errorMessage) {
                rvLogistics.setVisibility(View.GONE);
                clNull.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText("商品正在打包中。。");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance currently held in realm; it stays null if no lookup ever ran.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Launches the screen with the order number under INTENT_LOGISTICS_NO.
     */
    public static void start(Context context, String expressNo) {
        Intent intent = new Intent(context, LogisticsQueryActivity.class);
        intent.putExtra(INTENT_LOGISTICS_NO, expressNo);
        context.startActivity(intent);
    }
}
