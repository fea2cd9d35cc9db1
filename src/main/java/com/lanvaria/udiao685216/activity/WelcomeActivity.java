/*
 * Shows a four-page image guide with a dot indicator and a start button that leaves for the login
 * screen. onCreate styles the status bar and binds views through ButterKnife. It then fills a
 * FragmentStatePagerAdapter with one WelcomeFragment per guide drawable and links the indicator to
 * the pager. While exitEnabled is true, the back key must be pressed twice within two seconds to
 * close the screen. The lastBackPressTime field holds the first press between the two key events.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.fragment.WelcomeFragment;
import com.zhihu.matisse.udiao.util.StatusBarUtils;

import java.util.LinkedList;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.start)
    public SuperButton start;
    /**
     * 是否允许退出
     */
    public boolean exitEnabled = true;
    /**
     * 上次按下返回键的时刻
     */
    public long lastBackPressTime = 0L;

    public static void start(Context context) {
        Intent starter = new Intent(context, WelcomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flags exist only from API 23. Any exception from the styling calls is
        // swallowed, so the screen still loads with the default bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtils.setStatusBarColor(this, R.color.normal_white);
            } catch (Exception ignored) {
            }
        }
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // decor view for viewPager and start.
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        LinkedList<Fragment> fragments = new LinkedList<>();
        fragments.add(WelcomeFragment.newInstance(R.drawable.guide1));
        fragments.add(WelcomeFragment.newInstance(R.drawable.guide2));
        fragments.add(WelcomeFragment.newInstance(R.drawable.guide3));
        fragments.add(WelcomeFragment.newInstance(R.drawable.guide4));
        // The pager pulls pages by index from this list, so the page order matches the order of
        // the adds above.
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Every callback of this listener is empty, so it changes no behavior.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Linked after the adapter is set, since the indicator draws one dot per page of the
        // pager.
        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!exitEnabled) return super.onKeyDown(keyCode, event);
        // Example: a press at 10,000 ms is 10,000 ms after the initial 0, so it is only recorded.
        // A second press at 11,500 ms is 1,500 ms later, so the screen finishes. Had it come at
        // 12,500 ms, the 2,500 ms gap would record it as a new first press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
            }
            // Returning true consumes both presses, so the default back handling never closes the
            // screen on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Holds the list by reference, and getCount and getItem read it live. Valid positions
     * therefore run from 0 to size minus one.
     */
    public static class GuidePagerAdapter extends FragmentStatePagerAdapter {
        public LinkedList<Fragment> fragments;

        public GuidePagerAdapter(FragmentManager fm, LinkedList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @OnClick(R.id.start)
    public void onViewClicked() {
        // finish removes the guide from the back stack, so pressing back from login does not
        // return here.
        LoginActivity.start(this);
        finish();
    }
}
