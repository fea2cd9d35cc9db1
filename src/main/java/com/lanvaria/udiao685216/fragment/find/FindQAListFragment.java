/*
 * Shows a paged list of questions in a RecyclerView, with pull-to-refresh, load-more and a header
 * view. onLazyLoad builds the adapter, divider and header, then starts the first-page request 300
 * ms later. loadFirstPage and onLoadMoreRequested both request the shared page counter through
 * RequestCenter.getProblemList; the first replaces the rows and the second appends them. Each
 * callback returns early once onDestroyView has nulled unbinder. The fragment stays registered on
 * EventBus from onCreate to onDestroy so an event can scroll the list to the top.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.qanda.AnswerDetailActivity;
import com.lanvaria.udiao685216.activity.qanda.QAndADetailActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.view.QandAHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

public class FindQAListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set by the ButterKnife binding in onCreateView and set to null by its unbind in
     * onDestroyView, so both fields can be null while the fragment still exists.
     */
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;


    /**
     * Next page to request: reset to 1 by loadFirstPage and advanced only after a full page. With
     * pagesize 10, page 1 returning 10 rows moves it to 2; a later reply with 4 rows ends loading
     * and leaves it at 2.
     */
    public int page = 1;
    /**
     * Request callbacks treat null here as a destroyed view and skip all work on list and refresh.
     */
    public Unbinder unbinder;

    public static FindQAListFragment newInstance() {
        return new FindQAListFragment();
    }

    /**
     * Runs on the main thread because it scrolls the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage message) {
        switch (message.getCode()) {
            // scroll the list back to the top
            case 36:
                // Registration lasts until onDestroy, so an event can arrive after onDestroyView
                // has cleared list.
                if (null != list) {
                    list.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findqa, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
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
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);

        // Later callbacks get this adapter back through list.getAdapter() and cast it to
        // QAListAdapter.
        final QAListAdapter adapter = new QAListAdapter(R.layout.item_findqa);
        adapter.setOnLoadMoreListener(this, list);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        final DividerItemDecoration divider = new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        list.addItemDecoration(divider);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);

        if (null != refresh) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
            // The spinner stays on until a first-page callback clears it.
            refresh.setRefreshing(true);
        }

        if (adapter.getHeaderLayoutCount() == 0) {
            QandAHeaderView header = new QandAHeaderView(getActivity());
            adapter.setHeaderView(header);
        }

        // The first request goes out 300 ms after setup, and it is sent even if the view is gone
        // by then.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears list and refresh; nulling unbinder then tells pending callbacks to do
        // nothing.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rows do nothing when tapped as a whole; navigation comes only from the child views
     * registered in convert.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FindListMultipleItem.DataBean item = ((QAListAdapter) adapter).getItem(position);
        switch (view.getId()) {
            // Tapping the title opens the question by problem id, while tapping the content opens
            // the answer by item id, with -1 as the second argument.
            case R.id.title:
                QAndADetailActivity.start(getActivity(), item.getProblem_id());
                break;
            case R.id.content_layout:
                AnswerDetailActivity.start(getActivity(), item.getId(), -1);
                break;
        }
    }


    /**
     * Always starts again at page 1, so the adapter data is replaced rather than extended.
     */
    private void loadFirstPage() {
        page = 1;
        RequestCenter.getProblemList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object model) {
                if (unbinder == null)
                    return;
                QAListAdapter adapter = null;
                // Without an adapter the reply is dropped and the spinner is left as it is.
                if (list.getAdapter() != null) {
                    adapter = (QAListAdapter) list.getAdapter();
                    FindListMultipleItem listMultipleItem = (FindListMultipleItem) model;
                    adapter.setNewData(listMultipleItem.getData());
                    // A short page means no more data; loadMoreEnd(false) keeps the end-of-list
                    // footer visible and page is not advanced.
                    if (listMultipleItem.getData().size() < listMultipleItem.getPagesize()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                        page++;
                    }
                    if (null != refresh && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Object model) {
                if (unbinder == null)
                    return;
                // Failures come back as ApiError, and their message is shown as a toast.
                ApiError error = (ApiError) model;
                ToastUtils.show(error.getMessage().toString());
                if (null != refresh && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });

    }


    @Override
    public void onRefresh() {
        // The spinner is cleared at once, so the isRefreshing checks in the callbacks find nothing
        // to do.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current page without resetting it, so results are appended after the rows
        // already shown.
        RequestCenter.getProblemList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object model) {
                if (unbinder == null)
                    return;
                QAListAdapter adapter = null;
                if (list.getAdapter() != null) {
                    adapter = (QAListAdapter) list.getAdapter();
                    FindListMultipleItem listMultipleItem = (FindListMultipleItem) model;
                    adapter.addData(listMultipleItem.getData());
                    if (listMultipleItem.getData().size() < listMultipleItem.getPagesize()) {
                        // A short page stops further load-more requests.
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                        page++;
                    }
                    if (null != refresh && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Object model) {
                if (unbinder == null)
                    return;
                ApiError error = (ApiError) model;
                ToastUtils.show(error.getMessage().toString());
                // Clearing the footer's loading state lets the user trigger loading again, and
                // since page was not advanced the same page is requested.
                if (list.getAdapter() != null) {
                    ((QAListAdapter) list.getAdapter()).loadMoreComplete();
                }
                if (null != refresh && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Binds one question per row; title and content_layout forward taps to onItemChildClick.
     */
    public static class QAListAdapter extends BaseQuickAdapter<FindListMultipleItem.DataBean, BaseViewHolder> {

        public QAListAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        public void convert(BaseViewHolder helper, FindListMultipleItem.DataBean item) {
            ((TextView) helper.getView(R.id.title)).getPaint().setFakeBoldText(true);
            helper.setText(R.id.title, item.getTitle())
                    .addOnClickListener(R.id.title)
                    .addOnClickListener(R.id.content_layout)
                    .setText(R.id.bottom_text, String.format("%s次查看", item.getLookcount()))
                    .setText(R.id.content, StringUtil.toHalfWidth(item.getExplain()));
            // setGone(id, true) makes a view visible. With a photo, only the first one is loaded
            // into cover and the view count goes in bottom_text.
            if (item.getPhoto().size() > 0) {
                helper.setGone(R.id.cover, true)
                        .setGone(R.id.bottom_text, true)
                        .setGone(R.id.bottom_text_noimg, false);
                ShowImageUtils.showUrl(item.getPhoto().get(0), (ImageView) helper.getView(R.id.cover));
            } else {
                // Without a photo the cover is hidden and the view count moves to
                // bottom_text_noimg.
                helper.setGone(R.id.cover, false)
                        .setGone(R.id.bottom_text, false)
                        .setGone(R.id.bottom_text_noimg, true)
                        .setText(R.id.bottom_text_noimg, String.format("%s次查看", item.getLookcount()));
            }
        }

    }
}
