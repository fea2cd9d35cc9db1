/*
 * Lets the current user edit a profile: avatar, background image, a photo wall of up to eight
 * pictures, nickname, signature, sex, birthday, city and phone binding. The screen is filled from
 * the PersonModule passed to start() and from the cached user info. Taps open action sheets, edit
 * dialogs, a date picker or a city picker, and each chosen text value goes through updateProfile,
 * which refreshes the matching row once the server accepts it. Image edits share the editMode and
 * editingIndex fields: the tap that opens the sheet sets them, the camera or album result returns
 * through onActivityResult, and uploadImage reads them to choose the endpoint and where the new
 * picture goes. Successful changes post an EventMessage with code 15 on EventBus; image changes
 * also attach the updated PersonModule.
 */
package com.lanvaria.udiao685216.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.login.BindPhoneActivity;
import com.lanvaria.udiao685216.adapter.item.SingleImageAdapter;
import com.lanvaria.udiao685216.fragment.EditDialogFragment;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.CityListModule;
import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.FileSizeUtil;
import com.lanvaria.udiao685216.utils.ObjectUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.zaaach.citypicker.CityPicker;
import com.zhihu.matisse.udiao.util.FileUtil;
import com.zhihu.matisse.udiao.util.compresshelper.CompressHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import unnamed.EventMessage;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import unnamed.Arg;
import com.zaaach.citypicker.model.HotCity;
import unnamed.LocationHelperCallback;
import unnamed.RequestCallback;
import com.zaaach.citypicker.model.LocatedCity;

/**
 * Runtime permissions are handled by PermissionsDispatcher. The activity is also the click
 * listener for the photo wall and for every action sheet it opens, so one sheet callback serves
 * avatar, background, photo and sex menus, told apart by editMode.
 */
@RuntimePermissions
public class EditInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ActionSheet.ActionSheetListener {
    /**
     * Marker item kept in the photo adapter as the "add photo" tile. When present it is always at
     * position 0, so photo positions in the adapter are one higher than indexes in
     * person.getUserphoto().
     */
    public static final String ADD_TAG = "add";
    /**
     * Fixed name for the camera output file. takePhoto writes it and onActivityResult reads it
     * back from the same directory, so the two must keep the same name.
     */
    public static final String PHOTO_FILE_NAME = "photo.jpg";//设置相片名字
    @BindView(R.id.left)
    public com.coorchice.library.SuperTextView left;
    @BindView(R.id.sign)
    public SuperTextView sign;
    @BindView(R.id.phone)
    public SuperTextView phone;
    @BindView(R.id.city)
    public SuperTextView city;
    @BindView(R.id.birthday)
    public SuperTextView birthday;
    @BindView(R.id.sex)
    public SuperTextView sex;
    @BindView(R.id.nick_name)
    public SuperTextView nickName;
    @BindView(R.id.photo_list)
    public RecyclerView photoList;
    @Arg
    public UserinfoContent userInfo;
    @BindView(R.id.my_avatar)
    public CircleImageView myAvatar;
    @BindView(R.id.user_back)
    public RelativeLayout userBack;
    @BindView(R.id.change_back)
    public com.coorchice.library.SuperTextView changeBack;
    /**
     * Button indexes returned by the action sheet. The delete button exists only in the sheet for
     * an existing photo-wall picture.
     */
    public static final int SHEET_CAMERA = 0;
    public static final int SHEET_ALBUM = 1;
    public static final int SHEET_DELETE = 2;
    /**
     * Set by the tap that opens an action sheet and read later by onOtherButtonClick and
     * uploadImage, after the camera or album returns. A new tap replaces it, so each result goes
     * to the last menu opened.
     */
    public int editMode = 0;
    public static final int MODE_AVATAR = 1;
    public static final int MODE_BACKGROUND = 2;
    public static final int MODE_PHOTO = 3;
    public static final int MODE_SEX = 4;
    /**
     * Index into person.getUserphoto() of the photo being replaced or deleted, as a string. Empty
     * means a new photo is being added. It is also sent as the upload's "number" parameter and is
     * part of its safecode.
     */
    public String editingIndex = "";
    /*调用摄像头 激活REQUEST_CAMERA这个回调事件*/
    public static int REQUEST_CAMERA = 1;
    /*调用相册 激活REQUEST_ALBUM这个回调事件*/
    public static int REQUEST_ALBUM = 2;
    /**
     * Action codes; none of them are read anywhere in this activity.
     */
    public static final int ACTION_CAMERA = 1;         //动作:照相获取图片
    public static final int ACTION_ALBUM = 2;          //动作:图库获取图片
    public static final int ACTION_PHOTO_WALL = 3;
    public static final int ACTION_SEX = 4;
    /**
     * Holds the add tile (when fewer than eight photos) followed by the photo URLs, in the same
     * order as person.getUserphoto().
     */
    public SingleImageAdapter photoAdapter;
    /**
     * Profile read from the starting Intent. Image uploads and deletes change its userinfo and
     * photo list in place and post it on EventBus.
     */
    public PersonModule person;
    /**
     * When true, onCreate restores fields saved by EditInfoActivityAutoSaveState and
     * onSaveInstanceState saves them.
     */
    public static boolean AUTO_SAVE_STATE_ENABLED = true;

    /**
     * The PersonModule goes in as a Serializable extra under "personInfo", the key that onCreate
     * reads back with getSerializableExtra.
     */
    public static void start(Context context, PersonModule person) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("personInfo", person);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //如果他们仍然尝试恢复到这一点
        if (AUTO_SAVE_STATE_ENABLED && savedInstanceState != null) {

            // Restoring happens before super.onCreate so saved fields are in place first. userInfo
            // and person are still overwritten below from the cache and the Intent.
            EditInfoActivityAutoSaveState.restoreState(this, savedInstanceState);//恢复
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_personinfo);
        setTheme(R.style.ActionSheetStyleiOS7);
        // Binding must come before initPhotoList, which uses photoList and the profile rows bound
        // here.
        ButterKnife.bind(this);


        // userInfo always comes from the cache, not from the @Arg value. Its userid is used for
        // all uploads and deletes.
        userInfo = Cache.getInstance().getUserInfo();
        person = (PersonModule) getIntent().getSerializableExtra("personInfo");

        // person must be read first, because initPhotoList fills the screen only when person is
        // non-null.
        initPhotoList();

    }

    @OnClick({R.id.sex, R.id.my_avatar, R.id.change_back, R.id.phone, R.id.city, R.id.birthday, R.id.nick_name, R.id.sign, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_avatar:
                // The mode is set before the sheet opens because the camera or album result is
                // matched to it later in uploadImage.
                editMode = MODE_AVATAR;
                ActionSheet.createBuilder(EditInfoActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "选择图片")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
            case R.id.change_back:
                editMode = MODE_BACKGROUND;
                ActionSheet.createBuilder(EditInfoActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "选择图片")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
            case R.id.left:
                finish();
                break;
            case R.id.sign:
                // Signature input is checked before sending: empty text is rejected, and so is
                // text longer than 30 chars (String.length()).
                EditDialogFragment dialogFragment = EditDialogFragment.newInstanceWithArgs("请输入个性签名", "取消", "确定");
                dialogFragment.setDialogListener(new EditDialogFragment.ClickListener() {
                    @Override
                    public void onConfirm(String content) {
                        if (StringUtil.isEmptyString(content)) {
                            ToastUtils.show("请输入签名");
                            return;
                        }
                        if (content.length() > 30) {
                            ToastUtils.show("最多输入30字");
                            return;
                        }
                        RequestParams params = new RequestParams();
                        params.addParam("signature", content);
                        updateProfile(params);

                    }

                    @Override
                    public void cancle() {
                    }
                });
                dialogFragment.show(getFragmentManager(), "");
                break;
            case R.id.nick_name:
                // Nickname is limited to 10 chars; empty input is rejected with a toast and
                // nothing is sent.
                EditDialogFragment dialogFragment2 = EditDialogFragment.newInstanceWithArgs("请输入昵称", "取消", "确定");
                dialogFragment2.setDialogListener(new EditDialogFragment.ClickListener() {
                    @Override
                    public void onConfirm(String content) {
                        if (StringUtil.isEmptyString(content)) {
                            ToastUtils.show("昵称不能为空");
                            return;
                        }
                        if (content.length() > 10) {
                            ToastUtils.show("最多输入10字");
                            return;
                        }
                        RequestParams params = new RequestParams();
                        params.addParam("nickname", content);
                        updateProfile(params);

                    }

                    @Override
                    public void cancle() {
                    }
                });
                dialogFragment2.show(getFragmentManager(), "");
                break;
            case R.id.birthday:
                // The picker opens on today's date. The 3 passed below is the dialog theme
                // argument.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, 3, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        RequestParams params = new RequestParams();
                        // DatePicker months start at 0, so one is added, and month and day are
                        // padded to two digits. Month index 2 and day 7 become "-03-07" after the
                        // year, giving yyyy-MM-dd.
                        params.addParam("birthday", year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
                                + "-" + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth));
                        updateProfile(params);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            case R.id.city:
                // The city list is fetched from the server on each tap. The picker opens after
                // location is tried. If the request fails nothing is shown.
                RequestCenter.getCityList(new RequestCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        CityListModule data = (CityListModule) responseObj;
                        List<City> allCities = parseCities(data);
                        locateAndShowCityPicker(allCities);
                    }

                    @Override
                    public void onFailure(Object error) {
                    }
                });
                break;
            case R.id.phone:
                // Only accounts with no phone can open the binding screen; users with a phone get
                // a toast. The user id and randomcode from the cache are passed on.
                if (StringUtil.isNonEmpty(Cache.getInstance().getUserInfo().getPhone())) {
                    ToastUtils.show("你已绑定手机，修改请联系客服");
                } else {
                    BindPhoneActivity.start(EditInfoActivity.this, Cache.getInstance().getUserInfo().userid, Cache.getInstance().getUserInfo().randomcode, false);
                }
                break;
            case R.id.sex:
                // Sex uses the same sheet callback. The buttons 男 and 女 have indexes 0 and 1, and
                // onOtherButtonClick sends them as "1" and "2".
                editMode = MODE_SEX;
                ActionSheet.createBuilder(EditInfoActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("男", "女")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
        }
    }


    /**
     * @param data
     * @return List<City>
     */
    private List<City> parseCities(CityListModule data) {

        // Builds the picker list by reflection: each field name of DataBean is a group key, and
        // the field's value is a list of city beans.
        CityListModule.DataBean node = data.getData();

        List<String> citystrs = ObjectUtil.getFieldNames(node);

        List<City> cityItems = new ArrayList<>();

        for (String cityindex : citystrs) {

            // A null field adds nothing. A non-null value is cast to List of Bean without a check,
            // so a field of another type makes the loop throw a ClassCastException.
            Object citys = ObjectUtil.getFieldValue(cityindex, node);

            if (citys != null) {
                for (CityListModule.DataBean.Bean city : (List<CityListModule.DataBean.Bean>) citys) {

                    // The field name, lowercased, becomes the City's third constructor argument,
                    // so every city in one field gets the same value.
                    City cityItem = new City(
                            city.getName(),
                            city.getProvinceName(),
                            cityindex.toLowerCase(),
                            city.getId(),
                            city.getParent_id());
                    cityItems.add(cityItem);
                }
            }
        }

        return cityItems;
    }


    private void showCityPicker(List<City> cities, String currentCity, String province) {

        // The hot-city list is always empty.
        ArrayList<HotCity> hotCities = new ArrayList<>();

        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(currentCity == null ? null : new LocatedCity(currentCity, province, "", ""))
                .setAllCities(cities)
                .setCurrentCity(currentCity)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // The status bar is reset to transparent when a city is picked or the
                        // picker closes, undoing the white bar set in onShow.
                        getWindow().setStatusBarColor(Color.TRANSPARENT);

                        // Province and city id and name go in one request. updateProfile uses the
                        // city_name and province_name keys to refresh the city row.
                        RequestParams params = new RequestParams();
                        params.addParam("province_id", data.getProvinceId());
                        params.addParam("province_name", data.getProvinceName());
                        params.addParam("city_id", data.getCityId());
                        params.addParam("city_name", data.getCityName());
                        updateProfile(params);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }

                    @Override
                    public void onLocate() {

                    }

                    @Override
                    public void onShow() {
                        // While the picker shows, the status bar is white with dark icons.
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the window to paint
                        // the bar color.
                        setLightStatusBar(true);

                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                }).show();

    }


    /**
     * Every edit except images goes through here. Each caller sends one kind of field, and on
     * success the row matching the first key found is updated from the sent values, not from the
     * response. Failures are ignored, so the row keeps its old text.
     */
    public void updateProfile(RequestParams params) {
        RequestCenter.sendAuthorizedRequest(params, new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The event goes out before the row updates and carries no PersonModule, unlike
                // the image events.
                EventBus.getDefault().post(new EventMessage(15));
                if (params.stringParams.containsKey("nickname")) {
                    nickName.setRightString(params.stringParams.get("nickname") != null ? params.stringParams.get("nickname") : "");
                } else if (params.stringParams.containsKey("sex")) {
                    // "1" is shown as 男. Any other value, including "2", is shown as 女.
                    sex.setRightString("1".equals(params.stringParams.get("sex")) ? "男" : "女");
                } else if (params.stringParams.containsKey("birthday")) {
                    birthday.setRightString(params.stringParams.get("birthday") != null ? params.stringParams.get("birthday") : "");
                } else if (params.stringParams.containsKey("city_name") && params.stringParams.containsKey("province_name")) {
                    // The row shows only city_name when province_name is present, or an empty
                    // string otherwise.
                    city.setRightString(params.stringParams.get("province_name") != null
                            && (params.stringParams.get("province_name") + " " + params.stringParams.get("city_name")) != null ?
                            params.stringParams.get("city_name") : "");
                } else if (params.stringParams.containsKey("signature")) {
                    sign.setRightString(params.stringParams.get("signature"));
                }
            }

            @Override
            public void onFailure(Object error) {
            }
        });
    }


    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void pickFromAlbum() {
        // Below KITKAT a generic GET_CONTENT for images is used. From KITKAT on the gallery is
        // opened with ACTION_PICK on the external images URI. Both return through onActivityResult
        // with REQUEST_ALBUM.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int i) {

        // In sex mode the button index becomes the value: index 0 sends "1", index 1 sends "2". No
        // image flow is started.
        if (editMode == MODE_SEX) {
            RequestParams params = new RequestParams();
            params.addParam("sex", String.valueOf(i + 1));
            updateProfile(params);
        } else {
            switch (i) {
                case SHEET_CAMERA:
                    // Camera and album go through the permissions dispatcher, so the actual camera
                    // or gallery launch happens only after the permission request resolves.
                    EditInfoActivityPermissionsDispatcher.cameraStorageWithPermissionCheck(this);

                    break;
                case SHEET_ALBUM:
                    EditInfoActivityPermissionsDispatcher.storageWithPermissionCheck(this);

                    break;
                case SHEET_DELETE:
                    // Delete needs an existing photo index. With an empty editingIndex nothing is
                    // sent.
                    if (editingIndex.length() > 0) {
                        RequestCenter.deletePhoto(userInfo.userid, editingIndex, new RequestCallback() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                if (photoAdapter != null) {
                                    try {
                                        // The adapter position is the list index plus one when the
                                        // add tile leads. With the tile present, editingIndex "2"
                                        // removes adapter position 3.
                                        photoAdapter.remove(Integer.parseInt(editingIndex) + (ADD_TAG.equals(photoAdapter.getItem(0)) ? 1 : 0));

                                        // After a delete leaves fewer than 8 items and no tile,
                                        // the add tile is put back at the front. For example, 8
                                        // photos minus one gives 7, so the tile returns.
                                        if (photoAdapter.getItemCount() < 8 && !ADD_TAG.equals(photoAdapter.getItem(0))) {
                                            photoAdapter.addData(0, ADD_TAG);
                                        }
                                        // The same index is removed from person's photo list so it
                                        // stays in line with the adapter. A non-numeric index
                                        // skips both removals but the event is still posted.
                                        person.getUserphoto().remove(Integer.parseInt(editingIndex));

                                    } catch (NumberFormatException e) {
                                    }
                                    EventBus.getDefault().post(new EventMessage(15, person));
                                }
                            }

                            @Override
                            public void onFailure(Object error) {
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {

    }


    private void locateAndShowCityPicker(List<City> cities) {
        // Picker display waits for the location result. Success passes the located city and
        // province, and an error opens the picker with no located city.
        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                showCityPicker(cities, aMapLocation.getCity(), aMapLocation.getProvince());
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                showCityPicker(cities, null, null);
            }
        });
    }

    /**
     * Both the denial callbacks and the never-ask callbacks only show a toast asking for
     * permissions. Nothing is retried.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStorageDenied() {
        ToastUtils.show("请允许相关权限");
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStorageNeverAskAgain() {
        ToastUtils.show("请允许相关权限");
    }


    public void initPhotoList() {
        photoAdapter = new SingleImageAdapter(R.layout.item_person_image);
        photoAdapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The photo wall scrolls horizontally.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        photoList.setLayoutManager(layoutManager);
        photoList.setAdapter(photoAdapter);

        // When the Intent has no PersonModule, the wall stays empty and no profile row is filled.
        if (person != null) {
            refreshUserInfo();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {

        // The local photoAdapter hides the field of the same name but points to the same adapter.
        if (adapter instanceof SingleImageAdapter) {
            SingleImageAdapter photoAdapter = (SingleImageAdapter) adapter;
            editMode = MODE_PHOTO;
            if (ADD_TAG.equals(photoAdapter.getItem(pos))) {
                // Tapping the add tile clears editingIndex, so the upload adds a new photo, and
                // the sheet offers only camera and album.
                editingIndex = "";
                ActionSheet.createBuilder(EditInfoActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "选择图片")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
            } else {
                // The tap position is turned into a list index by removing the add tile offset.
                // With the tile present, tapping position 3 gives editingIndex "2"; without it the
                // position is used as is.
                if (ADD_TAG.equals(photoAdapter.getItem(0))) {
                    editingIndex = String.valueOf(pos - 1);
                } else {
                    editingIndex = String.valueOf(pos);
                }
                ActionSheet.createBuilder(EditInfoActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "选择图片", "删除")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
            }
        }
    }

    /**
     * A true argument sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons on the white
     * bar. False clears that flag.
     */
    public void setLightStatusBar(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
            if (decor != null) {
                int ui = decor.getSystemUiVisibility();
                if (dark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(ui);
            }
        } else {
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * 开启相机
     */
    public void takePhoto() {

        // 设置保存路径
        File phoneFile = new File(FileSizeUtil.getImageDir(), PHOTO_FILE_NAME);
        // 如果文件存在则删除
        if (phoneFile.exists()) {
            // An old file is deleted first so the result file comes only from this capture.
            phoneFile.delete();
        }

        // 启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 指定临时文件路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(App.instance.getContext(), getPackageName() + ".provider", phoneFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(phoneFile));
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 处理手机照相权限
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionGranted() {
        // Runs once camera and storage permissions are granted.
        takePhoto();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionDenied() {
        ToastUtils.show("请允许相关权限");
    }


    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionNeverAsk() {
        ToastUtils.show("请允许相关权限");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The camera saves to the fixed file named in takePhoto, so the Intent data is not used.
        // Cancelled or failed results are ignored.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {

            //请求拍照
            //取出照片路径
            File file = new File(FileSizeUtil.getImageDir(), PHOTO_FILE_NAME);
            uploadImage(file);

        } else if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {

            if (data != null) {
                // Album results carry a content URI that FileUtil turns into a file path. A null
                // Intent means nothing comes back.
                String path = FileUtil.getPathFromUri(App.instance.getContext(), data.getData());
                File image = new File(path);
                uploadImage(image);
            }
        }
    }

    /**
     * 将图片压缩后上传
     *
     * @param file
     */
    private void uploadImage(File file) {
        // editMode picks the upload: avatar, background and photo wall each use their own endpoint
        // and safecode. In sex mode or mode 0, nothing is uploaded.
        switch (editMode) {
            case MODE_AVATAR:
                RequestParams params = new RequestParams();
                try {
                    // The image is compressed first, with 1200, 1600 and 100 passed to
                    // CompressHelper. Any exception, from compressing or building params, shows
                    // the "image missing" toast and skips the upload.
                    file = CompressHelper.getDefault(App.instance.getContext()).compressToFile(file, 1200.0F, 1600.0F, 100);
                    params.addFile("file", file);
                    params.addParam("userid", userInfo.userid);
                    params.addParam("type", "myinfoedit");
                    params.addParam("device", App.instance.getDevice());
                    // The safecode is the MD5 digest of userid, fixed text, the type and the
                    // device string, cut to characters 7 to 22 (16 chars). The server is expected
                    // to compute the same value, so the order of parts must stay as is.
                    params.addParam("safecode", MD5.digestString(userInfo.userid + "<SALT_PREFIX>myinfoedit" + "<FACE_SALT>" + App.instance.getDevice()).substring(7, 23));
                    RequestCenter.uploadFile(HttpConstants.API_BASE_URL + "act/uploadface.php", params, new RequestCallback() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            // The response is a file name. The avatar URL is built from it and the
                            // user id, and the name is saved into person's userinfo.
                            String data = (String) responseObj;
                            if (myAvatar != null) {
                                ShowImageUtils.showAvatar(StringUtil.buildFaceUrl(data, person.getUserinfo().getUserid()), myAvatar);
                            }
                            person.getUserinfo().setUserface(data);
                            EventBus.getDefault().post(new EventMessage(15, person));
                        }

                        @Override
                        public void onFailure(Object error) {
                            ToastUtils.show("上传失败请重新尝试");
                        }
                    }, null);

                } catch (Exception e) {
                    ToastUtils.show("图片不存在");
                }
                break;
            case MODE_BACKGROUND:
                RequestParams params2 = new RequestParams();
                try {
                    file = CompressHelper.getDefault(App.instance.getContext()).compressToFile(file, 1200.0F, 1600.0F, 100);
                    params2.addFile("file", file);
                    params2.addParam("userid", userInfo.userid);
                    params2.addParam("type", "myinfoedit");
                    params2.addParam("device", App.instance.getDevice());
                    // The background safecode joins its parts in a different order from the avatar
                    // one and has no type value, though "type" is still sent.
                    params2.addParam("safecode", MD5.digestString(userInfo.userid + "<SALT_PREFIX>" + App.instance.getDevice() + "<BACK_SALT>").substring(7, 23));
                    RequestCenter.uploadFile(HttpConstants.API_BASE_URL + "act/uploadback.php", params2, new RequestCallback() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            String data = (String) responseObj;
                            if (userBack != null) {
                                // The view null check skips the image update if this callback
                                // arrives after the views are gone, but person is still updated
                                // and the event is still posted.
                                ShowImageUtils.showBackground(StringUtil.buildBackUrl(data, person.getUserinfo().getUserid()), userBack);
                            }
                            person.getUserinfo().setBack(data);
                            EventBus.getDefault().post(new EventMessage(15, person));
                        }

                        @Override
                        public void onFailure(Object error) {
                            ToastUtils.show("上传失败请重新尝试");
                        }
                    }, null);

                } catch (Exception e) {
                    ToastUtils.show("图片不存在");
                }
                break;
            case MODE_PHOTO:
                RequestParams params3 = new RequestParams();
                try {
                    file = CompressHelper.getDefault(App.instance.getContext()).compressToFile(file, 1200.0F, 1600.0F, 100);
                    params3.addFile("file", file);
                    params3.addParam("userid", userInfo.userid);
                    // An empty number means a new photo; a number means the picture at that index
                    // is replaced. The same index is part of the safecode.
                    params3.addParam("number", editingIndex);
                    params3.addParam("device", App.instance.getDevice());
                    params3.addParam("safecode", MD5.digestString(userInfo.userid + "<SALT_PREFIX>" + editingIndex + "<PHOTO_SALT_1>" + App.instance.getDevice() + "<PHOTO_SALT_2>").substring(7, 23));
                    RequestCenter.uploadFile(HttpConstants.API_BASE_URL + "act/uploadphoto.php", params3, new RequestCallback() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            String data = (String) responseObj;
                            String path = StringUtil.buildPhotoUrl(data, userInfo.userid);
                            if (photoAdapter != null) {
                                // A new photo is added at the end. Once the adapter reaches 9
                                // items (the tile plus 8 photos), the tile at 0 is removed, so at
                                // most 8 photos show with no add tile.
                                if (editingIndex.length() <= 0) {
                                    photoAdapter.addData(path);
                                    photoList.smoothScrollToPosition(photoAdapter.getItemCount() - 1);

                                    if (photoAdapter.getItemCount() >= 9) {
                                        photoAdapter.remove(0);
                                    }
                                } else {
                                    try {
                                        // A replacement goes at the list index plus the tile
                                        // offset. If that position fails, the photo is added at
                                        // the end.
                                        photoAdapter.setData(Integer.parseInt(editingIndex) + (ADD_TAG.equals(photoAdapter.getItem(0)) ? 1 : 0), path);
                                        photoList.smoothScrollToPosition(Integer.parseInt(editingIndex) + (ADD_TAG.equals(photoAdapter.getItem(0)) ? 1 : 0));
                                    } catch (Exception e) {
                                        photoAdapter.addData(path);
                                        photoList.smoothScrollToPosition(photoAdapter.getItemCount() - 1);
                                    }
                                }
                            }
                            // person's photo list follows the adapter: append for new, set for
                            // replace, with the same append fallback when the index is bad.
                            if (editingIndex.length() <= 0) {
                                person.getUserphoto().add(data);
                            } else {
                                try {
                                    person.getUserphoto().set(Integer.parseInt(editingIndex), data);
                                } catch (Exception e) {
                                    person.getUserphoto().add(data);
                                }
                            }
                            EventBus.getDefault().post(new EventMessage(15, person));
                        }

                        @Override
                        public void onFailure(Object error) {
                            ToastUtils.show("上传失败请重新尝试");
                        }
                    }, null);
                } catch (Exception e) {
                    ToastUtils.show("图片不存在");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results are passed to the permissions dispatcher. Without this call, the
        // @NeedsPermission methods would never run after the system dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //调用APT生成的辅助方法类
        EditInfoActivityPermissionsDispatcher.onRequestPermissionsResult(EditInfoActivity.this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private void refreshUserInfo() {
        // An empty back URL shows the built-in background drawable.
        String backImg = StringUtil.buildBackUrl(person.getUserinfo().getBack(), person.getUserinfo().getUserid());
        if (backImg.length() <= 0) {
            ShowImageUtils.showBackgroundResource(R.drawable.person_back_bg, userBack);
        } else {
            ShowImageUtils.showBackground(backImg, userBack);
        }

        ShowImageUtils.showAvatar(StringUtil.buildFaceUrl(person.getUserinfo().getUserface(), person.getUserinfo().getUserid()), myAvatar);

        ArrayList<String> photoImages = new ArrayList<>();
        // Stored file names are turned into full URLs in list order, so adapter order matches
        // person.getUserphoto().
        for (String fileName : person.getUserphoto()) {
            photoImages.add(StringUtil.buildPhotoUrl(fileName, person.getUserinfo().getUserid()));
        }

        //照片墙相册添加
        if (photoImages.size() < 8) {
            photoImages.add(0, ADD_TAG);
        }

        photoAdapter.setNewData(photoImages);

        nickName.setRightString(person.getUserinfo().getUsernick() == null ? "" : person.getUserinfo().getUsernick());
        // Same rule as updateProfile: only "1" shows 男.
        sex.setRightString("1".equals(person.getUserinfo().getSex()) ? "男" : "女");
        birthday.setRightString(person.getUserinfo().getBirthday() == null ? "" : person.getUserinfo().getBirthday());
        city.setRightString(person.getUserinfo().getCity() == null ? "" : person.getUserinfo().getCity());
        sign.setRightString(person.getUserinfo().getSignature() == null ? "" : person.getUserinfo().getSignature());
        // The phone comes from the cached user info, not from person.
        phone.setRightString(Cache.getInstance().getUserInfo().phone != null ? Cache.getInstance().getUserInfo().phone : "");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Fields are written into the bundle before super runs. onCreate reads them back when
        // AUTO_SAVE_STATE_ENABLED is true.
        EditInfoActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

}
