/*
 * The profile tab. onCreateView puts a MyHeaderView as the list header over a two-column goods
 * grid. initData loads goods page by page, and load-more fetches the following pages. refreshData
 * fetches the profile, the unread state and new system notices, and runs on every resume and on
 * events 15 and 54. onClick serves the top bar, using the profile that refreshData last stored.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elreria.baselib.baseview.BaseDBFragment;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.SettingActivity;
import com.lanvaria.udiao685216.activity.message.MyMessageActivity;
import com.lanvaria.udiao685216.activity.shop.GoodsDetailActivity;
import com.lanvaria.udiao685216.adapter.item.MarketGoodsAdapter;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.module.message.UnreadNewModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.module.sysnotification.SysNotification;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.MyHeaderView;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import io.realm.ImportFlag;
import io.realm.Realm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.FragmentNewfourthBinding;
import unnamed.RequestCallback;

/**
 * The 我的 tab: a top bar (settings, messages, customer service, my avatar) over a list whose
 * header is the profile and shortcuts ({@link MyHeaderView}) and whose items are recommended
 * goods, loaded a page at a time. The profile is fetched again each time the tab shows and when
 * event 15 or 54 says it changed.
 */
public class FourthNewFragment extends BaseDBFragment<ViewModel, FragmentNewfourthBinding>
        implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Static, so getInstance hands out the same fragment for as long as the process lives.
     * newInstance still makes new ones.
     */
    public static FourthNewFragment instance;

    public MyHeaderView headerView;
    public MarketGoodsAdapter goodsAdapter;
    public PersonModule personModule;
    /**
     * The next page to request. A response for page 1 replaces the grid, and any later page
     * appends to it.
     */
    public int page = 1;

    public static FourthNewFragment newInstance(String param1, String param2) {
        FourthNewFragment fragment = new FourthNewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /** The tab's one instance, made on first use. */
    public static FourthNewFragment getInstance(String param1, String param2) {
        if (instance == null) {
            instance = newInstance(param1, param2);
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newfourth;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the data binding here, so getMDataBinding may only be used after
        // this call.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Lets the layout's click bindings reach onClick below.
        getMDataBinding().setFragment(this);
        headerView = new MyHeaderView(getContext());
        goodsAdapter = new MarketGoodsAdapter(R.layout.item_market_goods, false);
        goodsAdapter.addHeaderView(headerView);
        goodsAdapter.setOnItemClickListener(this);
        getMDataBinding().rvMy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getMDataBinding().rvMy.setAdapter(goodsAdapter);
        // The loader is tied to the RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        goodsAdapter.setOnLoadMoreListener(this, getMDataBinding().rvMy);
        return root;
    }

    @Override
    public void initData() {
        // Resetting to 1 makes the next response replace the list instead of adding to it.
        page = 1;
        loadGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void EventBusHandler(@Nullable EventMessage event) {
        if (event == null) {
            return;
        }
        // Only codes 15 and 54 cause a refresh. All other codes are ignored.
        if (event.getCode() == 15 || event.getCode() == 54) {
            refreshData();
        }
    }

    /** The profile and the unread-message mark. */
    public void refreshData() {
        UserinfoContent user = Cache.getInstance().getUserInfo();
        // Logged out: nothing is fetched, and the header keeps whatever it last showed.
        if (user == null) {
            return;
        }
        RequestCenter.getPersonInfo(user.userid, user.randomcode, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // A response of another type, or one that arrives after detaching, is dropped.
                if (data instanceof PersonModule && isAdded()) {
                    bindPerson((PersonModule) data);
                }
            }
        });
        RequestCenter.getUnreadNew(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof UnreadNewModule && isAdded()) {
                    UnreadNewModule module = (UnreadNewModule) data;
                    getMDataBinding().ivMessage.setImageResource(module.isMsgred()
                            ? R.drawable.my_message_new_unread : R.drawable.my_message_new);
                    // The badge is only passed on when the host is a MainActivity.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).updateUnreadBadge(module);
                    }
                }
            }
        });
        // the system notices the message centre's 系统通知 reads, kept locally as FourthFragment keeps them
        RequestCenter.getSysNotification(user.userid, SPManager.getInstance().getString("last_sys_notifi", "0"), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast is unchecked and there is no isAdded test, because this callback only
                // writes storage and touches no view.
                SysNotification notifi = (SysNotification) data;
                if (notifi.data.size() > 0) {
                    // The first entry's time becomes the value sent on the next request. Before
                    // any is saved, "0" is sent.
                    SPManager.getInstance().saveString("last_sys_notifi", notifi.data.get(0).getTime());
                    Realm r = Realm.getDefaultInstance();
                    r.beginTransaction();
                    // Inserts new notices and overwrites any with the same primary key, so a
                    // notice fetched twice is stored once.
                    r.copyToRealmOrUpdate(notifi.data, new ImportFlag[0]);
                    r.commitTransaction();
                    r.close();
                }
            }
        });
    }

    private void bindPerson(PersonModule module) {
        // Kept so that the customer-service button can read the user's id, nick and face.
        personModule = module;
        headerView.setPerson(module);
        if (module.getUserinfo() != null) {
            ShowImageUtils.showAvatar(StringUtil.buildFaceUrl(module.getUserinfo().getUserface(),
                    module.getUserinfo().getUserid()), getMDataBinding().myAvatar);
        }
    }

    private void loadGoods() {
        RequestCenter.getMarketGoodsList("", "", "", "", page, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (!isAdded() || !(data instanceof ShopListModule)) {
                    return;
                }
                ShopListModule module = (ShopListModule) data;
                if (page == 1) {
                    // On page 1 even a null result is set, which clears the grid.
                    goodsAdapter.setNewData(module.data);
                } else if (module.data != null) {
                    goodsAdapter.addData(module.data);
                }
                // An empty or null page ends load-more. Otherwise page moves on: a page 1 with
                // items makes the next request page 2, and an empty page 3 leaves page at 3 and
                // stops loading.
                if (module.data == null || module.data.isEmpty()) {
                    goodsAdapter.loadMoreEnd();
                } else {
                    page++;
                    goodsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Object error) {
                if (isAdded()) {
                    // page is not advanced, so the next load-more asks for the same page again.
                    goodsAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadGoods();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopListContent item = goodsAdapter.getItem(position);
        if (item != null && getActivity() != null) {
            GoodsDetailActivity.openShopDetail(getActivity(), item);
        }
    }

    /** The top bar: settings, messages, customer service, and the avatar row to my home page. */
    @Override
    public void onClick(@NonNull View view) {
        UserinfoContent user = Cache.getInstance().getUserInfo();
        if (view == getMDataBinding().ivSettings) {
            SettingActivity.start(getContext());
        } else if (view == getMDataBinding().ivMessage) {
            // The unread icon is cleared here before the message screen opens. The next
            // refreshData can set it again.
            getMDataBinding().ivMessage.setImageResource(R.drawable.my_message_new);
            MyMessageActivity.start(getContext());
        } else if (view == getMDataBinding().ivService) {
            // Until a getPersonInfo call has succeeded, taps on the service button do nothing.
            if (personModule == null || personModule.getUserinfo() == null) {
                return;
            }
            Information info = new Information();
            info.setUid(personModule.getUserinfo().getUserid());
            info.setUname(personModule.getUserinfo().getUsernick());
            info.setFace(StringUtil.buildFaceUrl(personModule.getUserinfo().getUserface(), personModule.getUserinfo().getUserid()));
            info.setAppkey("YOUR_SOBOT_APPKEY");
            info.setArtificialIntelligence(true);
            info.setArtificialIntelligenceNum(1);
            ZCSobotApi.openZCChat(getActivity(), info);
        } else if (view == getMDataBinding().clContent && user != null) {
            PersonActivity.start(getContext(), user.userid);
        }
    }
}
