/*
 * Runs a search screen with a text box, a panel of hot and history keyword chips fetched from the
 * server, and a paged result list. Pressing enter, the search button or a chip tap each set the
 * shared keyword, reset page to 1 and call searchQuestions, which replaces the list and hides the
 * chip panel. Scrolling to the end calls onLoadMoreRequested, which fetches the current page for
 * the same keyword and appends it. page moves forward only when a response fills a whole page. The
 * nested adapter draws two row layouts and colours the first match of a static highlight keyword,
 * which each search path sets before it sends its request.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.qanda.AnswerDetailActivity;
import com.lanvaria.udiao685216.activity.qanda.QAndADetailActivity;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.adapter.item.SearchHotHistoryAdapter;
import com.lanvaria.udiao685216.module.FindSearchListModule;
import com.lanvaria.udiao685216.module.searchhistoryhot.SearchHistoryHot;
import com.lanvaria.udiao685216.module.searchhistoryhot.SearchHistoryHotContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.common.util.StringUtils;

import okhttp3.Call;

import unnamed.NoLastDividerItemDecoration;
import unnamed.Arg;
import unnamed.RequestCallback;

/**
 * The hot, history and result adapters all send their item clicks here, and the result adapter
 * also sends its child-view clicks and load-more requests.
 */
public class FindSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.search_bar)
    public RelativeLayout searchBar;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.del)
    public ImageView del;
    @BindView(R.id.edittext)
    public EditText edittext;
    @BindView(R.id.relativelayout_hothistory)
    public RelativeLayout relativelayoutHothistory;
    @BindView(R.id.search_btn)
    public TextView searchBtn;

    /**
     * Holds only the hot/history request started in loadHotSearchHistory; search and load-more
     * calls are not kept, so onDestroy cannot cancel them.
     */
    public Call searchCall;
    /**
     * Next page number to request. A new search resets it to 1, and it goes up by one only after a
     * full page arrives, so after a short page load-more would ask for the same page again.
     */
    @Arg
    public int page = 1;
    /**
     * The last submitted query. It stays null until the first search, and onLoadMoreRequested
     * reuses it for every later page.
     */
    @Arg
    public String keyword;
    @BindView(R.id.hot_title)
    public TextView hotTitle;
    @BindView(R.id.recyclerview_hot)
    public RecyclerView recyclerviewHot;
    @BindView(R.id.history_title)
    public TextView historyTitle;
    @BindView(R.id.del_history)
    public ImageView delHistory;
    @BindView(R.id.recyclerview_history)
    public RecyclerView recyclerviewHistory;

    /**
     * Handles the back, clear-text, search and clear-history buttons that ButterKnife binds.
     */
    @OnClick({R.id.back, R.id.del, R.id.search_btn, R.id.del_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.del:
                // Clearing empties the result list, shows the chip panel again and empties the
                // box. Emptying the box fires afterTextChanged, which hides this clear button.
                if (recyclerview != null && recyclerview.getAdapter() != null && recyclerview.getAdapter() instanceof FindSearchListAdapter) {
                    FindSearchListAdapter adapte = (FindSearchListAdapter) recyclerview.getAdapter();
                    adapte.setNewData(new ArrayList<>());
                    if (relativelayoutHothistory.getVisibility() != View.VISIBLE) {
                        relativelayoutHothistory.setVisibility(View.VISIBLE);
                    }
                    edittext.setText("");
                }
                break;
            case R.id.search_btn:
                runSearch();
                break;
            case R.id.del_history:
                if (recyclerviewHistory != null && recyclerviewHistory.getAdapter() != null && recyclerviewHistory.getAdapter() instanceof SearchHotHistoryAdapter) {
                    SearchHotHistoryAdapter adapter = (SearchHotHistoryAdapter) recyclerviewHistory.getAdapter();
                    // Both callbacks are empty, so the local history is cleared right away
                    // whatever the server answers.
                    RequestCenter.clearSearchHistory(new RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFailure(Object error) {

                        }
                    });
                    // Clears the adapter's own list in place and hands the same list back so the
                    // chips redraw as empty.
                    List<SearchHistoryHotContent> data = adapter.getData();
                    data.clear();
                    adapter.setNewData(data);
                }
                break;
        }
    }

    /**
     * Reads the box, and on non-empty text starts a first-page search for it; on empty text it
     * only shows a prompt toast.
     */
    private void runSearch() {
        if (edittext.getText() != null && StringUtil.isNonEmpty(edittext.getText().toString())) {
            keyword = edittext.getText().toString();
            if (keyword == null) {
                ToastUtils.show("请输入您想查询的内容");
                return;
            }

            // Resetting to page 1 and setting the highlight before the request means the rows
            // bound from the response colour the new keyword.
            page = 1;
            FindSearchListAdapter.setHighlightKeyword(keyword);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when a focused view with a window token exists, so no null
            // token reaches the input manager.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // The loading dialog is dismissed in both callbacks of searchQuestions.
            showLoading("加载中...");
            searchQuestions(keyword, String.valueOf(page));
        } else {
            ToastUtils.show("请输入您感兴趣的内容");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved fields are restored from the bundle before super.onCreate, so they are in place
        // before the views are bound.
        if (autoSaveEnabled && savedInstanceState != null) {
            FindSearchActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);

        setLightStatusBar();

        setContentView(R.layout.activity_find_search);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because setUpSearch uses the bound views.
        setUpSearch();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the activity's state into the bundle before the framework writes its own.
        FindSearchActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the hot/history request is cancelled here.
        if (searchCall != null) searchCall.cancel();
    }

    /**
     * Sets up views, fetches the chips, then attaches the text and key listeners.
     * initRecyclerViews must run before loadHotSearchHistory, because the request callback fills
     * the adapters only if they are already installed.
     */
    public void setUpSearch() {

        initRecyclerViews();

        loadHotSearchHistory();

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text, for example after a chip tap fills the
                // box with setText.
                if (s != null && s.length() > 0) {
                    edittext.setSelection(s.length());
                }
                String eet = edittext.getText().toString();
                // The clear button shows only while the box holds text.
                if (StringUtil.isNonEmpty(eet) && eet.length() > 0) {
                    del.setVisibility(View.VISIBLE);
                } else {
                    del.setVisibility(View.GONE);
                }
            }
        });

        // Gives the keyboard a search action key and keeps input on one line, so enter does not
        // add a newline.
        edittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edittext.setSingleLine();
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of enter, so one press runs one search instead of one
                // on down and one on up. Blank input is skipped here, without the toast. Returning
                // false lets the event go on to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), 0);
                    }
                    if (!StringUtils.isBlank(edittext.getText().toString())) {
                        runSearch();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Installs layouts and adapters for the three lists. The hot and history chips use
     * row-wrapping flexbox layouts, so chips flow onto new lines.
     */
    private void initRecyclerViews() {
        FlexboxLayoutManager hotFlexLayout = new FlexboxLayoutManager(this);
        hotFlexLayout.setFlexDirection(FlexDirection.ROW);
        hotFlexLayout.setFlexWrap(FlexWrap.WRAP);
        hotFlexLayout.setAlignItems(AlignItems.STRETCH);

        FlexboxLayoutManager historyFlexLayout = new FlexboxLayoutManager(this);
        historyFlexLayout.setFlexDirection(FlexDirection.ROW);
        historyFlexLayout.setFlexWrap(FlexWrap.WRAP);
        historyFlexLayout.setAlignItems(AlignItems.STRETCH);

        // Hot and history share one row layout and this activity as click listener; onItemClick
        // tells them apart from the result adapter by type.
        SearchHotHistoryAdapter hotAdapter = new SearchHotHistoryAdapter(R.layout.item_search_hothistory);
        SearchHotHistoryAdapter historyAdapter = new SearchHotHistoryAdapter(R.layout.item_search_hothistory);


        hotAdapter.setOnItemClickListener(this);
        historyAdapter.setOnItemClickListener(this);

        recyclerviewHot.setLayoutManager(hotFlexLayout);
        recyclerviewHistory.setLayoutManager(historyFlexLayout);

        recyclerviewHot.setAdapter(hotAdapter);
        recyclerviewHistory.setAdapter(historyAdapter);

        // The divider goes only on the result list, using the divider decoration class declared in
        // the imports.
        NoLastDividerItemDecoration dividerLine = new NoLastDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerLine.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        recyclerview.addItemDecoration(dividerLine);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // Starts with null data. Binding load-more to recyclerview lets the adapter call
        // onLoadMoreRequested when the list end is reached.
        BaseQuickAdapter<FindSearchListModule.DataBean, BaseViewHolder> adapter = new FindSearchListAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerview);

        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Builds the footer shown when a first-page search returns no rows: a centred grey message
     * with 30 px of top and bottom padding.
     */
    private TextView getEmptyView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView text = new TextView(this);
        text.setText("抱歉，暂无相关内容");
        text.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        text.setTextSize(12);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 30, 0, 30);
        text.setLayoutParams(params);
        return text;
    }

    /**
     * Opens this screen from any context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, FindSearchActivity.class);
        context.startActivity(starter);
    }

    /**
     * When true, onCreate restores saved fields from the bundle; it is static, so one setting
     * applies to every instance.
     */
    public static boolean autoSaveEnabled = true;

    /**
     * Opens a detail screen by row type: 1 is a question, 2 an article, 3 and 4 are videos opened
     * with "2" and "1", and 5 is news. For a question, the title opens the question by its problem
     * id, and the single-image or three-image area opens the answer by the row id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter instanceof FindSearchListAdapter) {
            FindSearchListModule.DataBean dataBean = ((FindSearchListAdapter) adapter).getItem(position);
            //处理点击事件
            switch (dataBean.getType()) {
                case FindSearchListAdapter.TYPE_ARTICLE:
                    NewsDetailActivity.launch(this, dataBean.getId(), "0", "技巧详情");
                    break;
                case FindSearchListAdapter.TYPE_QA:
                    if (view.getId() == R.id.qa_title) {
                        QAndADetailActivity.start(this, dataBean.getProblem_id());
                    } else if (view.getId() == R.id.text_img_layout || view.getId() == R.id.images_three) {
                        AnswerDetailActivity.start(this, dataBean.getId(), -1);
                    }
                    break;
                case 3:
                    VideoDetailActivity.start(this, dataBean.getId(), "2", true);
                    break;
                case 4:
                    VideoDetailActivity.start(this, dataBean.getId(), "1", true);
                    break;
                case 5:
                    NewsDetailActivity.launch(this, dataBean.getId(), "1", "资讯详情");
                    break;
            }
        }
    }

    /*设置搜索历史以及热门搜索*/
    private void loadHotSearchHistory() {
        searchCall = RequestCenter.getSearchHistory(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if (recyclerviewHot != null && recyclerviewHistory != null && recyclerviewHot.getAdapter() != null && recyclerviewHistory.getAdapter() != null && recyclerviewHot.getAdapter() instanceof SearchHotHistoryAdapter && recyclerviewHistory.getAdapter() instanceof SearchHotHistoryAdapter) {
                    SearchHotHistoryAdapter historyAdapter = (SearchHotHistoryAdapter) recyclerviewHistory.getAdapter();
                    SearchHotHistoryAdapter hotAdapter = (SearchHotHistoryAdapter) recyclerviewHot.getAdapter();
                    SearchHistoryHot data = (SearchHistoryHot) result;
                    historyAdapter.setNewData(data.data);
                    hotAdapter.setNewData(data.red);
                }
            }

            @Override
            public void onFailure(Object error) {
            }
        });
    }


    /**
     * A chip tap fills the box and runs the same first-page search steps as runSearch. A
     * result-row tap uses the same type mapping as onItemChildClick, except that a question row
     * does nothing because its child views handle clicks.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter instanceof SearchHotHistoryAdapter) {
            SearchHotHistoryAdapter hotAdapter = (SearchHotHistoryAdapter) adapter;
            SearchHistoryHotContent dataBean = hotAdapter.getItem(position);
            if (dataBean != null && StringUtil.isNonEmpty(dataBean.keyword)) {
                keyword = dataBean.keyword;
                if (keyword == null) {
                    ToastUtils.show("请输入您想查询的内容");
                    return;
                }
                edittext.setText(keyword);
                page = 1;
                FindSearchListAdapter.setHighlightKeyword(keyword);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                showLoading("加载中...");
                searchQuestions(keyword, String.valueOf(page));
            }
        }else if (adapter instanceof FindSearchListAdapter) {
            FindSearchListModule.DataBean dataBean = ((FindSearchListAdapter) adapter).getItem(position);
            //处理点击事件
            switch (dataBean.getType()) {
                case FindSearchListAdapter.TYPE_ARTICLE:
                    NewsDetailActivity.launch(this, dataBean.getId(), "0", "技巧详情");
                    break;
                case FindSearchListAdapter.TYPE_QA:

                    break;
                case 3:
                    VideoDetailActivity.start(this, dataBean.getId(), "2", true);
                    break;
                case 4:
                    VideoDetailActivity.start(this, dataBean.getId(), "1", true);
                    break;
                case 5:
                    NewsDetailActivity.launch(this, dataBean.getId(), "1", "资讯详情");
                    break;
            }
        }
    }


    /**
     * Loads the first page and replaces the list. With a page size of 10, a response of 10 rows
     * calls loadMoreComplete and sets page to 2; a response of 7 calls loadMoreEnd and page stays
     * at 1.
     */
    private void searchQuestions(String keyword, String page) {
        RequestCenter.searchQuestions(keyword, page, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading();
                if (recyclerview != null && recyclerview.getAdapter() != null && recyclerview.getAdapter() instanceof FindSearchListAdapter) {
                    FindSearchListAdapter adapte = (FindSearchListAdapter) recyclerview.getAdapter();
                    FindSearchListModule data = (FindSearchListModule) result;
                    // Every row whose item type is not question is switched to the article type,
                    // so it binds with the article layout.
                    for (FindSearchListModule.DataBean item : data.getData()) {
                        if (item.getItemType() !=  FindSearchListAdapter.TYPE_QA)
                            item.setTypes(FindSearchListAdapter.TYPE_ARTICLE);
                    }
                    adapte.setNewData(data.getData());
                    if (data.getData().size() < data.getPagesize()) {
                        adapte.loadMoreEnd();
                    } else {
                        adapte.loadMoreComplete();
                        // Qualified with the activity name because the parameter named page
                        // shadows the field inside this method.
                        FindSearchActivity.this.page++;
                    }
                    // Showing results hides the chip panel; the clear button brings it back.
                    if (relativelayoutHothistory.getVisibility() != View.GONE)
                        relativelayoutHothistory.setVisibility(View.GONE);
                    // An empty first page shows the message footer, and any non-empty page removes
                    // it so it does not stay under real results.
                    if (data.getData().size() <= 0) {
                        adapte.setFooterView(getEmptyView(), 0);
                    } else {
                        adapte.removeAllFooterView();
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                // On failure only the loading dialog is closed; the list and page stay as they
                // were.
                dismissLoading();
            }
        });
    }

    /**
     * Fetches the page number held in page for the current keyword and appends it, using the same
     * full-page rule as searchQuestions to decide whether more pages exist. It runs without a
     * loading dialog.
     */
    @Override
    public void onLoadMoreRequested() {
        // Guards against a load-more before any search has set keyword.
        if (keyword == null) {
            ToastUtils.show("请输入您想查询的内容");
            return;
        }
        FindSearchListAdapter.setHighlightKeyword(keyword);
        RequestCenter.searchQuestions(keyword, String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if (recyclerview != null && recyclerview.getAdapter() != null && recyclerview.getAdapter() instanceof FindSearchListAdapter) {
                    FindSearchListAdapter adapte = (FindSearchListAdapter) recyclerview.getAdapter();
                    FindSearchListModule data = (FindSearchListModule) result;
                    for (FindSearchListModule.DataBean item : data.getData()) {
                        if (item.getItemType() !=  FindSearchListAdapter.TYPE_QA)
                            item.setTypes(FindSearchListAdapter.TYPE_ARTICLE);
                    }
                    adapte.addData(data.getData());
                    if (data.getData().size() < data.getPagesize()) {
                        adapte.loadMoreEnd();
                    } else {
                        adapte.loadMoreComplete();
                        page++;
                    }
                }
            }

            // Failure is ignored, so the list and page are unchanged.
            @Override
            public void onFailure(Object error) {
            }
        });
    }


    /*搜索列表adapter*/
    public static class FindSearchListAdapter extends BaseMultiItemQuickAdapter<FindSearchListModule.DataBean, BaseViewHolder> {

        /**
         * View types for addItemType and the click switches. Values 3 to 5 are handled only by
         * literals in the click handlers and bind with the default branch of convert.
         */
        public static final int TYPE_QA = 1, TYPE_ARTICLE = 2;

        /**
         * Static, so every adapter instance highlights the same keyword; it stays null until the
         * first search.
         */
        public static String highlightKeyword;

        public FindSearchListAdapter(List<FindSearchListModule.DataBean> data) {
            super(data);

            addItemType(TYPE_QA, R.layout.items_qa_with_text);
            addItemType(TYPE_ARTICLE, R.layout.item_find_left_title_right_img);
            // Thumbnail width is the screen width minus 36 dp, split three ways. For example, on a
            // 1080 px screen at density 3, 36 dp is 108 px, so each image is (1080 - 108) / 3 =
            // 324 px wide and 74 dp = 222 px tall. The middle image also gets 3 dp (9 px) margins
            // on the left and right.
            int width = (ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getContext(),36))/3;
            int height = DensityUtil.dpToPx(App.instance.getContext(),74);
            int margin = DensityUtil.dpToPx(App.instance.getContext(),3);
            thumbParams = new LinearLayout.LayoutParams(width, DensityUtil.dpToPx(App.instance.getContext(),74));
            centerThumbParams = new LinearLayout.LayoutParams(width, DensityUtil.dpToPx(App.instance.getContext(),74));
            centerThumbParams.setMargins(margin, 0, margin, 0);
            centerThumbParams.width = width;
            centerThumbParams.height = height;
        }

        public LinearLayout.LayoutParams thumbParams;

        public LinearLayout.LayoutParams centerThumbParams;

        /**
         * Binds one row by its view type. A null item leaves the row's views as they were.
         */
        @Override
        public void convert(final BaseViewHolder helper,
                               FindSearchListModule.DataBean item) {
            if (item == null) {
                return;
            }
            switch (helper.getItemViewType()) {
                case TYPE_QA:
                    SpannableString spannable = new SpannableString(item.getTitle());
                    // If the keyword starts at index i in the title, the span colours i up to i
                    // plus the keyword length. For example, with title "tie a hook" and keyword
                    // "hook", the span is 6 to 10. A negative index collapses the span to 0 to 0,
                    // which colours nothing.
                    int startIdx = StringUtil.indexOfString(item.getTitle(), highlightKeyword);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.main_color)), startIdx >= 0 ? startIdx : 0, startIdx >= 0 ? startIdx + highlightKeyword.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((TextView) helper.getView(R.id.qa_title)).getPaint().setFakeBoldText(true);

                    // With no highlight keyword set, the plain title is shown. The three click
                    // targets registered here are the child ids that onItemChildClick checks.
                    helper.setText(R.id.qa_title, highlightKeyword == null ? item.getTitle() : spannable)
                            .addOnClickListener(R.id.qa_title)
                            .addOnClickListener(R.id.text_img_layout)
                            .addOnClickListener(R.id.images_three)
                            .setGone(R.id.tag, true);
                    // Three or more photos show a row of the first three images plus an
                    // image-count label; fewer photos show the single-image layout, with a cover
                    // only when at least one photo exists.
                    if (item.getPhoto().size() >= 3) {
                        helper.setGone(R.id.text_img_layout, false);
                        helper.setVisible(R.id.images_three, true);
                        helper.setVisible(R.id.img1, true);
                        helper.setVisible(R.id.img2, true);
                        helper.setVisible(R.id.rl_layout_img3, true);

                        helper.getView(R.id.img1).setLayoutParams(thumbParams);
                        helper.getView(R.id.img2).setLayoutParams(centerThumbParams);
                        helper.getView(R.id.rl_layout_img3).setLayoutParams(thumbParams);

                        ShowImageUtils.showUrl(item.getPhoto().get(0), (ImageView) helper.getView(R.id.img1));
                        ShowImageUtils.showUrl(item.getPhoto().get(1), (ImageView) helper.getView(R.id.img2));
                        ShowImageUtils.showUrl(item.getPhoto().get(2), (ImageView) helper.getView(R.id.img3));
                        // Fills the count label with the item's image count, for example "5张" for
                        // five images.
                        helper.setText(R.id.fish_img_num, String.format("%s张", item.getImgcount()));
                    } else {
                        helper.setVisible(R.id.text_img_layout, true);
                        helper.setGone(R.id.images_three, false);
                        helper.setGone(R.id.img1, false);
                        helper.setGone(R.id.img2, false);
                        helper.setGone(R.id.rl_layout_img3, false);

                        if (item.getPhoto().size() > 0) {
                            helper.setGone(R.id.cover, true);
                            ShowImageUtils.showUrl(item.getPhoto().get(0), (ImageView) helper.getView(R.id.cover));
                        } else {
                            helper.setGone(R.id.cover, false);
                        }
                    }
                    // The view count goes into the from_nick view with the suffix "次查看".
                    helper.setText(R.id.from_nick, String.format("%s次查看", item.getLookcount()));
                    // The explanation is converted to half-width before both the search and the
                    // display, so the match index points into the same text that is shown.
                    SpannableString ansSpan = new SpannableString(StringUtil.toHalfWidth(item.getExplain()));
                    int ansStartIdx = StringUtil.indexOfString(StringUtil.toHalfWidth(item.getExplain()), highlightKeyword);
                    ansSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.main_color)), ansStartIdx >= 0 ? ansStartIdx : 0, ansStartIdx >= 0 ? ansStartIdx + highlightKeyword.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.answer, highlightKeyword == null ? StringUtil.toHalfWidth(item.getExplain()) : ansSpan);
                    break;
                default:


                    ((TextView) helper.getView(R.id.title)).getPaint().setFakeBoldText(true);

                    // Article rows use the same first-match title highlight as question rows.
                    SpannableString titleString = new SpannableString(item.getTitle());
                    int titleStartIdx = StringUtil.indexOfString(item.getTitle(), highlightKeyword);

                    titleString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.main_color)), titleStartIdx >= 0 ? titleStartIdx : 0, titleStartIdx >= 0 ? titleStartIdx + highlightKeyword.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    helper.setText(R.id.title, highlightKeyword == null ? item.getTitle() : titleString)
                            .setText(R.id.from_nick, item.getNickname());
                    helper.setText(R.id.from_nick, String.format("%s次查看", item.getLookcount()));

                    // The cover area shows only when the photo list is non-null and non-empty, and
                    // it uses the first photo.
                    if (item.getPhoto() != null && item.getPhoto().size() > 0) {
                        helper.setVisible(R.id.cover_layout, true);
                        ShowImageUtils.showUrl(item.getPhoto().get(0), (ImageView) helper.getView(R.id.video_cover));
                    } else {
                        helper.setGone(R.id.cover_layout, false);
                    }

                    // The duration label shows only for a non-empty value other than "0".
                    if (item.getVtime() != null && !"0".equals(item.getVtime()) && StringUtil.isNonEmpty(item.getVtime())) {
                        helper.setVisible(R.id.vtime, true);
                        helper.setText(R.id.vtime, item.getVtime());
                    } else {
                        helper.setGone(R.id.vtime, false);
                    }
                    break;
            }
        }

        /**
         * Each search path calls this before its request, so rows bound from that response colour
         * the new keyword.
         */
        public static void setHighlightKeyword(String keyword) {
            highlightKeyword = keyword;
        }
    }

}
