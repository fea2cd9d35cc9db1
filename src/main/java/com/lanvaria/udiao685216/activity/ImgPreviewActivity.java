/*
 * Shows a full-screen, swipeable preview of the image paths passed in the launching Intent, one
 * ImgPreviewFragment per path, with an "n/total" counter. When opened with showDelete, an action
 * sheet lets the user remove the page on screen. The fragment is dropped, the adapter is
 * refreshed, and a MatisseEvent carrying the removed position is posted on the default EventBus.
 * The activity closes once no page is left, and the delete always acts on currentPosition as kept
 * by the page listener.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baoyz.actionsheet.ActionSheet;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.ImgPreviewFragment;
import com.zhihu.matisse.udiao.MatisseEvent;
import com.zhihu.matisse.udiao.PhotoViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.PhotoPagerAdapter;

public class ImgPreviewActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    public static final String TAG = "ImgPreviewActivity";
    public ArrayList<String> imgs;
    public PhotoViewPager viewPager;
    public PhotoPagerAdapter adapter;
    public TextView countText;
    public boolean showDelete = false;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public int currentPosition = 0;
    public int index;
    public TextView deleteButton;
    public ImageView backButton;


    /**
     * The delete flag travels under the key "ImgPreviewActivity", and onCreate reads it back with
     * false as the default; imgs must not be null, because initView iterates it.
     */
    public static void start(Context context,
                             ArrayList<String> imgs,
                             int index,
                             boolean showDelete) {

        Intent intent = new Intent(context, ImgPreviewActivity.class);
        intent.putExtra("ImgPreviewActivity", showDelete);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("imgs", imgs);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView and after index and imgs are read from the Intent, since it
     * looks up views and builds one fragment per path.
     */
    private void initView() {
        for (int i = 0; i < imgs.size(); i++) {
            fragments.add(ImgPreviewFragment.newInstance(imgs.get(i)));
        }
        deleteButton = findViewById(R.id.delete);
        backButton = findViewById(R.id.back);
        if (showDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(ImgPreviewActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(new String[]{"删除"})
                        .setCancelableOnTouchOutside(true)
                        .setListener(ImgPreviewActivity.this).show();

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = (PhotoViewPager) findViewById(R.id.viewpager);
        countText = (TextView) findViewById(R.id.num);
        // The counter is 1-based: index 2 with five images shows "3/5".
        countText.setText(String.valueOf(index + 1) + "/" + fragments
                .size());

        adapter = new PhotoPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // An index outside 0..size-1, such as 7 for five images, opens the first page instead.
        if (index > imgs.size() - 1 || index < 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(index);
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                countText.setText((position + 1) + "/" + fragments
                        .size());

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Only the fragment list shrinks; imgs keeps the removed path. Any exception is printed and
     * swallowed, and if an earlier step throws, no event is posted.
     */
    private void removeImage(int index) {
        try {
            fragments.remove(index);
            adapter.notifyDataSetChanged();
            countText.setText(String.valueOf(currentPosition + 1) + "/" + fragments.size());
            EventBus.getDefault().post(new MatisseEvent(3, Integer.valueOf(index)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the given colour: it drops the title bar, makes the window full screen and switches
     * to the action sheet theme. onCreate calls this before setContentView, because a window
     * feature can only be requested before content is set.
     */
    @Override
    public void setStatusBarColor(int statusColor) {
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(R.style.acctiontionSheet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDelete = this.getIntent().getBooleanExtra("ImgPreviewActivity", false);
        setStatusBarColor(Color.BLACK);
        setContentView(R.layout.activity_img_preview);
        this.index = getIntent().getIntExtra("index", 0);
        currentPosition = index;
        this.imgs = getIntent().getStringArrayListExtra("imgs");
        initView();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        removeImage(currentPosition);
        // Closes the preview once the last image is deleted.
        if (fragments.size() < 1) {
            finish();
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

}
