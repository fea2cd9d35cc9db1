/*
 * Shows a user's profile page: a header bar, a horizontal photo strip, profile counters, a follow
 * or edit button, and content tabs whose pages depend on flags in the profile. onCreate binds the
 * views, registers with EventBus and reads the user id and start tab from the intent. It then
 * calls setUpPhotoListAndLoad, which installs the photo adapter and calls loadProfile. loadProfile
 * runs fetchProfile off the main thread and hands a successful result to bindUserInfo and
 * setupTabs on the main thread. An EventBus message with code 15 either reloads the profile or
 * rebinds a supplied PersonModule, and click handlers stay inert until personModule has been set.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.adapter.item.SingleImageAdapter;
import com.lanvaria.udiao685216.fragment.find.NewsListFragment;
import com.lanvaria.udiao685216.fragment.find.SmallVideoListFragment;
import com.lanvaria.udiao685216.fragment.find.TeachingFragment;
import com.lanvaria.udiao685216.fragment.find.VideoListFragement;
import com.lanvaria.udiao685216.fragment.my.MyQandAFragment;
import com.lanvaria.udiao685216.fragment.my.MySkillFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.BlankFragment;
import com.lanvaria.udiao685216.fragment.web.AgentWebFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Arg;
import unnamed.ApiError;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import unnamed.EventMessage;
import unnamed.RequestCallback;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.Subscribe;
import com.shizhefei.view.indicator.slidebar.ColorBar;

/**
 * The activity is also the item-click listener for the photo strip's SingleImageAdapter, which is
 * registered in setUpPhotoListAndLoad.
 */
public class PersonActivity extends com.lanvaria.udiao685216.activity.BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mid)
    public TextView mid;
    /**
     * Holds the subscription from the most recent loadProfile call. Each call replaces it, so
     * onDestroy disposes only the subscription held at that moment.
     */
    public Disposable loadDisposable;
    @BindView(R.id.header_root)
    public RelativeLayout headerRoot;
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayout;
    @BindView(R.id.nickname_sex) public com.coorchice.library.SuperTextView nicknameSex;
    @BindView(R.id.loc) public com.coorchice.library.SuperTextView loc;
    @BindView(R.id.sign) public TextView sign;
    @BindView(R.id.income_num)
    public TextView incomeNum;
    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.right_img)
    public ImageView rightImg;
    @BindView(R.id.my_avatar)
    public CircleImageView myAvatar;
    @BindView(R.id.allen_stv_fishing)
    public SuperTextView allenStvFishing;
    @BindView(R.id.allen_stv_follow)
    public SuperTextView allenStvFollow;
    @BindView(R.id.allen_stv_invite)
    public SuperTextView allenStvInvite;
    @BindView(R.id.allen_stv_fans)
    public SuperTextView allenStvFans;
    @BindView(R.id.person_indicator)
    public FixedIndicatorView personIndicator;
    @BindView(R.id.person_viewPager)
    public ViewPager personViewPager;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.person_edit)
    public com.coorchice.library.SuperTextView personEdit;

    @BindView(R.id.ll_income)
    public LinearLayout llIncome;
    @BindView(R.id.my_udiao_num)
    public TextView myUdiaoNum;
    @BindView(R.id.ll_name)
    public LinearLayout llName;

    /**
     * Stays null until a load delivers a result whose code is not -1, and onViewClicked ignores
     * every click while it is null. The follow toggle edits it in place. Rebinding from an
     * EventBus-supplied PersonModule does not assign this field.
     */
    @Arg
    public PersonModule personModule;
    /**
     * Page index applied twice: once in setUpPhotoListAndLoad, before any tabs exist, and again in
     * setupTabs once the adapter is attached.
     */
    @Arg
    public int tabPosition;
    @BindView(R.id.person_img_list)
    public RecyclerView personImgList;
    @BindView(R.id.person_guanzhu)
    public com.coorchice.library.SuperTextView personGuanzhu;

    @Arg
    public UserinfoContent currentUser;
    @Arg
    public String userId;

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public static final int MODE_THIRD = 2;

    /**
     * Static, so the flag is shared by every instance. When false, onCreate skips the restore
     * step, but onSaveInstanceState still writes the state.
     */
    public static boolean restoreStateEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restore runs before super.onCreate. currentUser, userId and tabPosition are reassigned
        // from the cache and the intent further down, so those three lose any restored value.
        if (restoreStateEnabled && savedInstanceState != null) {
            PersonActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_persion);
        setTheme(R.style.ActionSheetStyleiOS7);
        // currentUser must be set before setUpPhotoListAndLoad runs, because its randomcode is sent
        // with the profile request.
        currentUser= Cache.getInstance().getUserInfo();
        // ButterKnife.bind must follow setContentView so the @BindView ids resolve in the inflated
        // layout. initHeader uses mid, rights and includeRootLayout, so it can only run after
        // binding.
        ButterKnife.bind(this);
        initHeader();
        // Registering before the first load lets a code-15 message that arrives during loading
        // reach EventBusHandler. onDestroy unregisters.
        EventBus.getDefault().register(this);

        // userId and tabPosition are read before setUpPhotoListAndLoad, which starts the request for
        // this userId. tabPosition defaults to 0 when launched through start().
        userId=getIntent().getStringExtra("userid");
        tabPosition=getIntent().getIntExtra("tabPosition",0);
        setUpPhotoListAndLoad();
    }


    @Override
    public void onDestroy() {
        // Disposing prevents a late profile result from being bound to the views of a destroyed
        // activity.
        loadDisposable.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A preview opens only for SingleImageAdapter items whose data list is an ArrayList,
        // because ImgPreviewActivity.start takes an ArrayList<String>. The tapped position becomes
        // the starting image, so tapping the third photo passes index 2.
        if(adapter instanceof SingleImageAdapter){
            SingleImageAdapter singleImageAdapter=(SingleImageAdapter)adapter;
            if(singleImageAdapter.getData()instanceof ArrayList)
            ImgPreviewActivity.start(this, (ArrayList<String>) singleImageAdapter.getData(), position,false);
        }
    }

    /**
     * The adapter is attached empty before loadProfile, so that bindUserInfo later finds a
     * SingleImageAdapter on personImgList and can fill it. The setCurrentItem call below runs
     * before the asynchronous result arrives, so setupTabs repeats it once pages exist.
     */
    private void setUpPhotoListAndLoad() {
        SingleImageAdapter adapter = new SingleImageAdapter(com.lanvaria.udiao685216.R.layout.item_person_image);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personImgList.setLayoutManager(linearLayoutManager);

        personImgList.setAdapter(adapter);

        loadProfile();
        personViewPager.setCurrentItem(tabPosition,true);
    }

    /**
     * Delivered on the main thread, and only code 15 is handled. Null data triggers a full network
     * reload. A PersonModule payload is rebound directly, with no request and no change to the
     * tabs. Any other payload type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage messageEvent) {
        if (messageEvent.getCode() == 15) {
            if(messageEvent.getData()==null) {
                loadProfile();
            } else{
                if(messageEvent.getData() instanceof PersonModule) {
                    PersonModule personModule = (PersonModule) messageEvent.getData();
                    this.bindUserInfo(personModule);
                }
            }
        }
    }

    /**
     * The subscriber skips results with code -1, which fetchProfile emits on failure, so the
     * previous UI and personModule stay as they were. A good result is stored in personModule
     * first and then drives both the header binding and the tab rebuild.
     */
    public void loadProfile() {
        loadDisposable=fetchProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonModule>() {
                    @Override
                    public void accept(PersonModule personModule) {
                        if(personModule.getCode()!=-1) {
                            PersonActivity.this.personModule = personModule;
                            refreshUserInfo(PersonActivity.this,personModule);
                            refreshTabs(PersonActivity.this,personModule);

                        }
                    }
                });
    }

    public static void refreshUserInfo(PersonActivity personActivity, PersonModule personModule1) {
        personActivity.bindUserInfo(personModule1);
    }
    public static void refreshTabs(PersonActivity personActivity, PersonModule personModule1) {
        personActivity.setupTabs(personModule1);
    }

    /**
     * Wraps the callback-based RequestCenter.getMyInfo in an Observable. Each subscription sends a
     * new request using userId and the cached user's randomcode. Each callback emits exactly one
     * item, and the emitter never calls onComplete or onError, so failure is reported as an
     * ordinary item carrying code -1.
     */
    public Observable<PersonModule> fetchProfile() {

        return Observable.create(new ObservableOnSubscribe<PersonModule>() {
            @Override
            public void subscribe(final ObservableEmitter<PersonModule> emitter) {

                RequestCenter.getMyInfo(userId,currentUser.randomcode, new RequestCallback() {
                    @Override
                    public void onFailure(Object responseObj) {
                        PersonModule personModule=new PersonModule();
                        personModule.setCode(-1);
                        emitter.onNext(personModule);
                        // The failure toast joins the error message and the error code with no
                        // separator; for example, a message of "timeout" with code 500 shows
                        // "timeout500".
                        ApiError apiError=(ApiError)responseObj;
                        ToastUtils.show(apiError.getErrorMessage().toString()+apiError.getErrorCode());
                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        PersonModule personModule1=(PersonModule)responseObj;
                        emitter.onNext(personModule1);
                    }
                });
            }
        });
    }

    /**
     * Sets up the header: a white bar whose back arrow finishes the activity, a bold black title,
     * and a right-hand text view made INVISIBLE, which keeps its layout space. left is looked up
     * again by its id even though ButterKnife has already bound it.
     */
    private void initHeader() {
        includeRootLayout.setBackgroundColor(getResources().getColor(R.color.normal_white));
        left=(ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonActivity.this.finish();
            }
        });

        left.setImageResource(R.drawable.bestbackbutton);

        mid.setText("个人主页");
        mid.getPaint().setFakeBoldText(true);
        mid.setTextColor(getResources().getColor(R.color.normal_black));
        rights.setVisibility(View.INVISIBLE);
    }


    /**
     * All the listed views share this handler. Clicks are dropped until the profile has loaded and
     * again when ButtonUtil.isFastClick reports a repeated tap. Each counter case builds a query
     * URL with the viewer's id as myuid, the profile owner's id as userid, the viewer's randomcode
     * and the device, then opens it in CommonAgentWebActivity.
     */
    @OnClick({R.id.right_img,R.id.iv_bg,R.id.my_avatar,R.id.person_edit,2131297599,R.id.allen_stv_fans,R.id.allen_stv_fishing,R.id.allen_stv_follow,R.id.allen_stv_invite,
            R.id.person_guanzhu})
    public void onViewClicked(View view) {
        if(personModule==null)
            return;
        if (ButtonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.person_edit:
                //编辑状态
                if(personModule!=null)
                    EditInfoActivity.start(this,personModule);
                break;
            // The follow state flips locally right after requestFollow is sent, without waiting
            // for a reply: "1" becomes "0", and any other value, including null, becomes "1". For
            // example, "0" turns into "1", which shows the toast "关注成功" and the text "已关注".
            // requestFollow's callbacks do nothing, so this local flip is what stays displayed
            // until the next load.
            case R.id.person_guanzhu:
                if(userId==null)
                    return;
                requestFollow(userId);

                PersonModule.UserinfoBean data = personModule.getUserinfo();
                data.setIs_follow("1".equals(data.getIs_follow()) ? "0" : "1");
                ToastUtils.show("1".equals(data.getIs_follow()) ? "关注成功" : "取消关注");
                personGuanzhu.setStrokeWidth("1".equals(data.getIs_follow()) ? 2.0F : 0.0F);
                personGuanzhu.setSolid("1".equals(data.getIs_follow()) ? ContextCompat.getColor(App.instance.getContext(), R.color.normal_white00) : ContextCompat.getColor(App.instance.getContext(), R.color.main_color));
                personGuanzhu.setTextColor(ContextCompat.getColor(App.instance.getContext(), "1".equals(data.getIs_follow()) ? R.color.main_color : R.color.normal_white));
                personGuanzhu.setText("1".equals(data.getIs_follow()) ? "已关注" : "+关注");
                personModule.setUserinfo(data);


                break;
            // Opens the avatar alone in the previewer. The list has a single URL built from
            // userface and the owner's userid, and the preview starts at index 0.
            case R.id.my_avatar:
                //显示大图
                ArrayList dataList=new ArrayList<String>();

                dataList.add(StringUtil.buildFaceUrl(personModule.getUserinfo().getUserface(),personModule.getUserinfo().getUserid()));

                ImgPreviewActivity.start(this,dataList,0,false);

                break;
            // The four counter cases differ only in the HttpConstants endpoint they use:
            // USER_FISHING, USER_FOLLOW, USER_INVITE or USER_FANS.
            case R.id.allen_stv_fishing:
                RequestParams requestParams=new RequestParams();
                requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams.addParam("userid",personModule.getUserinfo().getUserid());
                requestParams.addParam("randomcode",Cache.getInstance().getUserInfo().randomcode);
                requestParams.addParam("device", App.instance.getDevice());
                String url_fishing= CommonRequest.buildQueryUrl(HttpConstants.USER_FISHING,requestParams);
                CommonAgentWebActivity.start(this, 2,  url_fishing);
                break;
            case R.id.allen_stv_follow:
                RequestParams requestParams3=new RequestParams();
                requestParams3.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams3.addParam("userid",personModule.getUserinfo().getUserid());
                requestParams3.addParam("randomcode",Cache.getInstance().getUserInfo().randomcode);
                requestParams3.addParam("device", App.instance.getDevice());
                String url_follow= CommonRequest.buildQueryUrl(HttpConstants.USER_FOLLOW,requestParams3);
                CommonAgentWebActivity.start(this, 2,  url_follow);

                break;
            case R.id.allen_stv_invite:
                RequestParams requestParams1=new RequestParams();
                requestParams1.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams1.addParam("userid",personModule.getUserinfo().getUserid());
                requestParams1.addParam("randomcode",Cache.getInstance().getUserInfo().randomcode);
                requestParams1.addParam("device",App.instance.getDevice());
                String url_invite= CommonRequest.buildQueryUrl(HttpConstants.USER_INVITE,requestParams1);
                CommonAgentWebActivity.start(this, 2,  url_invite);

                break;
            case R.id.allen_stv_fans:
                RequestParams requestParams2=new RequestParams();

                requestParams2.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams2.addParam("userid",personModule.getUserinfo().getUserid());
                requestParams2.addParam("randomcode",Cache.getInstance().getUserInfo().randomcode);
                requestParams2.addParam("device",App.instance.getDevice());
                String url_fans= CommonRequest.buildQueryUrl(HttpConstants.USER_FANS,requestParams2);
                CommonAgentWebActivity.start(this, 2,  url_fans);

                break;
            // No menu appears on the viewer's own profile. For anyone else, a bottom sheet with
            // one report item opens. Choosing it dismisses the sheet and opens the REPORT page
            // with pagename "person" and an empty id.
            case R.id.right_img:
                if(Cache.getInstance().getUserInfo().userid.equals(personModule.getUserinfo().getUserid()))
                    return;
                QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
                builder.addItem(R.drawable.report_logo, "投诉", 1, 0);
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();

                        RequestParams requestParams=new RequestParams();
                        requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                        requestParams.addParam("userid",personModule.getUserinfo().getUserid());
                        requestParams.addParam("randomcode",Cache.getInstance().getUserInfo().randomcode);
                        requestParams.addParam("pagename", "person");
                        requestParams.addParam("id", "");
                        requestParams.addParam("device",App.instance.getDevice());
                        String url= CommonRequest.buildQueryUrl(HttpConstants.REPORT,requestParams);

                        CommonAgentWebActivity.start(PersonActivity.this, 2, url);

                    }
                }).build().show();
                break;
            default:
                break;
        }
    }


    /**
     * The same call is made whether the toggle is following or unfollowing. Both result callbacks
     * are empty, so neither outcome reaches the UI.
     */
    private void requestFollow(String uid) {
        RequestCenter.followAuthor(uid, new RequestCallback() {
            @Override
            public void onFailure(Object responseObj) {
            }

            @Override
            public void onSuccess(Object responseObj) {
            }
        });
    }

    /**
     * Sends no tabPosition extra, so onCreate falls back to the first tab.
     */
    public static void start(Context context,String userId) {
        Intent starter = new Intent(context, PersonActivity.class);
        starter.putExtra("userid",userId);
        context.startActivity(starter);
    }

    /**
     * tabPosition selects the tab that setCurrentItem shows once setupTabs adds the adapter.
     */
    public static void startWithTab(Context context,String userId,int tabPosition) {
        Intent starter = new Intent(context, PersonActivity.class);
        starter.putExtra("userid",userId);
        starter.putExtra("tabPosition",tabPosition);
        context.startActivity(starter);
    }


    /**
     * Fills every header view from one profile. The profile's userid is compared with the cached
     * viewer's id: others get the "more" icon and the follow button, while the viewer's own
     * profile gets the edit button. Photo paths are rebuilt into URLs with the owner's id, and
     * setNewData replaces the strip's contents wholesale.
     */
    private void bindUserInfo(PersonModule personModule1) {
        boolean is_self=Cache.getInstance().getUserInfo().userid.equals(personModule1.getUserinfo().getUserid());
        if(!is_self)
            ShowImageUtils.showResourceWithTransform(R.drawable.more, rightImg);

        if(personImgList!=null&&personImgList.getAdapter()!=null&&personImgList.getAdapter() instanceof SingleImageAdapter){
            SingleImageAdapter adapter=(SingleImageAdapter)personImgList.getAdapter();

            ArrayList<String> newList=new ArrayList<>();
            for(String path:personModule1.getUserphoto()){
                newList.add(StringUtil.buildPhotoUrl(path,personModule1.getUserinfo().getUserid()));
            }
            adapter.setNewData(newList);
        }

        if(personModule1.getUserinfo().getUserid().equals(Cache.getInstance().getUserInfo().userid)) {
            personEdit.setVisibility(View.VISIBLE);
            personGuanzhu.setVisibility(View.INVISIBLE);
        }else{
            personEdit.setVisibility(View.INVISIBLE);
            personGuanzhu.setVisibility(View.VISIBLE);

        }

        // An empty URL from buildBackUrl falls back to the bundled person_back_bg drawable. Any
        // non-empty string is handed to Glide as is.
        String backUrl= StringUtil.buildBackUrl(personModule1.getUserinfo().getBack(),personModule1.getUserinfo().getUserid());
        if(backUrl.length()>0)
            Glide.with(App.instance.getContext()).load(backUrl).into(iv_bg);
        else
            Glide.with(App.instance.getContext()).load(R.drawable.person_back_bg).into(iv_bg);

        ShowImageUtils.showUrlWithPlaceholder(StringUtil.buildFaceUrl(personModule1.getUserinfo().getUserface(),personModule1.getUserinfo().getUserid()), myAvatar);

        //name+level
        personModule1.getUserinfo().getUsernick();

        nicknameSex.setText(personModule1.getUserinfo().getUsernick());
        // Only rank values "0" to "4" set a level drawable. Any other value leaves whatever
        // drawable nicknameSex already had.
        if("1".equals(personModule1.getUserinfo().getRankval())){
            nicknameSex.setDrawable(R.drawable.level1);
        }else
            if("2".equals(personModule1.getUserinfo().getRankval())){
                nicknameSex.setDrawable(R.drawable.level2);

        }else
                if("3".equals(personModule1.getUserinfo().getRankval())){
                    nicknameSex.setDrawable(R.drawable.level3);
        }else
                    if("4".equals(personModule1.getUserinfo().getRankval())){
                        nicknameSex.setDrawable(R.drawable.level4);
        }else
                        if("0".equals(personModule1.getUserinfo().getRankval())){
                            nicknameSex.setDrawable(R.drawable.level0);
        }

        //number of id
        myUdiaoNum.setText(String.format("优钓号:%s", personModule1.getUserinfo().getUserid()));

        incomeNum.setText(personModule1.getUserinfo().getIncome());

        //location
        if(StringUtil.isNonEmpty(personModule1.getUserinfo().getCity()))
        loc.setText(String.format("%s　　　交易次数:%s",personModule1.getUserinfo().getCity(),personModule1.getUserinfo().getDeal()));
        else{
            loc.setText(String.format("交易次数:%s",personModule1.getUserinfo().getDeal()));
        }

        sign.setText(personModule1.getUserinfo().getSignature());
        allenStvFishing.setCenterString(personModule1.getUserinfo().getFishingcount());
        allenStvFollow.setCenterString(personModule1.getUserinfo().getFollow());
        allenStvInvite.setCenterString(personModule1.getUserinfo().getInvite());
        allenStvFans.setCenterString(personModule1.getUserinfo().getFans());

        // The same styling rules as the toggle in onViewClicked. Followed shows stroke 2,
        // normal_white00 fill, main_color text and "已关注". Not followed shows no stroke, main_color
        // fill, white text and "+关注".
        personGuanzhu.setStrokeWidth("1".equals(personModule1.getUserinfo().getIs_follow()) ? 2.0F : 0.0F);
        personGuanzhu.setSolid("1".equals(personModule1.getUserinfo().getIs_follow()) ? ContextCompat.getColor(App.instance.getContext(), R.color.normal_white00) : ContextCompat.getColor(App.instance.getContext(), R.color.main_color));
        personGuanzhu.setTextColor(ContextCompat.getColor(App.instance.getContext(), "1".equals(personModule1.getUserinfo().getIs_follow()) ? R.color.main_color : R.color.normal_white));
        personGuanzhu.setText("1".equals(personModule1.getUserinfo().getIs_follow()) ? "已关注" : "+关注");

    }

    /**
     * Each call builds a new indicator bar, listener and adapter from the current flags, so every
     * successful load rebuilds the tab set. Both text sizes are 15, so a change of tab changes
     * only the color. The adapter receives the intent's userId rather than the profile's userid.
     */
    private void setupTabs(PersonModule personModule1) {
        int normalColor = ContextCompat.getColor(App.instance.getContext(), R.color.normal_black);
        int selectedColor = ContextCompat.getColor(App.instance.getContext(), R.color.color_999999);
        ColorBar scrollBar = new ColorBar(App.instance.getContext(), ContextCompat.getColor(App.instance.getContext(), R.color.main_color), 5);
        scrollBar.setWidth(50);

        personIndicator.setScrollBar(scrollBar);
        personIndicator.setSplitMethod(FixedIndicatorView.SPLITMETHOD_WEIGHT);
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener().setColor(normalColor, selectedColor);
        onTransitionTextListener.setSize(15.0F, 15.0F);
        personIndicator.setOnTransitionListener(onTransitionTextListener);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(personIndicator, personViewPager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setupTabTitles(userId,personModule1.getUserinfo());
        indicatorViewPager.setAdapter(adapter);
        // Jumps without animation once pages exist. ViewPager clamps an out-of-range index, so a
        // tabPosition of 5 with three tabs lands on the last tab.
        personViewPager.setCurrentItem(tabPosition,false);
    }

    /**
     * Tab titles drive everything here: setupTabTitles builds them from the profile flags, and
     * getFragmentForPage picks the fragment by comparing the title text. Any title added or renamed
     * must match exactly in both places.
     */
    public static class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Null until setupTabTitles runs. getCount, getViewForTab and getFragmentForPage all read
         * it, so setupTabTitles must be called before the adapter is attached.
         */
        public String[] tabTitles;
        public String userId;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);


        }

        /**
         * Titles follow a fixed order: fish, problem, skill, news, teaching, video, small video. A
         * flag counts only if it equals "1". For example, fish "1" and video "1" with every other
         * flag "0" produce ["渔获", "视频"].
         */
        public void setupTabTitles(String userid,PersonModule.UserinfoBean userinfo){
            userId=userid;
            SPManager.getInstance().getString("user_id", "");

            List<String> tabList = new ArrayList<>();

            if("1".equals(userinfo.getFish())){
                tabList.add("渔获");
            }
            if("1".equals(userinfo.getProblem())){
                tabList.add("问答");
            }
            if("1".equals(userinfo.getSkill())){
                tabList.add("技巧");
            }
            if("1".equals(userinfo.getNews())){
                tabList.add("资讯");
            }
            if("1".equals(userinfo.getTeaching())){
                tabList.add("教学");
            }
            if("1".equals(userinfo.getVideo())){
                tabList.add("视频");
            }
            if("1".equals(userinfo.getSvideo())){
                tabList.add("小视频");

            }
            // When no flag is "1", a single "全部" tab is added, so the pager never has zero pages.
            // getFragmentForPage maps that tab to a BlankFragment.
            if(tabList.size()<=0)
                tabList.add("全部");

            tabTitles=new String[tabList.size()];
            // The array passed in already has the list's size, so toArray fills it and returns
            // that same array.
            tabTitles = tabList.toArray(tabTitles);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(App.instance.getContext()).inflate(R.layout.tab_top_fish, container, false);
            }

            TextView textView = (TextView) convertView;
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);


            textView.setText(tabTitles[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if(tabTitles.length>position&&"渔获".equals(tabTitles[position])){
                RequestParams requestParams=new RequestParams();
                requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                requestParams.addParam("userid",userId);
                requestParams.addParam("randomcode",Cache.getInstance().getUserInfo().randomcode);
                requestParams.addParam("device",App.instance.getDevice());
                Bundle bundle=new Bundle();
                bundle.putString("url_key",CommonRequest.buildQueryUrl(HttpConstants.USER_FISHING,requestParams));
                bundle.putBoolean("is_show_title",false);
                return  AgentWebFragment.newInstance(bundle);
            }else
            if(tabTitles.length>position&&"问答".equals(tabTitles[position]))
                return MyQandAFragment.newInstance(userId);
            else
                if(tabTitles.length>position&&"技巧".equals(tabTitles[position]))

                return MySkillFragment.newInstance(userId);
            else
                if(tabTitles.length>position&&"资讯".equals(tabTitles[position]))

                    return NewsListFragment.newInstanceForUser(userId);
                else
                    if(tabTitles.length>position&&"教学".equals(tabTitles[position]))

                        return TeachingFragment.newUserInstance(userId);
                    else
                        if(tabTitles.length>position&&"视频".equals(tabTitles[position]))

                            return VideoListFragement.newInstanceForUser(userId);
                        else
                            if(tabTitles.length>position&&"小视频".equals(tabTitles[position]))
                                return SmallVideoListFragment.newInstanceForUser(userId);
                            else
                                if(tabTitles.length>position&&"全部".equals(tabTitles[position]))
                                    return BlankFragment.newInstance("暂无数据");

            return null;
        }
    }


    /**
     * Saves on every call regardless of restoreStateEnabled. This pairs with the guarded
     * restoreState call at the start of onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        PersonActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.iv_bg)
    public void onViewClicked() {
    }
}
