/*
 * A single screen for writing either a skill post (publishType "2") or an answer to a question
 * (any other type, "1" when launched for answers), edited as HTML in a RichEditor. On create it
 * binds views and reads the intent extras, then either loads an existing post from the server
 * (when editId is not "-1") or restores and deletes a locally stored Realm draft. Toolbar taps
 * flip a per-button flag and icon and forward the command to the editor; picking an image asks for
 * storage permission, compresses and uploads the file, then inserts the returned URL. Publish
 * validates and sends title and HTML. Cancel or back offers to save a draft to Realm, except when
 * editing an existing post.
 */
package com.lanvaria.udiao685216.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.AnswerDraft;
import com.lanvaria.udiao685216.module.EditDataModule;
import com.lanvaria.udiao685216.module.SkillDraft;
import com.lanvaria.udiao685216.module.UpLoadImgResult;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.widget.NormalDialogFragment;
import com.lanvaria.udiao685216.widget.richeditor.view.RichEditor;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.udiao.util.FileUtil;
import com.zhihu.matisse.udiao.util.compresshelper.CompressHelper;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiError;
import unnamed.Arg;
import unnamed.EventMessage;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import io.realm.ImportFlag;
import unnamed.RequestCallback;
import permissions.dispatcher.RuntimePermissions;

/**
 * 回答和发布技巧页面
 * 只改变页面标题和EditText的hint
 */
@RuntimePermissions
public class PublishSkillAndAnswerActivity extends BaseActivity implements View.OnClickListener, RichEditor.OnTextChangeListener {

    @BindView(R.id.cancle)
    public TextView cancle;
    @BindView(R.id.publish)
    public TextView publish;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.re_main_editor)
    public RichEditor mEditor;

    @BindView(R.id.button_text_color)
    public TextView mTextColor;
    @BindView(R.id.button_bold)
    public ImageView mBold;
    @BindView(R.id.button_image)
    public TextView mImage;
    @BindView(R.id.tv_main_preview)
    public TextView mPreView;
    @BindView(R.id.button_align_left)
    public ImageView mAlignLeft;
    @BindView(R.id.button_align_center)
    public ImageView mAlignCenter;
    @BindView(R.id.button_align_right)
    public ImageView mAlignRight;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.button_list_ol)
    public ImageView mListOL;
    @BindView(R.id.button_list_ul)
    public ImageView mListUL;

    /**
     * One flag per toolbar button, used only to choose the icon. Each flips on every tap and is
     * never read back from the editor, so it can disagree with the formatting at the cursor.
     */
    public boolean isBoldOn = false;
    /**
     * Cleared when an expand or collapse animation ends; no shown code sets it to true.
     */
    public boolean isAnimating = false;
    public boolean isOrderedListOn = false;
    public boolean isUnorderedListOn = false;
    public boolean isUnderlineOn = false;
    public boolean isItalicOn = false;
    public boolean isAlignLeftOn = false;
    public boolean isAlignRightOn = false;
    public boolean isAlignCenterOn = false;
    public boolean isIndentOn = false;
    public boolean isOutdentOn = false;
    public boolean isBlockquoteOn = false;
    public boolean isStrikethroughOn = false;
    public boolean isSuperscriptOn = false;
    public boolean isSubscriptOn = false;
    /**
     * "2" selects skill mode, and every other value, null included, selects answer mode. Most
     * checks compare with String.valueOf(2), which equals TYPE_SKILL.
     */
    @Arg public String publishType;
    public final static String TYPE_SKILL = "2";
    public final static String TYPE_ANSWER = "1";
    /**
     * Key for answer drafts and the question id sent on publish. onCreate overwrites the "-1"
     * default with the intent extra, which is null when that extra is absent.
     */
    @Arg public String problemId = "-1";
    @Arg public String questionTitle = "";
    /**
     * Reassigned by each Realm.getDefaultInstance call below; onDestroy closes only the instance
     * held here last.
     */
    public Realm realm;
    /**
     * Static, so the setting is shared by every instance of this activity; it gates the restore in
     * onCreate.
     */
    public static boolean autoSaveState = true;
    /**
     * End height for expandLayout. Left at 0, the expand animation runs from 0 to 0.
     */
    public int targetHeight;
    /**
     * Set only by loadEditData on success; publish sends its data id, or null when it is unset.
     */
    @Arg public EditDataModule editData;
    /**
     * "-1" means a new post; any other value is treated as the id of an existing post to edit.
     */
    @Arg public String editId;

    /**
     * Restores at most one stored draft into the views and removes it in the same transaction, so
     * a draft is used once. It survives only if the user saves again on leaving.
     */
    private void loadDraft() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Skill drafts occupy a single slot: buildDraft always writes id "2" and type 2,
                // so there is never more than one to find.
                if (String.valueOf(2).equals(publishType)) {
                    SkillDraft draft = r.where(SkillDraft.class)
                            .equalTo("type", Integer.valueOf(2))
                            .findFirst();
                    if (draft != null) {
                        if (StringUtil.isNonEmpty(draft.getTitle())) {
                            etTitle.setText(draft.getTitle());
                        }
                        if (StringUtil.isNonEmpty(draft.getContent())) {
                            mEditor.setHtml(draft.getContent());
                        }
                        // Deletes every row that matches the same query, not just the one found,
                        // leaving no stale skill draft behind.
                        r.where(SkillDraft.class)
                                .equalTo("type", Integer.valueOf(2))
                                .findAll()
                                .deleteAllFromRealm();
                    }
                } else {
                    // Answer drafts are kept per question, matched on id equal to problemId. The
                    // title is not restored because answer mode shows the question title.
                    AnswerDraft draft = r.where(AnswerDraft.class)
                            .equalTo("id", problemId)
                            .findFirst();
                    if (draft != null) {
                        if (StringUtil.isNonEmpty(draft.getContent())) {
                            mEditor.setHtml(draft.getContent());
                        }
                        r.where(AnswerDraft.class)
                                .equalTo("id", problemId)
                                .findAll()
                                .deleteAllFromRealm();
                    }
                }
            }
        });
    }

    private void initView() {
        setupEditor();
        initDefaults();
    }

    /**
     * Routes the toolbar buttons to onClick. It must run after ButterKnife.bind, or the fields are
     * still null.
     */
    private void bindToolbarListeners() {
        mBold.setOnClickListener(this);
        mTextColor.setOnClickListener(this);
        mPreView.setOnClickListener(this);
        mImage.setOnClickListener(this);
        mListOL.setOnClickListener(this);
        mListUL.setOnClickListener(this);
        mLean.setOnClickListener(this);
        mItalic.setOnClickListener(this);
        mAlignLeft.setOnClickListener(this);
        mAlignRight.setOnClickListener(this);
        mAlignCenter.setOnClickListener(this);
        mIndent.setOnClickListener(this);
        mOutdent.setOnClickListener(this);
        mBlockquote.setOnClickListener(this);
        mStrikethrough.setOnClickListener(this);
        mSuperscript.setOnClickListener(this);
        mSubscript.setOnClickListener(this);
    }

    /**
     * Sets the header and placeholder by mode, then applies the fixed editor style: font size 18,
     * black on white, padding 15.
     */
    private void setupEditor() {
        title.getPaint().setFakeBoldText(true);
        if (TYPE_SKILL.equals(publishType)) {
            title.setText("发布技巧");
            mEditor.setPlaceholder("请输入技巧详细描述图文");
        } else {
            // Answer mode turns the title field into a grey, read-only label: no cursor, no focus
            // and no key listener, filled with questionTitle.
            title.setText("回答问题");
            etTitle.setTextColor(ContextCompat.getColor(App.instance.getAppContext(),R.color.color_999999));
            etTitle.setCursorVisible(false);
            etTitle.setText(questionTitle);
            etTitle.setEnabled(false);
            etTitle.setFocusable(false);
            etTitle.setKeyListener(null);
            mEditor.setPlaceholder("分享你对问题的观点和经验");
        }
        mEditor.setEditorFontSize(18);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setEditorBackgroundColor(Color.WHITE);
        mEditor.setPadding(15, 15, 15, 15);
        mEditor.setFontSize(5);
        // This anonymous listener replaces any other text listener on the editor and only logs the
        // HTML, so the activity's own onTextChanged is not the one registered here.
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                Log.d("mEditor","html文本："+text);
            }
        });

    }

    /**
     * Builds an unsaved Realm object from the current input, or returns null when there is nothing
     * worth saving; callers use null to skip the save dialog.
     */
    private Object buildDraft() {
        String title = etTitle.getText().toString();
        String htmlContent = mEditor.getHtml();
        if (String.valueOf(2).equals(publishType)) {
            // A skill draft is worth keeping if either the title or the body has text. For
            // example, a title alone still produces a draft.
            if (StringUtil.isNonEmpty(title) || StringUtil.isNonEmpty(htmlContent)) {
                SkillDraft skillDraft = new SkillDraft();
                skillDraft.setId(String.valueOf(2));
                skillDraft.setTitle(title);
                skillDraft.setContent(htmlContent);
                skillDraft.setHasShow("0");
                skillDraft.setType(2);
                return skillDraft;
            }
        } else {
            // For answers only the body counts, because the title is the fixed question title.
            if (StringUtil.isNonEmpty(htmlContent)) {
                AnswerDraft answerDraft = new AnswerDraft();
                answerDraft.setId(problemId);
                answerDraft.setContent(htmlContent);
                answerDraft.setHasShow("0");
                answerDraft.setType(6);
                return answerDraft;
            }
        }
        return null;
    }

    /**
     * Request code that links onActivityResult to the picker started by pickImage.
     */
    public static final int REQUEST_PICK_IMAGE = 2;

    /**
     * Runs only once the storage permission is held. Callers go through the generated dispatcher's
     * pickImageWithCheck, which asks for the permission first when needed.
     */
    @NeedsPermission("android.permission.READ_EXTERNAL_STORAGE")
    public void pickImage() {
        // Below KitKat the generic GET_CONTENT picker is used; from KitKat on, the document picker
        // with OPENABLE is used, so only items that can be opened as a stream are offered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Order matters: views are set up and listeners attached before any content is loaded into
     * them.
     */
    public void initPage() {
        initView();
        bindToolbarListeners();
        // An existing post loads from the server and skips local drafts entirely; a new post tries
        // a stored draft instead.
        if (!"-1".equals(editId)) {
            loadEditData(editId, publishType);
        } else {
            loadDraft();
        }
    }

    private void cleanupViews() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned content Uri is turned into a file path by FileUtil, and the
                    // file at that path is uploaded. A cancelled or failed pick does nothing.
                    File file = new File(FileUtil.getPathFromUri(App.instance.getAppContext(),data.getData()));
                    uploadImage(file);
                }
            }
        }
    }

    /**
     * Sends the compressed image with user, type and device fields and a safecode, then inserts
     * the first URL the server returns into the editor.
     */
    private void uploadImage(File file) {
        RequestParams requestParams = new RequestParams();
        try {
            // The file is compressed before upload, with ScreenUtil.screenWidth, 1600 and 75
            // passed to CompressHelper.
            requestParams.addFile("file", CompressHelper.getDefault(App.instance.getAppContext()).compressToFile(file
                    , ScreenUtil.screenWidth, 1600.0F, 75));
            requestParams.addParam("userid", Cache.getInstance().getUserInfo().userid);
            requestParams.addParam("type", "1");
            requestParams.addParam("device", App.instance.getDeviceCode());
            // The safecode is the MD5 digest of a fixed prefix plus userid plus device code, cut
            // to the characters at indices 7 to 22, 16 characters in all.
            String md5Src = "YOUR_SAFECODE_SALT" + Cache.getInstance().getUserInfo().userid + App.instance.getDeviceCode();
            requestParams.addParam("safecode", MD5.digestString(md5Src).substring(7, 23));
            RequestCenter.sendPlainRequest(HttpConstants.UPLOAD_IMG_VIDEO_URL, requestParams, new RequestCallback() {
                @Override
                public void onError(Object error) {
                    ToastUtils.show(((ApiError) error).getMessage().toString());
                }

                @Override
                public void onSuccess(Object data) {
                    // The callback can arrive after the views are gone, so the editor is checked
                    // before the image is inserted.
                    if (mEditor != null) {
                        mEditor.insertImage(((UpLoadImgResult) data).getData().get(0),"picvision"+"\"style=\"max-width:100%");
                    }
                }
            }, UpLoadImgResult.class);
        } catch (Exception e) {
            // Catches only errors thrown while building or sending the request, such as a failed
            // compression or missing user info. Server errors arrive in onError instead.
            ToastUtils.show("图片不存在");
        }

    }

    /**
     * Same flow as the cancel button, except that with no draft it falls back to the default back
     * behaviour instead of calling finish.
     */
    @Override
    public void onBackPressed() {
        if (!"-1".equals(editId)) {
            super.onBackPressed();
            return;
        }
        // Asks whether to keep a draft only when buildDraft found input. With no input, it leaves
        // without asking.
        Object builtDraft = buildDraft();
        if (builtDraft != null) {
            NormalDialogFragment dialog = NormalDialogFragment.newInstanceWithArgs("需要存为草稿吗？","不了","存为草稿");
            dialog.setDialogClickListener(new NormalDialogFragment.DialogClickListener() {
                @Override
                public void onOk() {
                    // Upserts the draft by primary key, so a skill draft replaces the single "2"
                    // slot and an answer draft replaces the one for this problemId.
                    realm = Realm.getDefaultInstance();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            if (String.valueOf(2).equals(publishType)) {
                                r.copyToRealmOrUpdate((SkillDraft) builtDraft, new ImportFlag[0]);
                            } else {
                                r.copyToRealmOrUpdate((AnswerDraft) builtDraft, new ImportFlag[0]);
                            }
                            // Dismissing and finishing inside the transaction means the screen
                            // closes only after the write has run.
                            dialog.dismiss();
                            finish();
                        }
                    });
                }

                @Override
                public void cancle() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(),"");
        } else {
            super.onBackPressed();
        }
        // The analytics event is logged as soon as back is pressed, before the user answers the
        // dialog. Type "1" uses the answer event id and any other type the skill event id.
        Map<String,Object> map = new HashMap<>();
        map.put("name","取消发布"+(publishType.equals("1")? "回答" : "技巧"));
        MobclickAgent.onEventObject(App.instance.getAppContext(),publishType.equals("1")? "udiao034" : "udiao028",map);
    }

    /**
     * Applies toolbar commands. Each toggle case follows the same pattern: choose the icon from
     * the flag's old value, flip the flag, then call the editor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_bold://粗体
                // Old value true shows the plain icon and false shows the underscored "active"
                // icon. For example, the first tap turns the flag from false to true and shows
                // bold_.
                if (isBoldOn) {
                    mBold.setImageResource(R.mipmap.bold);
                } else {
                    mBold.setImageResource(R.mipmap.bold_);
                }

                isBoldOn = !isBoldOn;
                mEditor.toggleBold();
                break;

            // The text colour button is bound but does nothing.
            case R.id.button_text_color:

                break;

            // Goes through the generated dispatcher, which asks for storage permission before it
            // calls pickImage.
            case R.id.button_image:
                PublishSkillAndAnswerActivityPermissionsDispatcher.pickImageWithCheck(PublishSkillAndAnswerActivity.this);
                break;

            case R.id.button_list_ol:
                if (isOrderedListOn) {
                    mListOL.setImageResource(R.mipmap.list_ol);
                } else {
                    mListOL.setImageResource(R.mipmap.list_ol_);
                }

                isOrderedListOn = !isOrderedListOn;
                mEditor.toggleOrderedList();
                break;

            case R.id.button_list_ul:
                if (isUnorderedListOn) {
                    mListUL.setImageResource(R.mipmap.list_ul);
                } else {
                    mListUL.setImageResource(R.mipmap.list_ul_);
                }

                isUnorderedListOn = !isUnorderedListOn;
                mEditor.toggleUnorderedList();
                break;

            case R.id.button_underline:

                if (isUnderlineOn) {
                    mLean.setImageResource(R.mipmap.underline);
                } else {
                    mLean.setImageResource(R.mipmap.underline_);
                }

                isUnderlineOn = !isUnderlineOn;
                mEditor.toggleUnderline();
                break;

            case R.id.button_italic:

                if (isItalicOn) {
                    mItalic.setImageResource(R.mipmap.lean);
                } else {
                    mItalic.setImageResource(R.mipmap.lean_);
                }

                isItalicOn = !isItalicOn;
                mEditor.toggleItalic();
                break;

            case R.id.button_align_left:
                if (isAlignLeftOn) {
                    mAlignLeft.setImageResource(R.mipmap.align_left);
                } else {
                    mAlignLeft.setImageResource(R.mipmap.align_left_);
                }

                isAlignLeftOn = !isAlignLeftOn;
                mEditor.alignLeft();
                break;

            case R.id.button_align_right:

                if (isAlignRightOn) {
                    mAlignRight.setImageResource(R.mipmap.align_right);
                } else {
                    mAlignRight.setImageResource(R.mipmap.align_right_);
                }

                isAlignRightOn = !isAlignRightOn;
                mEditor.alignRight();
                break;

            case R.id.button_align_center:

                if (isAlignCenterOn) {
                    mAlignCenter.setImageResource(R.mipmap.align_center);
                } else {
                    mAlignCenter.setImageResource(R.mipmap.align_center_);
                }

                isAlignCenterOn = !isAlignCenterOn;
                mEditor.alignCenter();
                break;

            case R.id.button_indent:
                if (isIndentOn) {
                    mIndent.setImageResource(R.mipmap.indent);
                } else {
                    mIndent.setImageResource(R.mipmap.indent_);
                }

                isIndentOn = !isIndentOn;
                mEditor.indent();
                break;

            case R.id.button_outdent:
                if (isOutdentOn) {
                    mOutdent.setImageResource(R.mipmap.outdent);
                } else {
                    mOutdent.setImageResource(R.mipmap.outdent_);
                }

                isOutdentOn = !isOutdentOn;
                mEditor.outdent();
                break;

            case R.id.action_blockquote:
                if (isBlockquoteOn) {
                    mBlockquote.setImageResource(R.mipmap.blockquote);
                } else {
                    mBlockquote.setImageResource(R.mipmap.blockquote_);
                }

                isBlockquoteOn = !isBlockquoteOn;
                mEditor.blockquote();
                break;

            case R.id.action_strikethrough:
                if (isStrikethroughOn) {
                    mStrikethrough.setImageResource(R.mipmap.strikethrough);
                } else {
                    mStrikethrough.setImageResource(R.mipmap.strikethrough_);
                }

                isStrikethroughOn = !isStrikethroughOn;
                mEditor.strikethrough();
                break;

            case R.id.action_superscript:
                if (isSuperscriptOn) {
                    mSuperscript.setImageResource(R.mipmap.superscript);
                } else {
                    mSuperscript.setImageResource(R.mipmap.superscript_);
                }

                isSuperscriptOn = !isSuperscriptOn;
                mEditor.superscript();
                break;

            case R.id.action_subscript:
                if (isSubscriptOn) {
                    mSubscript.setImageResource(R.mipmap.subscript);
                } else {
                    mSubscript.setImageResource(R.mipmap.subscript_);
                }

                isSubscriptOn = !isSubscriptOn;
                mEditor.subscript();
                break;

            // Opens the preview screen and passes the current HTML in the "diarys" extra.
            case R.id.tv_main_preview:
                Intent intent = new Intent(this, PreviewRichEditorActivity.class);
                intent.putExtra("diarys", mEditor.getHtml());
                startActivity(intent);
        }
    }

    /**
     * More toolbar buttons; they are bound and used the same way as the ones declared above.
     */
    @BindView(R.id.action_blockquote)
    public ImageView mBlockquote;
    @BindView(R.id.action_strikethrough)
    public ImageView mStrikethrough;
    @BindView(R.id.action_superscript)
    public ImageView mSuperscript;
    @BindView(R.id.action_subscript)
    public ImageView mSubscript;
    @BindView(R.id.button_italic)
    public ImageView mItalic;
    @BindView(R.id.button_underline)
    public ImageView mLean;
    @BindView(R.id.button_outdent)
    public ImageView mOutdent;
    @BindView(R.id.button_indent)
    public ImageView mIndent;

    /**
     * The order of steps is required: saved state is restored before super.onCreate, views are
     * bound after setContentView, and the intent extras are read before initPage uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (autoSaveState) {
            if (savedInstanceState != null) {
                PublishSkillAndAnswerActivityAutoSaveState.restoreState(this, savedInstanceState);
            }
        }
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        setContentView(R.layout.activity_rich_editor);
        ButterKnife.bind(PublishSkillAndAnswerActivity.this);
        // These assignments replace any values restored from the saved state with the intent
        // extras. The key "publishtType" must match the spelling used in start().
        publishType = getIntent().getStringExtra("publishtType");
        problemId = getIntent().getStringExtra("problem_id");
        questionTitle = getIntent().getStringExtra("questionTitle");
        editId = getIntent().getStringExtra("id");
        initPage();
    }

    /**
     * Releases the Realm instance still held in the realm field, if loadDraft or a save ever
     * opened one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Entry point. Pass "-1" as editId for a new post; any other value loads that post for
     * editing. problemId keys answer drafts and is sent on publish.
     */
    public static void start(Context from, String publishtType, String problemId, String questionTitle, String editId) {
        Intent intent = new Intent(from, PublishSkillAndAnswerActivity.class);
        intent.putExtra("publishtType", publishtType);
        intent.putExtra("problem_id", problemId);
        intent.putExtra("id", editId);
        intent.putExtra("questionTitle", questionTitle);
        from.startActivity(intent);
    }

    /**
     * Hands the permission result to the generated dispatcher, which then calls pickImage or one
     * of the denied handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishSkillAndAnswerActivityPermissionsDispatcher.onRequestPermissionsResult(PublishSkillAndAnswerActivity.this
                , requestCode, grantResults);
    }

    /**
     * The generated saver stores the annotated state first; then three plain keys are written into
     * the same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        PublishSkillAndAnswerActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
        outState.putString("publishtType","");
        outState.putString("problem_id", problemId);
        outState.putString("questionTitle",questionTitle);
    }

    /**
     * Shows the layout and grows its height from 0 to targetHeight through createHeightAnimator.
     */
    private void expandLayout(final LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
        ValueAnimator va = createHeightAnimator(layout, 0, targetHeight);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
            }
        });
        va.start();
    }

    /**
     * Shrinks the layout from its current height to 0 and only then sets it to GONE, so it stays
     * visible while the animation runs.
     */
    private void collapseLayout(final LinearLayout layout) {
        ValueAnimator va = createHeightAnimator(layout, layout.getHeight(), 0);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                layout.setVisibility(View.GONE);
                isAnimating = false;
            }
        });
        va.start();
    }

    /**
     * Each frame writes the animated int into the view's LayoutParams height and sets the params
     * again, so the layout is redone at the new height.
     */
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    /**
     * Both permission handlers are empty, so a refused or permanently denied storage permission
     * just leaves the picker unopened with no message.
     */
    @OnNeverAskAgain("android.permission.READ_EXTERNAL_STORAGE")
    public void onStorageNeverAskAgain() {

    }

    @OnPermissionDenied("android.permission.READ_EXTERNAL_STORAGE")
    public void onStorageDenied() {
    }

    /**
     * Required by RichEditor.OnTextChangeListener; setupEditor registers a separate listener, so
     * this body never runs from that registration.
     */
    @Override
    public void onTextChanged(String text) {}


    private void initDefaults() {
    }

    /**
     * Fetches an existing post. On success it fills the title and HTML body and keeps the
     * response, so the next publish sends its id. On failure it shows a toast and the fields stay
     * empty.
     */
    private void loadEditData(String contentId, String publishType) {
        RequestCenter.requestEditData(contentId, publishType, new RequestCallback() {
            @Override
            public void onError(Object error) {
                ToastUtils.show("获取编辑数据失败");
            }

            @Override
            public void onSuccess(Object data) {
                editData = ((EditDataModule) data);
                etTitle.setText(editData.getData().getTitle());
                mEditor.setHtml(editData.getData().getDetails());
            }
        });
    }

    /**
     * Handles the two header buttons. Publish validates and submits; cancel runs the same
     * draft-or-leave flow as back.
     */
    @OnClick({R.id.cancle, R.id.publish})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId != R.id.cancle) {
            if (viewId == R.id.publish) {
                // Only skill posts need a title of at least five characters. For example, a
                // four-character title is rejected, while answers skip this check because their
                // title is fixed.
                if (TYPE_SKILL.equals(publishType) && (etTitle.getText() == null || etTitle.getText().toString().length() < 5)) {
                    ToastUtils.show("标题不能少于五个字");
                    return;
                }
                // Only an empty or null HTML string is rejected; markup with no visible text
                // passes.
                if (mEditor.getHtml() == null || mEditor.getHtml().length() <= 0) {
                    ToastUtils.show("请输入发布内容");
                    return;
                }
                // A null id publishes a new post; the id from editData updates the loaded one.
                RequestCenter.publishSkillOrAnswer(etTitle.getText().toString()
                        , mEditor.getHtml(), String.valueOf(problemId)
                        , editData == null ? null : editData.getData().getId(), publishType, new RequestCallback() {
                            @Override
                            public void onError(Object error) {
                                ToastUtils.show(((ApiError) error).getMessage().toString());
                            }

                            @Override
                            public void onSuccess(Object data) {
                                ToastUtils.show("发布成功，请等待审核通过");
                                // After success an EventMessage with code 52 is posted on the
                                // default EventBus before the screen closes.
                                EventBus.getDefault().post(new EventMessage(52));
                                finish();
                            }
                        });
                // Logged right after the request is sent, so the event counts attempts whether or
                // not the server accepts them.
                Map<String,Object> map = new HashMap<>();
                map.put("name","发布"+(publishType.equals("1")? "回答" : "技巧"));
                MobclickAgent.onEventObject(App.instance.getAppContext(),publishType.equals("1")? "udiao034" : "udiao028",map);
            }
        } else {
            //草稿
            if (!"-1".equals(editId)) {
                finish();
                return;
            }
            // Mirrors onBackPressed: ask about a draft only when there is input, otherwise close
            // at once.
            Object builtDraft = buildDraft();
            if (builtDraft != null) {
                NormalDialogFragment dialog = NormalDialogFragment.newInstanceWithArgs("需要存为草稿吗？","不了","存为草稿");
                dialog.setDialogClickListener(new NormalDialogFragment.DialogClickListener() {
                    @Override
                    public void onOk() {
                        realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm r) {
                                if (String.valueOf(2).equals(publishType)) {
                                    r.copyToRealmOrUpdate((SkillDraft) builtDraft, new ImportFlag[0]);
                                } else {
                                    r.copyToRealmOrUpdate((AnswerDraft) builtDraft, new ImportFlag[0]);
                                }

                                dialog.dismiss();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void cancle() {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show(getSupportFragmentManager(),"");
            } else {
                // With nothing to save the screen closes directly, with no dialog.
                finish();
            }
            Map<String,Object> map = new HashMap<>();
            map.put("name","取消发布"+(publishType.equals("1")? "回答" : "技巧"));
            MobclickAgent.onEventObject(App.instance.getAppContext(),publishType.equals("1")? "udiao034" : "udiao028",map);
        }
    }

}
