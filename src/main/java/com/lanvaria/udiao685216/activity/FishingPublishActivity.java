/*
 * Lets the user publish a fishing catch and spot, or edit one already published. It collects
 * photos and videos in a three-column grid, a spot type (wild free, wild paid or farmed paid), a
 * price and a description, then uploads them. initData chooses new or edit mode, bindPage fills
 * the grid and form, and applyInitModule attaches the text watchers that keep publishData in step
 * with the fields. Submitting validates the form in onClickView and hands off to the permissions
 * dispatcher. publishWithLocation gets a device fix and passes it to uploadData, which may upload
 * a video before submitPublish sends the data. The images list, the shared addPlaceholder tile,
 * publishData and the location string are the state these steps share.
 */
package com.lanvaria.udiao685216.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.map.MapActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.activity.record.RecordActivity;
import com.lanvaria.udiao685216.activity.videoplay.SimplePlayer;
import com.lanvaria.udiao685216.adapter.PublishFishingImgAdapter;
import com.lanvaria.udiao685216.location.LocationHelper;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.FishingImageModule;
import com.lanvaria.udiao685216.module.PublishFishDataModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishImgModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.VideoUploadFishing;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.utils.uploadvideo.util.FileUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.ViewHelper;
import com.elreria.baselib.pickerview.util.SoftInputUtil;
import com.elreria.baselib.weather.Weather;
import com.elreria.baselib.widget.CustomScrollView;
import com.zhihu.matisse.udiao.MatisseCache;
import com.zhihu.matisse.udiao.MatisseEvent;
import com.zhihu.matisse.udiao.util.ExifUtil;
import com.zhihu.matisse.udiao.util.Gps;
import com.zhihu.matisse.udiao.util.MediaFile;
import com.zhihu.matisse.udiao.util.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LocationHelperCallback;
import unnamed.ApiError;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import unnamed.EventMessage;
import unnamed.FishingPublishActivityBinding;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import unnamed.RequestCallback;
import permissions.dispatcher.RuntimePermissions;
import unnamed.SpacingItemDecoration;
import org.greenrobot.eventbus.Subscribe;

@RuntimePermissions
public class FishingPublishActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener,View.OnTouchListener {
    /**
     * EXTRA_LIST is used twice: as the key of the Bundle extra and as the key of the path list
     * inside that Bundle (see start and initData).
     */
    public static final String EXTRA_LIST = "extre_list";
    public static final String EXTRA_WEATHER = "extre_weather";
    /**
     * Values passed to applyMode; each one maps to a fixed grow/cost pair written into
     * publishData.
     */
    public static final int MODE_WILD_FREE= 0;
    public static final int MODE_WILD_CHARGE = 1;
    public static final int MODE_CULTURE_CHARGE = 2;
    /**
     * Grow codes; applyMode writes the same literals "1" and "2".
     */
    public static final String GROW_WILD = "1"; //野生
    public static final String GROW_CULTURE = "2"; //养殖

    public static final String EXTRA_EDIT_FISHING_ID = "extre_edit_fishing_id";
    /**
     * Generated data binding for the layout; it is created in initViews and used by every later
     * method.
     */
    public FishingPublishActivityBinding binding;
    public PublishFishingImgAdapter imageAdapter;

    /**
     * Backing list of the image grid. Real media entries have type 1. The addPlaceholder tile
     * (type 0) is appended at the end while there are fewer than 9 entries.
     */
    public List<FishingImageModule> images;
    /**
     * One shared "add" tile instance. The later contains and remove calls look for this very
     * object, so it must be reused rather than recreated.
     */
    public FishingImageModule addPlaceholder;
    /**
     * Null, empty or "-1" means a new publication; any other value is the id of the catch being
     * edited.
     */
    public String editFishingId;

    public Weather weather;
    /**
     * "longitude,latitude" of the photo chosen as the location source, also read by the map
     * button. It stays empty until a photo is chosen, and then uploadData falls back to the device
     * fix.
     */
    public String location = "";

    /**
     * Last mode passed to applyMode. Its initial value is not written into publishData until
     * applyMode runs.
     */
    public int mode = 1;
    /**
     * Bottom edge of rootLayout, measured in the first layout pass in which it is non-zero;
     * adjustContentMargin needs it.
     */
    public float contentOffset = 0;

    /**
     * Payload sent to the server. In edit mode it is replaced wholesale by the response from
     * loadEditData.
     */
    public PublishFishDataModule publishData = new PublishFishDataModule();
    public PublishFishInitModule initModule;

    /**
     * Set to true after a successful submit and to false after a failed one.
     */
    public boolean uploading = false;

    /**
     * Single click entry point for the form's views, routed by view id; most branches first hide
     * the typeText popup.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.cl_score:
                // Toggles the typeText popup. When the popup is shown and its top lies above the
                // current scroll position, the view is scrolled up to it first so it appears on
                // screen.
                if (binding.typeText.getVisibility() == View.INVISIBLE) {
                    if (binding.typeText.getY() < binding.scrollView.getScrollY()) {
                        binding.scrollView.scrollTo(binding.scrollView.getScrollX(), (int) binding.typeText.getY());
                    }
                    binding.typeText.setVisibility(View.VISIBLE);
                }else {
                    binding.typeText.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.hintlevel:
                // isFastClick guard drops rapid repeat taps so the web page is not opened twice.
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                binding.typeText.setVisibility(View.INVISIBLE);
                // Builds the level page URL with the user id (sent as both myuid and userid),
                // randomcode and device as query parameters, then opens it in the web activity.
                RequestParams params1 = new RequestParams();
                params1.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                params1.addParam("userid", Cache.getInstance().getUserInfo().userid);
                params1.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                params1.addParam("device", App.instance.getDevice());
                String url1 = CommonRequest.buildQueryUrl(HttpConstants.WEB_BASE_URL + "my/level", params1);
                CommonAgentWebActivity.start(FishingPublishActivity.this, 2, url1);
                break;
            case R.id.map:
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                binding.typeText.setVisibility(View.INVISIBLE);
                // Spaces are turned into commas so both "a,b" and "a b" split into two parts. With
                // an empty location, "".split gives one element, coords[1] throws
                // ArrayIndexOutOfBoundsException, and the error toast is shown.
                String[] coords = location.replace(" ", ",").split(",");
                try {
                    double second = Double.valueOf(coords[1]);
                    MapActivity.start(this, Double.valueOf(Double.valueOf(coords[0]).doubleValue()), Double.valueOf(second));
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    ToastUtils.show("经纬度错误，请更换定位图片");
                }
                break;
            case R.id.question_mark:
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                binding.typeText.setVisibility(View.INVISIBLE);
                // Same level page request as the hintlevel branch, reached from the question mark.
                RequestParams params = new RequestParams();
                params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                params.addParam("userid", Cache.getInstance().getUserInfo().userid);
                params.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                params.addParam("device", App.instance.getDevice());
                String url2 = CommonRequest.buildQueryUrl(HttpConstants.WEB_BASE_URL + "my/level", params);
                CommonAgentWebActivity.start(FishingPublishActivity.this, 2, url2);
                break;
            // Each type option closes the popup and then applies its mode, which sets the
            // grow/cost pair and the button highlighting.
            case R.id.tv_wild_free:
                binding.typeText.setVisibility(View.INVISIBLE);

                applyMode(MODE_WILD_FREE);

                break;
            case R.id.tv_wild_charge:
                binding.typeText.setVisibility(View.INVISIBLE);

                applyMode(MODE_WILD_CHARGE);

                break;
            case R.id.tv_culture_charge:
                binding.typeText.setVisibility(View.INVISIBLE);

                applyMode(MODE_CULTURE_CHARGE);
                break;
            case R.id.tv_submit:
                if (ButtonUtil.isFastClick()) {
                    return;
                }
                // Validation runs in a fixed order: description, custom price (level "4" only),
                // spot type, price for paid spots, then at least one picture. The first failure
                // shows a toast and stops.
                if (StringUtil.isEmptyString(publishData.getData().getDescribe())) {

                    ToastUtils.show("请输入渔获钓点描述");
                    return;
                }

                // The custom price is only checked for level "4" users with a non-empty field.
                // Examples: 600 passes; 550 fails the multiple-of-100 test; 400 and 5100 fail the
                // range test; "abc" throws NumberFormatException and shows the input error.
                if (initModule != null && "4".equals(initModule.userlevel)) {
                    String str = binding.titleEdit.getText().toString();
                    if (StringUtil.isNonEmpty(str)) {
                        try {
                            int temp = Integer.parseInt(str);
                            if (temp % 100 != 0) {
                                ToastUtils.show("自定义价格必须为100的倍数");
                                return;
                            } else if (temp < 500 || temp > 5000) {
                                ToastUtils.show("自定义价格请在500至5000钓币之间");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.show("输入有误");
                            return;
                        }

                    }
                }

                // Cost and grow are set only by applyMode, so a new publication cannot pass until
                // a type has been picked.
                if(publishData.getData().getCost()== null ||publishData.getData().getGrow()==null ||(publishData.getData().getCost().isEmpty() || publishData.getData().getGrow().isEmpty())){
                    ToastUtils.show("请选择钓点类型");
                    return;
                }
                // Cost "2" means a paid spot. costprice is filled only by the per-day or
                // per-weight price watchers.
                if (publishData.getData().getCost().equals("2")) {
                    if (StringUtil.isEmptyString(publishData.getData().getCostprice())) {
                        ToastUtils.show("请输入钓点收费价格");
                        return;
                    }
                }

                // picture is rebuilt from the grid on every submit, and the add tile is removed so
                // only real media is uploaded.
                publishData.getData().getPicture().clear();
                publishData.getData().getPicture().addAll(images);
                if (publishData.getData().getPicture().contains(addPlaceholder)) {
                    publishData.getData().getPicture().remove(addPlaceholder);
                }

                if (publishData.getData().getPicture().size() == 0) {
                    ToastUtils.show("请上传至少一张渔获照片");
                    return;
                }
                binding.typeText.setVisibility(View.INVISIBLE);

                // Nothing is uploaded here. The generated dispatcher checks location permission,
                // and the upload continues from the permission-guarded path.
                FishingPublishActivityPermissionsDispatcher.requestLocationWithCheck(this);
                break;
        }
    }

    /**
     * Lets the multi-line description field scroll inside the outer scroll view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        // While the field can scroll vertically, the parent is told not to intercept the drag, so
        // the gesture scrolls the text. Interception is allowed again on ACTION_UP. Returning
        // false leaves normal EditText handling in place.
        if (id == R.id.et_edit) {
            if (ViewHelper.canVerticalScroll(binding.descriptionEdit)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Stores the mode, clears all three buttons, then highlights one. It writes grow/cost: wild
     * free gives "1"/"1", wild paid gives "1"/"2", farmed paid gives "2"/"2". The price area
     * (tagLayout) is shown only for the two paid modes.
     */
    private void applyMode(int mode) {
        this.mode = mode;
        resetModeButtons();
        switch (mode) {
            case MODE_WILD_FREE:
                binding.photoButton.setBackground(getResources().getDrawable(R.drawable.bg_fp_selected));
                binding.photoButton.setDrawableLeft(getResources().getDrawable(R.drawable.checkbox_selectbg));
                binding.tagLayout.setVisibility(View.INVISIBLE);
                publishData.getData().setGrow("1");
                publishData.getData().setCost("1");
                publishData.getData().setCostAndGrow("野生免费");
                break;
            case MODE_WILD_CHARGE:
                binding.tagButton.setBackground(getResources().getDrawable(R.drawable.bg_fp_selected));
                binding.tagButton.setDrawableLeft(getResources().getDrawable(R.drawable.checkbox_selectbg));
                binding.tagLayout.setVisibility(View.VISIBLE);
                publishData.getData().setGrow("1");
                publishData.getData().setCost("2");
                publishData.getData().setCostAndGrow("野生收费");
                break;
            case MODE_CULTURE_CHARGE:
                binding.locationButton.setBackground(getResources().getDrawable(R.drawable.bg_fp_selected));
                binding.locationButton.setDrawableLeft(getResources().getDrawable(R.drawable.checkbox_selectbg));
                binding.tagLayout.setVisibility(View.VISIBLE);
                publishData.getData().setGrow("2");
                publishData.getData().setCost("2");
                publishData.getData().setCostAndGrow("养殖收费");
                break;
        }
    }

    /**
     * Resets all three type buttons to the unselected look, so that after applyMode only one
     * appears selected.
     */
    private void resetModeButtons() {
        binding.photoButton.setBackground(getResources().getDrawable(R.drawable.bg_fp_unselected));
        binding.photoButton.setDrawableLeft(getResources().getDrawable(R.drawable.checkbox_nobg));
        binding.locationButton.setBackground(getResources().getDrawable(R.drawable.bg_fp_unselected));
        binding.locationButton.setDrawableLeft(getResources().getDrawable(R.drawable.checkbox_nobg));
        binding.tagButton.setBackground(getResources().getDrawable(R.drawable.bg_fp_unselected));
        binding.tagButton.setDrawableLeft(getResources().getDrawable(R.drawable.checkbox_nobg));
    }


    /**
     * Confirm calls finish, which drops every unsent change; cancel only closes the dialog.
     */
    private void showDiscardDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("确定放弃编辑本条渔获？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Receives picker events on the main thread, because both branches touch the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(MatisseEvent matisseEvent) {
        switch (matisseEvent.getCode()) {
            // 2: add more images from the gallery
            case 2:
                openMatisseGallery();
                break;
            // 3: delete the image at the given position
            case 3:
                // The index is only checked against the upper bound before the entry is read and
                // removed.
                if (images.size() > (int)matisseEvent.getData()) {
                    String imgId = images.get((int)matisseEvent.getData()).imageid;
                    if (StringUtil.isNonEmpty(imgId)) {
                        // Entries with an imageid already exist on the server, so their ids go
                        // into delpicture for the edit request. The location image id is cleared
                        // when the deleted id contains it.
                        publishData.getData().getDelpicture().add(imgId);
                        if (imgId.contains(publishData.getData().getLocationImageId())) {
                            publishData.getData().setLocationImageId("");
                        }
                    }
                    // Status "1" marks the entry chosen as the location source, so the map preview
                    // is hidden along with it.
                    if ("1".equals(images.get((int)matisseEvent.getData()).status)) {
                        binding.avatarImage.setVisibility(View.GONE);
                    }
                    images.remove((int)matisseEvent.getData());
                    // The add tile is re-appended when 1 to 8 entries remain and the last one is
                    // real. Example: 9 photos with no tile, delete one, 8 remain, and the tile is
                    // added back to make 9 entries.
                    if (images.size() < 9 && images.size() > 0 && images.get(images.size() - 1).type != 0) {
                        images.add(addPlaceholder);
                    }
                    // If only the tile is left, the list is reset to the single shared
                    // placeholder.
                    if (images.size() == 1 && images.get(0).type == 0) {
                        images.clear();
                        images.add(addPlaceholder);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * The loading indicator shown here is dismissed by the delayed task in applyInitModule, which
     * also makes the scroll view visible.
     */
    @Override
    public void initViews() {
        setLightStatusBar();
        showLoading("加载中...");
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.toolbarBinding.backButton.setPadding(DensityUtil.dpToPx(this,4),DensityUtil.dpToPx(this,4),DensityUtil.dpToPx(this,4),DensityUtil.dpToPx(this,4));
        binding.toolbarBinding.rightText.setPadding(DensityUtil.dpToPx(this,15),0,DensityUtil.dpToPx(this,16),0);

        binding.setActivity(this);
        binding.descriptionEdit.setOnTouchListener(this);
        binding.toolbarBinding.titleText.setText("发布渔获钓点");
        binding.toolbarBinding.rightText.setVisibility(View.VISIBLE);
        binding.toolbarBinding.rightText.setText("帮助");
        binding.toolbarBinding.titleText.getPaint().setFakeBoldText(true);
        binding.toolbarBinding.rightText.getPaint().setFakeBoldText(true);

        // Scrolling closes the typeText popup, except while the soft keyboard is shown.
        binding.scrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                if (!SoftInputUtil.isSoftInputShown(FishingPublishActivity.this)) {
                    binding.typeText.setVisibility(View.INVISIBLE);
                }
            }
        });

        binding.toolbarBinding.backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.typeText.setVisibility(View.INVISIBLE);

                        showDiscardDialog();
                    }
                });
        binding.toolbarBinding.rightText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.typeText.setVisibility(View.INVISIBLE);

                        // The help page takes the user id from SPManager and the randomcode from
                        // the cached user info; close=true is added to the query.
                        String userid = SPManager.getInstance().getString("user_id", "");
                        RequestParams requestParams = new RequestParams();
                        requestParams.addParam("myuid", userid);
                        String randomcode = Cache.getInstance().getUserInfo().randomcode;
                        requestParams.addParam("randomcode", randomcode);
                        requestParams.addParam("close", "true");
                        CommonAgentWebActivity.start(FishingPublishActivity.this, 2, CommonRequest.buildQueryUrl(HttpConstants.FISHING_HELP_URL, requestParams));
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fishing_publish;
    }

    @Override
    public void initData() {
        // Registers for picker events, sets up the grid and the shared add tile, and then chooses
        // new or edit mode.
        editFishingId = getIntent().getStringExtra(EXTRA_EDIT_FISHING_ID);
        EventBus.getDefault().register(this);
        // Three-column grid. Nested scrolling is turned off so the outer scroll view handles all
        // scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageAdapter = new PublishFishingImgAdapter(R.layout.gridview_fishingpublish);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setOnItemChildClickListener(this);
        binding.imageList.setLayoutManager(gridLayoutManager);
        binding.imageList.setAdapter(imageAdapter);
        binding.imageList.setNestedScrollingEnabled(false);
        binding.imageList.addItemDecoration(new SpacingItemDecoration(DensityUtil.dpToPx(this,4)));
        ((SimpleItemAnimator)binding.imageList.getItemAnimator()).setSupportsChangeAnimations(false);

        addPlaceholder = new FishingImageModule();
        addPlaceholder.location = "";
        addPlaceholder.imagePath = "";
        addPlaceholder.datetime = "";
        addPlaceholder.type = 0;

        // New publication: isedit "0" and fish_id "-1". The grid is built from the paths and
        // weather that start put in the intent, and the page is bound at once.
        if (StringUtil.isEmptyString(editFishingId) || "-1".equals(editFishingId)) {
            publishData.getData().setIsedit("0");
            publishData.getData().setFish_id("-1");
            // Reads the Bundle stored under EXTRA_LIST, then the path list stored under the same
            // key inside it.
            ArrayList<String> paths = getIntent().getBundleExtra(EXTRA_LIST).getStringArrayList(EXTRA_LIST);
            images = buildImageModules(paths);
            weather = (Weather) getIntent().getSerializableExtra(EXTRA_WEATHER);

            bindPage();
        } else {
            // Edit mode: the saved catch is fetched first, and bindPage runs once it arrives.
            publishData.getData().setIsedit("1");
            publishData.getData().setFish_id(editFishingId);
            loadEditData();
        }
    }

    /**
     * Fetches the catch being edited. On success the response replaces publishData, so isedit and
     * fish_id are set again afterwards. On failure the error is shown and the screen closes.
     */
    private void loadEditData() {
        RequestCenter.editFishData(editFishingId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                publishData = (PublishFishDataModule) data;
                publishData.getData().setIsedit("1");
                publishData.getData().setFish_id(editFishingId);
                bindPage();
            }

            @Override
            public void onFailure(Object message) {
                dismissLoading();
                ToastUtils.show(((ApiError) message).getMessage().toString());
                finish();
            }
        });
    }

    /**
     * Fills the form from publishData (edit mode only), adds the add tile, shows the grid, then
     * asks the server for the hint text. Both outcomes call applyInitModule, so the field
     * listeners are always attached.
     */
    private void bindPage() {
        if (publishData.getData().getIsedit().equals("1")) {
            // In edit mode the grid is made from visible and hidden pictures together. Each entry
            // is marked type 1, and the entry with status "1" puts its location on the map.
            images = new ArrayList<>();
            images.addAll(publishData.getData().getPicture());
            images.addAll(publishData.getData().getHidepicture());

            for (int i = 0; i < images.size(); i++) {
                images.get(i).type =1;
                if (images.get(i).status.equals("1")) {
                    showLocationMap(images.get(i).location);
                }
            }
            binding.descriptionEdit.setText(publishData.getData().getDescribe());
            // Restores the type only when grow and cost are not both empty. Grow "1" with cost "1"
            // gives wild free; grow "1" with any other cost gives wild paid; any other grow gives
            // farmed paid. For example, grow "2" with cost "1" becomes farmed paid, and applyMode
            // then rewrites cost to "2".
            if (!(publishData.getData().getGrow().isEmpty() && publishData.getData().getCost().isEmpty())) {
                if (publishData.getData().getGrow().equals("1")) {
                   if (publishData.getData().getCost().equals("1")) {
                        applyMode(MODE_WILD_FREE);
                   }else {
                       applyMode(MODE_WILD_CHARGE);
                   }
                }else {
                    applyMode(MODE_CULTURE_CHARGE);
                }
            }

            // costprice takes the forms the watchers write. "30元/天" splits to "30", and the 天
            // suffix sends it to priceEdit. "5元/斤" sends "5" to contactEdit.
            String[] strArr = publishData.getData().getCostprice().split("元");
            if (publishData.getData().getCostprice().contains("天")) {
                binding.priceEdit.setText(strArr[0]);
            }else if (publishData.getData().getCostprice().contains("斤")) {
                binding.contactEdit.setText(strArr[0]);
            }
            if (!publishData.getData().getPriceCustom().isEmpty()) {
                binding.titleEdit.setText(publishData.getData().getPriceCustom());
            }
        }
        // The add tile is appended only while fewer than 9 entries exist, so a full grid offers no
        // add tile.
        if (images.size() < 9) {
            images.add(addPlaceholder);
        }
        imageAdapter.setNewData(images);
        UserinfoContent info = Cache.getInstance().getUserInfo();
        RequestCenter.getPublishFishInit(info.randomcode, info.userid, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                initModule = (PublishFishInitModule) data;
                applyInitModule(initModule);
            }

            @Override
            public void onFailure(Object message) {
                applyInitModule(null);
            }
        });
    }

    /**
     * Drops from paths any path already in the grid, comparing videoPath for videos and imagePath
     * otherwise, then appends modules for the rest. The caller's list is changed in place.
     */
    private void appendSelectedImages(ArrayList<String> paths) {
        for (FishingImageModule module : images) {
            if (!module.videoPath.isEmpty()) {
                if (paths.contains(module.videoPath)) {
                    paths.remove(module.videoPath);
                }
            } else {
                if (paths.contains(module.imagePath)) {
                    paths.remove(module.imagePath);
                }
            }
        }
        images.addAll(buildImageModules(paths));
    }

    /**
     * Sets the hint text, using the server hint or the built-in text when module is null. Then it
     * attaches the price, description and custom price listeners, schedules the margin fix, and
     * ends the loading state.
     */
    private void applyInitModule(PublishFishInitModule module) {
        if (module != null) {
            binding.unitText.setText(module.hint);
        } else {
            binding.unitText.setText("\n 1.想获得高星级请参阅右上角的帮助，最高可得10元现金红包奖励，并提高出售率\n 2.请用渔乐相机拍摄（定位将更准）\n 3.渔获和环境照片须在钓点处拍摄（请上传各3张以上）\n 4.渔获钓点描述请按模板填写\n 5.当天渔获当天上传\n 6.由于发布达不到共享钓点出售的将在个人主页和发布记录里显示\n 7.严重申明：如把收费钓场写成免费的一律严惩");
        }
        // The per-day and per-weight price fields exclude each other: touching one clears the
        // other.
        binding.priceEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.contactEdit.setText("");
                return false;
            }
        });
        binding.priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty field writes costprice, e.g. typing 30 gives "30元/天". Emptying
                // the field leaves the last value in place.
                if (StringUtil.isNonEmpty(binding.priceEdit.getText().toString())) {
                    publishData.getData().setCostprice(String.format("%s元/天", binding.priceEdit.getText().toString()));
                }
            }
        });
        binding.contactEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.priceEdit.setText("");
                return false;
            }
        });
        binding.contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the per-weight field, e.g. 5 gives "5元/斤".
                if (StringUtil.isNonEmpty(binding.contactEdit.getText().toString())) {
                    publishData.getData().setCostprice(String.format("%s元/斤", binding.contactEdit.getText().toString()));
                }
            }
        });
        binding.descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole description into publishData; the submit check reads
                // it from there.
                publishData.getData().setDescribe(binding.descriptionEdit.getText().toString());
            }
        });


        // Only level "4" users see the custom price area, and only for them does typing update
        // priceCustom.
        if (module != null && "4".equals(module.userlevel)) {
            binding.imagePickerLayout.setVisibility(View.VISIBLE);
            binding.titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    publishData.getData().setPriceCustom(binding.titleEdit.getText().toString());
                }
            });
        } else {
            binding.imagePickerLayout.setVisibility(View.GONE);
            // For other users the field cannot take focus, and a tap only shows the toast
            // explaining the restriction.
            binding.titleEdit.setFocusable(false);
            binding.titleEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("您还不是皇冠钓手，皇冠钓手可自定义价格");
                }
            });
        }



        // Runs on each layout pass until rootLayout has a non-zero bottom edge. It then stops
        // listening and applies the header margin once.
        binding.imagePickerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentOffset = binding.rootLayout.getY() + binding.rootLayout.getHeight();
                if (contentOffset != 0) {
                    binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adjustContentMargin();
                }
            }
        });

        // After 600 ms the loading indicator is dismissed and the form is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                binding.scrollView.setVisibility(View.VISIBLE);
            }
        }, 600);
    }

    /**
     * Sets the header's top margin to the screen height left over after the status bar, navigation
     * bar, content and a 164dp reserve. It does nothing while the screen height or contentOffset
     * is zero.
     */
    private void adjustContentMargin() {
        int naviBarH = DensityUtil.getNavigationBarHeight(this);
        int statusBarH = DensityUtil.getStatusBarHeight(this);
        int heightDifference = DensityUtil.getScreenHeight(this);

        if (heightDifference == 0 || contentOffset == 0) {
            return;
        }

        // Example: screen 2000px, status bar 60, navigation bar 120, content bottom 1200, and
        // 164dp = 492px at density 3 give a margin of 128. The result is negative when the content
        // is taller than the space left.
        int footerOffset = (int) (heightDifference - statusBarH - naviBarH - contentOffset - DensityUtil.dpToPx(FishingPublishActivity.this, 164));
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.headerLayout.getLayoutParams();
        lp.setMargins(lp.leftMargin, footerOffset, lp.rightMargin, lp.bottomMargin);
        binding.headerLayout.setLayoutParams(lp);
    }

    /**
     * Counts real entries so the picker allows only the remaining slots. Example: 4 chosen gives
     * maxSelectable 5. The "original" flag is set when any entry is a video.
     */
    private void openMatisseGallery() {
        MatisseCache.getInstance().setOriginal(false);
        int chosenCount = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).type == 1) {
                ++chosenCount;
            }
            // An entry counts as a video if its videoPath is a video file or its thumbnail path
            // contains "video".
            if (StringUtil.isNonEmpty(images.get(i).videoPath) && MediaFile.isVideoFile(images.get(i).videoPath)) {
                MatisseCache.getInstance().setOriginal(true);
            }else if (images.get(i).imagePath.contains("video")) {
                MatisseCache.getInstance().setOriginal(true);
            }
        }
        // The builder calls store the picker settings in the library's shared selection spec. The
        // activity below is started directly with request code 1002, and the selected paths come
        // back through onActivityResult.
        Matisse.from(FishingPublishActivity.this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                .maxSelectable(9 - chosenCount)
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine());
        Intent intent = new Intent(this,MatisseActivity.class);
        intent.putExtra("username",Cache.getInstance().getUserInfo().nickname);
        startActivityFromChild(FishingPublishActivity.this, intent, 1002);
    }

    /**
     * Marks isnovip "1", serializes publishData as the "data" parameter and sends a signed
     * request. On success the screen closes; on failure the submit control is enabled again.
     */
    private void submitPublish(RequestParams params) {
        publishData.getData().setIsnovip("1");
        // With circular reference detection off, repeated references are written out in full, not
        // as reference markers.
        params.addParam("data", JSON.toJSONString(publishData, SerializerFeature.DisableCircularReferenceDetect));

        String userId = Cache.getInstance().getUserInfo().getUserid();
        // isedit "0" goes to the upload endpoint; any other value goes to the edit endpoint.
        RequestCenter.sendSignedRequest(userId, "0".equals(publishData.getData().getIsedit()) ? HttpConstants.API_BASE_URL +"act/fishing_upload.php"
                : HttpConstants.API_BASE_URL + "act/fishing_edit.php", params, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("上传成功，管理员正在火速审核");
                // Event 52 is posted on success so other screens subscribed to it can react.
                EventBus.getDefault().post(new EventMessage(52));
                FishingPublishActivity.this.dismissLoading();
                FishingPublishActivity.this.uploading = true;
                finish();
            }

            @Override
            public void onFailure(Object message) {
                ToastUtils.show(((ApiError) message).getMessage().toString());
                FishingPublishActivity.this.dismissLoading();
                FishingPublishActivity.this.uploading = false;
                // Re-enables hintText, which uploadData disables before a submit that has no
                // video.
                FishingPublishActivity.this.binding.hintText.setEnabled(true);
            }
        }, PublishFishImgModule.class);
    }

    /**
     * Shows a non-cancelable loading state and waits for one location result; both outcomes go on
     * to uploadData.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void publishWithLocation() {
        this.showNonCancelableLoadingWithFlag("正在发布中...");

        LocationHelper.Companion.getInstance().addCallback(new LocationHelperCallback() {
            @Override
            public void onError(int code, String message) {
                // Without a fix, "0.0,0.0" is passed. uploadData uses it only when no photo
                // location was chosen.
                uploadData("0.0,0.0");
            }

            @Override
            public void onLocationChanged(AMapLocation location) {
                // The result is converted from GCJ-02 to WGS-84 and formatted as
                // "longitude,latitude", the same order used for photo locations and the map
                // preview.
                Gps gps = PositionUtil.gcj02ToWgs84(location.getLatitude(), location.getLongitude());
                uploadData(String.format("%s,%s", gps.getLongitude(), gps.getLatitude()));
            }
        });
    }

    /**
     * Needs camera, location and audio permission before the record screen opens with the current
     * weather.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    public void startRecord() {
        openRecord(weather);
    }

    /**
     * Denial or "never ask again" leaves these handlers empty, so nothing happens and the screen
     * stays as it was.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationDenied() {

    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationNeverAskAgain() {

    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    public void onRecordDenied() {

    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    public void onRecordNeverAskAgain() {

    }

    /**
     * Passes the grant results to the generated dispatcher, so the pending permission-guarded
     * method can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FishingPublishActivityPermissionsDispatcher.onRequestResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, e.g. when the picker is closed without choosing, is ignored.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1001:
                // For request 1001 with result 1001, the grid is replaced by the returned paths;
                // the list is cleared first. The add tile is appended afterwards if there is room.
                if (resultCode == 1001) {
                    Bundle bundle = data.getBundleExtra("intent_list");
                    ArrayList<String> paths = bundle.getStringArrayList("intent_list");
                    images.clear();
                    if( (paths != null)  && (paths.size() != 0)){
                        images.remove(addPlaceholder);
                        images.addAll(buildImageModules(paths));
                    }
                    if (images.size() < 9 && !images.contains(addPlaceholder)) {
                        images.add(addPlaceholder);
                    }
                    binding.imageList.getAdapter().notifyDataSetChanged();
                }
                break;
            // Picker results are appended. Example: 3 photos plus the tile, pick 2: the tile is
            // removed, 5 entries remain, and the tile is added back, giving 6. At 9 entries no
            // tile is added.
            case 1002:
                ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
                if( (paths != null)  && (paths.size() != 0)){
                    images.remove(addPlaceholder);
                    images.addAll(buildImageModules(paths));
                }
                if (images.size() < 9 && !images.contains(addPlaceholder)) {
                    images.add(addPlaceholder);
                }
                binding.imageList.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * Turns file paths into type 1 grid entries; an empty or null list gives an empty result.
     */
    private ArrayList<FishingImageModule> buildImageModules(ArrayList<String> paths) {
        ArrayList<FishingImageModule> arrayList = new ArrayList<>();
        if((paths == null) || (paths.size() == 0)){
            return arrayList;
        }

        for (String path : paths) {
            FishingImageModule fishingImageModule = new FishingImageModule();
            fishingImageModule.type = 1;
            fishingImageModule.imagePath = path;
            // For videos, videoPath keeps the file and imagePath points at a generated thumbnail;
            // no time or location is read.
            if (MediaFile.isVideoFile(path)) {
                fishingImageModule.videoPath = path;
                fishingImageModule.imagePath = FileUtil.getVideoThumbPath(path);
            }else {
                // For images, the EXIF time is stored, and the EXIF coordinates are stored as
                // "longitude,latitude".
                fishingImageModule.datetime = ExifUtil.readExifModule(path).getTime();
                fishingImageModule.imagePath = path;
                ExifUtil.ExifModule module = ExifUtil.readExifModule(path);
                fishingImageModule.location = String.format("%s,%s", module.getLongitude(), module.getLatitude());
            }
            arrayList.add(fishingImageModule);
        }
        return arrayList;
    }

    /**
     * Makes the tapped real entry the only one with status "1". If it has a server imageid, that
     * id becomes the location image id. The map is then shown for its location.
     */
    private void updateLocationSelection(int position, List<FishingImageModule> data, BaseQuickAdapter adapter, View view) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).type == 1 && i == position) {
                data.get(i).status = "1";
                if(StringUtil.isNonEmpty(imageAdapter.getItem(i).imageid)){
                    publishData.getData().setLocationImageId(imageAdapter.getItem(i).imageid);
                }
            } else {
                data.get(i).status = "0";
            }
        }
        imageAdapter.notifyDataSetChanged();
        showLocationMap(data.get(position).location);
    }

    /**
     * Stores the coordinates used later by the map button and uploadData, then loads a static map
     * image centered on them with a marker into avatarImage.
     */
    private void showLocationMap(String locationStr) {
        this.location = locationStr;
        ShowImageUtils.showUrl(String.format("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width=512&height=256&scale=2&center=%s&markers=%s&zoom=16&markerStyles=-1,http://assets.example/images/fishingspotdot.png,-1,23,29&coordtype=wgs84ll&dpiType=ph", locationStr, locationStr), binding.avatarImage);
        if (binding.avatarImage.getVisibility() != View.VISIBLE) {
            binding.avatarImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers again only when not registered, since EventBus rejects a second registration of
     * the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before super.onDestroy so no events reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Back goes through the discard confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        binding.typeText.setVisibility(View.INVISIBLE);

        showDiscardDialog();
    }

    /**
     * The add tile starts the media permission check. A photo opens the preview; a video plays.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof PublishFishingImgAdapter) {
            if (ButtonUtil.isFastClick()) {
                return;
            }
            PublishFishingImgAdapter imgAdapter = (PublishFishingImgAdapter) adapter;
            FishingImageModule object = imgAdapter.getItem(position);
            int type = object.type;
            if (type == 0) {
                    FishingPublishActivityPermissionsDispatcher.requestMediaWithCheck(this);
            } else if (type == 1) {
                // An entry counts as a photo when it has no videoPath and its imagePath does not
                // contain "video".
                if (!StringUtil.isNonEmpty(object.videoPath) && !object.imagePath.contains("video")) {
                    // The preview list holds every real entry in grid order, using videoPath for
                    // videos, so the tapped photo's position matches its place in the grid.
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < imgAdapter.getItemCount(); i++) {
                        FishingImageModule temp = imgAdapter.getItem(i);
                        if (temp != null && temp.type == 1) {
                            if (StringUtil.isEmptyString(temp.videoPath)) {
                                images.add(temp.imagePath);
                            } else {
                                images.add(temp.videoPath);
                            }
                        }
                    }
                    if (images.size() > 0) {
                        try {
                            // The start index is the tapped photo's position in that list; if
                            // start throws, the preview opens at the first item.
                            ImgPreviewActivity.start(this,
                                    images, images.indexOf(object.imagePath), true);
                        } catch (Exception e) {
                            ImgPreviewActivity.start(this,
                                    images, 0, true);
                        }
                    }
                } else {
                    if (StringUtil.isNonEmpty(object.videoPath)) {
                        SimplePlayer.start(this, object.videoPath);
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof PublishFishingImgAdapter) {
            PublishFishingImgAdapter imgAdapter = (PublishFishingImgAdapter) adapter;
            List<FishingImageModule> data = imgAdapter.getData();
            switch (view.getId()) {
                case R.id.location:
                    if (data.size() <= position) {
                        return;
                    }
                    // Tapping the location button of the entry already selected does nothing.
                    if ("0".equals(data.get(position).status)) {
                        updateLocationSelection(position, data, adapter, view);
                    }
                    break;
                case R.id.del:
                    if (data.size()<=position) {
                        return;
                    }
                        // Same deletion steps as event code 3: record server ids, hide the map
                        // when needed, remove the entry, and restore the add tile.
                        String imgId = data.get(position).imageid;
                        if (StringUtil.isNonEmpty(imgId)) {
                            publishData.getData().getDelpicture().add(imgId);
                            if (imgId.contains(publishData.getData().getLocationImageId())) {
                                publishData.getData().setLocationImageId("");
                            }
                        }
                        if ("1".equals(data.get(position).status)) {
                            binding.avatarImage.setVisibility(View.GONE);
                        }
                        data.remove(position);
                        if (data.size() < 9 && data.size() > 0 && data.get(data.size() - 1).type != 0) {
                            data.add(addPlaceholder);
                        }
                        if (data.size() == 1 && data.get(0).type == 0) {
                            data.clear();
                            data.add(addPlaceholder);
                        }
                        imgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Collects the paths of real entries, using videoPath for videos, and opens the record screen
     * with them. The flag after the list tells whether any exist.
     */
    private void openRecord(Weather weather) {
        ArrayList<String> mTakePhotos = new ArrayList<>();
        for (int i = 0; i<images.size(); i++) {
            if (images.get(i).type != 0) {
                if (!images.get(i).videoPath.isEmpty()) {
                    mTakePhotos.add(images.get(i).videoPath);
                }else {
                    mTakePhotos.add(images.get(i).imagePath);
                }
            }
        }
        RecordActivity.launch(this, Cache.getInstance().getUserInfo().nickname, weather, false, mTakePhotos, mTakePhotos.size() != 0, false, false);
    }

    /**
     * Launches the screen. Pass null or "-1" as fishingId for a new publication, with the captured
     * paths and weather; any other id opens edit mode.
     */
    public static void start(Context context, String fishingId, ArrayList<String> images, Weather weather) {
        Intent intent = new Intent(context, FishingPublishActivity.class);
        intent.putExtra(EXTRA_EDIT_FISHING_ID, fishingId);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(FishingPublishActivity.EXTRA_LIST,images);
        intent.putExtra(FishingPublishActivity.EXTRA_LIST, bundle);

        intent.putExtra(EXTRA_WEATHER, weather);
        context.startActivity(intent);
    }



    /**
     * Uploads the local video file, then submits the form with the given params. A missing path or
     * file stops with a toast.
     */
    public void uploadVideo(String filePath, final RequestParams requestParams) {
        if (StringUtil.isEmptyString(filePath)) {
            ToastUtils.show("文件不存在");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }

        // The uploader is keyed by publishData's uniqueid and the user id, so uploadData must set
        // uniqueid before this runs.
        VideoUploadFishing.getInstance().init(publishData.getData().getUniqueid(), Cache.getInstance().getUserInfo().userid).setFilePath(filePath).setCallback(new VideoUploadFishing.UploadCallback() {

            @Override
            public void onSuccess(String result) {
                // On success the uploader is released and the returned URL replaces the local path
                // in videourl before the submit.
                VideoUploadFishing.getInstance().release();

                publishData.getData().setVideourl(result);
                submitPublish(requestParams);
            }

            @Override
            public void onProgress(String progress) {
                // Each progress report updates the text of the non-cancelable loading state.
                showNonCancelableLoadingWithFlag(progress);
            }

            @Override
            public void onFail() {
                FishingPublishActivity.this.dismissLoading();
                VideoUploadFishing.getInstance().release();
                ToastUtils.show("上传数据错误");
            }
        }).upload(false);
    }

    /**
     * Builds the multipart request from the pictures and sends it, uploading a video first if one
     * is present.
     */
    private void uploadData(String myloaction) {
        // A location chosen from a photo wins over the device fix passed in.
        if (location == null || location.isEmpty()) {
            location = myloaction;
        }
        publishData.getData().setMyloaction(location);

        showNonCancelableLoadingWithFlag("渔获上传中...");

        // uniqueid is the current time in milliseconds; the video uploader uses it too.
        publishData.getData().setUniqueid("" + System.currentTimeMillis());

        RequestParams requestParams = new RequestParams();
        if (publishData.getData().getPicture() != null && publishData.getData().getPicture().size() > 0) {

            int videoPosition = -1;
            for (int i = 0; i < publishData.getData().getPicture().size(); i++) {
                // Only local paths are sent as files; entries whose imagePath contains "http" are
                // already on the server. The numbering follows the picture index, so [remote,
                // local, local] sends file1 and file2.
                if (!publishData.getData().getPicture().get(i).imagePath.contains("http")) {
                    try {
                        File file = new File(publishData.getData().getPicture().get(i).imagePath);
                        // Each file is compressed with the arguments 1200, 1600 and 100 before
                        // being attached. If compression throws, that entry and all its params are
                        // skipped.
                        requestParams.addFile("file" + i, CompressHelper.getDefault(App.instance.getAppContext()).compressToFile(file, 1200, 1600, 100));
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    // For a local video the attached file is its thumbnail, and videourl briefly
                    // holds the local path until the upload result replaces it. Only the last
                    // local video found is sent through the video uploader.
                    if (StringUtil.isNonEmpty(publishData.getData().getPicture().get(i).videoPath)) {
                        publishData.getData().setVideourl(publishData.getData().getPicture().get(i).videoPath);
                        requestParams.addParam(String.format("file%s_isvideo", i), "1");
                        videoPosition = i;
                    } else {
                        requestParams.addParam(String.format("file%s_isvideo", i), "0");
                    }
                    requestParams.addParam(String.format("file%s_location", i), publishData.getData().getPicture().get(i).location);
                    requestParams.addParam(String.format("file%s_time", i), publishData.getData().getPicture().get(i).datetime);
                    requestParams.addParam(String.format("file%s_focallength", i), "");
                    // Each file gets its own localCode from the current time in milliseconds.
                    requestParams.addParam(String.format("file%s_localCode", i), "" + System.currentTimeMillis());
                    requestParams.addParam(String.format("file%s_status", i), publishData.getData().getPicture().get(i).status);
                }
            }
            requestParams.addParam("userid", Cache.getInstance().getUserInfo().userid);
            requestParams.addParam("device", App.instance.getDevice());

            // With a local video, submitting waits for the video upload; without one, the submit
            // control is disabled and the form is sent at once.
            if (videoPosition >= 0) {
                uploadVideo(publishData.getData().getPicture().get(videoPosition).videoPath, requestParams);
            } else {
                binding.hintText.setEnabled(false);
                submitPublish(requestParams);
            }
        } else {
            // Reached only when picture is empty or null. The click validation normally prevents
            // this, since it requires at least one picture.
            dismissLoading();
            ToastUtils.show("渔获参数错误");
        }
    }
}
