/*
 * Picks and builds the data-binding object for each of this app's layouts, given the inflated root
 * view. Each layout resource id is paired with a local number from 1 to 89 in
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number, and the root view's tag must
 * equal that layout's exact "layout/<name>_0" string, or it throws. InnerLayoutIdLookup works the
 * other way, turning such a tag string back into the R.layout id for getLayoutId, and
 * InnerBrLookup turns binding-variable ids into names for convertBrIdToString. collectDependencies
 * supplies two more mappers for layouts outside this package. The tables are filled once in static
 * initializers, and no method here writes to them afterwards.
 */
package com.lanvaria.udiao685216;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.databinding.ActivityAfterSellingEditBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityCommentGoodsBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityDakainfoBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityFishingDetailBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityFishingDetailsBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityFishingPublishBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityFishingspotDetailBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityFishingspotPublishBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityMainBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityMarketCartBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityMarketGoodsDetail2BindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityRecordBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityVipPayBindingImpl;
import com.lanvaria.udiao685216.databinding.ActivityWeatherBindingImpl;
import com.lanvaria.udiao685216.databinding.DialogFishingspotchargeBindingImpl;
import com.lanvaria.udiao685216.databinding.DialogFishingspottypeBindingImpl;
import com.lanvaria.udiao685216.databinding.DialogMarketAsBindingImpl;
import com.lanvaria.udiao685216.databinding.DialogMarketCouponBindingImpl;
import com.lanvaria.udiao685216.databinding.DialogMarketSpecificateBindingImpl;
import com.lanvaria.udiao685216.databinding.DialogReportspotBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentAfterSellingCommentBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentAfterSellingDetailBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentBuySpotBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentCityManageBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentMarketAddressEditBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentMarketMainBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentMarketOrderReadyPayBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentMarketOrderWaitingBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentMarketRequestAsBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentMarketSearchIntroBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentNewfourthBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentSearchCityBindingImpl;
import com.lanvaria.udiao685216.databinding.FragmentSimpleWeatherBindingImpl;
import com.lanvaria.udiao685216.databinding.HeaderFourth2BindingImpl;
import com.lanvaria.udiao685216.databinding.IncludeCouponBindingImpl;
import com.lanvaria.udiao685216.databinding.IncludeFinshingspotTitleIndexBindingImpl;
import com.lanvaria.udiao685216.databinding.IncludeFirstTitleBindingImpl;
import com.lanvaria.udiao685216.databinding.IncludeMarketSearchTitleIndexBindingImpl;
import com.lanvaria.udiao685216.databinding.IncludeMarketTitlebarBindingImpl;
import com.lanvaria.udiao685216.databinding.IncludeShopFilterBindingImpl;
import com.lanvaria.udiao685216.databinding.LayoutEditBindingImpl;
import com.lanvaria.udiao685216.databinding.LayoutMarketAddonBindingImpl;
import com.lanvaria.udiao685216.databinding.LayoutMarketOrderConfirmBindingImpl;
import com.lanvaria.udiao685216.databinding.LayoutSeckadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DakaCountBinding;
import unnamed.ActivityFishingspotEditBinding;
import unnamed.LayoutMarketSecHeadBinding;
import unnamed.ItemImgBinding;
import unnamed.HintSettingBinding;
import unnamed.FishingSpotReportBinding;
import unnamed.ItemMarketGoodsBindingImpl;
import unnamed.LayoutSecadItemBinding;
import unnamed.FishingSpotListBinding;
import unnamed.FragmentSelectCalendarBinding;
import unnamed.ItemMarketHotsellerBinding;
import unnamed.LayoutSecadItemPagerBinding;
import unnamed.FragmentDiaryBinding;
import unnamed.ItemMarketSecBinding;
import unnamed.MarketHomeBinding;
import unnamed.WeatherDetailBinding;
import unnamed.LayoutSecgridBinding;
import unnamed.FragmentFirstBindingImpl;
import unnamed.ItemOrderDetailBinding;
import unnamed.FragmentFishListBinding;
import unnamed.ItemSecadBinding;
import unnamed.LayoutStatusHeaderBinding;
import unnamed.MarketMyBinding;
import unnamed.FragmentFishNewBinding;
import unnamed.LayoutWeatherBinding;
import unnamed.ActivityCouponBinding;
import unnamed.ActivityMarketOrderComfirmBinding;
import unnamed.IncludeFishDetailBinding;
import unnamed.LayoutFishingspotCommentBinding;
import unnamed.FollowCityLayoutBinding;
import unnamed.ActivityDakaBinding;
import unnamed.ActivityMarketSearchBindingImpl;
import unnamed.FragmentMarketAddressListBindingImpl;
import unnamed.IncludeLayoutOrderBindingImpl;
import unnamed.LayoutGoodsCommentBinding;
import unnamed.ActivityDakaEditBinding;
import unnamed.FragmentMarketClassifyBindingImpl;
import unnamed.LayoutMarketActiveBinding;
import unnamed.FragmentMapBinding;
import unnamed.FragmentMarketMyBinding;
import unnamed.IncludeTitlebarBinding;
import unnamed.LayoutMarketGoodsCommentBinding;
import unnamed.FragmentMarketOrderConfirmBinding;
import unnamed.IncludedFishingSelectBinding;
import unnamed.LayoutMarketHomeHeadBinding;

/**
 * Has no instance fields, so every instance behaves the same and every answer comes from the
 * static tables. As a DataBinderMapper subclass it answers four requests from the data binding
 * runtime: build a binding for a layout id and root view(s), name the layout a root tag stands
 * for, name a binding-variable id, and list further mappers to consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so
   * getDataBinder can treat 0 as "not one of ours". Each value must stay positive and unique and
   * must match the case label that uses it. Adding a layout means adding a constant, a lookup
   * entry, a switch case and a tag entry, all agreeing with each other.
   */
  public static final int LAYOUT_ACTIVITYAFTERSELLINGEDIT = 1;

  /**
   * The numbers follow the alphabetical order of the layout names, with no gaps. The switch does
   * not depend on this order, but it lets the constants, the lookup table, the cases and the tag
   * map be compared entry by entry.
   */
  public static final int LAYOUT_ACTIVITYCOMMENTGOODS = 2;

  public static final int LAYOUT_ACTIVITYCOUPON = 3;

  public static final int LAYOUT_ACTIVITYDAKA = 4;

  public static final int LAYOUT_ACTIVITYDAKAEDIT = 5;

  public static final int LAYOUT_ACTIVITYDAKAINFO = 6;

  /**
   * activity_fishing_detail is a separate layout from activity_fishing_details below. Each has its
   * own number, binding class and tag string, so an edit to one must not be applied to the other
   * by mistake.
   */
  public static final int LAYOUT_ACTIVITYFISHINGDETAIL = 7;

  public static final int LAYOUT_ACTIVITYFISHINGDETAILS = 8;

  public static final int LAYOUT_ACTIVITYFISHINGPUBLISH = 9;

  public static final int LAYOUT_ACTIVITYFISHINGSPOTDETAIL = 10;

  /**
   * The binding class built for this layout is ActivityFishingspotEditBinding from the package
   * named unnamed, not a class in the databinding package. A search by layout name in the imports
   * finds it only under that package.
   */
  public static final int LAYOUT_ACTIVITYFISHINGSPOTEDIT = 11;

  public static final int LAYOUT_ACTIVITYFISHINGSPOTPUBLISH = 12;

  /**
   * This layout, activity_fishingspot_report, is bound by FishingSpotReportBinding. The class name
   * does not follow the layout name, so the case in getDataBinder is the place to find the link.
   */
  public static final int LAYOUT_ACTIVITYFISHINGSPOTREPORT = 13;

  /**
   * activity_fishingspotlist is bound by FishingSpotListBinding. As with the report layout, the
   * class name differs from the layout name.
   */
  public static final int LAYOUT_ACTIVITYFISHINGSPOTLIST = 14;

  public static final int LAYOUT_ACTIVITYMAIN = 15;

  /**
   * Refers to activity_market_active. layout_market_active has its own constant,
   * LAYOUT_LAYOUTMARKETACTIVE, and its own binding class, so the two numbers must not be swapped.
   */
  public static final int LAYOUT_ACTIVITYMARKETACTIVE = 16;

  public static final int LAYOUT_ACTIVITYMARKETCART = 17;

  public static final int LAYOUT_ACTIVITYMARKETGOODSDETAIL2 = 18;

  /**
   * Refers to activity_market_my, which is bound by MarketMyBinding. fragment_market_my is a
   * different layout with LAYOUT_FRAGMENTMARKETMY and FragmentMarketMyBinding.
   */
  public static final int LAYOUT_ACTIVITYMARKETMY = 19;

  /**
   * Mirrors the resource name activity_market_order_comfirm exactly. The constant, the R.layout
   * reference and the tag strings in getDataBinder and InnerLayoutIdLookup all have to be renamed
   * together, or the lookup and the tag check stop agreeing.
   */
  public static final int LAYOUT_ACTIVITYMARKETORDERCOMFIRM = 20;

  public static final int LAYOUT_ACTIVITYMARKETSEARCH = 21;

  public static final int LAYOUT_ACTIVITYRECORD = 22;

  /**
   * activity_select_map is bound by FragmentMapBinding. This is one of several cases where the
   * class name gives no hint of the layout it serves.
   */
  public static final int LAYOUT_ACTIVITYSELECTMAP = 23;

  public static final int LAYOUT_ACTIVITYVIPPAY = 24;

  public static final int LAYOUT_ACTIVITYWEATHER = 25;

  public static final int LAYOUT_DIALOGFISHINGSPOTCHARGE = 26;

  public static final int LAYOUT_DIALOGFISHINGSPOTTYPE = 27;

  public static final int LAYOUT_DIALOGMARKETAS = 28;

  public static final int LAYOUT_DIALOGMARKETCOUPON = 29;

  public static final int LAYOUT_DIALOGMARKETSPECIFICATE = 30;

  public static final int LAYOUT_DIALOGREPORTSPOT = 31;

  public static final int LAYOUT_FRAGMENTAFTERSELLINGCOMMENT = 32;

  public static final int LAYOUT_FRAGMENTAFTERSELLINGDETAIL = 33;

  public static final int LAYOUT_FRAGMENTBUYSPOT = 34;

  public static final int LAYOUT_FRAGMENTCITYMANAGE = 35;

  /**
   * fragment_diary is bound by FragmentDiaryBinding from the package named unnamed.
   */
  public static final int LAYOUT_FRAGMENTDIARY = 36;

  public static final int LAYOUT_FRAGMENTFIRST = 37;

  public static final int LAYOUT_FRAGMENTFISHLIST = 38;

  public static final int LAYOUT_FRAGMENTFISHNEW = 39;

  public static final int LAYOUT_FRAGMENTMARKETADDRESSEDIT = 40;

  public static final int LAYOUT_FRAGMENTMARKETADDRESSLIST = 41;

  public static final int LAYOUT_FRAGMENTMARKETCLASSIFY = 42;

  public static final int LAYOUT_FRAGMENTMARKETMAIN = 43;

  public static final int LAYOUT_FRAGMENTMARKETMY = 44;

  /**
   * fragment_market_order_confirm is separate from layout_market_order_confirm
   * (LAYOUT_LAYOUTMARKETORDERCONFIRM). Their binding classes differ too:
   * FragmentMarketOrderConfirmBinding here, LayoutMarketOrderConfirmBindingImpl there.
   */
  public static final int LAYOUT_FRAGMENTMARKETORDERCONFIRM = 45;

  public static final int LAYOUT_FRAGMENTMARKETORDERREADYPAY = 46;

  public static final int LAYOUT_FRAGMENTMARKETORDERWAITING = 47;

  public static final int LAYOUT_FRAGMENTMARKETREQUESTAS = 48;

  public static final int LAYOUT_FRAGMENTMARKETSEARCHINTRO = 49;

  public static final int LAYOUT_FRAGMENTNEWFOURTH = 50;

  public static final int LAYOUT_FRAGMENTSEARCHCITY = 51;

  public static final int LAYOUT_FRAGMENTSELECTCALENDAR = 52;

  public static final int LAYOUT_FRAGMENTSIMPLEWEATHER = 53;

  /**
   * fragment_weather_detail is bound by WeatherDetailBinding. Its class name drops the fragment
   * prefix that the layout name has.
   */
  public static final int LAYOUT_FRAGMENTWEATHERDETAIL = 54;

  public static final int LAYOUT_HEADERFOURTH2 = 55;

  public static final int LAYOUT_INCLUDECOUPON = 56;

  /**
   * The resource name include_finshingspot_title_index is used as it stands. The tag string
   * checked in getDataBinder carries the same spelling.
   */
  public static final int LAYOUT_INCLUDEFINSHINGSPOTTITLEINDEX = 57;

  public static final int LAYOUT_INCLUDEFIRSTTITLE = 58;

  public static final int LAYOUT_INCLUDEFISHDETAIL = 59;

  public static final int LAYOUT_INCLUDELAYOUTORDER = 60;

  public static final int LAYOUT_INCLUDEMARKETSEARCHTITLEINDEX = 61;

  public static final int LAYOUT_INCLUDEMARKETTITLEBAR = 62;

  public static final int LAYOUT_INCLUDESHOPFILTER = 63;

  public static final int LAYOUT_INCLUDETITLEBAR = 64;

  /**
   * Mirrors the resource name inclued_fishing_select as it stands. The binding class it resolves
   * to is IncludedFishingSelectBinding, whose name is spelled differently from the layout.
   */
  public static final int LAYOUT_INCLUEDFISHINGSELECT = 65;

  /**
   * item_diary_count is bound by DakaCountBinding. Neither the class name nor the layout name
   * leads to the other, so only the switch case links them.
   */
  public static final int LAYOUT_ITEMDIARYCOUNT = 66;

  public static final int LAYOUT_ITEMIMG = 67;

  public static final int LAYOUT_ITEMMARKETGOODS = 68;

  public static final int LAYOUT_ITEMMARKETHOTSELLER = 69;

  public static final int LAYOUT_ITEMMARKETSEC = 70;

  public static final int LAYOUT_ITEMORDERDETAIL = 71;

  public static final int LAYOUT_ITEMSECAD = 72;

  public static final int LAYOUT_LAYOUTEDIT = 73;

  public static final int LAYOUT_LAYOUTFISHINGSPOTCOMMENT = 74;

  public static final int LAYOUT_LAYOUTGOODSCOMMENT = 75;

  /**
   * Refers to layout_market_active, bound by LayoutMarketActiveBinding. activity_market_active is
   * number 16 and builds a different class.
   */
  public static final int LAYOUT_LAYOUTMARKETACTIVE = 76;

  public static final int LAYOUT_LAYOUTMARKETADDON = 77;

  public static final int LAYOUT_LAYOUTMARKETGOODSCOMMENT = 78;

  public static final int LAYOUT_LAYOUTMARKETHOMEHEAD = 79;

  public static final int LAYOUT_LAYOUTMARKETORDERCONFIRM = 80;

  public static final int LAYOUT_LAYOUTMARKETSECHEAD = 81;

  /**
   * layout_open_gps is bound by HintSettingBinding. The class name differs from the layout name.
   */
  public static final int LAYOUT_LAYOUTOPENGPS = 82;

  public static final int LAYOUT_LAYOUTSECADITEM = 83;

  public static final int LAYOUT_LAYOUTSECADITEMPAGER = 84;

  public static final int LAYOUT_LAYOUTSECGRID = 85;

  public static final int LAYOUT_LAYOUTSECKAD = 86;

  public static final int LAYOUT_LAYOUTSTATUSHEADER = 87;

  public static final int LAYOUT_LAYOUTWEATHER = 88;

  /**
   * Highest local number. INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys are both created
   * with an initial capacity of 89 to match, so a layout added after this one should raise both
   * capacities with it.
   */
  public static final int LAYOUT_SEARCHHINTLAYOUT = 89;

  // Maps R.layout ids to the local ids used by getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
    // its keys sorted and finds them by binary search, so the order of these put calls does not
    // affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_after_selling_edit, LAYOUT_ACTIVITYAFTERSELLINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_goods, LAYOUT_ACTIVITYCOMMENTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daka, LAYOUT_ACTIVITYDAKA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daka_edit, LAYOUT_ACTIVITYDAKAEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dakainfo, LAYOUT_ACTIVITYDAKAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishing_detail, LAYOUT_ACTIVITYFISHINGDETAIL);
    // Separate from activity_fishing_detail one line above. Both resource ids must map to their
    // own numbers, 7 and 8.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishing_details, LAYOUT_ACTIVITYFISHINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishing_publish, LAYOUT_ACTIVITYFISHINGPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishingspot_detail, LAYOUT_ACTIVITYFISHINGSPOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishingspot_edit, LAYOUT_ACTIVITYFISHINGSPOTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishingspot_publish, LAYOUT_ACTIVITYFISHINGSPOTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishingspot_report, LAYOUT_ACTIVITYFISHINGSPOTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fishingspotlist, LAYOUT_ACTIVITYFISHINGSPOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_active, LAYOUT_ACTIVITYMARKETACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_cart, LAYOUT_ACTIVITYMARKETCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_goods_detail2, LAYOUT_ACTIVITYMARKETGOODSDETAIL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_my, LAYOUT_ACTIVITYMARKETMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_order_comfirm, LAYOUT_ACTIVITYMARKETORDERCOMFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_search, LAYOUT_ACTIVITYMARKETSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    // activity_select_map maps to 23. getDataBinder's case 23 builds FragmentMapBinding once the
    // tag matches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_map, LAYOUT_ACTIVITYSELECTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_pay, LAYOUT_ACTIVITYVIPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fishingspotcharge, LAYOUT_DIALOGFISHINGSPOTCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fishingspottype, LAYOUT_DIALOGFISHINGSPOTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_market_as, LAYOUT_DIALOGMARKETAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_market_coupon, LAYOUT_DIALOGMARKETCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_market_specificate, LAYOUT_DIALOGMARKETSPECIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reportspot, LAYOUT_DIALOGREPORTSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_after_selling_comment, LAYOUT_FRAGMENTAFTERSELLINGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_after_selling_detail, LAYOUT_FRAGMENTAFTERSELLINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_spot, LAYOUT_FRAGMENTBUYSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_manage, LAYOUT_FRAGMENTCITYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diary, LAYOUT_FRAGMENTDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first, LAYOUT_FRAGMENTFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fish_list, LAYOUT_FRAGMENTFISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fish_new, LAYOUT_FRAGMENTFISHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_address_edit, LAYOUT_FRAGMENTMARKETADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_address_list, LAYOUT_FRAGMENTMARKETADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_classify, LAYOUT_FRAGMENTMARKETCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_main, LAYOUT_FRAGMENTMARKETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_my, LAYOUT_FRAGMENTMARKETMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_order_confirm, LAYOUT_FRAGMENTMARKETORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_order_ready_pay, LAYOUT_FRAGMENTMARKETORDERREADYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_order_waiting, LAYOUT_FRAGMENTMARKETORDERWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_request_as, LAYOUT_FRAGMENTMARKETREQUESTAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_search_intro, LAYOUT_FRAGMENTMARKETSEARCHINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newfourth, LAYOUT_FRAGMENTNEWFOURTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_city, LAYOUT_FRAGMENTSEARCHCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_calendar, LAYOUT_FRAGMENTSELECTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_weather, LAYOUT_FRAGMENTSIMPLEWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_detail, LAYOUT_FRAGMENTWEATHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_fourth2, LAYOUT_HEADERFOURTH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_coupon, LAYOUT_INCLUDECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_finshingspot_title_index, LAYOUT_INCLUDEFINSHINGSPOTTITLEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_first_title, LAYOUT_INCLUDEFIRSTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_fish_detail, LAYOUT_INCLUDEFISHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_order, LAYOUT_INCLUDELAYOUTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_market_search_title_index, LAYOUT_INCLUDEMARKETSEARCHTITLEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_market_titlebar, LAYOUT_INCLUDEMARKETTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_shop_filter, LAYOUT_INCLUDESHOPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_titlebar, LAYOUT_INCLUDETITLEBAR);
    // The key uses the resource name inclued_fishing_select as it stands. A renamed resource would
    // have to be changed here, in the case's tag string and in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inclued_fishing_select, LAYOUT_INCLUEDFISHINGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diary_count, LAYOUT_ITEMDIARYCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img, LAYOUT_ITEMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_goods, LAYOUT_ITEMMARKETGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_hotseller, LAYOUT_ITEMMARKETHOTSELLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_sec, LAYOUT_ITEMMARKETSEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_detail, LAYOUT_ITEMORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_secad, LAYOUT_ITEMSECAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit, LAYOUT_LAYOUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fishingspot_comment, LAYOUT_LAYOUTFISHINGSPOTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_comment, LAYOUT_LAYOUTGOODSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_market_active, LAYOUT_LAYOUTMARKETACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_market_addon, LAYOUT_LAYOUTMARKETADDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_market_goods_comment, LAYOUT_LAYOUTMARKETGOODSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_market_home_head, LAYOUT_LAYOUTMARKETHOMEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_market_order_confirm, LAYOUT_LAYOUTMARKETORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_market_sec_head, LAYOUT_LAYOUTMARKETSECHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_open_gps, LAYOUT_LAYOUTOPENGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_secad_item, LAYOUT_LAYOUTSECADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_secad_item_pager, LAYOUT_LAYOUTSECADITEMPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_secgrid, LAYOUT_LAYOUTSECGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_seckad, LAYOUT_LAYOUTSECKAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_status_header, LAYOUT_LAYOUTSTATUSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather, LAYOUT_LAYOUTWEATHER);
    // Last of the 89 entries, one for each LAYOUT_ constant. A layout left out of this block is
    // never built by getDataBinder even if its case exists, because its lookup would return 0 and
    // skip the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_hint_layout, LAYOUT_SEARCHHINTLAYOUT);
  }

  /**
   * Builds the binding for a single-root layout. It maps the resource id to a local number,
   * requires a non-null tag on the root view, then checks that tag against the one string expected
   * for that layout before calling the binding's (component, view) constructor. The result is null
   * for a layout this mapper does not know. For a known layout, the result is either a new binding
   * or an exception, so a wrong tag is never silently ignored.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0. For example, a layout that belongs to one of the
    // mappers from collectDependencies gets 0 here and ends at the final return null, which leaves
    // it for that other mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in this mapper get their tag inspected. A view passed with an
    // unknown layout id is not touched at all.
    if(localizedLayoutId > 0) {
      // The tag is taken from the root view that was passed in. No binding constructor runs until
      // this tag has been compared with the exact string for the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout is a hard error, not a null return. That keeps "not our
        // layout" (null) apart from "our layout, but the view was not prepared for binding"
        // (exception).
        throw new RuntimeException("view must have a tag");
      }
      // There are 89 cases, one for every local number from 1 to 89. Each case either returns a
      // new binding or throws, so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAFTERSELLINGEDIT: {
          // The string literal is the receiver of equals, so a tag that is not a String just
          // compares unequal instead of failing. For example, layoutId
          // R.layout.activity_after_selling_edit gives 1; a tag of
          // "layout/activity_after_selling_edit_0" builds the binding, while
          // "layout/activity_after_selling_edit_1" or an Integer tag reaches the throw below.
          if ("layout/activity_after_selling_edit_0".equals(tag)) {
            return new ActivityAfterSellingEditBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag. String concatenation turns
          // any tag object into text, which shows what was actually set on the view.
          throw new IllegalArgumentException("The tag for activity_after_selling_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTGOODS: {
          if ("layout/activity_comment_goods_0".equals(tag)) {
            return new ActivityCommentGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            // ActivityCouponBinding comes from the package named unnamed. Only its (component,
            // view) constructor is used here, the same shape as the databinding-package classes.
            return new ActivityCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAKA: {
          if ("layout/activity_daka_0".equals(tag)) {
            return new ActivityDakaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daka is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAKAEDIT: {
          if ("layout/activity_daka_edit_0".equals(tag)) {
            // activity_daka_edit is bound by ActivityDakaEditBinding from the package named
            // unnamed, while activity_dakainfo in the next case uses a databinding-package class.
            return new ActivityDakaEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daka_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAKAINFO: {
          if ("layout/activity_dakainfo_0".equals(tag)) {
            return new ActivityDakainfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dakainfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGDETAIL: {
          if ("layout/activity_fishing_detail_0".equals(tag)) {
            return new ActivityFishingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishing_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGDETAILS: {
          if ("layout/activity_fishing_details_0".equals(tag)) {
            return new ActivityFishingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGPUBLISH: {
          if ("layout/activity_fishing_publish_0".equals(tag)) {
            return new ActivityFishingPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishing_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGSPOTDETAIL: {
          if ("layout/activity_fishingspot_detail_0".equals(tag)) {
            return new ActivityFishingspotDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishingspot_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGSPOTEDIT: {
          if ("layout/activity_fishingspot_edit_0".equals(tag)) {
            return new ActivityFishingspotEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishingspot_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGSPOTPUBLISH: {
          if ("layout/activity_fishingspot_publish_0".equals(tag)) {
            return new ActivityFishingspotPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishingspot_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGSPOTREPORT: {
          if ("layout/activity_fishingspot_report_0".equals(tag)) {
            // The report layout resolves to FishingSpotReportBinding. A tag of
            // "layout/activity_fishingspot_report_0" is required even though the class name does
            // not contain that layout name.
            return new FishingSpotReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishingspot_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFISHINGSPOTLIST: {
          if ("layout/activity_fishingspotlist_0".equals(tag)) {
            return new FishingSpotListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fishingspotlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETACTIVE: {
          if ("layout/activity_market_active_0".equals(tag)) {
            // activity_market_active builds MarketHomeBinding, not a class named after the layout.
            // Changing the binding class for this screen means editing this line.
            return new MarketHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_active is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETCART: {
          if ("layout/activity_market_cart_0".equals(tag)) {
            return new ActivityMarketCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETGOODSDETAIL2: {
          if ("layout/activity_market_goods_detail2_0".equals(tag)) {
            return new ActivityMarketGoodsDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_goods_detail2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETMY: {
          if ("layout/activity_market_my_0".equals(tag)) {
            // activity_market_my builds MarketMyBinding. The fragment_market_my case further down
            // builds FragmentMarketMyBinding from its own tag.
            return new MarketMyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETORDERCOMFIRM: {
          if ("layout/activity_market_order_comfirm_0".equals(tag)) {
            return new ActivityMarketOrderComfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_order_comfirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETSEARCH: {
          if ("layout/activity_market_search_0".equals(tag)) {
            return new ActivityMarketSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTMAP: {
          if ("layout/activity_select_map_0".equals(tag)) {
            // activity_select_map builds FragmentMapBinding. The tag still has to be the
            // activity_select_map string, whatever the class is called.
            return new FragmentMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPAY: {
          if ("layout/activity_vip_pay_0".equals(tag)) {
            return new ActivityVipPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHER: {
          if ("layout/activity_weather_0".equals(tag)) {
            return new ActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFISHINGSPOTCHARGE: {
          if ("layout/dialog_fishingspotcharge_0".equals(tag)) {
            return new DialogFishingspotchargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fishingspotcharge is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFISHINGSPOTTYPE: {
          if ("layout/dialog_fishingspottype_0".equals(tag)) {
            return new DialogFishingspottypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fishingspottype is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMARKETAS: {
          if ("layout/dialog_market_as_0".equals(tag)) {
            return new DialogMarketAsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_market_as is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMARKETCOUPON: {
          if ("layout/dialog_market_coupon_0".equals(tag)) {
            return new DialogMarketCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_market_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMARKETSPECIFICATE: {
          if ("layout/dialog_market_specificate_0".equals(tag)) {
            return new DialogMarketSpecificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_market_specificate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTSPOT: {
          if ("layout/dialog_reportspot_0".equals(tag)) {
            return new DialogReportspotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reportspot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAFTERSELLINGCOMMENT: {
          if ("layout/fragment_after_selling_comment_0".equals(tag)) {
            return new FragmentAfterSellingCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_after_selling_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAFTERSELLINGDETAIL: {
          if ("layout/fragment_after_selling_detail_0".equals(tag)) {
            return new FragmentAfterSellingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_after_selling_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYSPOT: {
          if ("layout/fragment_buy_spot_0".equals(tag)) {
            return new FragmentBuySpotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_spot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYMANAGE: {
          if ("layout/fragment_city_manage_0".equals(tag)) {
            return new FragmentCityManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIARY: {
          if ("layout/fragment_diary_0".equals(tag)) {
            // fragment_diary builds FragmentDiaryBinding.
            return new FragmentDiaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRST: {
          if ("layout/fragment_first_0".equals(tag)) {
            return new FragmentFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFISHLIST: {
          if ("layout/fragment_fish_list_0".equals(tag)) {
            return new FragmentFishListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fish_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFISHNEW: {
          if ("layout/fragment_fish_new_0".equals(tag)) {
            return new FragmentFishNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fish_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETADDRESSEDIT: {
          if ("layout/fragment_market_address_edit_0".equals(tag)) {
            return new FragmentMarketAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETADDRESSLIST: {
          if ("layout/fragment_market_address_list_0".equals(tag)) {
            return new FragmentMarketAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETCLASSIFY: {
          if ("layout/fragment_market_classify_0".equals(tag)) {
            return new FragmentMarketClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETMAIN: {
          if ("layout/fragment_market_main_0".equals(tag)) {
            return new FragmentMarketMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETMY: {
          if ("layout/fragment_market_my_0".equals(tag)) {
            return new FragmentMarketMyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETORDERCONFIRM: {
          if ("layout/fragment_market_order_confirm_0".equals(tag)) {
            // fragment_market_order_confirm builds FragmentMarketOrderConfirmBinding. The separate
            // layout_market_order_confirm case builds LayoutMarketOrderConfirmBindingImpl.
            return new FragmentMarketOrderConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETORDERREADYPAY: {
          if ("layout/fragment_market_order_ready_pay_0".equals(tag)) {
            return new FragmentMarketOrderReadyPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_order_ready_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETORDERWAITING: {
          if ("layout/fragment_market_order_waiting_0".equals(tag)) {
            return new FragmentMarketOrderWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_order_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETREQUESTAS: {
          if ("layout/fragment_market_request_as_0".equals(tag)) {
            return new FragmentMarketRequestAsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_request_as is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETSEARCHINTRO: {
          if ("layout/fragment_market_search_intro_0".equals(tag)) {
            return new FragmentMarketSearchIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_search_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWFOURTH: {
          if ("layout/fragment_newfourth_0".equals(tag)) {
            return new FragmentNewfourthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newfourth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCITY: {
          if ("layout/fragment_search_city_0".equals(tag)) {
            return new FragmentSearchCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCALENDAR: {
          if ("layout/fragment_select_calendar_0".equals(tag)) {
            return new FragmentSelectCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMPLEWEATHER: {
          if ("layout/fragment_simple_weather_0".equals(tag)) {
            return new FragmentSimpleWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERDETAIL: {
          if ("layout/fragment_weather_detail_0".equals(tag)) {
            // fragment_weather_detail builds WeatherDetailBinding.
            return new WeatherDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERFOURTH2: {
          if ("layout/header_fourth2_0".equals(tag)) {
            return new HeaderFourth2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_fourth2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOUPON: {
          if ("layout/include_coupon_0".equals(tag)) {
            return new IncludeCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFINSHINGSPOTTITLEINDEX: {
          if ("layout/include_finshingspot_title_index_0".equals(tag)) {
            // The tag keeps the resource's finshingspot spelling. A view tagged
            // "layout/include_fishingspot_title_index_0" would fail this check and throw, because
            // the comparison is exact.
            return new IncludeFinshingspotTitleIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_finshingspot_title_index is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFIRSTTITLE: {
          if ("layout/include_first_title_0".equals(tag)) {
            return new IncludeFirstTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_first_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFISHDETAIL: {
          if ("layout/include_fish_detail_0".equals(tag)) {
            return new IncludeFishDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_fish_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTORDER: {
          if ("layout/include_layout_order_0".equals(tag)) {
            return new IncludeLayoutOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_order is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMARKETSEARCHTITLEINDEX: {
          if ("layout/include_market_search_title_index_0".equals(tag)) {
            return new IncludeMarketSearchTitleIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_market_search_title_index is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMARKETTITLEBAR: {
          if ("layout/include_market_titlebar_0".equals(tag)) {
            return new IncludeMarketTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_market_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESHOPFILTER: {
          if ("layout/include_shop_filter_0".equals(tag)) {
            return new IncludeShopFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_shop_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_titlebar_0".equals(tag)) {
            return new IncludeTitlebarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUEDFISHINGSELECT: {
          if ("layout/inclued_fishing_select_0".equals(tag)) {
            // The tag uses inclued_fishing_select as the resource does, while the class built is
            // IncludedFishingSelectBinding.
            return new IncludedFishingSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inclued_fishing_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIARYCOUNT: {
          if ("layout/item_diary_count_0".equals(tag)) {
            // item_diary_count builds DakaCountBinding.
            return new DakaCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diary_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMG: {
          if ("layout/item_img_0".equals(tag)) {
            return new ItemImgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETGOODS: {
          if ("layout/item_market_goods_0".equals(tag)) {
            // ItemMarketGoodsBindingImpl here comes from the package named unnamed, unlike most
            // other Impl classes used in this switch.
            return new ItemMarketGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETHOTSELLER: {
          if ("layout/item_market_hotseller_0".equals(tag)) {
            return new ItemMarketHotsellerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_hotseller is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETSEC: {
          if ("layout/item_market_sec_0".equals(tag)) {
            return new ItemMarketSecBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_sec is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAIL: {
          if ("layout/item_order_detail_0".equals(tag)) {
            return new ItemOrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECAD: {
          if ("layout/item_secad_0".equals(tag)) {
            return new ItemSecadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_secad is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDIT: {
          if ("layout/layout_edit_0".equals(tag)) {
            return new LayoutEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFISHINGSPOTCOMMENT: {
          if ("layout/layout_fishingspot_comment_0".equals(tag)) {
            return new LayoutFishingspotCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fishingspot_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODSCOMMENT: {
          if ("layout/layout_goods_comment_0".equals(tag)) {
            return new LayoutGoodsCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMARKETACTIVE: {
          if ("layout/layout_market_active_0".equals(tag)) {
            // layout_market_active builds LayoutMarketActiveBinding. Case 16 builds
            // MarketHomeBinding for activity_market_active.
            return new LayoutMarketActiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_market_active is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMARKETADDON: {
          if ("layout/layout_market_addon_0".equals(tag)) {
            return new LayoutMarketAddonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_market_addon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMARKETGOODSCOMMENT: {
          if ("layout/layout_market_goods_comment_0".equals(tag)) {
            return new LayoutMarketGoodsCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_market_goods_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMARKETHOMEHEAD: {
          if ("layout/layout_market_home_head_0".equals(tag)) {
            return new LayoutMarketHomeHeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_market_home_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMARKETORDERCONFIRM: {
          if ("layout/layout_market_order_confirm_0".equals(tag)) {
            return new LayoutMarketOrderConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_market_order_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMARKETSECHEAD: {
          if ("layout/layout_market_sec_head_0".equals(tag)) {
            return new LayoutMarketSecHeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_market_sec_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPENGPS: {
          if ("layout/layout_open_gps_0".equals(tag)) {
            // layout_open_gps builds HintSettingBinding.
            return new HintSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_open_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECADITEM: {
          if ("layout/layout_secad_item_0".equals(tag)) {
            return new LayoutSecadItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_secad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECADITEMPAGER: {
          if ("layout/layout_secad_item_pager_0".equals(tag)) {
            return new LayoutSecadItemPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_secad_item_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECGRID: {
          if ("layout/layout_secgrid_0".equals(tag)) {
            return new LayoutSecgridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_secgrid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECKAD: {
          if ("layout/layout_seckad_0".equals(tag)) {
            return new LayoutSeckadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_seckad is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATUSHEADER: {
          if ("layout/layout_status_header_0".equals(tag)) {
            return new LayoutStatusHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_status_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEATHER: {
          if ("layout/layout_weather_0".equals(tag)) {
            return new LayoutWeatherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHINTLAYOUT: {
          if ("layout/search_hint_layout_0".equals(tag)) {
            // The last case. search_hint_layout builds FollowCityLayoutBinding.
            return new FollowCityLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_hint_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id gave 0 from the lookup, since every case above returns or
    // throws.
    return null;
  }

  /**
   * The multi-root variant never builds a binding. It returns null for a null or empty array, for
   * an unknown layout, and also for a known layout whose first view is tagged. Its one side effect
   * is the same missing-tag exception as the single-view method, raised when a known layout's
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before the lookup, so an empty array never reaches views[0] below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view getDataBinder.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the remaining views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is bound from several root views.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a root tag such as "layout/item_img_0"
   * back into R.layout.item_img using InnerLayoutIdLookup. A null tag and an unknown tag both give
   * 0, so callers cannot tell the two apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map lookup, so a null tag is answered with 0 straight away.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a string that is not a key. That includes tags with a different
    // suffix, such as "layout/item_img_1", because only the "_0" forms are stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Without it, an unknown tag would throw
    // NullPointerException when the Integer is unboxed, instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id in InnerBrLookup. For example, 4 gives "click" and 0 gives
   * "_all". Any id with no entry gives null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list with two new mapper instances on each call. The first is the data binding
   * library's base-adapters mapper; the second comes from the com.elreria.baselib package. They
   * cover layouts and variables this mapper does not hold, which getDataBinder answers with null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's base-adapters mapper, added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.elreria.baselib package, added second.
    result.add(new com.elreria.baselib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable ids to their names, read only by convertBrIdToString. It is filled
   * in a static initializer when the class is first used.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is "_all", the name the data binding library uses for its all-properties id.
      sKeys.put(0, "_all");
      sKeys.put(1, "bind");
      // Ids 1 to 4 map to the variable names "bind", "binding", "Adapter" and "click", and
      // convertBrIdToString returns these exactly as written, including the capital A.
      sKeys.put(2, "binding");
      sKeys.put(3, "Adapter");
      sKeys.put(4, "click");
    }
  }

  /**
   * Table from root-view tag strings to R.layout ids, read by getLayoutId. Its keys have to stay
   * identical to the strings compared in getDataBinder's cases. If they drift apart, a tag could
   * resolve to a layout here and still be rejected by getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 89 entries, one for each layout with a LAYOUT_ constant. Every key has the form
     * "layout/<resource name>_0".
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // For example, the tag "layout/activity_after_selling_edit_0" maps to
      // R.layout.activity_after_selling_edit. That id maps to local number 1 in
      // INTERNAL_LAYOUT_ID_LOOKUP, and case 1 accepts this same tag, so the round trip is
      // consistent.
      sKeys.put("layout/activity_after_selling_edit_0", com.lanvaria.udiao685216.R.layout.activity_after_selling_edit);
      sKeys.put("layout/activity_comment_goods_0", com.lanvaria.udiao685216.R.layout.activity_comment_goods);
      sKeys.put("layout/activity_coupon_0", com.lanvaria.udiao685216.R.layout.activity_coupon);
      sKeys.put("layout/activity_daka_0", com.lanvaria.udiao685216.R.layout.activity_daka);
      sKeys.put("layout/activity_daka_edit_0", com.lanvaria.udiao685216.R.layout.activity_daka_edit);
      sKeys.put("layout/activity_dakainfo_0", com.lanvaria.udiao685216.R.layout.activity_dakainfo);
      sKeys.put("layout/activity_fishing_detail_0", com.lanvaria.udiao685216.R.layout.activity_fishing_detail);
      sKeys.put("layout/activity_fishing_details_0", com.lanvaria.udiao685216.R.layout.activity_fishing_details);
      sKeys.put("layout/activity_fishing_publish_0", com.lanvaria.udiao685216.R.layout.activity_fishing_publish);
      sKeys.put("layout/activity_fishingspot_detail_0", com.lanvaria.udiao685216.R.layout.activity_fishingspot_detail);
      sKeys.put("layout/activity_fishingspot_edit_0", com.lanvaria.udiao685216.R.layout.activity_fishingspot_edit);
      sKeys.put("layout/activity_fishingspot_publish_0", com.lanvaria.udiao685216.R.layout.activity_fishingspot_publish);
      sKeys.put("layout/activity_fishingspot_report_0", com.lanvaria.udiao685216.R.layout.activity_fishingspot_report);
      sKeys.put("layout/activity_fishingspotlist_0", com.lanvaria.udiao685216.R.layout.activity_fishingspotlist);
      sKeys.put("layout/activity_main_0", com.lanvaria.udiao685216.R.layout.activity_main);
      sKeys.put("layout/activity_market_active_0", com.lanvaria.udiao685216.R.layout.activity_market_active);
      sKeys.put("layout/activity_market_cart_0", com.lanvaria.udiao685216.R.layout.activity_market_cart);
      sKeys.put("layout/activity_market_goods_detail2_0", com.lanvaria.udiao685216.R.layout.activity_market_goods_detail2);
      sKeys.put("layout/activity_market_my_0", com.lanvaria.udiao685216.R.layout.activity_market_my);
      // The key and the R.layout name both keep the resource's comfirm spelling, which matches the
      // tag string in the LAYOUT_ACTIVITYMARKETORDERCOMFIRM case.
      sKeys.put("layout/activity_market_order_comfirm_0", com.lanvaria.udiao685216.R.layout.activity_market_order_comfirm);
      sKeys.put("layout/activity_market_search_0", com.lanvaria.udiao685216.R.layout.activity_market_search);
      sKeys.put("layout/activity_record_0", com.lanvaria.udiao685216.R.layout.activity_record);
      // "layout/activity_select_map_0" maps to R.layout.activity_select_map. getDataBinder turns
      // that id into 23 and builds FragmentMapBinding for the same tag.
      sKeys.put("layout/activity_select_map_0", com.lanvaria.udiao685216.R.layout.activity_select_map);
      sKeys.put("layout/activity_vip_pay_0", com.lanvaria.udiao685216.R.layout.activity_vip_pay);
      sKeys.put("layout/activity_weather_0", com.lanvaria.udiao685216.R.layout.activity_weather);
      sKeys.put("layout/dialog_fishingspotcharge_0", com.lanvaria.udiao685216.R.layout.dialog_fishingspotcharge);
      sKeys.put("layout/dialog_fishingspottype_0", com.lanvaria.udiao685216.R.layout.dialog_fishingspottype);
      sKeys.put("layout/dialog_market_as_0", com.lanvaria.udiao685216.R.layout.dialog_market_as);
      sKeys.put("layout/dialog_market_coupon_0", com.lanvaria.udiao685216.R.layout.dialog_market_coupon);
      sKeys.put("layout/dialog_market_specificate_0", com.lanvaria.udiao685216.R.layout.dialog_market_specificate);
      sKeys.put("layout/dialog_reportspot_0", com.lanvaria.udiao685216.R.layout.dialog_reportspot);
      sKeys.put("layout/fragment_after_selling_comment_0", com.lanvaria.udiao685216.R.layout.fragment_after_selling_comment);
      sKeys.put("layout/fragment_after_selling_detail_0", com.lanvaria.udiao685216.R.layout.fragment_after_selling_detail);
      sKeys.put("layout/fragment_buy_spot_0", com.lanvaria.udiao685216.R.layout.fragment_buy_spot);
      sKeys.put("layout/fragment_city_manage_0", com.lanvaria.udiao685216.R.layout.fragment_city_manage);
      sKeys.put("layout/fragment_diary_0", com.lanvaria.udiao685216.R.layout.fragment_diary);
      sKeys.put("layout/fragment_first_0", com.lanvaria.udiao685216.R.layout.fragment_first);
      sKeys.put("layout/fragment_fish_list_0", com.lanvaria.udiao685216.R.layout.fragment_fish_list);
      sKeys.put("layout/fragment_fish_new_0", com.lanvaria.udiao685216.R.layout.fragment_fish_new);
      sKeys.put("layout/fragment_market_address_edit_0", com.lanvaria.udiao685216.R.layout.fragment_market_address_edit);
      sKeys.put("layout/fragment_market_address_list_0", com.lanvaria.udiao685216.R.layout.fragment_market_address_list);
      sKeys.put("layout/fragment_market_classify_0", com.lanvaria.udiao685216.R.layout.fragment_market_classify);
      sKeys.put("layout/fragment_market_main_0", com.lanvaria.udiao685216.R.layout.fragment_market_main);
      sKeys.put("layout/fragment_market_my_0", com.lanvaria.udiao685216.R.layout.fragment_market_my);
      sKeys.put("layout/fragment_market_order_confirm_0", com.lanvaria.udiao685216.R.layout.fragment_market_order_confirm);
      sKeys.put("layout/fragment_market_order_ready_pay_0", com.lanvaria.udiao685216.R.layout.fragment_market_order_ready_pay);
      sKeys.put("layout/fragment_market_order_waiting_0", com.lanvaria.udiao685216.R.layout.fragment_market_order_waiting);
      sKeys.put("layout/fragment_market_request_as_0", com.lanvaria.udiao685216.R.layout.fragment_market_request_as);
      sKeys.put("layout/fragment_market_search_intro_0", com.lanvaria.udiao685216.R.layout.fragment_market_search_intro);
      sKeys.put("layout/fragment_newfourth_0", com.lanvaria.udiao685216.R.layout.fragment_newfourth);
      sKeys.put("layout/fragment_search_city_0", com.lanvaria.udiao685216.R.layout.fragment_search_city);
      sKeys.put("layout/fragment_select_calendar_0", com.lanvaria.udiao685216.R.layout.fragment_select_calendar);
      sKeys.put("layout/fragment_simple_weather_0", com.lanvaria.udiao685216.R.layout.fragment_simple_weather);
      sKeys.put("layout/fragment_weather_detail_0", com.lanvaria.udiao685216.R.layout.fragment_weather_detail);
      sKeys.put("layout/header_fourth2_0", com.lanvaria.udiao685216.R.layout.header_fourth2);
      sKeys.put("layout/include_coupon_0", com.lanvaria.udiao685216.R.layout.include_coupon);
      // Uses the finshingspot spelling, like the tag checked in case 57, so getLayoutId and
      // getDataBinder agree on this layout.
      sKeys.put("layout/include_finshingspot_title_index_0", com.lanvaria.udiao685216.R.layout.include_finshingspot_title_index);
      sKeys.put("layout/include_first_title_0", com.lanvaria.udiao685216.R.layout.include_first_title);
      sKeys.put("layout/include_fish_detail_0", com.lanvaria.udiao685216.R.layout.include_fish_detail);
      sKeys.put("layout/include_layout_order_0", com.lanvaria.udiao685216.R.layout.include_layout_order);
      sKeys.put("layout/include_market_search_title_index_0", com.lanvaria.udiao685216.R.layout.include_market_search_title_index);
      sKeys.put("layout/include_market_titlebar_0", com.lanvaria.udiao685216.R.layout.include_market_titlebar);
      sKeys.put("layout/include_shop_filter_0", com.lanvaria.udiao685216.R.layout.include_shop_filter);
      sKeys.put("layout/include_titlebar_0", com.lanvaria.udiao685216.R.layout.include_titlebar);
      // Uses inclued_fishing_select as it stands, matching the resource name and the tag checked
      // in case 65.
      sKeys.put("layout/inclued_fishing_select_0", com.lanvaria.udiao685216.R.layout.inclued_fishing_select);
      sKeys.put("layout/item_diary_count_0", com.lanvaria.udiao685216.R.layout.item_diary_count);
      sKeys.put("layout/item_img_0", com.lanvaria.udiao685216.R.layout.item_img);
      sKeys.put("layout/item_market_goods_0", com.lanvaria.udiao685216.R.layout.item_market_goods);
      sKeys.put("layout/item_market_hotseller_0", com.lanvaria.udiao685216.R.layout.item_market_hotseller);
      sKeys.put("layout/item_market_sec_0", com.lanvaria.udiao685216.R.layout.item_market_sec);
      sKeys.put("layout/item_order_detail_0", com.lanvaria.udiao685216.R.layout.item_order_detail);
      sKeys.put("layout/item_secad_0", com.lanvaria.udiao685216.R.layout.item_secad);
      sKeys.put("layout/layout_edit_0", com.lanvaria.udiao685216.R.layout.layout_edit);
      sKeys.put("layout/layout_fishingspot_comment_0", com.lanvaria.udiao685216.R.layout.layout_fishingspot_comment);
      sKeys.put("layout/layout_goods_comment_0", com.lanvaria.udiao685216.R.layout.layout_goods_comment);
      sKeys.put("layout/layout_market_active_0", com.lanvaria.udiao685216.R.layout.layout_market_active);
      sKeys.put("layout/layout_market_addon_0", com.lanvaria.udiao685216.R.layout.layout_market_addon);
      sKeys.put("layout/layout_market_goods_comment_0", com.lanvaria.udiao685216.R.layout.layout_market_goods_comment);
      sKeys.put("layout/layout_market_home_head_0", com.lanvaria.udiao685216.R.layout.layout_market_home_head);
      sKeys.put("layout/layout_market_order_confirm_0", com.lanvaria.udiao685216.R.layout.layout_market_order_confirm);
      sKeys.put("layout/layout_market_sec_head_0", com.lanvaria.udiao685216.R.layout.layout_market_sec_head);
      sKeys.put("layout/layout_open_gps_0", com.lanvaria.udiao685216.R.layout.layout_open_gps);
      sKeys.put("layout/layout_secad_item_0", com.lanvaria.udiao685216.R.layout.layout_secad_item);
      sKeys.put("layout/layout_secad_item_pager_0", com.lanvaria.udiao685216.R.layout.layout_secad_item_pager);
      sKeys.put("layout/layout_secgrid_0", com.lanvaria.udiao685216.R.layout.layout_secgrid);
      sKeys.put("layout/layout_seckad_0", com.lanvaria.udiao685216.R.layout.layout_seckad);
      sKeys.put("layout/layout_status_header_0", com.lanvaria.udiao685216.R.layout.layout_status_header);
      sKeys.put("layout/layout_weather_0", com.lanvaria.udiao685216.R.layout.layout_weather);
      // Last of the 89 tag entries. A layout given a new LAYOUT_ constant and case also needs a
      // line here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/search_hint_layout_0", com.lanvaria.udiao685216.R.layout.search_hint_layout);
    }
  }
}
