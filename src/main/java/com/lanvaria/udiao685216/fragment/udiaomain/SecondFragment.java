/*
 * Builds a tabbed page: a header with my, search and publish buttons sits above a scrolling tab
 * strip tied to a ViewPager whose pages come from HomePagerAdapter. Views are bound in
 * onCreateView, and the tab strip and pager are wired later in onLazyLoad, which needs those
 * bindings. The my and publish buttons open dimming popups. The popup buttons land in onClick,
 * which starts activities or, for short video, goes through SecondFragmentPermissionsDispatcher.
 * From onCreate to onDestroy the fragment listens on EventBus to switch pages, and it posts its
 * own events when the current tab is tapped again.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.FindSearchActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.PublishQuestionActivity;
import com.lanvaria.udiao685216.activity.PublishSkillAndAnswerActivity;
import com.lanvaria.udiao685216.copydouyin.activity.VideoShootingActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.elreria.baselib.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Arg;
import unnamed.BasePopup;
import unnamed.EventMessage;
import unnamed.HomePagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SecondFragment extends com.lanvaria.udiao685216.fragment.BaseFragment implements View.OnClickListener, Indicator.OnIndicatorItemClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Passed to the IndicatorViewPager in initViews as its offscreen page limit.
     */
    public static final int OFFSCREEN_PAGE_LIMIT = 1;
    @BindView(R.id.find_my)
    public ImageView findMy;
    @BindView(R.id.find_search)
    public SuperTextView findSearch;
    @BindView(R.id.find_publish)
    public TextView findPublish;
    @BindView(R.id.find_tab)
    public ScrollIndicatorView findTab;
    @BindView(R.id.find_viewpager)
    public ViewPager findViewpager;
    /**
     * Set in onCreateView and released in onDestroyView. Unbinding nulls the bound view fields,
     * which is why EventBusHandler checks findViewpager for null.
     */
    public Unbinder unbinder;
    /**
     * Read from the arguments Bundle in onCreate. Both stay null when the fragment is built with
     * the plain constructor and no arguments.
     */
    public String mParam1;
    public String mParam2;
    //当前弹出的popup
    public BasePopup popupWindow;
    //popup中的按钮
    public SuperTextView publish_question, publish_skill, publish_small_video, my_find_qa, my_find_skill;
    /**
     * Created in initViews, so it is null until onLazyLoad has run. selectVideoTab depends on it.
     */
    public IndicatorViewPager indicatorPager;
    /**
     * preItem and currentItem are written by onIndicatorPageChange and saved and restored by
     * SecondFragmentAutoSaveState under the keys mPreItem and mCurrentItem.
     */
    @Arg
    public int preItem;
    @Arg
    public int currentItem;
    @BindView(R.id.root)
    public LinearLayout root;

    /**
     * Arguments go through newInstance, which fills the Bundle that onCreate reads.
     */
    public SecondFragment() {
        // Required empty public constructor
    }

    /**
     * Runs from onLazyLoad and expects the ButterKnife fields to be bound already. It styles the
     * search box, hooks analytics to page changes and styles the tab strip, then links the strip
     * to the pager. The adapter is attached last, after both indicator listeners are in place.
     */
    private void initViews() {

        // The search text starts with a glyph string from R.string.font_search, which renders as
        // an icon only under the iconfont.ttf typeface set here.
        findSearch.setTypeface(Typeface.createFromAsset(App.instance.getContext().getAssets(), "iconfont.ttf"));
        findSearch.setText(getResources().getString(R.string.font_search) + "请输入您感兴趣的内容");

        findViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pauses any video playing through GSYVideoManager so it does not keep running on
                // a page that has been left.
                GSYVideoManager.onPause();
                String name = "推荐";
                // Maps the page index to its tab title for analytics; for example, position 3
                // gives 教学, and any position outside 0 to 5 falls back to 推荐.
                switch (position) {
                    case 0:
                        name = "推荐";
                        break;
                    case 1:
                        name = "问答";
                        break;
                    case 2:
                        name = "技巧";
                        break;
                    case 3:
                        name = "教学";
                        break;
                    case 4:
                        name = "视频";
                        break;
                    case 5:
                        name = "附近钓友";
                        break;
                    default:
                        name = "推荐";
                        break;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                // Logs event udiao020 with that name on every page change, including changes made
                // in code such as EventBusHandler's setCurrentItem calls.
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao020", map);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ColorBar scrollBar = new ColorBar(KernelContext.getApplicationContext(), ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.main_color), 5);
        scrollBar.setHeight(50);
        final int selectedTextColor = ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.main_color);
        final int normalTextColor = ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.normal_black);
        // Selected tabs use main_color and the others normal_black. Both sizes are 14, so tab text
        // changes colour but never size when switching.
        findTab.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedTextColor, normalTextColor).setSize(14.0F, 14.0F));
        findTab.setScrollBar(scrollBar);
        // The pager is set up with OFFSCREEN_PAGE_LIMIT, this fragment as both listeners, and then
        // the adapter.
        indicatorPager = new IndicatorViewPager(findTab, findViewpager);
        indicatorPager.setPageOffscreenLimit(OFFSCREEN_PAGE_LIMIT);
        indicatorPager.setOnIndicatorPageChangeListener(this);
        indicatorPager.setOnIndicatorItemClickListener(this);
        indicatorPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
    }

    /**
     * Delivered on the main thread because it moves the pager. The fragment stays registered until
     * onDestroy, after onDestroyView has nulled the bound views, so the null check drops events
     * that arrive while no view exists. Code 43 selects page 5, code 63 selects page 6, and other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        if (findViewpager == null) {
            return;
        }
        switch (event.getCode()) {
            case 43:
                findViewpager.setCurrentItem(5);
                break;
            case 63:
                findViewpager.setCurrentItem(6);
                break;
        }
    }

    /**
     * 跳转到视频页面
     */
    public void selectVideoTab() {
        // Moves both the tab strip and the pager to index 4, the page that the pager listener logs
        // as 视频.
        findTab.setCurrentItem(4);
        indicatorPager.setCurrentItem(4, false);
    }

    /**
     * Reached either at once, when all six permissions are already held, or after the user grants
     * them; both paths go through SecondFragmentPermissionsDispatcher. This list matches the
     * dispatcher's PERMISSIONS array.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openVideoShooting() {
        VideoShootingActivity.start(getActivity());
    }

    /**
     * Called by the dispatcher when the grant is refused but the system would still show a
     * rationale. It shows the same toast as the never-ask case.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionDenied() {
        ToastUtils.show("请允许相关权限");
    }

    /**
     * Called when the grant is refused and shouldShowRequestPermissionRationale returns false for
     * the permissions. Only the toast is shown; nothing else happens.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionNeverAsked() {
        ToastUtils.show("请允许相关权限");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Handles the buttons inside both popups, which their initListener methods point here. Each
     * case starts its screen and logs udiao036 with a label. The short-video case instead goes
     * through the permission check and logs nothing here. Whichever button was pressed, the popup
     * is then closed if it is still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_question:
                PublishQuestionActivity.startWithQuestionId(getContext(), "-1");
                ButtonUtil.trackEvent("发布提问", "udiao036");
                break;
            case R.id.publish_skill:
                PublishSkillAndAnswerActivity.start(getActivity(), "2", "-1", "", "-1");
                ButtonUtil.trackEvent("发布技巧", "udiao036");
                break;
            case R.id.publish_small_video:
                SecondFragmentPermissionsDispatcher.requestVideoPermissionsWithPermissionCheck(this);
                break;
            case R.id.my_find_qa:
                // Opens the user's own profile, on tab 1 for questions or tab 2 for skills. The
                // result of Cache.getInstance().getUserInfo() is dereferenced directly, so cached
                // user info is required here.
                PersonActivity.startWithTab(getActivity(), Cache.getInstance().getUserInfo().userid, 1);
                ButtonUtil.trackEvent("我的提问", "udiao036");
                break;
            case R.id.my_find_skill:
                PersonActivity.startWithTab(getActivity(), Cache.getInstance().getUserInfo().userid, 2);
                ButtonUtil.trackEvent("我的技巧", "udiao036");
                break;
        }
        if (popupWindow != null && popupWindow.getPopupWindow().isShowing()) {
            popupWindow.getPopupWindow().dismiss();
        }
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy. Arguments are optional;
     * without them mParam1 and mParam2 stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        // Only binds views here; setting up the tabs and pager waits for onLazyLoad.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the header click listeners. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its request code and then call
        // openVideoShooting or one of the refusal handlers.
        SecondFragmentPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissProgressDialog();
    }

    /**
     * Click handler for the three header views, reached through the debouncing listeners set at
     * bind time. Each branch acts first and then logs its own event: udiao017, udiao018 or
     * udiao019.
     */
    @OnClick({R.id.find_my, R.id.find_search, R.id.find_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_my:
                showPopup(R.id.find_my);
                Map<String, Object> my = new HashMap<>();
                my.put("name", "钓圈首页点击左上角我的");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao017", my);
                break;
            case R.id.find_publish:
                showPopup(R.id.find_publish);
                Map<String, Object> publish = new HashMap<>();
                publish.put("name", "钓圈首页点击右上角发布");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao018", publish);
                break;
            case R.id.find_search:
                // Without an activity the method returns before logging, so no search event is
                // counted.
                if (getActivity() == null) {
                    return;
                }
                FindSearchActivity.start(getActivity());
                Map<String, Object> search = new HashMap<>();
                search.put("name", "钓圈首页点击搜索");
                MobclickAgent.onEventObject(App.instance.getContext(), "udiao019", search);
                break;
        }
    }


    /**
     * @param mParam1 Parameter 1.
     * @param mParam2 Parameter 2.
     * @return A new instance of fragment SecondFragment.
     */
    public static SecondFragment newInstance(String mParam1, String mParam2) {
        SecondFragment fragment = new SecondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mParam1);
        args.putString(ARG_PARAM2, mParam2);
        // onCreate reads these two strings back under ARG_PARAM1 and ARG_PARAM2.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh popup for the given header view id, replacing the previous one in
     * popupWindow, and shows it against that view. It then dims the activity window. Each popup's
     * dismiss listener undoes the dimming by restoring alpha 1.0 and clearing FLAG_DIM_BEHIND, so
     * these two steps must stay paired.
     */
    private void showPopup(int type) {
        // The activity is needed both to build the popup and to change its window attributes.
        if (getActivity() == null) {
            return;
        }
        switch (type) {
            case R.id.find_my:
                // initView looks up the popup's buttons and stores them in the fragment's fields,
                // and initListener points them at this fragment's onClick. Because initListener
                // reads those fields, it depends on initView having run first.
                popupWindow = new BasePopup(getActivity(), R.layout.popup_find_my, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    @Override
                    public void initListener() {
                        my_find_qa.setOnClickListener(SecondFragment.this);
                        my_find_skill.setOnClickListener(SecondFragment.this);
                    }

                    @Override
                    public void initView() {
                        View popupLayout = getContentView();
                        my_find_qa = popupLayout.findViewById(R.id.my_find_qa);
                        my_find_skill = popupLayout.findViewById(R.id.my_find_skill);
                    }

                    @Override
                    public void initWindow() {
                        super.initWindow();
                        // Undoes the dimming applied at the end of showPopup once the popup
                        // closes, however it was closed.
                        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams params = SecondFragment.this.getActivity().getWindow().getAttributes();
                                params.alpha = 1.0f;
                                SecondFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                SecondFragment.this.getActivity().getWindow().setAttributes(params);
                            }
                        });
                    }
                };
                // Shown against the my button with a 20dp offset, converted to pixels for the
                // screen density.
                popupWindow.show(findMy, new BasePopup.DismissListener(144), DensityUtil.dpToPx(App.instance.getContext(), 20.0F), 15);
                break;
            case R.id.find_publish:
                // Same structure as the my popup, with three buttons instead of two.
                popupWindow = new BasePopup(getActivity(), R.layout.popup_find_publish, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    @Override
                    public void initListener() {
                        publish_question.setOnClickListener(SecondFragment.this);
                        publish_skill.setOnClickListener(SecondFragment.this);
                        publish_small_video.setOnClickListener(SecondFragment.this);
                    }

                    @Override
                    public void initView() {
                        View popupLayout = getContentView();
                        publish_question = popupLayout.findViewById(R.id.publish_question);
                        publish_skill = popupLayout.findViewById(R.id.publish_skill);
                        publish_small_video = popupLayout.findViewById(R.id.publish_small_video);
                    }

                    @Override
                    public void initWindow() {
                        super.initWindow();
                        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams params = SecondFragment.this.getActivity().getWindow().getAttributes();
                                params.alpha = 1.0f;
                                SecondFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                SecondFragment.this.getActivity().getWindow().setAttributes(params);
                            }
                        });
                    }
                };
                // Offset by minus 100dp, the opposite sign to the my popup's 20dp.
                popupWindow.show(findPublish, new BasePopup.DismissListener(144), -DensityUtil.dpToPx(App.instance.getContext(), 100.0F), 15);
                break;
        }
        // Runs after either popup is shown. An alpha of 0.8 together with FLAG_DIM_BEHIND shades
        // the activity behind the popup until the dismiss listener resets both.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.8f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
        // Pads the root by the status bar height so the content starts below the status bar, then
        // wires the tabs and pager.
        root.setPadding(0, DensityUtil.getStatusBarHeight(getActivity()), 0, 0);
        initViews();
    }

    /**
     * Tapping a tab other than the current one returns false at once. Tapping the current tab
     * posts an EventMessage whose code is 35 plus the position; for example, position 2 posts 37
     * and position 5 posts 40. Positions above 5 post nothing.
     */
    @Override
    public boolean onItemClick(View itemView, int position) {
        if (position != findTab.getCurrentItem()) {
            return false;
        }
        if (position == 0) {
            EventBus.getDefault().post(new EventMessage(35));
        }
        if (position == 1) {//问答
            EventBus.getDefault().post(new EventMessage(36));
        }
        if (position == 2) {//技巧
            EventBus.getDefault().post(new EventMessage(37));
        }
        if (position == 3) {//教学
            EventBus.getDefault().post(new EventMessage(38));
        }
        if (position == 4) {//视频
            EventBus.getDefault().post(new EventMessage(39));
        }
        if (position == 5) {//附近钓友
            EventBus.getDefault().post(new EventMessage(40));
        }
        return false;
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {

        this.preItem = preItem;
        this.currentItem = currentItem;
    }
}
