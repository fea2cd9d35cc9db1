/*
 * A city search screen that shows a grid of hot cities and a search box, and opens
 * WeatherKtActivity for any city the user picks. Touching the box calls startSearch. That slides
 * the search area up 150 px, hides the title and the hot grid, and shows a cancel button; cancel
 * hides the keyboard and endSearch undoes each of those changes. While the box is in use,
 * SearchTextWatcher sends every non-blank edit to searchCity. An edit that leaves the box blank
 * shows the no-input hint instead. The searching flag ties these steps together, so repeated
 * touches do not restart the search layout.
 */
package com.lanvaria.udiao685216.activity.weather;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.adapter.SearchCityAdapter;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.weatherusercity.WeatherUserCity;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import java.lang.ref.WeakReference;

import unnamed.HotCityAdapter;
import unnamed.RequestCallback;

/**
 * 搜索城市
 */

@Deprecated
public class SearchCityActivity extends BaseActivity {

    public ObjectAnimator searchLayoutShowAnim;
    public ObjectAnimator resultShowAnim;
    public ObjectAnimator searchLayoutHideAnim;
    public ObjectAnimator resultHideAnim;
    public ImageView closeButton;
    public TextView titleText;
    public EditText searchInput;
    public GridView gridView;
    public RecyclerView resultRecycler;
    public TextView hotText;
    public SearchCityAdapter resultAdapter;
    public TextView cancelButton;
    public ViewStub noInputStub;
    public TextView hintText;
    public ImageView followCityImg;
    public HotCityAdapter hotAdapter;
    public RelativeLayout searchLayout, searchKeyBg, blueSearchLayout;
    /**
     * Set by startSearch and cleared by endSearch. Touches on the input only start the search
     * layout once until cancel is pressed.
     */
    public Boolean searching = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchCityActivity.class);
        context.startActivity(starter);
    }

    public SearchTextWatcher textWatcher;

    /**
     * Static, and it holds the activity only through a WeakReference, so the EditText's listener
     * list does not keep a closed activity alive.
     */
    public static class SearchTextWatcher implements TextWatcher {

        public final WeakReference<SearchCityActivity> activityRef;
        public CharSequence lastText;
        public int textStart, textCount;

        public SearchTextWatcher(SearchCityActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            lastText = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            SearchCityActivity activity = activityRef.get();
            // Edits that arrive after the activity is gone or finishing are dropped before any
            // view is touched.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

            String searchText = editable.toString();

            // Whitespace-only text counts as empty. For example, "  " trims to length 0 and shows
            // the hint rather than sending a request.
            if (!TextUtils.isEmpty(searchText) && searchText.trim().length() > 0) {
                activity.searchCity(searchText);
            } else {
                // if user search nothing

                // 1.show null result view
                activity.noInputStub.setVisibility(View.VISIBLE);
                // These are found again only after the stub is made visible, because a ViewStub
                // adds its layout's views only when first shown.
                activity.followCityImg = activity.findViewById(R.id.follow_city_img);
                activity.hintText = activity.findViewById(R.id.hint_text);

                // Null clears the result list, so old matches do not stay under the hint.
                activity.resultAdapter.setNewData(null);

                // 2.update hint view
                activity.followCityImg.setImageResource(R.drawable.followcity_bg);
                activity.hintText.setText("搜索你想关注的城市");

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_city);
        // Views are bound before the padding is set, and the hot-city request starts from inside
        // setUpViews.
        setUpViews();
        setTopPadding();
    }

    public void setTopPadding() {
        RelativeLayout searchArea = (RelativeLayout) findViewById(R.id.relativelayout);
        // The top padding is screenWidth, which BaseActivity sets to the status bar's height, so
        // the layout's content starts below the status bar.
        searchArea.setPadding(0, screenWidth, 0, 0);
    }

    /**
     * The hot-city grid gets its adapter only in the success callback. Until a response arrives,
     * the grid has no items and its click listener cannot fire. A failure leaves it empty.
     */
    public void loadHotCities() {

        RequestCenter.getHotWeatherCities(Cache.getInstance().getUserInfo().userid, App.instance.getDevice(), new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                WeatherUserCity userCity = (WeatherUserCity) responseObj;
                // A new adapter is built for each response and replaces hotAdapter, which the grid
                // click listener reads.
                hotAdapter = new HotCityAdapter(SearchCityActivity.this, userCity.data);
                gridView.setAdapter(hotAdapter);
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    private void setUpViews() {
        followCityImg = (ImageView) findViewById(R.id.follow_city_img);
        hintText = (TextView) findViewById(R.id.hint_text);

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        resultRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchCityAdapter(R.layout.search_city_item);
        // Each result row opens the weather screen with that row's city id as a string.
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WeatherKtActivity.Companion.start(SearchCityActivity.this,
                        resultAdapter.getItem(position).cityid + "", null);
            }
        });
        resultRecycler.setAdapter(resultAdapter);

        blueSearchLayout = (RelativeLayout) findViewById(R.id.blue_search);
        searchKeyBg = (RelativeLayout) findViewById(R.id.search_key_bg);


        cancelButton = (TextView) findViewById(R.id.cancle);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(SearchCityActivity.this);
                endSearch();
            }
        });

        noInputStub = (ViewStub) findViewById(R.id.no_input_layout);

        hotText = (TextView) findViewById(R.id.hot);
        searchLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        titleText = (TextView) findViewById(R.id.text);
        searchInput = (EditText) findViewById(R.id.search_key);
        gridView = (GridView) findViewById(R.id.gridview);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                WeatherKtActivity.Companion.start(SearchCityActivity.this,
                        "" + hotAdapter.getItem(position).cityid, null);
            }
        });

        // Called only after gridView is bound, because the success callback sets the grid's
        // adapter.
        loadHotCities();

        textWatcher = new SearchTextWatcher(this);
        searchInput.addTextChangedListener(textWatcher);
        // Every touch focuses the box and moves the cursor to the end of its text. The search
        // layout starts only if searching is false. Returning false leaves the EditText's own
        // touch handling running, so the keyboard and cursor still respond.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                searchInput.setFocusable(true);
                searchInput.requestFocus();
                searchInput.setSelection(searchInput.getText().length());
                if (!searching) startSearch(searchInput.getText().toString());
                return false;
            }
        });

    }

    /**
     * Moves the search area up 150 px over 400 ms and hides the title, the hot label and the hot
     * grid. If text is already present (for example after cancel, since endSearch keeps the text),
     * the result list is shown and moved up by the same amount. Otherwise the no-input stub is
     * shown.
     */
    private void startSearch(String searchText) {

        searchLayoutHideAnim = ObjectAnimator.ofFloat(searchLayout, "translationY", 0, -150).setDuration(400);
        searchLayoutHideAnim.start();

        titleText.setVisibility(View.GONE);
        hotText.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);

        if (searchText.trim().length() > 0) {
            noInputStub.setVisibility(View.GONE);
            resultRecycler.setVisibility(View.VISIBLE);
            resultHideAnim = ObjectAnimator.ofFloat(resultRecycler, "translationY", 0, -150).setDuration(400);
            resultHideAnim.start();
        } else {
            noInputStub.setVisibility(View.VISIBLE);
        }

        // The search box gets its rounded search background, the blue bar is hidden and cancel
        // appears. endSearch undoes each of these steps.
        searchKeyBg.setBackgroundResource(R.drawable.corners_search_round);
        blueSearchLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        searching = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The watcher is detached before the input reference is cleared. Each animator is
        // cancelled only if it is still running.
        searchInput.removeTextChangedListener(textWatcher);
        searchInput = null;

        if (searchLayoutHideAnim != null && searchLayoutHideAnim.isRunning()) {
            searchLayoutHideAnim.cancel();
            searchLayoutHideAnim = null;
        }
        if (resultHideAnim != null && resultHideAnim.isRunning()) {
            resultHideAnim.cancel();
            resultHideAnim = null;
        }

        if (searchLayoutShowAnim != null && searchLayoutShowAnim.isRunning()) {
            searchLayoutShowAnim.cancel();
            searchLayoutShowAnim = null;
        }
        if (resultShowAnim != null && resultShowAnim.isRunning()) {
            resultShowAnim.cancel();
            resultShowAnim = null;
        }
    }

    private void hideSoftKeyboard(SearchCityActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token, so nothing happens when no view has focus
        // or the token is null.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void endSearch() {
        // Animating from 0 to 0 sets translationY back to 0, which undoes the -150 offset from
        // startSearch. The search area takes 400 ms and the result list takes 10 ms.
        searchLayoutShowAnim = ObjectAnimator.ofFloat(searchLayout, "translationY", 0, 0).setDuration(400);
        searchLayoutShowAnim.start();
        resultShowAnim = ObjectAnimator.ofFloat(resultRecycler, "translationY", 0, 0).setDuration(10);
        resultShowAnim.start();
        titleText.setVisibility(View.VISIBLE);
        hotText.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        // Both the hint and the results are hidden and the hot grid comes back. The typed text
        // stays in the box.
        noInputStub.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.GONE);
        searchKeyBg.setBackgroundResource(R.drawable.corners_search1);
        blueSearchLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        // Cleared last, so the next touch on the box calls startSearch again.
        searching = false;
    }

    private void searchCity(final String searchText) {
        // Sends one request per qualifying edit and passes the searched text on to the adapter as
        // its keyword. A failure leaves the current view as it is.
        RequestCenter.searchWeatherCity(Cache.getInstance().getUserInfo().userid, searchText, App.instance.getDevice(), new RequestCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                WeatherUserCity userCity = (WeatherUserCity) responseObj;

                // A response that arrives after resultAdapter is gone is ignored.
                if (resultAdapter == null) return;

                if (userCity.data.size() > 0) {

                    // This local animator is never stored in the field, so onDestroy does not
                    // cancel it. In 10 ms it puts the list at the same -150 offset that
                    // startSearch uses, keeping results lined up with the raised search area.
                    ObjectAnimator resultHideAnim = ObjectAnimator.ofFloat(resultRecycler, "translationY", 0, -150).setDuration(10);
                    resultHideAnim.start();

                    resultAdapter.setKeyword(searchText);
                    noInputStub.setVisibility(View.GONE);
                    resultRecycler.setVisibility(View.VISIBLE);

                    resultAdapter.setNewData(userCity.data);

                } else {
                    // No match: the stub shows the not-found image and text, and old results are
                    // cleared. The views are found again because the stub's layout exists only
                    // after it is first shown.
                    noInputStub.setVisibility(View.VISIBLE);
                    followCityImg = (ImageView) findViewById(R.id.follow_city_img);
                    followCityImg.setImageResource(R.drawable.followcity_bg_null);
                    hintText = (TextView) findViewById(R.id.hint_text);
                    hintText.setText("未找到该城市");
                    resultAdapter.setNewData(null);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }


}
