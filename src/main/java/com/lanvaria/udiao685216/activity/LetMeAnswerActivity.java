/*
 * Lists the current user's questions that wait for an answer, in pages fetched through
 * RequestCenter.getMyAnswerList, with pull-to-refresh and load-more at the end of the list.
 * pageIndex holds the next page to ask for. reloadFirstPage resets it to 1 and replaces the rows,
 * loadNextPage appends rows, and both advance it only after a full page. Tapping a row opens
 * QAndADetailActivity for that question. onCreate binds the views with ButterKnife before
 * setUpAnswerList installs the adapter and starts the first load.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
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
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.qanda.QAndADetailActivity;
import com.lanvaria.udiao685216.module.MyAnswerModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.StringUtil;

import unnamed.ApiError;
import unnamed.RequestCallback;

public class LetMeAnswerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.mid)
    public TextView mid;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.right_img)
    public ImageView rightImg;
    @BindView(R.id.let_me_answer_list)
    public RecyclerView letMeAnswerList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayout;
    /**
     * The next page number to request, starting at 1; it moves forward only when a full page
     * arrives.
     */
    public int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, LetMeAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 第一次是刷新
     */
    private void reloadFirstPage() {
        // Resetting before the request makes pull-to-refresh start over from the first page.
        pageIndex = 1;
        RequestCenter.getMyAnswerList(String.valueOf(pageIndex), new RequestCallback() {
            @Override
            public void onError(Object t) {
                // The error object is cast to ApiError, its message is shown as a toast, and the
                // refresh spinner is stopped so it does not keep spinning.
                ApiError apiError = (ApiError) t;
                ToastUtils.show(apiError.getErrorMsg().toString());
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                MyAnswerModule module = (MyAnswerModule) data;
                // The result is used only while the list and its adapter exist; otherwise it is
                // dropped.
                if (letMeAnswerList != null && letMeAnswerList.getAdapter() != null) {
                    AnswerAdapter mylistAdapter = (AnswerAdapter) letMeAnswerList.getAdapter();
                    mylistAdapter.setNewData(module.getData());
                    // Ten items count as a full page. With 10 rows, loadMoreComplete runs and
                    // pageIndex goes from 1 to 2. With 7 rows, loadMoreEnd(false) ends paging,
                    // shows the end view, and pageIndex stays where it is.
                    if (module.getData().size() < 10) {
                        mylistAdapter.loadMoreEnd(false);
                    } else {
                        mylistAdapter.loadMoreComplete();
                        pageIndex++;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Requests pageIndex as left by the last full page; the number changes only after this
        // page succeeds, so a failed load asks for the same page next time.
        RequestCenter.getMyAnswerList(String.valueOf(pageIndex), new RequestCallback() {

            @Override
            public void onError(Object t) {
                ApiError apiError = (ApiError) t;
                ToastUtils.show(apiError.getErrorMsg().toString());
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                MyAnswerModule module = (MyAnswerModule) data;
                if (letMeAnswerList != null && letMeAnswerList.getAdapter() != null) {
                    AnswerAdapter mylistAdapter = (AnswerAdapter) letMeAnswerList.getAdapter();
                    // addData appends after the rows already shown, where reloadFirstPage uses
                    // setNewData and replaces them.
                    mylistAdapter.addData(module.getData());
                    if (module.getData().size() < 10) {
                        mylistAdapter.loadMoreEnd(false);
                    } else {
                        mylistAdapter.loadMoreComplete();
                        pageIndex++;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    /**
     * Binds one question row: a bold title plus a line such as "3个回答 · 5个收藏", built from the
     * answer and collection counts.
     */
    public static class AnswerAdapter extends BaseQuickAdapter<MyAnswerModule.DataBean, BaseViewHolder> {

        public AnswerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, MyAnswerModule.DataBean item) {
            TextView title = helper.getView(R.id.title);
            title.getPaint().setFakeBoldText(true);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.answer_collect_num, String.format("%s个回答 · %s个收藏", item.getAnswercount(), item.getCollectcount()));
        }
    }

    public void setUpAnswerList() {
        letMeAnswerList.setLayoutManager(new LinearLayoutManager(this));
        AnswerAdapter mylistAdapter = new AnswerAdapter(R.layout.item_let_me_answer);
        mylistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyAnswerModule.DataBean data = ((AnswerAdapter) adapter).getItem(position);
                // A row whose id is empty opens nothing.
                if (StringUtil.isNonEmpty(data.getId())) {
                    QAndADetailActivity.start(LetMeAnswerActivity.this, data.getId());
                }
            }
        });
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // near the end.
        mylistAdapter.setOnLoadMoreListener(this, letMeAnswerList);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider_1);
        itemDecoration.setDrawable(divider);
        letMeAnswerList.addItemDecoration(itemDecoration);

        letMeAnswerList.setAdapter(mylistAdapter);

        // The first page is fetched only after the adapter is attached, because the callbacks read
        // the adapter from the list and drop their results if it is missing.
        reloadFirstPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_let_me_answer);
        // Binding must happen before mid and refresh are used below, since the @BindView fields
        // stay null until then.
        ButterKnife.bind(this);
        setLightStatusBar();
        mid.setText("待问答问题");
        mid.getPaint().setFakeBoldText(true);
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        setUpAnswerList();
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

}
