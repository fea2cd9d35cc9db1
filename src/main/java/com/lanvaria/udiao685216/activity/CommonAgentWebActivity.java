/*
 * Hosts a web page in one fragment chosen by an integer type, and handles social sharing from that
 * page. start packs the type and URL into the intent. onCreate styles the status bar: a
 * transparent, immersive bar for TYPE_BIT_21 and the base light style for any other type. On a
 * fresh start, loadFragment adds the matching fragment; after recreation, onCreate re-reads the
 * fragment the manager restored. onShareSelected builds a web share card and sends it to the
 * platform picked in the share dialog; UMShareAPI gets activity results and is released in
 * onDestroy.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.fragment.web.AgentWebFragment;
import com.lanvaria.udiao685216.fragment.web.GoogleMapFragment;
import com.lanvaria.udiao685216.fragment.web.SmartRefreshWebFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventMessage;

/**
 * 公共 AgentWeb 页面
 * <p>
 * 跳转地址： {@link CommonAgentWebActivity#start(Context, int, String)}
 */
public class CommonAgentWebActivity extends BaseActivity implements ShareDialogFragment.OnShareSelectedListener {
    /**
     * 请求类型：int类型；2的次方(第一位一般为1，第二位一般为2，第三位为4，第四位为8，第五位为16......
     */
    public static final int TYPE_BIT_0 = 1;
    /**
     * Each constant sets a single bit, for example TYPE_BIT_13 = 1 << 13 = 8192. loadFragment
     * matches types exactly in a switch, so a combined value such as TYPE_BIT_1 | TYPE_BIT_2 = 6
     * matches no case and adds no fragment.
     */
    public static final int TYPE_BIT_1 = 1 << 1;
    public static final int TYPE_BIT_2 = 1 << 2;
    public static final int TYPE_BIT_3 = 1 << 3;
    public static final int TYPE_BIT_4 = 1 << 4;
    public static final int TYPE_BIT_5 = 1 << 5;
    public static final int TYPE_BIT_6 = 1 << 6;
    public static final int TYPE_BIT_7 = 1 << 7;
    public static final int TYPE_BIT_8 = 1 << 8;
    public static final int TYPE_BIT_9 = 1 << 9;
    public static final int TYPE_BIT_10 = 1 << 10;
    public static final int TYPE_BIT_11 = 1 << 11;
    public static final int TYPE_BIT_12 = 1 << 12;
    public static final int TYPE_BIT_13 = 1 << 13;
    public static final int TYPE_BIT_14 = 1 << 14;
    public static final int TYPE_BIT_15 = 1 << 15;
    public static final int TYPE_BIT_16 = 1 << 16;
    public static final int TYPE_BIT_17 = 1 << 17;
    public static final int TYPE_BIT_18 = 1 << 18;
    public static final int TYPE_BIT_19 = 1 << 19;
    public static final int TYPE_BIT_20 = 1 << 20;
    public static final int TYPE_BIT_21 = 1 << 21;

    /**
     * 请求的类型
     */
    public static final String KEY_TYPE = "type_key";
    /**
     * 请求的地址
     */
    public static final String KEY_URL = "url";

    //基本Web加载的Fragment
    public AgentWebFragment agentWebFragment;
    //专门针对谷歌地图的Fragment
    public GoogleMapFragment googleMapFragment;

    /**
     * Container view that loadFragment fills; its id is also used to find a restored fragment.
     */
    public FrameLayout containerLayout;
    /**
     * Fragment manager, set in onCreate before loadFragment or the restore lookup uses it.
     */
    public FragmentManager fragmentManager;

    /**
     * 启动 CommonAgentWebActivity
     *
     * @param context 上下文
     * @param type    Web加载类型
     * @param url     请求的地址
     */
    public static void start(Context context, int type, String url) {
        // Both extras are always written; a null url is passed on as it is to the fragment bundle.
        Intent intent = new Intent(context, CommonAgentWebActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    /**
     * 点击分享对话框Item,进行分享
     * @param shareItem 分享的类型
     */
    @Override
    public void onShareSelected(String shareItem) {
        // Remote logo image used as the thumbnail of the shared card.
        UMImage umImage = new UMImage(this, "http://www.fishing.example/img/logo.png");
        // The link points to the share URL for the cached user's id; the title and the description
        // use the same text.
        UMWeb web = new UMWeb(HttpConstants.getShareUrl(Cache.getInstance().getUserInfo().userid), "哪里有鱼钓，优钓先知道！", "哪里有鱼钓，优钓先知道！", umImage);
        // Matches the dialog's Chinese labels for WeChat, WeChat Moments, Weibo and QQ; any other
        // label shares nothing.
        if("微信".equals(shareItem)){
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .share();
        }else if("朋友圈".equals(shareItem)){
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .share();
        }else if("微博".equals(shareItem)){
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .share();
        }else if("QQ".equals(shareItem)){
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .share();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the social apps to the share SDK so it can finish its share or
        // login flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type reads as -1, which matches no case in loadFragment, so the page stays
        // empty.
        int type = getIntent().getIntExtra(KEY_TYPE, -1);
        // Only exactly TYPE_BIT_21 gets the immersive bar, which goes with that type's fragment
        // being shown without a title.
        if(type == TYPE_BIT_21){
            //沉浸式状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Translucent flags are cleared so the bar colour set below takes effect; the
                // layout then draws under a transparent status bar with dark icons.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            }
        }else{
            setLightStatusBar();
        }
        setContentView(R.layout.activity_common);
        setTheme(R.style.ActionSheetStyleiOS7);
        containerLayout = (FrameLayout) findViewById(R.id.container_framelayout);
        String url = getIntent().getStringExtra(KEY_URL);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager re-adds the saved fragment, so adding one here
        // would stack a duplicate; only the fields are restored.
        if (savedInstanceState == null) {
            loadFragment(type, url);
        } else {
            // The restored fragment is found by container id, and only the field matching its
            // class is set.
            Fragment restored = fragmentManager.findFragmentById(R.id.container_framelayout);
            if (restored instanceof AgentWebFragment) {
                agentWebFragment = (AgentWebFragment) restored;
            }
            if (restored instanceof GoogleMapFragment) {
                googleMapFragment = (GoogleMapFragment) restored;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
        // Tells EventBus subscribers, with event code 72, that this web page has closed.
        EventBus.getDefault().post(new EventMessage(72));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据请求的类型，动态加载Fragment
     * @param type 请求的类型
     */
    private void loadFragment(int type, String url) {
        // One transaction per call; it is committed even when the type matches no case, and then
        // adds nothing.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle;
        switch (type) {
            case TYPE_BIT_13:
                //加载带有下拉刷新的AgentWebFragment Fragment
                bundle = new Bundle();
                // The pull-to-refresh variant is stored in agentWebFragment and tagged with its
                // own class name, unlike the plain cases.
                agentWebFragment = SmartRefreshWebFragment.newInstance(bundle);
                transaction.add(R.id.container_framelayout,agentWebFragment,SmartRefreshWebFragment.class.getName());
                // The url goes into the bundle after newInstance has received it; the fragment
                // reads it under "url_key".
                bundle.putString("url_key",url);
                break;
            // TYPE_BIT_1, TYPE_BIT_2 and TYPE_BIT_3 all produce the same plain AgentWebFragment
            // with only a URL.
            case TYPE_BIT_1:
                bundle = new Bundle();
                agentWebFragment = AgentWebFragment.newInstance(bundle);
                transaction.add(R.id.container_framelayout,agentWebFragment,AgentWebFragment.class.getName());
                bundle.putString("url_key",url);
                break;
            case TYPE_BIT_2:
                bundle = new Bundle();
                agentWebFragment = AgentWebFragment.newInstance(bundle);
                transaction.add(R.id.container_framelayout,agentWebFragment,AgentWebFragment.class.getName());
                bundle.putString("url_key",url);
                break;
            case TYPE_BIT_3:
                bundle = new Bundle();
                agentWebFragment = AgentWebFragment.newInstance(bundle);
                transaction.add(R.id.container_framelayout,agentWebFragment,AgentWebFragment.class.getName());
                bundle.putString("url_key",url);
                break;
            case TYPE_BIT_19:
                //加载Google地图的地址
                bundle = new Bundle();
                // Only this case sets googleMapFragment; agentWebFragment stays null for map
                // pages.
                googleMapFragment = GoogleMapFragment.newInstance(bundle);
                transaction.add(R.id.container_framelayout,googleMapFragment,GoogleMapFragment.class.getName());
                bundle.putString("url_key",url);
                break;
            case TYPE_BIT_20:
                //加载Fragment有右上角功能键
                bundle = new Bundle();
                agentWebFragment = AgentWebFragment.newInstance(bundle);
                transaction.add(R.id.container_framelayout,agentWebFragment,AgentWebFragment.class.getName());
                // Sets "is_show_right" to true so the fragment gets its top-right action button.
                bundle.putBoolean("is_show_right",true);
                bundle.putString("url_key",url);
                break;
            case TYPE_BIT_21:
                bundle = new Bundle();
                agentWebFragment = AgentWebFragment.newInstance(bundle);
                transaction.add(R.id.container_framelayout,agentWebFragment,AgentWebFragment.class.getName());
                // Both the right button and the title are turned off, which goes with the
                // full-screen status bar applied in onCreate for this type.
                bundle.putBoolean("is_show_right",false);
                bundle.putBoolean("is_show_title",false);
                bundle.putString("url_key",url);
                break;
        }
        transaction.commit();
    }
}
