/*
 * Keeps one DiaryBean as the screen's working copy. onCreate reads it from the intent or makes a
 * new one, showDiary copies it into the views, and each picker writes its result straight back to
 * the bean before showDiary runs again. The typed fields (count, weight, address, note) are read
 * back only in save, which checks the count and posts the whole bean. Photos go through storage
 * permission, the picker activity, onActivityResult and an upload, and the URLs that come back are
 * appended to the bean's image list, up to MAX_PHOTOS.
 */
package com.lanvaria.udiao685216.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.map.SelectAmapActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.DiaryBean;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.Glide4Engine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ApiError;
import unnamed.RequestCallback;

/**
 * 打卡: writes a check-in diary entry for a day (or changes one), from the DiaryBean passed as
 * "daka_intent": the day (its selectTime), start and end time, fish count and weight, the place
 * (picked on the map, SelectAmapActivity) and its name, a note and photos (picked with storage
 * permission, uploaded at once). Saving posts the entry and closes the screen.
 */
public class DakaEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the DiaryBean. If the extra is missing, a blank entry is opened.
     */
    public static final String EXTRA_DIARY = "daka_intent";
    /**
     * Request codes that tell the map result and the photo result apart in onActivityResult.
     */
    public static final int REQUEST_LOCATION = 1;
    public static final int REQUEST_PHOTO = 2;
    /**
     * The cap on photos in one entry. It is enforced before the picker opens, in the picker's
     * selectable count, and again when URLs come back.
     */
    public static final int MAX_PHOTOS = 9;

    public DiaryBean diary;
    public TextView dateText, startTimeText, endTimeText, locationText, photosText;
    public EditText countEdit, weightEdit, addressEdit, contentEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_daka_edit);
        diary = (DiaryBean) getIntent().getSerializableExtra(EXTRA_DIARY);
        if (diary == null) {
            diary = new DiaryBean();
        }
        // A selectTime of zero or less counts as unset and falls back to now, so the date line
        // always has a day to show.
        if (diary.getSelectTime() <= 0) {
            diary.setSelectTime(System.currentTimeMillis());
        }
        findView(R.id.left).setOnClickListener(this);
        ((TextView) findView(R.id.mid)).setText(TextUtils.isEmpty(diary.getId()) ? "打卡" : "修改打卡");
        findView(R.id.rights).setOnClickListener(this);
        dateText = findView(R.id.tv_daka_date);
        startTimeText = findView(R.id.tv_start_time);
        endTimeText = findView(R.id.tv_end_time);
        locationText = findView(R.id.tv_location);
        photosText = findView(R.id.tv_photos);
        countEdit = findView(R.id.et_fish_count);
        weightEdit = findView(R.id.et_fish_weight);
        addressEdit = findView(R.id.et_address);
        contentEdit = findView(R.id.et_content);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        photosText.setOnClickListener(this);
        // Runs only after every view has been found, since showDiary writes to each of them.
        showDiary();
    }

    private void showDiary() {
        // The day is shown from selectTime in year-month-day form. This screen offers no way to
        // change it.
        dateText.setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(diary.getSelectTime())));
        startTimeText.setText(TextUtils.isEmpty(diary.getStart_time()) ? "开始时间" : diary.getStart_time());
        endTimeText.setText(TextUtils.isEmpty(diary.getEnd_time()) ? "结束时间" : diary.getEnd_time());
        countEdit.setText(diary.getFish_count());
        weightEdit.setText(diary.getFish_weight());
        addressEdit.setText(diary.getAddress());
        contentEdit.setText(diary.getContent());
        locationText.setText(TextUtils.isEmpty(diary.getGps()) ? "选择钓点位置" : "已选位置 " + diary.getGps());
        // Reads getImages() directly, so the bean has to hold a non-null list.
        photosText.setText("照片 " + diary.getImages().size() + "/" + MAX_PHOTOS);
    }

    @Override
    public void onClick(View view) {
        // Checked before any branch, so it applies alike to back, save and every picker.
        if (ButtonUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.rights) {
            save();
        } else if (id == R.id.tv_start_time) {
            pickTime(true);
        } else if (id == R.id.tv_end_time) {
            pickTime(false);
        } else if (id == R.id.tv_location) {
            Intent intent = new Intent(this, SelectAmapActivity.class);
            // An unset gps, or one without a comma, is sent as an empty string.
            intent.putExtra(SelectAmapActivity.EXTRA_LOCATION, latLngOf(diary.getGps()));
            startActivityForResult(intent, REQUEST_LOCATION);
        } else if (id == R.id.tv_photos) {
            // Checked before asking for permission, so a full entry never opens the picker.
            if (diary.getImages().size() >= MAX_PHOTOS) {
                ToastUtils.show("最多" + MAX_PHOTOS + "张照片");
            } else {
                // The permission outcome comes back in pickPhotos, onStorageDenied or
                // onStorageNeverAskAgain.
                DakaEditActivityPermissionsDispatcher.withStoragePermissionCheck(this);
            }
        }
    }

    private void pickTime(final boolean start) {
        // The dialog opens in 24-hour mode at 07:00 for the start and 17:00 for the end, whatever
        // the bean already holds.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Two-digit hours and minutes, so hour 7 and minute 5 give "07:05".
                String time = String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute);
                if (start) {
                    diary.setStart_time(time);
                    startTimeText.setText(time);
                } else {
                    diary.setEnd_time(time);
                    endTimeText.setText(time);
                }
            }
        }, start ? 7 : 17, 0, true).show();
    }

    /** "longitude,latitude" of the diary as the "latitude,longitude" the map screen takes. */
    private static String latLngOf(String gps) {
        // Without a comma there is nothing to swap, so an empty string is returned.
        if (TextUtils.isEmpty(gps) || !gps.contains(",")) {
            return "";
        }
        String[] parts = gps.split(",");
        // Swaps the two halves around the comma, so "120.1,30.2" becomes "30.2,120.1", and any
        // third part is dropped. A swap undoes itself, so the same method serves both directions.
        return parts[1] + "," + parts[0];
    }

    private void save() {
        // Every typed field is copied into the bean before the check, so a rejected save still
        // keeps what was typed.
        diary.setFish_count(countEdit.getText().toString().trim());
        diary.setFish_weight(weightEdit.getText().toString().trim());
        diary.setAddress(addressEdit.getText().toString().trim());
        diary.setContent(contentEdit.getText().toString().trim());
        // Expects a logged-in user in Cache, because getUserInfo() is dereferenced directly.
        diary.setUserid(Cache.getInstance().getUserInfo().userid);
        // Only the fish count is required. An empty weight, place, times or photos still save.
        if (TextUtils.isEmpty(diary.getFish_count())) {
            ToastUtils.show("请输入钓获尾数");
            return;
        }
        showLoading("保存中...");
        // Posts the whole bean, including the gps, times and image URLs set earlier. The screen
        // closes only on success, so a failure leaves everything in place for another try.
        RequestCenter.saveDiary(diary, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ToastUtils.show("打卡成功");
                finish();
            }

            @Override
            public void onFailure(Object error) {
                dismissLoading();
                // The failure payload is cast to ApiError, so the callback has to deliver that
                // type.
                ToastUtils.show(((ApiError) error).getErrorMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing.
        if (data == null) {
            return;
        }
        // The map screen signals a pick with its own RESULT_CODE, not RESULT_OK.
        if (requestCode == REQUEST_LOCATION && resultCode == SelectAmapActivity.RESULT_CODE) {
            // The map answers "latitude,longitude"; the diary keeps "longitude,latitude".
            diary.setGps(latLngOf(data.getStringExtra(SelectAmapActivity.RESULT_LOCATION)));
            showDiary();
        } else if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            // The picked paths go straight to upload. Nothing is added to the bean until the
            // server returns URLs.
            uploadPhotos(Matisse.obtainPathResult(data));
        }
    }

    private void uploadPhotos(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // All chosen files travel in one request, named file0, file1 and so on.
        RequestParams params = new RequestParams();
        try {
            for (int i = 0; i < paths.size(); i++) {
                params.put("file" + i, new File(paths.get(i)));
            }
        } catch (FileNotFoundException e) {
            ToastUtils.show("文件不存在，换一个试试吧");
            return;
        }
        showLoading("图片上传中....");
        RequestCenter.uploadFile(HttpConstants.UPLOAD_FILE, params, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // Expects a JSONObject whose "data" array holds objects with a "url". Any other
                // shape adds nothing, but the view is still refreshed.
                JSONArray uploaded = data instanceof JSONObject ? ((JSONObject) data).optJSONArray("data") : null;
                for (int i = 0; uploaded != null && i < uploaded.length(); i++) {
                    String url = uploaded.optJSONObject(i).optString("url");
                    // The cap is checked again for each URL, so returned entries beyond MAX_PHOTOS
                    // are dropped. Empty URLs are skipped.
                    if (!TextUtils.isEmpty(url) && diary.getImages().size() < MAX_PHOTOS) {
                        diary.getImages().add(url);
                    }
                }
                showDiary();
            }

            @Override
            public void onFailure(Object error) {
                dismissLoading();
                ToastUtils.show(((ApiError) error).getErrorMessage());
            }
        }, null);
    }

    // ------------------------------------------------ storage permission outcomes (DakaEditActivityPermissionsDispatcher)

    /** Storage may be read: opens the photo picker for the photos still allowed. */
    public void pickPhotos() {
        // Only the remaining room can be selected: with 3 photos already, 9 - 3 = 6.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(MAX_PHOTOS - diary.getImages().size())
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new Glide4Engine());
        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    /** Denied for good: storage can only be allowed in the system settings. */
    public void onStorageNeverAskAgain() {
        ToastUtils.show("请在系统设置中允许存储权限");
    }

    /** Denied this time. */
    public void onStorageDenied() {
        ToastUtils.show("请允许相关权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can call one of the three methods above.
        DakaEditActivityPermissionsDispatcher.onStoragePermissionResult(this, requestCode, grantResults);
    }
}
