/*
 * Hosts one message-list fragment, picked by an int type from the launching intent, and on back
 * marks that type's messages read before leaving. onCreate binds the views, reads the type and
 * fish id from the intent, and showFragment adds the matching fragment to the container. On back,
 * types 2, 3 and 4 ask the server to mark messages read and leave only when that call succeeds.
 * Type 1 marks the locally stored system notices read in Realm and posts the unread state before
 * leaving. Any other type leaves at once.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.fish.HasBuyNearFragment;
import com.lanvaria.udiao685216.fragment.msg.InteractionFragment;
import com.lanvaria.udiao685216.fragment.msg.NoticeFragment;
import com.lanvaria.udiao685216.fragment.msg.RewardFragment;
import com.lanvaria.udiao685216.fragment.msg.TradeeFragment;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AutoSave;
import unnamed.EventMessage;
import unnamed.RequestCallback;

/**
 * 消息列表界面
 */
public class MessageListActivity extends BaseActivity {
    /**
     * Key of the int extra that picks the fragment; showFragment handles the values 1 to 5.
     */
    public static final String EXTRA_KEY = "key";//进入这个Activity的类型
    /**
     * Key of the string extra for the fish id, which is read only for type 5.
     */
    public static final String EXTRA_FISH_ID = "FISHID";//鱼id

    /**
     * Equal to showFragment's case 5.
     */
    public static final int TYPE_NEARBY = 5;//附近鱼获类型

    public FragmentManager fragmentManager;
    public Fragment currentFragment;

    @BindView(R.id.container_framelayout)
    public FrameLayout containerFramelayout;
    @AutoSave
    public int pageType;
    /**
     * onCreate overwrites this default with the intent extra, which is null when that extra is
     * absent; only the exact string "-1" suppresses the type-5 fragment.
     */
    public String fishId ="-1";

    /**
     * Static, so this single flag controls state restoring for every instance of the activity.
     */
    public static boolean autoRestore = true;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_KEY, type);
        context.startActivity(intent);
    }

    /**
     * Sets look to "1" on every stored SysNotificationContent whose look is "0", inside one Realm
     * transaction.
     */
    private void markNotificationsRead() {
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SysNotificationContent> results = realm.where(SysNotificationContent.class).equalTo("look", "0").findAll();
                for (int i = 0; i < results.size(); i++) {
                    results.get(i).setLook("1");
                }

                if (realmInstance != null){
                    realmInstance.close();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (autoRestore && savedInstanceState != null){
            MessageListActivityAutoSaveState.restoreState(this,savedInstanceState);
        }
        super.onCreate(savedInstanceState);

        setLightStatusBar();
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // A missing extra gives 0, which no case of showFragment matches, so the container stays
        // empty.
        pageType = getIntent().getIntExtra(EXTRA_KEY,0);
        fishId = getIntent().getStringExtra(EXTRA_FISH_ID);
        showFragment(pageType);
    }

    /**
     * Adds a new fragment tagged with its class name. An unmatched index, or type 5 with fishId
     * "-1", commits an empty transaction. Case 1 is last, so it needs no break.
     */
    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (index) {
            case 5:
                if (!"-1".equals(fishId)) {
                    currentFragment = HasBuyNearFragment.newInstance(fishId);
                    fragmentTransaction.add(R.id.container_framelayout, currentFragment, HasBuyNearFragment.class.getName());
                }
                break;
            case 4:
                currentFragment = RewardFragment.newInstance();
                fragmentTransaction.add(R.id.container_framelayout, currentFragment, RewardFragment.class.getName());
                break;
            case 3:
                currentFragment = TradeeFragment.newInstance();
                fragmentTransaction.add(R.id.container_framelayout, currentFragment, TradeeFragment.class.getName());
                break;
            case 2:
                currentFragment = InteractionFragment.newInstance();
                fragmentTransaction.add(R.id.container_framelayout, currentFragment, InteractionFragment.class.getName());
                break;
            case 1:
                currentFragment = NoticeFragment.newInstance();
                fragmentTransaction.add(R.id.container_framelayout, currentFragment, NoticeFragment.class.getName());
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (pageType == 2 || pageType == 4 || pageType == 3){
            // The activity leaves only in onSuccess; on failure nothing happens, and the user
            // stays on this screen.
            RequestCenter.markMessageRead("0", String.valueOf(pageType), new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The qualified super reaches the activity's own superclass from inside the
                    // anonymous callback, where a plain super would refer to the callback's.
                    MessageListActivity.super.onBackPressed();
                }

                @Override
                public void onFailure(Object obj) {

                }
            });
        }else if (pageType == 1){
            Realm realmInstance = Realm.getDefaultInstance();
            // copyFromRealm returns detached copies, so setLook may run outside a transaction.
            // copyToRealmOrUpdate then writes them back, and it needs SysNotificationContent to
            // have a primary key.
            List<SysNotificationContent> sysNotificationContents =
                    realmInstance.copyFromRealm(realmInstance.where(SysNotificationContent.class).equalTo("look", "0").findAll());
            for (int i = 0; i < sysNotificationContents.size(); i++) {
                sysNotificationContents.get(i).setLook("1");
            }
            realmInstance.beginTransaction();
            realmInstance.copyToRealmOrUpdate(sysNotificationContents);
            realmInstance.commitTransaction();
            // Runs after the commit, so the unread count already sees the notices marked read.
            updateMessageCount();
            realmInstance.close();
            super.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Tells the other screens whether stored notices are still unread (event 24, as the me tab
     * posts it), so their message marks follow.
     */
    private void updateMessageCount() {
        Realm realm = Realm.getDefaultInstance();
        // Only the count is needed, so this instance is closed before the event is posted, and
        // only whether unread is above zero is sent.
        int unread = realm.where(SysNotificationContent.class).equalTo("look", "0").findAll().size();
        realm.close();
        // postSticky keeps the last event, so subscribers that register later still receive the
        // current unread state.
        EventBus.getDefault().postSticky(new EventMessage(24, unread > 0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores pageType before the superclass saves its own state.
        MessageListActivityAutoSaveState.saveState(this,outState);
        super.onSaveInstanceState(outState);
    }
}
