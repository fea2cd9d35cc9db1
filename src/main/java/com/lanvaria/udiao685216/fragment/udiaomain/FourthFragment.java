package com.lanvaria.udiao685216.fragment.udiaomain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.ChargeDialogActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.activity.MoneyStrategyActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.message.MyMessageActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.module.message.UnreadNewModule;
import com.lanvaria.udiao685216.module.sysnotification.SysNotification;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.NoDefaultPaddingTextView;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.elreria.baselib.AppManager;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import io.realm.ImportFlag;
import io.realm.RealmResults;
import unnamed.EventMessage;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ErrorResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.RequestCallback;

public class FourthFragment extends BaseFragment {


    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String argParam1;
    public String argParam2;
    @BindView(R.id.nickname_sex)
    public com.coorchice.library.SuperTextView nicknameSex;
    @BindView(R.id.ll_name)
    public LinearLayout llName;
    @BindView(R.id.my_avatar)
    public CircleImageView myAvatar;
    @BindView(R.id.relativelayout_person)
    public RelativeLayout relativelayoutPerson;
    @BindView(R.id.my_udiao_num)
    public TextView myUdiaoNum;
    @BindView(R.id.income_num)
    public TextView incomeNum;
    @BindView(R.id.ll_income)
    public LinearLayout llIncome;
    @BindView(R.id.diaobi_icon)
    public ImageView diaobiIcon;
    @BindView(R.id.allen_stv_fishing)
    public SuperTextView allenStvFishing;
    @BindView(R.id.allen_stv_follow)
    public SuperTextView allenStvFollow;
    @BindView(R.id.allen_stv_invite)
    public SuperTextView allenStvInvite;
    @BindView(R.id.allen_stv_fans)
    public SuperTextView allenStvFans;
    @BindView(R.id.my_way_makemoney)
    public com.coorchice.library.SuperTextView myWayMakemoney;
    @BindView(R.id.my_way_invite)
    public com.coorchice.library.SuperTextView myWayInvite;
    @BindView(R.id.my_message)
    public com.coorchice.library.SuperTextView myMessage;
    @BindView(R.id.my_buy)
    public com.coorchice.library.SuperTextView myBuy;
    @BindView(R.id.my_wallet)
    public com.coorchice.library.SuperTextView myWallet;
    @BindView(R.id.my_sell)
    public com.coorchice.library.SuperTextView mySell;
    @BindView(R.id.collect)
    public com.coorchice.library.SuperTextView collect;
    @BindView(R.id.pushnote)
    public com.coorchice.library.SuperTextView pushnote;
    @BindView(R.id.my_makemoney_list)
    public com.coorchice.library.SuperTextView myMakemoneyList;
    @BindView(R.id.my_invite_list)
    public com.coorchice.library.SuperTextView myInviteList;
    @BindView(R.id.my_level)
    public com.coorchice.library.SuperTextView myLevel;
    @BindView(R.id.my_service)
    public com.coorchice.library.SuperTextView myService;
    @BindView(R.id.daka)
    public com.coorchice.library.SuperTextView daka;
    @BindView(R.id.new_str_ad)
    public com.coorchice.library.SuperTextView newStr;
    @BindView(R.id.chang_yong)
    public TextView changYong;
    @BindView(R.id.qita_yong)
    public TextView qitaYong;
    @BindView(R.id.four_layout)
    public LinearLayout fourLayout;
    @BindView(R.id.huodong_num)
    public NoDefaultPaddingTextView huodongNum;
    @BindView(R.id.huodong_type)
    public NoDefaultPaddingTextView huodongType;
    @BindView(R.id.huodong_layout)
    public FrameLayout huodongLayout;

    @BindView(R.id.go_free_ad_layout)
    public LinearLayout goFreeAdLayout;
    @BindView(R.id.go_free_ad)
    public RelativeLayout goFreeAd;


    public Unbinder unbinder;

    public Disposable requestDisposable;

    //当前的个人信息
    public PersonModule personModule;

    public FourthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FourthFragment.
     */

    public static FourthFragment newInstance(String param1, String param2) {
        FourthFragment fragment = new FourthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage msg) {
        switch (msg.getCode()) {
            case 15:
                if (msg.getData() == null)
                    refreshData();
                else if (msg.getData() instanceof PersonModule)
                    bindPersonModule((PersonModule) msg.getData());
                break;
            case 24:
                break;
            case 54:
                refreshData();
                break;
            default:
                break;


        }
    }

    public void refreshData() {
        if (getContext() != null) {
            requestDisposable = requestPersonInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PersonModule>() {
                        @Override
                        public void accept(PersonModule module) throws Exception {
                            if (module.getCode() != -1) {
                                bindPersonModule(module);
                            }
                        }
                    });
        }
        // 拉取最新的消息
        RequestCenter.getUnreadNew(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                UnreadNewModule module = (UnreadNewModule) o;
                if (module.getCode() == 0) {// 设置是否存在未读消息
                    if (module.isMsgred()) {
                        myMessage.setDrawable(R.drawable.my_message_new_unread);
                    } else {
                        myMessage.setDrawable(R.drawable.my_message_new);
                    }

                    // 钓鱼日志
                    if (module.isFishred()) {
                        pushnote.setDrawable(R.drawable.my_fishing_diary_unread);
                    } else {
                        pushnote.setDrawable(R.drawable.my_fishing_diary);
                    }
                }
                loadSysNotifications(module);
            }

            @Override
            public void onFailure(Object o) {
                loadSysNotifications(null);
            }


        });
    }

    public Observable<PersonModule> requestPersonInfo() {

        return Observable.create(new ObservableOnSubscribe<PersonModule>() {
            @Override
            public void subscribe(ObservableEmitter<PersonModule> emitter) {
                RequestCenter.getPersonInfo(Cache.getInstance().getUserInfo().userid, Cache.getInstance().getUserInfo().randomcode, new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        PersonModule module = (PersonModule) o;
                        emitter.onNext(module);
                    }

                    @Override
                    public void onFailure(Object o) {
                        PersonModule module = new PersonModule();
                        module.setCode(-1);
                        emitter.onNext(module);
                        ErrorResponse mErrorResponse = (ErrorResponse) o;
                        ToastUtils.show(mErrorResponse.getMessage().toString() + mErrorResponse.getCode());
                    }

                });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
        if (savedInstanceState != null) {
            personModule = (PersonModule) savedInstanceState.getSerializable("personinfo");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fourthView = inflater.inflate(R.layout.fragment_fourth, container, false);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(FourthFragment.this, fourthView);
        changYong.getPaint().setFakeBoldText(true);
        qitaYong.getPaint().setFakeBoldText(true);
        //我的首页的广告是否显示new文字
        if (SPManager.getInstance().getBoolean("show_ad_my", true)) {
            newStr.setVisibility(View.VISIBLE);
        } else {
            newStr.setVisibility(View.INVISIBLE);
        }
        if (Cache.getInstance().getUserInfo().showAd) {
            goFreeAdLayout.setVisibility(View.VISIBLE);
        } else {
            goFreeAdLayout.setVisibility(View.GONE);
        }
        return fourthView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(FourthFragment.this);
    }

    @Override
    public void onDestroyView() {
        if (requestDisposable != null)
            requestDisposable.dispose();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        //        刷新数据
        try {
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("personinfo", personModule);
    }

    @OnClick({2131297099, 2131297163, 2131297744, 2131297740, 2131297750, 2131297599, 2131297970, 2131296430,
            2131296431, 2131296432, 2131296429, 2131297908, 2131296700, 2131297755, 2131297746, 2131297751, 2131297757,
            2131297756, 2131297745, 2131297743, 2131296771})
    public void onViewClicked(View view) {
        if (!BaseApplication.debug) {
            //正式版 个人信息未加载时禁止点击跳转
            if (personModule == null) return;
        }


        String url = "";
        RequestParams rp;
        switch (view.getId()) {
            case R.id.huodong_layout:// 活动
                AppManager.Companion.getInstance().startActivity(getActivity(), ChargeDialogActivity.class);
                break;
            case R.id.my_message:// 消息中心
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sf.format(new Date());
                SPManager.getInstance().saveString("msgTime", time);//保存时间
                MyMessageActivity.start((Context) getActivity());
                myMessage.setDrawable(R.drawable.my_message_new);
                break;
            case R.id.collect://收藏
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.COLLECT_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.my_wallet://我的钱包
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.WALLET_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.my_buy: // 我购买的
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.MY_BUY_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.my_sell: // 我的卖出
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.MY_SELL_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.daka:
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectMarketTab(false);
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", "我的界面点击打卡");
                    MobclickAgent.onEventObject(App.instance.getContext(), "udiao046", map);
                }
                break;
            case R.id.my_level://我的等级
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("userid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.BASE_URL + "my/level", rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.my_service://我的客服
                if (personModule == null)
                    return;
                Information info = new Information();
                info.setUid(personModule.getUserinfo().getUserid());
                info.setUname(personModule.getUserinfo().getUsernick());
                info.setFace(StringUtil.buildFaceUrl(personModule.getUserinfo().getUserface(), personModule.getUserinfo().getUserid()));
                info.setAppkey("YOUR_SOBOT_APPKEY");
                info.setArtificialIntelligence(true);
                info.setArtificialIntelligenceNum(1);
                ZCSobotApi.openZCChat(getActivity(), info);
                break;
            case R.id.allen_stv_fishing://钓鱼记录
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("userid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.FISHING_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.allen_stv_follow://关注
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("userid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.FOLLOW_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.allen_stv_invite://邀请
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("userid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.INVITE_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.allen_stv_fans://粉丝
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("userid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.FANS_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.ll_income://余额
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.WALLET_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.my_way_makemoney://赚钱攻略
                AppManager.Companion.getInstance().startActivity(getActivity(), MoneyStrategyActivity.class);
                break;
            case R.id.my_way_invite://邀请赚钱
                if (getActivity() == null)
                    return;
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.WAY_INVITE_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.relativelayout_person://个人信息
                PersonActivity.start(getContext(), Cache.getInstance().getUserInfo().userid);
                break;
            case R.id.pushnote://钓鱼日志
                sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                time = sf.format(new Date());
                SPManager.getInstance().saveString("fishTime", time);//保存时间

                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                rp.put("token", Cache.getInstance().getUserInfo().token);
                url = CommonRequest.buildQueryUrl(HttpConstants.FISHING_DIARY_URL, rp);
                pushnote.setDrawable(R.drawable.my_fishing_diary);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            case R.id.my_makemoney_list:
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.MAKEMONEY_LIST_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;

            case R.id.my_invite_list://邀请列表
                rp = new RequestParams();
                rp.put("myuid", Cache.getInstance().getUserInfo().userid);
                rp.put("randomcode", Cache.getInstance().getUserInfo().randomcode);
                rp.put("device", App.instance.getDevice());
                url = CommonRequest.buildQueryUrl(HttpConstants.INVITE_LIST_URL, rp);
                CommonAgentWebActivity.start(getActivity(), 2, url);
                break;
            default:
                break;

        }
    }

    private void loadSysNotifications(final UnreadNewModule unreadModule) {
        String lastNotifi = SPManager.getInstance().getString("last_sys_notifi", "0");
        RequestCenter.getSysNotification(Cache.getInstance().getUserInfo().userid, lastNotifi, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                Realm r = Realm.getDefaultInstance();
                SysNotification notifi = (SysNotification) response;
                if (notifi.data.size() > 0) {
                    SPManager.getInstance().saveString("last_sys_notifi", notifi.data.get(0).getTime());

                    r.beginTransaction();
                    r.copyToRealmOrUpdate(notifi.data, new ImportFlag[0]);
                    r.commitTransaction();// 写入本地
                }

                int unreadCount = countUnreadNotifications(r);
                if (unreadCount == 0) {
                    if (unreadModule == null) { // 如果unreadModule为null。  先隐藏new
                        if (notifi.data.size() == 0) {// 没有新通知时发送无消息的事件通知
                            EventBus.getDefault().postSticky(new EventMessage(24, false));
                        }
                        myMessage.setDrawable(R.drawable.my_message_new);
                    } else {
                        if (!unreadModule.isFishred() && notifi.data.size() == 0) {
                            EventBus.getDefault().postSticky(new EventMessage(24, false));
                            myMessage.setDrawable(R.drawable.my_message_new);
                        } else {// 有未读，提醒红点
                            EventBus.getDefault().postSticky(new EventMessage(24, true));
                            myMessage.setDrawable(R.drawable.my_message_new_unread);
                        }
                    }
                } else {
                    EventBus.getDefault().postSticky(new EventMessage(24, true));
                    myMessage.setDrawable(R.drawable.my_message_new_unread);
                }
                if (r != null) {
                    r.close();
                }
            }

            @Override
            public void onFailure(Object o) {
            }
        });
    }

    private int countUnreadNotifications(Realm r) {
        RealmQuery<SysNotificationContent> query = r.where(SysNotificationContent.class)
                .equalTo("look", "0");
        if (query == null) {
            return 0;
        }
        RealmResults results = query.findAll();
        if (results == null) {
            return 0;
        }
        return results.size();
    }

    private void bindPersonModule(PersonModule personModule) {
        this.personModule = personModule;
        if (myAvatar != null)
            ShowImageUtils.showUrlWithPlaceholder(StringUtil.buildFaceUrl(personModule.getUserinfo().getUserface(),
                    personModule.getUserinfo().getUserid()), myAvatar);
        nicknameSex.setText(personModule.getUserinfo().getUsernick());
        if ("1".equals(this.personModule.getUserinfo().getRankval())) {
            nicknameSex.setDrawable(R.drawable.level1);
        } else if ("2".equals(this.personModule.getUserinfo().getRankval())) {
            nicknameSex.setDrawable(R.drawable.level2);
        } else if ("3".equals(this.personModule.getUserinfo().getRankval())) {
            nicknameSex.setDrawable(R.drawable.level3);
        } else if ("4".equals(this.personModule.getUserinfo().getRankval())) {
            nicknameSex.setDrawable(R.drawable.level4);
        } else if ("0".equals(this.personModule.getUserinfo().getRankval())) {
            nicknameSex.setDrawable(R.drawable.level0);
        }

        myUdiaoNum.setText("优钓号:" + personModule.getUserinfo().getUserid());
        incomeNum.setText(personModule.getUserinfo().getIncome());
        allenStvFishing.setCenterString(personModule.getUserinfo().getFishingcount());//我的钓鱼数
        allenStvFollow.setCenterString(personModule.getUserinfo().getFollow());//我的关注
        allenStvInvite.setCenterString(personModule.getUserinfo().getInvite());//我的邀请
        allenStvFans.setCenterString(personModule.getUserinfo().getFans());//我的粉丝

        if ("0".equals(personModule.getIs_activity())) {
            huodongLayout.setVisibility(View.GONE);
        } else {
            huodongLayout.setVisibility(View.VISIBLE);
            huodongNum.setText(personModule.getResidue());
            huodongType.setText("1".equals(personModule.getIs_activity()) ? "次" : "天");
        }
    }


}
