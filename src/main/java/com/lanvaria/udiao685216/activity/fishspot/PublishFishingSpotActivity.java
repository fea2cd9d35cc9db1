/*
 * Collects the fields of one fishing spot (title, phone, detailed address, map location, water
 * type, charges, introduction and up to nine photos or videos), checks them on submit and hands
 * the result to the presenter's submitSpot. The presenter owns the shared state: the spot bean,
 * the GPS string and the picture list, which the activity also hands to the image grid's adapter.
 * In that list an empty string is the "add" tile, kept after the real entries whenever there is
 * room. Location, introduction and media pickers report back through onActivityResult, keyed by
 * request codes 24, 6 and REQUEST_PICK_IMAGE.
 */
package com.lanvaria.udiao685216.activity.fishspot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.activity.map.SelectAmapActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.activity.videoplay.SimplePlayer;
import com.lanvaria.udiao685216.adapter.item.ImgAdapter;
import com.lanvaria.udiao685216.bean.FishingSpotBean;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.mvp.BaseMvpActivity;
import com.lanvaria.udiao685216.mvp.presenter.PublishFishingSpotPresenter;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.ValidateUtil;
import com.lanvaria.udiao685216.widget.EditItemView;
import com.lanvaria.udiao685216.widget.FishingSpotChargeEditDialog;
import com.lanvaria.udiao685216.widget.FishingSpotTypeEditDialog;
import com.elreria.baselib.AppManager;
import com.elreria.baselib.pickerview.util.SoftInputUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.udiao.MatisseEvent;
import com.zhihu.matisse.udiao.util.Gps;
import com.zhihu.matisse.udiao.util.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackHandler;
import unnamed.FishingSpotContract;
import unnamed.FishingSpotPublishBinding;
import org.greenrobot.eventbus.Subscribe;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

/**
 * 发布钓点
 */
@RuntimePermissions
public class PublishFishingSpotActivity extends BaseMvpActivity<FishingSpotContract.PublishView, PublishFishingSpotPresenter>
        implements FishingSpotContract.PublishView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, FishingSpotChargeEditDialog.ChargeEditListener, FishingSpotTypeEditDialog.SpotTypeEditListener, BackHandler {

    /**
     * Drag-to-reorder support for the image grid, attached in initView. Long-press dragging is
     * turned off below, so a drag only begins when startDrag is called on this helper, which is
     * also handed to the adapter.
     */
    public ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Clears any background color left on the dragged cell once the interaction ends.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Grid layouts may drag in all four directions, other layouts only vertically; the
            // swipe flags are always 0, so items can never be swiped away.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            // The empty-string "add" tile can neither be dragged nor be dropped onto, which keeps
            // it at the end of the list.
            if ("".equals(imgAdapter.getItem(fromPosition)) ||
                    "".equals(imgAdapter.getItem(toPosition))) {
                return false;
            }
            // Adjacent swaps shift every item in between by one. Moving index 0 to 2 in [a,b,c]:
            // swap(0,1) gives [b,a,c], then swap(1,2) gives [b,c,a].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(imgAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(imgAdapter.getData(), i, i - 1);
                }
            }
            // Returning true tells the helper the data already moved, so it keeps tracking the
            // dragged view at its new position.
            imgAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        // Never reached, because getMovementFlags grants no swipe directions.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
    });

    /**
     * Intent key for the id of a spot to load; start() leaves it out, so loadSpot receives null.
     */
    public static final String EXTRA_INTENT_ID = "intent_id";

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishFishingSpotActivity.class);
        context.startActivity(intent);
    }

    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, PublishFishingSpotActivity.class);
        intent.putExtra(EXTRA_INTENT_ID, id);
        context.startActivity(intent);
    }

    public FishingSpotPublishBinding binding;
    public ImgAdapter imgAdapter;
    /**
     * Upper bound on entries in the picture list. The add tile is appended only while the list is
     * shorter than this.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * Request code for the media picker. The location and introduction screens use the literal
     * codes 24 and 6.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fishingspot_publish;
    }

    @Override
    public PublishFishingSpotPresenter createPresenter() {
        return new PublishFishingSpotPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        presenter.startLocation();
        // Inflates the layout and keeps the binding that every later method uses to read and fill
        // the form.
        binding = ((FishingSpotPublishBinding) DataBindingUtil.setContentView(this, getLayoutId()));
        // With no id extra this receives null. showSpot is the view callback that fills the form
        // from a spot.
        presenter.loadSpot(getIntent().getStringExtra(EXTRA_INTENT_ID));
        // Title-bar taps go to onClick, where the left button leaves the page.
        binding.titleBar.setHandler(this::onClick);
        binding.setActivity(this);

        binding.titleBar.tvTitle.setText("钓场详情");
        // Subscribes to MatisseEvent for the delete flow; onDestroy unregisters.
        EventBus.getDefault().register(this);

        binding.itemPhone.getEt().setInputType(InputType.TYPE_CLASS_NUMBER);
        //过滤空格和特殊符号
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops a typed chunk only when it is exactly one space. Returning null keeps the
                // input unchanged.
                if (s.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        InputFilter filter2 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character of the inserted chunk is in this punctuation class, the whole
                // chunk is rejected. Pasting "ab!" inserts nothing, while "ab" is kept.
                String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(s.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };

        // Both filters apply to the title only; phone, address and the other fields are not
        // filtered.
        binding.itemTitle.getEt().setFilters(new InputFilter[]{filter, filter2});

        binding.itemTitle.getEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 16-character limit is enforced afterwards by cutting the text to its first
                // 16 characters. The resulting setText calls this listener again with length 16,
                // so it stops there. The cursor is then moved to the end.
                if (s.length() > 16) {
                    ToastUtils.show("名称限制16字以内");
                    binding.itemTitle.getEt().setText(s.subSequence(0, 16));
                    binding.itemTitle.getEt().requestFocus();
                    binding.itemTitle.getEt().setSelection(binding.itemTitle.getEt().getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.itemAddress.getEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same trim-after-the-fact rule as the title, with a 24-character limit for the
                // address.
                if (s.length() > 24) {
                    ToastUtils.show("详细地址限制24字以内");
                    binding.itemAddress.getEt().setText(s.subSequence(0, 24));
                    binding.itemAddress.getEt().requestFocus();
                    binding.itemAddress.getEt().setSelection(binding.itemAddress.getEt().getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        SpannableString spannableString = new SpannableString("上传图片和视频 (最少上传三张图片)");
        // Indices 8 to 18 cover the bracketed hint. Seven characters, a space at index 7, then "("
        // at 8 through ")" at 17, for a total length of 18. Only that part is grayed.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 8, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvUploadTip.setText(spannableString);

        // The list must exist before the add tile is appended and before the adapter is given it.
        if (presenter.getPictures() == null) {
            presenter.setPictures(new ArrayList<String>());
        }
        // 空字符串项作为"添加"按钮
        if (presenter.getPictures().size() < MAX_IMAGE_COUNT) {
            presenter.getPictures().add("");
        }
        imgAdapter = new ImgAdapter(R.layout.item_publish_img, 44.0F, true);
        // The adapter shows the presenter's list itself. Later code edits that list and only calls
        // notify, so swapping in a different list here would cut the link.
        imgAdapter.setNewData(presenter.getPictures());
        imgAdapter.setOnItemClickListener(this);
        imgAdapter.setOnItemChildClickListener(this);
        // Three columns, so a full set of nine entries fills three rows. The grid layout also
        // enables four-way dragging in getMovementFlags.
        GridLayoutManager glm = new GridLayoutManager(this, 3);
        binding.rvImages.setLayoutManager(glm);
        binding.rvImages.setNestedScrollingEnabled(false);
        binding.rvImages.setAdapter(imgAdapter);
        imgAdapter.setItemTouchHelper(itemTouchHelper);
        itemTouchHelper.attachToRecyclerView(binding.rvImages);
        // Turning off change animations stops cells from fading on every notifyDataSetChanged. The
        // cast assumes the default animator, which is a SimpleItemAnimator.
        final SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) binding.rvImages.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);

        // Charge and type are picked in dialogs. The activity implements their listener
        // interfaces, and their results land in onChargeSubmit and onSpotTypeSubmit.
        binding.itemCharge.setEditItemClickListener(new EditItemView.EditItemClickListener() {
            @Override
            public void onEditItemClick() {
                showChargeEditDialog();
            }
        });

        binding.itemType.setEditItemClickListener(new EditItemView.EditItemClickListener() {
            @Override
            public void onEditItemClick() {
                showTypeEditDialog();
            }
        });

        binding.itemLocation.setEditItemClickListener(new EditItemView.EditItemClickListener() {
            @Override
            public void onEditItemClick() {
                Bundle bundle = new Bundle();
                // Sends the current GPS string to the map picker. The chosen point returns under
                // request code 24.
                bundle.putString(SelectAmapActivity.EXTRA_LOCATION, presenter.getGps());
                AppManager.Companion.getInstance().startActivityForResult(PublishFishingSpotActivity.this, SelectAmapActivity.class, bundle, 24);
            }
        });

        binding.itemIntroduce.setEditItemClickListener(new EditItemView.EditItemClickListener() {
            @Override
            public void onEditItemClick() {
                // Passes the current introduction text under a key equal to the editor's class
                // name. Case 6 of onActivityResult reads the reply with the same key.
                final Intent intent = new Intent(PublishFishingSpotActivity.this, FishingSpotDetailEditActivity.class);
                intent.putExtra("FishingSpotDetailEditActivity", binding.itemIntroduce.getText().toString());
                startActivityForResult(intent, 6);
            }
        });
    }

    /**
     * Handles delete requests posted by onItemChildClick; code 3 carries the grid position in its
     * data. After a removal the add tile is restored if the list is empty, or if it is below the
     * maximum and has no tile. For example, nine real entries with no tile drop to eight, and a
     * tile is appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(MatisseEvent event) {
        if (event.getCode() == 3) {
            // The int cast selects remove(int index) rather than remove(Object).
            presenter.getPictures().remove((int) event.getData());
            if (presenter.getPictures().size() == 0) {
                presenter.getPictures().add("");
            } else if (presenter.getPictures().size() < MAX_IMAGE_COUNT &&
                    !presenter.getPictures().contains("")) {
                presenter.getPictures().add("");
            }
            imgAdapter.notifyDataSetChanged();
        }
    }

    public FishingSpotChargeEditDialog chargeDialog;

    private void showChargeEditDialog() {
        // Ignores a tap while the previous dialog is still visible, so two dialogs never stack.
        if (null != chargeDialog && chargeDialog.isVisible()) return;

        // The stored cost goes into either the day-fee or the weight-fee field depending on
        // isDayCost, and the other field gets "". This mirrors how onChargeSubmit stores it.
        chargeDialog = FishingSpotChargeEditDialog.newInstance(presenter.getSpot().isSelectFree(),
                presenter.getSpot().isDayCost() ? presenter.getSpot().getCost() : "",
                presenter.getSpot().isDayCost() ? "" : presenter.getSpot().getCost());
        chargeDialog.show(getSupportFragmentManager(), "");
    }

    public FishingSpotTypeEditDialog typeDialog;

    private void showTypeEditDialog() {
        if (null != typeDialog && typeDialog.isVisible()) return;

        typeDialog = FishingSpotTypeEditDialog.newInstance(presenter.getSpot().getFishingSpotType(), presenter.getSpot().isFarm());
        typeDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDialogDismiss() {
        SoftInputUtil.hideSoftInput(this);
    }

    @Override
    public void onChargeDialogDismiss() {
        // Toggling while the keyboard is visible hides it.
        if (SoftInputUtil.isSoftShowing(this)) {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    @Override
    public void exitPage() {
        if (SoftInputUtil.isSoftShowing(this)) {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        // Finishing goes through AppManager, the same manager used to start the location picker.
        AppManager.Companion.getInstance().finishActivity(PublishFishingSpotActivity.this);
    }

    /**
     * The PermissionsDispatcher library routes to these annotated methods for the camera and
     * storage group. The never-ask, rationale and denied outcomes all show the same toast.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionNeverAsk() {
        ToastUtils.show("请允许相关权限");
    }

    /**
     * Runs only once all three permissions are granted, then opens the picker.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickImagesWithPermission() {
        openImagePicker();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationale(PermissionRequest request) {
        ToastUtils.show("请允许相关权限");
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionDenied() {
        ToastUtils.show("请允许相关权限");
    }

    public void openImagePicker() {
        // The selection limit counts the add tile as a free slot. With three photos plus the tile,
        // size is 4, so 9 - 4 + 1 = 6 more can be chosen, for nine in total.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                .maxSelectable(MAX_IMAGE_COUNT - presenter.getPictures().size() + 1)
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine());
        Intent pick = new Intent(this, MatisseActivity.class);
        // Requires a cached user; the nickname is passed to the picker screen.
        pick.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        // Videos are offered only while no existing entry is a video file, so this path adds at
        // most one batch containing video.
        boolean isCanSelectVideo = true;
        for (int i = 0; i < presenter.getPictures().size(); i++) {
            if (MediaFile.isVideoFile(presenter.getPictures().get(i))) {
                isCanSelectVideo = false;
                break;
            }
        }
        pick.putExtra("isCanSelectVideo", isCanSelectVideo);
        // The result arrives in onActivityResult under REQUEST_PICK_IMAGE.
        startActivityFromChild(this, pick, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result carries no data and is ignored; every branch below reads
        // extras from data.
        if (null == data) return;

        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                List<String> paths = Matisse.obtainPathResult(data);
                for (int i = 0; i < paths.size(); i++) {
                    // A missing or empty path aborts only when it is the sole selection. In a
                    // multi-selection every returned path is kept.
                    if ((TextUtils.isEmpty(paths.get(i)) || !new File(paths.get(i)).exists()) && paths.size() == 1) {
                        ToastUtils.show("文件不存在，换一个试试吧");
                        return;
                    }
                }
                if (paths.size() > 0) {
                    // remove(Object) drops the add tile before appending and re-adds it if there
                    // is room. [a,b,""] plus c,d becomes [a,b,c,d,""].
                    presenter.getPictures().remove("");
                    presenter.getPictures().addAll(paths);
                    if (presenter.getPictures().size() < MAX_IMAGE_COUNT) {
                        presenter.getPictures().add("");
                    }
                    imgAdapter.notifyDataSetChanged();
                }
                break;
            case 6:
                final String EXTRA_FISHINGSPOT_DETAIL = data.getStringExtra("FishingSpotDetailEditActivity");
                // Stores the edited text in the spot and shows it, so submit reads the same value
                // from the field.
                presenter.getSpot().setIntroduce(EXTRA_FISHINGSPOT_DETAIL);
                binding.itemIntroduce.setText(EXTRA_FISHINGSPOT_DETAIL);
                break;
            case 24:
                // Expects "x,y" in the location extra; a missing extra or a missing comma throws.
                // The parts are converted from GCJ-02 to WGS-84 and stored as
                // "latitude,longitude". The reverse geocode receives the unconverted parts in
                // swapped order.
                final String s1 = data.getStringExtra("location");
                final String[] split1 = s1.split(",");
                com.zhihu.matisse.udiao.util.Gps dataWgs = PositionUtil.gcj02ToWgs84(Double.parseDouble(split1[0]), Double.parseDouble(split1[1]));
                presenter.setGps(dataWgs.getLatitude() + "," + dataWgs.getLongitude());
                presenter.reverseGeocode(Double.parseDouble(split1[1]) + "," + Double.parseDouble(split1[0]));
                break;
        }
    }

    @Override
    public void showSpot(FishingSpotBean spot) {
        // A null spot leaves the form as it is.
        if (null == spot) return;

        binding.itemTitle.setText(spot.getTitle());
        binding.itemPhone.setText(spot.getPhone());
        binding.itemIntroduce.setText(spot.getIntroduce());
        binding.itemAddress.setText(spot.getAddress());

        // The charge label is read from the presenter's spot, not from the spot argument.
        if (presenter.getSpot().isSelectFree()) {
            binding.itemCharge.setText("免费");
        } else {
            binding.itemCharge.setText(presenter.getSpot().getCost());
        }

        StringBuffer sb = new StringBuffer();
        // Only types 0, 1 and 2 have labels. Any other value leaves the type field empty, which
        // submit rejects.
        switch (spot.getFishingSpotType()) {
            case 0:
                sb.append("江河");
                break;
            case 1:
                sb.append("湖库");
                break;
            case 2:
                sb.append("鱼塘");
                break;

        }
        if (spot.isFarm()) {
            sb.append(";农庄（适合家庭游钓)");
        }
        // Rebinds the adapter in case loading replaced the presenter's picture list.
        imgAdapter.setNewData(presenter.getPictures());
        imgAdapter.notifyDataSetChanged();
        binding.itemType.setText(sb.toString());
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Object error) {
        // Re-enables the submit button that onClick disables before submitting.
        binding.tvSubmit.setEnabled(true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLocation(String address) {
        binding.itemLocation.setText(address);
    }

    @Override
    public FishingSpotContract.PublishView createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                exitPage();
                break;
            case R.id.tv_submit:
                // Checks run in order and stop at the first failure with a toast. Values already
                // copied into the spot by then (title, phone, GPS, address) stay there.
                if (binding.itemTitle.getText().isEmpty()) {
                    ToastUtils.show("请填写标题");
                    return;
                }
                presenter.getSpot().setTitle(binding.itemTitle.getText());
                // A valid mobile number is required only when the spot is not free, but the phone
                // text is stored either way.
                if (!presenter.getSpot().isSelectFree()) {
                    if (binding.itemPhone.getText().isEmpty() || !ValidateUtil.isMobile(binding.itemPhone.getText().toString())) {
                        ToastUtils.show("请填写正确的手机号");
                        return;
                    }
                }
                presenter.getSpot().setPhone(binding.itemPhone.getText());
                if (binding.itemLocation.getText().isEmpty()) {
                    ToastUtils.show("请选择钓场定位");
                    return;
                }
                // getGps() is split at the comma and its two parts are stored in swapped order.
                // "30.5,114.3" is saved as "114.3,30.5". Without a comma, s[1] throws.
                String s[] = presenter.getGps().split(",");
                String s5 = s[1] + "," + s[0];
                presenter.getSpot().setGps(s5);//wgs84
                presenter.getSpot().setAddress(binding.itemAddress.getText());
                if (binding.itemType.getText().isEmpty()) {
                    ToastUtils.show("请选择钓场类型");
                    return;
                }
                if (binding.itemCharge.getText().isEmpty()) {
                    ToastUtils.show("请选择收费类别");
                    return;
                }
                if (binding.itemIntroduce.getText().isEmpty()) {
                    ToastUtils.show("请填写钓场介绍");
                    return;
                }
                // The add tile counts toward size, so an empty grid has size 1. One real entry
                // plus the tile, size 2, already passes.
                if (presenter.getPictures() == null || presenter.getPictures().size() <= 1) {
                    ToastUtils.show("请添加图片或视频");
                    return;
                }
                presenter.getSpot().setIntroduce(binding.itemIntroduce.getText());
                // Blocks repeat taps while the request is in flight; onFailure turns the button
                // back on.
                binding.tvSubmit.setEnabled(false);
                presenter.submitSpot();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.del:
                // Ignores deletes when the grid holds more than the maximum or nothing at all.
                if (imgAdapter.getItemCount() > MAX_IMAGE_COUNT || imgAdapter.getItemCount() <= 0) {
                    return;
                }
                // Deletion is not applied here. It goes through EventBus to EventBusHandler, which
                // edits the list and restores the tile.
                EventBus.getDefault().post(new MatisseEvent(3, position));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if ("".equals(imgAdapter.getItem(position))) {
            // Tapping the add tile starts the permission check, which leads to openImagePicker
            // once granted.
            PublishFishingSpotActivityPermissionsDispatcher.proceedWithPermissionCheck(this);
        } else {
            if (StringUtil.isEmptyString(imgAdapter.getItem(position))) {
                return;
            }
            // An entry counts as video by its file type or if its path contains "video", and it
            // opens in the player instead of the image preview.
            if (MediaFile.isVideoFile(imgAdapter.getItem((position)))
                    || imgAdapter.getItem((position)).contains("video")) {
                SimplePlayer.start(PublishFishingSpotActivity.this, imgAdapter.getItem(position));
            } else {
                // The preview list leaves out the add tile. Because the tile is always last, the
                // tapped position still indexes the same entry in this list.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < imgAdapter.getItemCount(); i++) {
                    if (!"".equals(imgAdapter.getItem(i))) {
                        images.add(imgAdapter.getItem(i));
                    }
                }
                ImgPreviewActivity.start(this, images, position, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome so the dispatcher can call the granted, denied or never-ask method.
        PublishFishingSpotActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView; the check avoids unregistering a subscriber that
        // is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the title bar's back button.
        exitPage();
    }

    @Override
    public void onChargeSubmit(boolean selectFree, String weightFee, String dayFee) {
        // A non-empty weight fee takes priority over the day fee.
        if (!weightFee.isEmpty()) {
            presenter.getSpot().setCost(weightFee);
            presenter.getSpot().setisDayCost(false);
        } else {
            presenter.getSpot().setCost(dayFee);
            presenter.getSpot().setisDayCost(true);
        }
        // The free flag is stored last. The label then shows the free text or the stored cost, as
        // showSpot does.
        presenter.getSpot().setSelectFree(selectFree);
        if (presenter.getSpot().isSelectFree()) {
            binding.itemCharge.setText("免费");
        } else {
            binding.itemCharge.setText(presenter.getSpot().getCost());
        }
    }

    @Override
    public void onSpotTypeSubmit(int spotType, boolean isFarm) {
        // Stores the choice in the spot, then builds the same label as showSpot: the water type,
        // plus the farm suffix when isFarm is set.
        presenter.getSpot().setFarm(isFarm);
        presenter.getSpot().setFishingSpotType(spotType);
        StringBuffer sb = new StringBuffer();
        switch (spotType) {
            case 0:
                sb.append("江河");
                break;
            case 1:
                sb.append("湖库");
                break;
            case 2:
                sb.append("鱼塘");
                break;
        }
        if (isFarm) {
            sb.append(";农庄（适合家庭游钓)");
        }
        binding.itemType.setText(sb.toString());
    }
}
