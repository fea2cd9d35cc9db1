/*
 * Looks up views of a fragment's layout by resource id, stores each in the matching field of the
 * FourthFragment passed in, and routes clicks on 21 of them to that fragment's onViewClicked. The
 * constructor does every lookup and all listener wiring in one pass over a root view. unbind
 * reverses this by nulling the fragment's view fields and then detaching each listener through
 * View references kept here for that purpose. Calls must go constructor first, then unbind at most
 * once; a second unbind throws.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.NoDefaultPaddingTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the binding can release it through that
 * interface alone without knowing the fragment's fields.
 */
public class FourthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null also serves as the
   * record that the bindings were already cleared.
   */
  public FourthFragment target;

  /**
   * Each field of this kind holds the same object as the matching fragment field, but it survives
   * unbind's nulling of that field long enough to remove the click listener. Each is null after
   * unbind.
   */
  public View llIncomeView;

  public View relativelayoutPersonView;

  public View allenStvFishingView;

  public View allenStvFollowView;

  public View allenStvInviteView;

  public View allenStvFansView;

  public View myLevelView;

  public View collectView;

  public View myWalletView;

  public View myMessageView;

  public View pushnoteView;

  public View myBuyView;

  public View mySellView;

  public View myWayInviteView;

  public View myMakemoneyListView;

  public View myInviteListView;

  public View myServiceView;

  public View myWayMakemoneyView;

  public View goFreeAdView;

  public View huodongLayoutView;

  public View dakaView;

  @UiThread
  public FourthFragment_ViewBinding(final FourthFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view. The same found object is cast into the fragment
    // field, remembered in this binding, and given its listener.
    View view;
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar'", CircleImageView.class);
    target.nicknameSex = Utils.findRequiredViewAsType(source, R.id.nickname_sex, "field 'nicknameSex'", SuperTextView.class);
    target.myUdiaoNum = Utils.findRequiredViewAsType(source, R.id.my_udiao_num, "field 'myUdiaoNum'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.incomeNum = Utils.findRequiredViewAsType(source, R.id.income_num, "field 'incomeNum'", TextView.class);
    // For clickable views the lookup and the cast are split so that the uncast View can be kept
    // for unbind. The description mentions onViewClicked, so a missing view's error names both the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onViewClicked'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    llIncomeView = view;
    // DebouncingOnClickListener ignores a click while a flag shared by all its instances is off,
    // and turns it back on with a runnable posted to the view. Two quick taps, even on different
    // rows here, therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself as the argument, so telling the
        // views apart is left to onViewClicked. The listener captures target, which keeps the
        // fragment reachable from this view until unbind detaches it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_person, "field 'relativelayoutPerson' and method 'onViewClicked'");
    target.relativelayoutPerson = Utils.castView(view, R.id.relativelayout_person, "field 'relativelayoutPerson'", RelativeLayout.class);
    relativelayoutPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allen_stv_fishing, "field 'allenStvFishing' and method 'onViewClicked'");
    // These four fields use com.allen.library.SuperTextView, a different class from the imported
    // com.coorchice SuperTextView used by myLevel and the later rows. Swapping them in the layout
    // would make castView throw.
    target.allenStvFishing = Utils.castView(view, R.id.allen_stv_fishing, "field 'allenStvFishing'", com.allen.library.SuperTextView.class);
    allenStvFishingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allen_stv_follow, "field 'allenStvFollow' and method 'onViewClicked'");
    target.allenStvFollow = Utils.castView(view, R.id.allen_stv_follow, "field 'allenStvFollow'", com.allen.library.SuperTextView.class);
    allenStvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allen_stv_invite, "field 'allenStvInvite' and method 'onViewClicked'");
    target.allenStvInvite = Utils.castView(view, R.id.allen_stv_invite, "field 'allenStvInvite'", com.allen.library.SuperTextView.class);
    allenStvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allen_stv_fans, "field 'allenStvFans' and method 'onViewClicked'");
    target.allenStvFans = Utils.castView(view, R.id.allen_stv_fans, "field 'allenStvFans'", com.allen.library.SuperTextView.class);
    allenStvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields bound with findRequiredViewAsType, like this one, get no listener and so have no View
    // field in this binding.
    target.fourLayout = Utils.findRequiredViewAsType(source, R.id.four_layout, "field 'fourLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_level, "field 'myLevel' and method 'onViewClicked'");
    target.myLevel = Utils.castView(view, R.id.my_level, "field 'myLevel'", SuperTextView.class);
    myLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", SuperTextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet, "field 'myWallet' and method 'onViewClicked'");
    target.myWallet = Utils.castView(view, R.id.my_wallet, "field 'myWallet'", SuperTextView.class);
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    target.myMessage = Utils.castView(view, R.id.my_message, "field 'myMessage'", SuperTextView.class);
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushnote, "field 'pushnote' and method 'onViewClicked'");
    target.pushnote = Utils.castView(view, R.id.pushnote, "field 'pushnote'", SuperTextView.class);
    pushnoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_buy, "field 'myBuy' and method 'onViewClicked'");
    target.myBuy = Utils.castView(view, R.id.my_buy, "field 'myBuy'", SuperTextView.class);
    myBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sell, "field 'mySell' and method 'onViewClicked'");
    target.mySell = Utils.castView(view, R.id.my_sell, "field 'mySell'", SuperTextView.class);
    mySellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_way_invite, "field 'myWayInvite' and method 'onViewClicked'");
    target.myWayInvite = Utils.castView(view, R.id.my_way_invite, "field 'myWayInvite'", SuperTextView.class);
    myWayInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_makemoney_list, "field 'myMakemoneyList' and method 'onViewClicked'");
    target.myMakemoneyList = Utils.castView(view, R.id.my_makemoney_list, "field 'myMakemoneyList'", SuperTextView.class);
    myMakemoneyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite_list, "field 'myInviteList' and method 'onViewClicked'");
    target.myInviteList = Utils.castView(view, R.id.my_invite_list, "field 'myInviteList'", SuperTextView.class);
    myInviteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service, "field 'myService' and method 'onViewClicked'");
    target.myService = Utils.castView(view, R.id.my_service, "field 'myService'", SuperTextView.class);
    myServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_way_makemoney, "field 'myWayMakemoney' and method 'onViewClicked'");
    target.myWayMakemoney = Utils.castView(view, R.id.my_way_makemoney, "field 'myWayMakemoney'", SuperTextView.class);
    myWayMakemoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain labels between the clickable rows are bound without listeners. Each lookup is
    // independent of the others, so their position in this sequence does not matter.
    target.changYong = Utils.findRequiredViewAsType(source, R.id.chang_yong, "field 'changYong'", TextView.class);
    target.qitaYong = Utils.findRequiredViewAsType(source, R.id.qita_yong, "field 'qitaYong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_free_ad, "field 'goFreeAd' and method 'onViewClicked'");
    target.goFreeAd = Utils.castView(view, R.id.go_free_ad, "field 'goFreeAd'", RelativeLayout.class);
    goFreeAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the id: newStr is bound to R.id.new_str_ad. Error descriptions
    // use the field name, not the id.
    target.newStr = Utils.findRequiredViewAsType(source, R.id.new_str_ad, "field 'newStr'", SuperTextView.class);
    target.goFreeAdLayout = Utils.findRequiredViewAsType(source, R.id.go_free_ad_layout, "field 'goFreeAdLayout'", LinearLayout.class);
    // The cast target is the project's NoDefaultPaddingTextView, so the layout must declare that
    // class or a subclass at huodong_num. The same holds at huodong_type.
    target.huodongNum = Utils.findRequiredViewAsType(source, R.id.huodong_num, "field 'huodongNum'", NoDefaultPaddingTextView.class);
    view = Utils.findRequiredView(source, R.id.huodong_layout, "field 'huodongLayout' and method 'onViewClicked'");
    target.huodongLayout = Utils.castView(view, R.id.huodong_layout, "field 'huodongLayout'", FrameLayout.class);
    huodongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // diaobiIcon is only looked up and cast; it gets no listener.
    target.diaobiIcon = Utils.findRequiredViewAsType(source, R.id.diaobi_icon, "field 'diaobiIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.daka, "field 'daka' and method 'onViewClicked'");
    target.daka = Utils.castView(view, R.id.daka, "field 'daka'", SuperTextView.class);
    dakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup. If it throws, the fields and listeners set earlier stay on the fragment, and no
    // binding object is returned that could undo them.
    target.huodongType = Utils.findRequiredViewAsType(source, R.id.huodong_type, "field 'huodongType'", NoDefaultPaddingTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field. The rest of the method still reaches
    // the fragment through the local, while any later call sees null and throws.
    FourthFragment target = this.target;
    // Guards against a second unbind. The cleared target field is the only record of that state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected even if the fragment
    // object outlives its view. Fragment code that reads these fields after unbind gets null.
    target.myAvatar = null;
    target.nicknameSex = null;
    target.myUdiaoNum = null;
    target.llName = null;
    target.incomeNum = null;
    target.llIncome = null;
    target.relativelayoutPerson = null;
    target.allenStvFishing = null;
    target.allenStvFollow = null;
    target.allenStvInvite = null;
    target.allenStvFans = null;
    target.fourLayout = null;
    target.myLevel = null;
    target.collect = null;
    target.myWallet = null;
    target.myMessage = null;
    target.pushnote = null;
    target.myBuy = null;
    target.mySell = null;
    target.myWayInvite = null;
    target.myMakemoneyList = null;
    target.myInviteList = null;
    target.myService = null;
    target.myWayMakemoney = null;
    target.changYong = null;
    target.qitaYong = null;
    target.goFreeAd = null;
    target.newStr = null;
    target.goFreeAdLayout = null;
    target.huodongNum = null;
    target.huodongLayout = null;
    target.diaobiIcon = null;
    target.daka = null;
    target.huodongType = null;

    // Listeners are removed through the saved View references, because the fragment fields were
    // just nulled. Removing a listener also drops its captured reference to the fragment.
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    relativelayoutPersonView.setOnClickListener(null);
    relativelayoutPersonView = null;
    allenStvFishingView.setOnClickListener(null);
    allenStvFishingView = null;
    allenStvFollowView.setOnClickListener(null);
    allenStvFollowView = null;
    allenStvInviteView.setOnClickListener(null);
    allenStvInviteView = null;
    allenStvFansView.setOnClickListener(null);
    allenStvFansView = null;
    myLevelView.setOnClickListener(null);
    myLevelView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    pushnoteView.setOnClickListener(null);
    pushnoteView = null;
    myBuyView.setOnClickListener(null);
    myBuyView = null;
    mySellView.setOnClickListener(null);
    mySellView = null;
    myWayInviteView.setOnClickListener(null);
    myWayInviteView = null;
    myMakemoneyListView.setOnClickListener(null);
    myMakemoneyListView = null;
    myInviteListView.setOnClickListener(null);
    myInviteListView = null;
    myServiceView.setOnClickListener(null);
    myServiceView = null;
    myWayMakemoneyView.setOnClickListener(null);
    myWayMakemoneyView = null;
    goFreeAdView.setOnClickListener(null);
    goFreeAdView = null;
    huodongLayoutView.setOnClickListener(null);
    huodongLayoutView = null;
    dakaView.setOnClickListener(null);
    // After this, every View field in this binding is null, matching the cleared target.
    dakaView = null;
  }
}
