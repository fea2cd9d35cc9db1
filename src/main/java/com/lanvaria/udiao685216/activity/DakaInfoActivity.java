/*
 * Loads one diary entry by the id passed in the intent and fills a data-bound layout with it.
 * onCreate wires the back button, the title and the four image taps, then loadDetail fetches the
 * entry. showDetail fills the labels and refreshes the photos list, which the image click handlers
 * read when tapped, so a tap before the load finishes does nothing.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.DiaryDetailModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityDakainfoBinding;
import unnamed.RequestCallback;

/**
 * One check-in diary entry: the day, the note, the catch (count and weight), the time fished, the
 * place with its weather, and up to four photos (tapping one opens them all).
 */
public class DakaInfoActivity extends BaseActivity {

    /**
     * Intent key for the diary id. start() fills it.
     */
    public static final String EXTRA_ID = "id";

    public ActivityDakainfoBinding binding;
    public String diaryId;
    /**
     * Shared state: showDetail fills it, and the image click handlers read it when tapped.
     */
    public ArrayList<String> photos = new ArrayList<>();

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DakaInfoActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dakainfo);
        diaryId = getIntent().getStringExtra(EXTRA_ID);
        // The title-bar views are looked up from the included layout's root and may be missing,
        // hence the null checks.
        View back = binding.titleBar.getRoot().findViewById(R.id.left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView title = binding.titleBar.getRoot().findViewById(R.id.mid);
        if (title != null) {
            title.setText("打卡详情");
        }
        ImageView[] images = {binding.imageViewFirst, binding.imageViewSecond, binding.imageViewThird, binding.imageViewFourth};
        for (int i = 0; i < images.length; i++) {
            final int index = i;
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a slot with no photo are ignored. The preview gets the full list and
                    // the tapped index, so it can page past the fourth photo.
                    if (index < photos.size()) {
                        ImgPreviewActivity.start(DakaInfoActivity.this, photos, index, false);
                    }
                }
            });
        }
        loadDetail();
    }

    public void loadDetail() {
        // Success casts data to DiaryDetailModule, so the callback has to deliver that type. An
        // empty data field leaves the screen as it was.
        RequestCenter.getDiaryDetail(diaryId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                DiaryDetailModule module = (DiaryDetailModule) data;
                if (module.getData() != null) {
                    showDetail(module.getData());
                }
            }

            @Override
            public void onFailure(Object error) {
                // Failure only shows a toast, and the labels keep their layout defaults.
                ToastUtils.show("打卡记录加载失败");
            }
        });
    }

    private void showDetail(DiaryDetailModule.DiaryDetail detail) {
        binding.titleText.setText(detail.getDay());
        binding.subtitleText.setText(detail.getText());
        // An empty count or weight shows as 0, and missing times show as --.
        binding.labelOne.setText("钓获 " + valueOr(detail.getNum(), "0") + " 尾");
        binding.labelTwo.setText("重量 " + valueOr(detail.getWeight(), "0") + " 斤");
        binding.labelThree.setText(valueOr(detail.getStart_time(), "--") + " - " + valueOr(detail.getEnd_time(), "--"));
        // Place, weather and temperature are joined with spaces. Wind direction and wind level run
        // together, so "NE" and "3" give "NE3".
        binding.labelFour.setText(valueOr(detail.getAddress(), "") + " " + valueOr(detail.getWeather(), "")
                + " " + valueOr(detail.getTemperature(), "") + " " + valueOr(detail.getWinddir(), "")
                + valueOr(detail.getWindlevel(), ""));
        // Cleared first, so a second load does not append to the old list.
        photos.clear();
        List<String> pictures = detail.getPicture();
        // The picture list wins even when it is empty. The single photo is used only when there is
        // no list at all.
        if (pictures != null) {
            photos.addAll(pictures);
        } else if (!TextUtils.isEmpty(detail.getPhoto())) {
            photos.add(detail.getPhoto());
        }
        ImageView[] images = {binding.imageViewFirst, binding.imageViewSecond, binding.imageViewThird, binding.imageViewFourth};
        // Only the first four photos get a slot. Unused slots are set to GONE, so they take no
        // space.
        for (int i = 0; i < images.length; i++) {
            if (i < photos.size()) {
                images[i].setVisibility(View.VISIBLE);
                ShowImageUtils.showUrl(photos.get(i), images[i]);
            } else {
                images[i].setVisibility(View.GONE);
            }
        }
    }

    private static String valueOr(String value, String fallback) {
        // Treats null and empty alike.
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
