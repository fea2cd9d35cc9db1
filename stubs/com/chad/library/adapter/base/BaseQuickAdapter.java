// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): a RecyclerView adapter
// over a list of items, one layout per item (convert binds it), with an optional header and footer
// row, an empty view shown while the list is empty, a "load more" row that asks the listener for the
// next page when it comes into view (and shows loading / failed-tap-to-retry / end), and item click,
// long-click and child-view click listeners that get the item's index in the data.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;
    /** Log tag; list adapters also use it as their player tag. */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;

    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loading;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // ---- data

    public List<T> getData() {
        return mData;
    }

    /** The item at index position of the data, or null outside it. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            nextLoadEnable = true;
            loadMoreEnable = true;
            loading = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount());
        dataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        dataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        dataSizeChanged(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        dataSizeChanged(newData.size());
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int row = position + getHeaderLayoutCount();
        notifyItemRemoved(row);
        dataSizeChanged(0);
        notifyItemRangeChanged(row, mData.size() - position);
    }

    /** Puts the sub-items of every expandable item (and theirs) beneath it, once. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandAt(i);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private int expandAt(int index) {
        T item = mData.get(index);
        if (!(item instanceof IExpandable) || ((IExpandable<?>) item).isExpanded()) {
            return 0;
        }
        IExpandable<?> expandable = (IExpandable<?>) item;
        expandable.setExpanded(true);
        List<?> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        mData.addAll(index + 1, (List<T>) subItems);
        int added = subItems.size();
        for (int i = index + added; i > index; i--) {
            added += expandAt(i);
        }
        return added;
    }

    /** When the list turns from empty to filled (or back) the empty view row changes too. */
    private void dataSizeChanged(int added) {
        if (mData.size() == added) {
            notifyDataSetChanged();
        }
    }

    // ---- header, footer, empty view

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Unlike the library, this stub takes header from any parent before adding it, and on the
     * first header it redraws the whole list instead of inserting one row.
     */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header);
        }
        detach(header);
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return headerLayout.getChildCount() - 1;
    }

    /** Replaces the first header view (adds it when there is none). */
    public int setHeaderView(View header) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        headerLayout.removeViewAt(0);
        detach(header);
        headerLayout.addView(header, 0);
        return 0;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * Private in this stub, so only setFooterView adds footers; the library's addFooterView is
     * public.
     */
    private int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer);
        }
        detach(footer);
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return footerLayout.getChildCount() - 1;
    }

    /** Replaces the first footer view (adds it when there is none). */
    public int setFooterView(View footer) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            return addFooterView(footer);
        }
        footerLayout.removeViewAt(0);
        detach(footer);
        footerLayout.addView(footer, 0);
        return 0;
    }

    /** Puts the footer view at index of the footer row (replacing the view there). */
    public int setFooterView(View footer, int index) {
        if (footerLayout == null || footerLayout.getChildCount() <= index) {
            return addFooterView(footer);
        }
        footerLayout.removeViewAt(index);
        detach(footer);
        footerLayout.addView(footer, index);
        return index;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** The view shown instead of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private int getEmptyViewCount() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    private static LinearLayout newRowLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ---- load more

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** Asks the listener for the next page whenever the load-more row at the end comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        nextLoadEnable = true;
        loading = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return !nextLoadEnable && loadMoreView.isLoadEndMoreGone() ? 0 : 1;
    }

    private int loadMoreRow() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** This page arrived: the row waits for the next scroll to the end. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(loadMoreRow());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the row shows the end view, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = false;
        loadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            notifyItemRemoved(loadMoreRow());
        } else {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
            notifyItemChanged(loadMoreRow());
        }
    }

    /** Whether a next page was asked for and has not yet arrived or failed. */
    public boolean isLoading() {
        return loading;
    }

    /** The page failed: the row shows the failure view; tapping it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(loadMoreRow());
    }

    /**
     * Fires only when the last row binds; this stub has no setPreLoadNumber, which in the library
     * lets the request start that many rows earlier.
     */
    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1
                || loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT || !nextLoadEnable) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        if (!loading) {
            loading = true;
            if (recyclerView != null) {
                recyclerView.post(loadMoreListener::onLoadMoreRequested);
            } else {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }

    // ---- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** The view with viewId in the row showing data index position, if that row is laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- RecyclerView.Adapter

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Data rows always take one span here; the library lets setSpanSizeLookup
                    // choose their span.
                    return spansWholeWidth(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * No item animations here; the library also runs the load animation on data rows when
     * openLoadAnimation is on.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(spansWholeWidth(holder.getItemViewType()));
        }
    }

    /** Headers, footers, the empty view and the load-more row span the whole width of a (staggered) grid. */
    private static boolean spansWholeWidth(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public int getItemCount() {
        // The empty view always stands alone here; the library can show the header and footer with
        // it (setHeaderAndEmpty, setHeaderFooterEmpty).
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** The view type of data index position (0 for a single layout). */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detached(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detached(footerLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detached(emptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(mLayoutInflater.inflate(loadMoreView.getLayoutId(), parent, false));
                K loadMoreHolder = holder;
                // Only a failed row retries on tap; the library can also retry from the end row
                // when enableLoadMoreEndClick is on.
                holder.itemView.setOnClickListener(v -> {
                    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(loadMoreHolder.getLayoutPosition());
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClicks(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detached(View view) {
        detach(view);
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Always builds a plain BaseViewHolder cast to K, so an adapter declared with a BaseViewHolder
     * subclass fails with ClassCastException once the holder reaches code typed as that subclass;
     * the library finds K by reflection and builds that class.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindItemClicks(K holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            return onItemLongClickListener != null && position >= 0
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
