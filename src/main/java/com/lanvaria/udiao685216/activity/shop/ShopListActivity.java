/*
 * Shows a paged product list for a category passed in through the launch intent, and opens the
 * product detail screen when an item is tapped. onCreate reads the extras, prepares trade display
 * parameters, builds the views and adapter in initView, then calls loadFirstPage. Later pages come
 * from loadNextPage when the adapter asks for more. Both loaders share pageIndex, which advances
 * only after a full page of 20 items; a shorter page ends loading and adds the footer. One
 * MessageDialog serves as the loading indicator, for the first page only.
 */
package com.lanvaria.udiao685216.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.adapter.item.ShopListAdapter;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.AnimFactory;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiError;
import unnamed.MessageDialog;
import unnamed.RequestCallback;

public class ShopListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * These are intent extras read in onCreate. type selects the list requested from the server, and
   * taobao chooses the open type used for showParams.
   */
  public String title;

  public String type;

  public String taobao;

  public ImageView toTopButton;

  public ImageView leftButton;

  public TextView titleView;

  public TextView rightsView;

  public RecyclerView goodsListView;

  public LinearLayoutManager layoutManager;

  public ShopListAdapter adapter;

  /**
   * This stays null when taobao holds any value other than null, auto, native or h5.
   */
  public AlibcShowParams showParams;

  public Map<String, String> commonParams;

  public AlibcTaokeParams taokeParams;

  public MessageDialog messageDialog;

  /**
   * Next page to request, starting at 1. It is incremented only after a page returns at least 20
   * items, so a failed request retries with the same index.
   */
  public int pageIndex = 1;

  public View footerView;

  public RelativeLayout headerLayout;

  public ImageView adImage;

  /**
   * Replaces the adapter data with the first page, and adds an image header when the response
   * carries a non-empty photo URL.
   */
  private void loadFirstPage() {
    showLoading(this);
    RequestCenter.getShopList(type, pageIndex, new RequestCallback() {
      @Override
      public void onFailure(Object o) {
        dismissLoading();
        ApiError error = (ApiError) o;
        String errorString = error.getErrorMessage().toString();
        ToastUtils.show(errorString);
      }

      @Override
      public void onSuccess(Object o) {
        dismissLoading();
        ShopListModule target = (ShopListModule) o;
        adapter.setNewData(target.data);
        if (!TextUtils.isEmpty(target.photo)) {
          // The header is inflated from the application context with no parent view.
          View header = LayoutInflater.from(App.instance.getAppContext()).inflate(R.layout.shop_list_header, null);
          ImageView imageView = header.findViewById(R.id.header_img);
          ShowImageUtils.showUrl(target.photo, imageView);
          adapter.setHeaderView(header);

        }
        // A page shorter than 20 items, for example 12, is treated as the last one: load-more is
        // ended with its end view hidden, and the footer is shown. With exactly 20 items,
        // pageIndex moves from 1 to 2 for the next request.
        if (target.data.size() < 20) {
          adapter.loadMoreEnd(true);
          adapter.setFooterView(footerView);
        } else {
          pageIndex++;
        }
      }
    });
  }

  /**
   * Appends rather than replaces, and shows no loading dialog. It calls loadMoreComplete on both
   * paths so the adapter leaves its loading state and can ask again.
   */
  private void loadNextPage() {
    RequestCenter.getShopList(type, pageIndex, new RequestCallback() {
      @Override
      public void onFailure(Object o) {
        ApiError error = (ApiError) o;
        String errorString = error.getErrorMessage().toString();
        ToastUtils.show(errorString);
        adapter.loadMoreComplete();
      }

      @Override
      public void onSuccess(Object o) {
        ShopListModule target = (ShopListModule) o;
        adapter.addData(target.data);
        if (target.data.size() < 20) {
          adapter.loadMoreEnd(true);
          adapter.setFooterView(footerView);
        } else {
          pageIndex++;
        }
        adapter.loadMoreComplete();
      }
    });
  }

  /**
   * Must run after setContentView, because every lookup targets the views of activity_shop_list.
   */
  private void initView() {
    adImage = findViewById(R.id.ad_img);
    headerLayout = findViewById(R.id.header);
    headerLayout.setBackgroundColor(getResources().getColor(R.color.normal_white));
    toTopButton = (ImageView) findView(R.id.to_top);
    toTopButton.setOnClickListener(this);
    // The footer is inflated once and reused. It is added only when a short page signals the end
    // of the list.
    footerView = LayoutInflater.from(this).inflate(R.layout.view_footer, null);
    leftButton = findViewById(R.id.left);
    leftButton.setImageResource(R.drawable.bestbackbutton);
    leftButton.setOnClickListener(this);
    titleView = findViewById(R.id.mid);
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }
    titleView.setTextColor(getResources().getColor(R.color.normal_black));
    rightsView = findViewById(R.id.rights);
    rightsView.setVisibility(View.INVISIBLE);
    goodsListView = (RecyclerView) findView(R.id.goods_list);
    layoutManager = new LinearLayoutManager(this);
    goodsListView.setLayoutManager(layoutManager);
    goodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Show the back-to-top button once the list is scrolled past the first few items
        int posi = layoutManager.findFirstVisibleItemPosition();
        // The visibility checks make each branch fire only when position 5 is crossed. Moving from
        // 5 to 6 shows the button once, instead of restarting the animation on every scroll event.
        if (posi > 5 && toTopButton.getVisibility() == View.INVISIBLE) {
          toTopButton.setVisibility(View.VISIBLE);
          toTopButton.setAnimation(AnimFactory.slideUpFromBottom());
        } else if (posi <= 5 && toTopButton.getVisibility() == View.VISIBLE) {
          toTopButton.setVisibility(View.INVISIBLE);
          toTopButton.setAnimation(AnimFactory.slideOutToBottom());
        }
      }
    });
    adapter = new ShopListAdapter(R.layout.item_shop_list);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopListContent content = (ShopListContent) adapter.getItem(position);
        // Besides opening the detail screen, a tap reports the item's num_iid through
        // favoriteGoods.
        GoodsDetailActivity.openShopDetail(ShopListActivity.this, content);
        RequestCenter.favoriteGoods(content.num_iid, null);
      }
    });
    // Registering this activity lets onLoadMoreRequested drive loadNextPage when the list nears
    // its end.
    adapter.setOnLoadMoreListener(this, goodsListView);
    goodsListView.setAdapter(adapter);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left:
        finish();
        break;
      case R.id.to_top:
        if (goodsListView != null) {
          // Jumps straight to the first item, without smooth scrolling.
          goodsListView.scrollToPosition(0);
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLightStatusBar();
    setContentView(R.layout.activity_shop_list);
    // Extras may be absent. A null or empty title leaves the layout's own text in place.
    title = getIntent().getStringExtra("title");
    type = getIntent().getStringExtra("type");
    taobao = getIntent().getStringExtra("taobao");
    // null, auto and h5 all map to OpenType.Auto; only native selects Native.
    if (taobao == null) {
      showParams = new AlibcShowParams(OpenType.Auto);
    } else if ("auto".equals(taobao)) {
      showParams = new AlibcShowParams(OpenType.Auto);
    } else if ("native".equals(taobao)) {
      showParams = new AlibcShowParams(OpenType.Native);
    } else if ("h5".equals(taobao)) {
      showParams = new AlibcShowParams(OpenType.Auto);
    }
    commonParams = new HashMap<>();
    commonParams.put("isv_code", "2.0.3");
    commonParams.put("udiao", "\u793a\u4f8b");
    taokeParams = new AlibcTaokeParams("", "", "");
    taokeParams.adzoneid = "YOUR_ADZONE_ID";
    taokeParams.pid = "YOUR_TAOKE_PID";
    taokeParams.extraParams = new HashMap<>();
    taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
    // initView must come before loadFirstPage, because the load callbacks use adapter and
    // footerView.
    initView();
    loadFirstPage();
  }

  @Override
  public void onLoadMoreRequested() {
    loadNextPage();
  }

  /**
   * Puts the three values under the keys that onCreate reads; any of them may be null.
   */
  public static void start(Context context, String title, String type, String taobao) {
    Intent intent = new Intent();
    intent.setClass(context, ShopListActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("type", type);
    intent.putExtra("taobao", taobao);
    context.startActivity(intent);
  }

  @Override
  public void dismissLoading() {
    // Does nothing when no dialog exists. Nulling the dialog after dismiss makes the next
    // showLoading build a fresh one.
    if (messageDialog != null) {
      messageDialog.dismiss();
      messageDialog = null;
    }
  }

  public void showLoading(Context mContext) {
    // An existing dialog is reused. Back or an outside touch can cancel it without stopping the
    // request, and the request's callback still calls dismissLoading later.
    if (messageDialog == null) {
      messageDialog = new MessageDialog(mContext, "");
    }
    messageDialog.show();
    messageDialog.setCancelable(true);
    messageDialog.setCanceledOnTouchOutside(true);
  }

}
