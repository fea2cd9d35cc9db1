/*
 * Lets the user write a question with a title, a body and up to three images, then publishes it
 * either as a new question or as an edit of an existing one. questionId picks the mode: "-1"
 * starts a new question and restores any saved draft, while any other value fetches that
 * question's data from the server. The grid adapter holds uploaded image URLs plus an "IMAGE_ADD"
 * marker tile. Tapping the marker opens the camera or the gallery through the permissions
 * dispatcher; each picked image is compressed and uploaded, and the returned URL takes a grid
 * slot. Leaving a new question that has content offers to save it as a Realm draft.
 */
package com.lanvaria.udiao685216.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.EditDataModule;
import com.lanvaria.udiao685216.module.SkillDraft;
import com.lanvaria.udiao685216.module.UpLoadImgResult;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.FileSizeUtil;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.NormalDialogFragment;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.util.FileUtil;
import com.zhihu.matisse.udiao.util.compresshelper.CompressHelper;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.Arg;
import unnamed.ApiError;
import unnamed.EventMessage;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import unnamed.RequestCallback;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permission annotations here pair with PublishQuestionActivityPermissionsDispatcher:
 * onOtherButtonClick calls it to start an action, and onRequestPermissionsResult forwards results
 * back to it.
 */
@RuntimePermissions
public class PublishQuestionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ActionSheet.ActionSheetListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.cancle)
    public TextView cancle;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.publish)
    public TextView publish;
    @BindView(R.id.question_title)
    public EditText questionTitle;
    @BindView(R.id.question_content)
    public EditText questionContent;
    @BindView(R.id.question_img_list)
    public RecyclerView questionImgList;

    /**
     * "-1" means a new question; any other value is the id of the question being edited. It is
     * also written to and read from saved state by PublishQuestionActivityAutoSaveState.
     */
    @Arg
    public String questionId;

    /**
     * The camera writes its output into this file, and onActivityResult uploads it, so it must
     * stay set between openCamera and the result.
     */
    public File photoFile;

    /**
     * These request codes tell the camera result apart from the gallery result in
     * onActivityResult.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int GALLERY_REQUEST_CODE = 2;

    /**
     * Set when the edit data arrives. publish sends its id when it is non-null and sends null when
     * it is null, which is the case for a new question.
     */
    @Arg
    public EditDataModule editDataModule;

    /**
     * Pass "-1" to start a new question; any other id opens that question for editing.
     */
    public static void startWithQuestionId(Context context, String id) {
        Intent intent = new Intent(context, PublishQuestionActivity.class);
        intent.putExtra("questionId", id);
        context.startActivity(intent);
    }

    // Compresses the image, uploads it and puts the returned URL into the grid
    private void uploadImage(File file) {
        // The file sent is the CompressHelper output, not the original. Any exception while
        // compressing or building the params lands in the catch, which shows a toast and sends
        // nothing.
        RequestParams params = new RequestParams();
        try {
            params.addFile("file", CompressHelper.getDefault(App.instance.getContext()).compressToFile(file, ScreenUtil.screenWidth, 1600f, 75));
            params.addParam("userid", Cache.getInstance().getUserInfo().userid);
            params.addParam("type", "1");
            params.addParam("device", App.instance.getDevice());
            // safecode is built from the fixed prefix, the user id and the device string;
            // substring(7, 23) keeps 16 characters of the digest, at indexes 7 through 22.
            String md5 = "YOUR_SAFECODE_SALT" + Cache.getInstance().getUserInfo().userid + App.instance.getDevice();
            params.addParam("safecode", MD5.digestString(md5).substring(7, 23));
            RequestCenter.sendPlainRequest(HttpConstants.UPLOAD_IMG_VIDEO_URL, params, new RequestCallback() {
                @Override
                public void onFailure(Object o) {
                    ApiError apiError = (ApiError) o;
                    ToastUtils.show(apiError.getMessage().toString());
                }

                @Override
                public void onSuccess(Object o) {
                    final UpLoadImgResult upLoadImgResult = (UpLoadImgResult) o;
                    if (questionImgList != null && questionImgList.getAdapter() != null) {
                        ImageAdapter imageAdapter = (ImageAdapter) questionImgList.getAdapter();
                        // Only the first returned URL is used. With three items the last one is
                        // the add tile, so the URL replaces it and fills the grid: [a, b, ADD]
                        // becomes [a, b, url]. Otherwise the URL goes in front and the add tile
                        // stays last: [a, ADD] becomes [url, a, ADD].
                        if (imageAdapter.getItemCount() >= 3) {
                            imageAdapter.setData(2, upLoadImgResult.getData().get(0));
                        } else {
                            imageAdapter.addData(0, upLoadImgResult.getData().get(0));
                        }
                    }
                }
            }, UpLoadImgResult.class);
        } catch (Exception e) {
            ToastUtils.show("图片不存在");
        }
    }

    /**
     * Holds the Realm instance opened by loadDraft or by a draft save.
     */
    public Realm realm;

    // Restores a saved draft into the form, then deletes it from Realm
    private void loadDraft() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // Only the first type-1 draft is read, but every type-1 draft is deleted
                // afterwards. A draft is therefore restored once and must be saved again on the
                // next exit.
                SkillDraft skillDraft = realm.where(SkillDraft.class)
                        .equalTo("type", 1).findFirst();
                if (null != skillDraft) {
                    if (StringUtil.isNonEmpty(skillDraft.getTitle())) {
                        questionTitle.setText(skillDraft.getTitle());
                    }
                    if (StringUtil.isNonEmpty(skillDraft.getContent())) {
                        questionContent.setText(skillDraft.getContent());
                    }
                    if (StringUtil.isNonEmpty(skillDraft.getPic())) {
                        // The pic field is the comma-joined list from buildDraftFromForm. With
                        // three or more URLs the list replaces all the data, add tile included;
                        // with fewer, the URLs go in front of the add tile, so "a,b" gives [a, b,
                        // ADD].
                        String[] draftUrl = skillDraft.getPic().split(",");
                        List<String> draftUrlList = new ArrayList<>(draftUrl.length);
                        Collections.addAll(draftUrlList, draftUrl);
                        ImageAdapter imageAdapter = (ImageAdapter) questionImgList.getAdapter();
                        if (draftUrlList.size() >= 3) {
                            imageAdapter.setNewData(draftUrlList);
                        } else {
                            imageAdapter.addData(0, draftUrlList);
                        }
                    }
                    // delete all
                    realm.where(SkillDraft.class).equalTo("type", 1)
                            .findAll().deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Returns the form as a draft, or null when the title, the content and the image list are all
     * empty; callers skip the save prompt on null. Image URLs are comma-joined without the add
     * tile, so [a, b, ADD] gives "a,b". The draft always has id "1" and type 1, and type 1 is what
     * loadDraft queries.
     */
    private SkillDraft buildDraftFromForm() {
        final String title = questionTitle.getText().toString();
        final String content = questionContent.getText().toString();
        String picUrl = "";
        StringBuilder sb = new StringBuilder();
        if (questionImgList.getAdapter() != null && questionImgList.getAdapter().getItemCount() > 0) {
            ImageAdapter imageAdapter = (ImageAdapter) questionImgList.getAdapter();
            for (int i = 0; i < imageAdapter.getItemCount(); i++) {
                if (!"IMAGE_ADD".equals(imageAdapter.getItem(i))) {
                    sb.append(imageAdapter.getItem(i));
                    sb.append(",");
                }
            }
            // Drops the trailing comma. When no image was appended, picUrl stays empty.
            if (sb.length() - 1 > 0) {
                picUrl = sb.substring(0, sb.length() - 1);
            }
        }
        if (StringUtil.isNonEmpty(title) || StringUtil.isNonEmpty(content) || StringUtil.isNonEmpty(picUrl)) {
            SkillDraft skillDraft = new SkillDraft();
            skillDraft.setId(String.valueOf(1));
            skillDraft.setTitle(title);
            skillDraft.setContent(content);
            skillDraft.setPic(picUrl);
            skillDraft.setHasShow("0");
            skillDraft.setType(1);
            return skillDraft;
        }
        return null;
    }

    /**
     * Fills the form from the server's copy of the question and keeps the result in editDataModule
     * so that publish sends its id. The photos replace the grid, and the add tile is appended only
     * when fewer than three items remain: two photos give [p1, p2, ADD], and three give no add
     * tile.
     */
    private void loadEditData(String id) {
        RequestCenter.getEditData(id, "3", new RequestCallback() {
            @Override
            public void onFailure(Object o) {
                ToastUtils.show("获取编辑数据失败");
            }

            @Override
            public void onSuccess(Object o) {
                if (questionImgList != null && questionImgList.getAdapter() != null && questionImgList.getAdapter() instanceof ImageAdapter) {
                    ImageAdapter imageAdapter = (ImageAdapter) questionImgList.getAdapter();
                    editDataModule = (EditDataModule) o;
                    questionTitle.setText(editDataModule.getData().getTitle());
                    questionContent.setText(editDataModule.getData().getExplain());
                    imageAdapter.setNewData(editDataModule.getData().getPhoto());
                    if (imageAdapter.getItemCount() < 3) {
                        imageAdapter.addData("IMAGE_ADD");
                    }
                }
            }
        });
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void pickFromGallery() {
        // Below API 19 this uses ACTION_GET_CONTENT. From 19, ACTION_OPEN_DOCUMENT with
        // CATEGORY_OPENABLE limits the choice to openable documents. Either way the Uri comes back
        // to onActivityResult under GALLERY_REQUEST_CODE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        } else {
            // Android 4.4 and above
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }
    }

    /**
     * Denial and never-ask-again show the same toast for both the storage and the camera
     * permission sets.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStorageDenied() {
        ToastUtils.show("请允许相关权限");
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStorageNeverAskAgain() {
        ToastUtils.show("请允许相关权限");
    }

    /**
     * Builds a three-column grid that starts with only the add tile, then loads the edit data or
     * the draft into it. It must run after the views are bound and questionId is read. Any value
     * other than "-1", null included, takes the edit path.
     */
    public void initImageList() {
        ImageAdapter quickAdapter = new ImageAdapter(R.layout.item_image);
        quickAdapter.setOnItemClickListener(this);
        quickAdapter.setOnItemChildClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        quickAdapter.addData("IMAGE_ADD");
        questionImgList.setLayoutManager(layoutManager);
        questionImgList.setAdapter(quickAdapter);
        if (!"-1".equals(questionId)) {
            loadEditData(questionId);
        } else {
            loadDraft();
        }
    }

    public void openCamera() {
        // Each photo gets a file named by the current time in milliseconds; an existing file with
        // that name is deleted first.
        photoFile = new File(FileSizeUtil.getPhotoDir(), System.currentTimeMillis() + ".jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(App.instance.getContext(),
                    getPackageName() + ".provider", photoFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * The dispatcher calls this only once the camera and both storage permissions are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void takePhoto() {
        openCamera();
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
        // The camera result needs no data, because the photo was written to photoFile; the gallery
        // result carries a Uri that FileUtil turns into a path. Cancelled results upload nothing.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            uploadImage(photoFile);
        } else if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            uploadImage(new File(FileUtil.getPathFromUri(App.instance.getContext(), data.getData())));
        }
    }

    @Override
    public void onBackPressed() {
        // An edit goes straight back with nothing saved. For a new question, a non-empty form
        // prompts for a draft, and both dialog buttons finish the activity; only onOk writes the
        // draft first. An empty form just goes back.
        if (!"-1".equals(questionId)) {
            super.onBackPressed();
        } else {
            final SkillDraft skillDraft = buildDraftFromForm();
            if (null != skillDraft) {
                final NormalDialogFragment dialog = NormalDialogFragment.newInstanceWithArgs("需要存为草稿吗？", "不了", "存为草稿");
                dialog.setDialogClickListener(new NormalDialogFragment.DialogClickListener() {
                    @Override
                    public void onOk() {
                        // need backup
                        realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                realm.insertOrUpdate(skillDraft);
                            }
                        });
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void cancle() {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show(this.getSupportFragmentManager(), "");
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // State is restored before super.onCreate. questionId is then read again from the intent,
        // so only editDataModule keeps its restored value.
        if (autoSaveStateEnabled && savedInstanceState != null) {
            PublishQuestionActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
        setTheme(R.style.ActionSheetStyleiOS7);
        setLightStatusBar();
        ButterKnife.bind(this);
        title.getPaint().setFakeBoldText(true);
        questionId = getIntent().getStringExtra("questionId");
        // initImageList reads questionId, so it must run after the line above.
        initImageList();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ImageAdapter imageAdapter = (ImageAdapter) adapter;
        // Every tile shows the delete button, the add tile included, so clicks on the add tile's
        // button are ignored. Removing an image from a full grid leaves no add tile, so one is
        // appended: [a, b, c] minus b gives [a, c, ADD].
        if (view.getId() == R.id.del && !"IMAGE_ADD".equals(imageAdapter.getItem(position))) {
            imageAdapter.remove(position);
            if (!imageAdapter.getData().contains("IMAGE_ADD")) {
                imageAdapter.addData("IMAGE_ADD");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        PublishQuestionActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ImageAdapter) {
            // The sheet's tag carries the context to onOtherButtonClick: "IMAGE_ADD" for the add
            // tile, or the clicked position as a string for an image.
            if ("IMAGE_ADD".equals(((ImageAdapter) adapter).getItem(position))) {
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "选择图片").setCancelableOnTouchOutside(true)
                        .setTag("IMAGE_ADD")
                        .setListener(PublishQuestionActivity.this)
                        .show();
            } else {
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(new String[]{"删除"})
                        .setCancelableOnTouchOutside(true)
                        .setTag(String.valueOf(position))
                        .setListener(PublishQuestionActivity.this)
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher map the request code back to the action that was waiting for
        // permission.
        PublishQuestionActivityPermissionsDispatcher.onPermissionsResult(PublishQuestionActivity.this, requestCode, grantResults);
    }

    @OnClick({R.id.cancle, R.id.publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                // Follows the same flow as onBackPressed, except that an empty new form calls
                // finish directly.
                if (!"-1".equals(questionId)) {
                    super.onBackPressed();
                    return;
                }
                final SkillDraft skillDraft = buildDraftFromForm();
                if (null != skillDraft) {
                    final NormalDialogFragment dialog = NormalDialogFragment.newInstanceWithArgs("需要存为草稿吗？", "不了", "存为草稿");
                    dialog.setDialogClickListener(new NormalDialogFragment.DialogClickListener() {
                        @Override
                        public void onOk() {
                            realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    realm.insertOrUpdate(skillDraft);
                                }
                            });
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void cancle() {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                } else {
                    finish();
                }
                break;
            case R.id.publish:
                // A title shorter than five characters blocks publishing. The content may be empty
                // and is then sent as "".
                if (questionTitle.getText() == null || questionTitle.getText().toString().length() < 5) {
                    ToastUtils.show("标题不能少于五个字！");
                    return;
                }
                // Builds the photo list the same way as buildDraftFromForm: URLs joined with
                // commas, add tile skipped.
                String photo = "";
                StringBuilder sb = new StringBuilder();
                if (questionImgList.getAdapter() != null && questionImgList.getAdapter().getItemCount() > 0) {
                    ImageAdapter imageAdapter = (ImageAdapter) questionImgList.getAdapter();
                    for (int i = 0; i < imageAdapter.getItemCount(); i++) {
                        if (!"IMAGE_ADD".equals(imageAdapter.getItem(i))) {
                            sb.append(imageAdapter.getItem(i));
                            sb.append(",");
                        }
                    }
                    if (sb.length() - 1 > 0) {
                        photo = sb.substring(0, sb.length() - 1);
                    }
                }

                showLoading("发布中...");
                RequestCenter.publishQuestion(questionTitle.getText().toString(), questionContent.getText() == null ? "" : questionContent.getText().toString(), photo, editDataModule == null ? null : editDataModule.getData().getId(), new RequestCallback() {
                    @Override
                    public void onFailure(Object o) {
                        dismissLoading();
                        ApiError apiError = (ApiError) o;
                        ToastUtils.show(apiError.getMessage().toString());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoading();
                        ToastUtils.show("发布成功，请等待审核通过");
                        // On success an EventMessage carrying 52 is posted on EventBus and the
                        // activity closes. On failure only the loading dialog is dismissed and the
                        // error is shown.
                        EventBus.getDefault().post(new EventMessage(52));
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if ("IMAGE_ADD".equals(actionSheet.getTag())) {
            // index follows the order of setOtherButtonTitles in onItemClick: 0 is the first
            // button and 1 is the second.
            if (index == 0) {
                // take photo
                PublishQuestionActivityPermissionsDispatcher.requestCameraPermission(this);
            } else if (index == 1) {
                // select gallery
                PublishQuestionActivityPermissionsDispatcher.requestStoragePermission(this);
            }
        } else {
            if (questionImgList.getAdapter() != null && questionImgList.getAdapter() instanceof ImageAdapter) {
                ImageAdapter imageAdapter = (ImageAdapter) questionImgList.getAdapter();
                // getData returns the adapter's own list, so datas already reflects the remove
                // below.
                List datas = imageAdapter.getData();
                try {
                    // The tag is the position string set in onItemClick; a tag that does not parse
                    // is ignored.
                    imageAdapter.remove(Integer.parseInt(actionSheet.getTag()));
                    // After removing an image from a full grid of three, there is no add tile, so
                    // one is put back at the end. An empty list gets one too.
                    if (datas.size() > 0) {
                        boolean hasAdd = false;
                        for (int i = 0; i < datas.size(); i++) {
                            if ("IMAGE_ADD".equals(datas.get(i))) {
                                hasAdd = true;
                            }
                        }
                        if (!hasAdd) {
                            imageAdapter.addData("IMAGE_ADD");
                        }
                    } else {
                        imageAdapter.addData("IMAGE_ADD");
                    }
                } catch (NumberFormatException ignored) {

                }
            }
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    /**
     * onCreate checks this flag before restoring saved state. Because it is static, it applies to
     * every instance.
     */
    public static boolean autoSaveStateEnabled = true;

    /**
     * Items are image URLs plus the "IMAGE_ADD" marker, and positions in this list are the ones
     * the click handlers receive.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RelativeLayout.LayoutParams itemLayoutParams;

        public ImageAdapter(int layoutResId) {
            super(layoutResId);
            // Each tile is a square whose side is one third of the screen width minus 50dp. For
            // example, 1080px at density 3 gives (1080 − 150) / 3 = 310px.
            int widthSize = ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getContext(), 50.0F);
            widthSize = widthSize / 3;
            itemLayoutParams = new RelativeLayout.LayoutParams(widthSize, widthSize);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.getView(R.id.image).setLayoutParams(itemLayoutParams);
            // The delete button is shown and clickable on every tile; onItemChildClick is what
            // skips the add tile.
            helper.setVisible(R.id.del, true).addOnClickListener(R.id.del);
            if ("IMAGE_ADD".equals(item)) {
                ShowImageUtils.showAllCornersResource(R.drawable.sobot_pic_list_add, 6, (ImageView) helper.getView(R.id.image));
            } else {
                ShowImageUtils.showCenterCroppedUrl(item, 6, (ImageView) helper.getView(R.id.image));
            }
        }
    }
}
