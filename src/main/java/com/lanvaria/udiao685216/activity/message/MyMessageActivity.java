/*
 * Sends each tap to MessageListActivity with a kind number from 1 to 4. On every onResume it
 * recounts the stored notices and shows the dot while any are unread.
 */
package com.lanvaria.udiao685216.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.MessageListActivity;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;

import io.realm.Realm;

/**
 * The message centre: one row per kind of message (notices, interactions, trades, rewards), each
 * opening its list in MessageListActivity. The notices row carries a dot while stored notices are
 * unread.
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initViews() {
        setLightStatusBar();
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.msg_notice).setOnClickListener(this);
        findViewById(R.id.msg_interaction).setOnClickListener(this);
        findViewById(R.id.msg_trade).setOnClickListener(this);
        findViewById(R.id.msg_reward).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is redone on every resume, so the dot follows changes made while the screens
        // it opens were in front; the Realm is opened and closed inside this method.
        Realm realm = Realm.getDefaultInstance();
        // Notices whose "look" field is the string "0" count as unread; the number of matching
        // results is the count.
        int unread = realm.where(SysNotificationContent.class).equalTo("look", "0").findAll().size();
        realm.close();
        findViewById(R.id.notice_dot).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.msg_notice) {
            // Kinds go by number: 1 notices, 2 interactions, 3 trades, 4 rewards;
            // MessageListActivity must read the same numbers.
            MessageListActivity.start(this, 1);
        } else if (id == R.id.msg_interaction) {
            MessageListActivity.start(this, 2);
        } else if (id == R.id.msg_trade) {
            MessageListActivity.start(this, 3);
        } else if (id == R.id.msg_reward) {
            MessageListActivity.start(this, 4);
        }
    }
}
