/*
 * Robolectric tests for posting to the community through the fake backend. Questions with photos
 * go through PublishQuestionActivity, and skills and answers through the rich editor
 * PublishSkillAndAnswerActivity. Screens are built from intents as the app starts them, and picked
 * photos are fed in through onActivityResult. The web editor's side is played by calling its
 * WebViewClient or setHtml, and results are read from the backend store while holding the store's
 * monitor. Drafts are saved through the cancel dialog, checked in Realm, then restored by
 * reopening the screen; an After hook drains the main looper.
 */
package com.lanvaria.udiao685216.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.PreviewRichEditorActivity;
import com.lanvaria.udiao685216.activity.PublishQuestionActivity;
import com.lanvaria.udiao685216.activity.PublishSkillAndAnswerActivity;
import com.lanvaria.udiao685216.module.AnswerDraft;
import com.lanvaria.udiao685216.module.SkillDraft;
import com.lanvaria.udiao685216.widget.NormalDialogFragment;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;

/** Asking a question with photos, its draft and its later edit; answering and publishing skills in the rich editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishJobsTest {

    /**
     * The shared fake backend; tests read its store and its baseUrl, which uploaded files are
     * stored under.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Lets what the last tap posted run (a tap switches taps off until its message re-enables them). */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    private JSONObject findPost(String list, String key, String value) {
        // The post whose key equals value in the named list, or null while none exists yet; the
        // await calls poll on this.
        synchronized (server.store) {
            return server.store.find(list, key, value);
        }
    }

    /** A photo from the gallery, as the picker hands it back. */
    private Intent pickedPhoto() throws Exception {
        // Copies the bundled test image into a temp file, so the screen gets a file Uri to a real
        // PNG that it can read and upload.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), Files.readAllBytes(Paths.get("stubs", "backend", "blue.png")));
        return new Intent().setData(Uri.fromFile(photo));
    }

    private static void saveDraft(FragmentActivity screen) {
        // Cancel brings up a confirm dialog. Its ok button saves the draft and the screen
        // finishes, which the tests then await.
        screen.findViewById(R.id.cancle).performClick();
        // The dialog is a fragment added later on; its view exists only once it has been shown.
        TestBackend.await(() -> dialog(screen) != null && dialog(screen).getView() != null, 5000);
        dialog(screen).getView().findViewById(R.id.normal_dialog_ok).performClick();
    }

    private static NormalDialogFragment dialog(FragmentActivity screen) {
        // Returns the first NormalDialogFragment found, or null.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalDialogFragment) return (NormalDialogFragment) f;
        }
        return null;
    }

    private PublishQuestionActivity openAsk(String questionId) {
        // These tests pass "-1" for a new question and a stored id to edit an existing one.
        Intent intent = new Intent(app, PublishQuestionActivity.class).putExtra("questionId", questionId);
        return Robolectric.buildActivity(PublishQuestionActivity.class, intent).setup().get();
    }

    @Test
    public void askAQuestionWithAPhotoThenEditIt() throws Exception {
        TestBackend.signIn("13907000011");
        PublishQuestionActivity ask = openAsk("-1");
        ask.questionTitle.setText("水库夜钓鲢鳙怎么打窝");
        ask.questionContent.setText("第一次夜钓，求指点");
        ask.onActivityResult(PublishQuestionActivity.GALLERY_REQUEST_CODE, Activity.RESULT_OK, pickedPhoto());
        // The grid reaching two items marks the picked photo as added; the published post below
        // stores one photo.
        TestBackend.await(() -> ask.questionImgList.getAdapter().getItemCount() == 2, 10000);

        ask.publish.performClick();
        TestBackend.await(() -> findPost("communityPosts", "title", "水库夜钓鲢鳙怎么打窝") != null, 10000);
        // The screen finishes only after the post exists in the store.
        TestBackend.await(ask::isFinishing, 10000);
        JSONObject question = findPost("communityPosts", "title", "水库夜钓鲢鳙怎么打窝");
        assertEquals(1, question.getJSONArray("photo").size());
        // The stored photo is the uploaded file's server URL, not the local temp path.
        assertTrue(question.getJSONArray("photo").getString(0).startsWith(server.baseUrl() + "files/"));

        PublishQuestionActivity edit = openAsk(question.getString("id"));
        // The edit screen loads the question in the background; the title filling in marks the end
        // of that load.
        TestBackend.await(() -> "水库夜钓鲢鳙怎么打窝".equals(edit.questionTitle.getText().toString()), 10000);
        assertEquals("第一次夜钓，求指点", edit.questionContent.getText().toString());
        edit.questionTitle.setText("水库夜钓鲢鳙怎么打窝？");
        edit.publish.performClick();
        // Waits until the stored title carries the added question mark.
        TestBackend.await(() -> "水库夜钓鲢鳙怎么打窝？".equals(question.getString("title")), 10000);
    }

    @Test
    public void aPhotoAddedAfterDeletingOneOfThreeKeepsTheOtherTwo() throws Exception {
        TestBackend.signIn("13907000015");
        PublishQuestionActivity ask = openAsk("-1");
        PublishQuestionActivity.ImageAdapter grid = (PublishQuestionActivity.ImageAdapter) ask.questionImgList.getAdapter();
        // Three names put straight into the grid as if they were already uploaded.
        grid.setNewData(new java.util.ArrayList<>(java.util.Arrays.asList("a.png", "b.png", "c.png")));
        // Tapping the first photo opens its action sheet, tagged with the position "0".
        ask.onItemClick(grid, null, 0);
        ShadowLooper.idleMainLooper();
        // 删除 on the first photo's sheet
        ask.onOtherButtonClick((com.baoyz.actionsheet.ActionSheet) ask.getSupportFragmentManager().findFragmentByTag("0"), 0);
        ask.onActivityResult(PublishQuestionActivity.GALLERY_REQUEST_CODE, Activity.RESULT_OK, pickedPhoto());
        // The third entry turns into a server URL once the upload finishes; the first two must
        // stay b and c in that order.
        TestBackend.await(() -> grid.getData().get(2).startsWith(server.baseUrl()), 10000);
        assertEquals(java.util.Arrays.asList("b.png", "c.png"), grid.getData().subList(0, 2));
    }

    @Test
    public void questionDraftIsSavedAndRestoredOnce() {
        TestBackend.signIn("13907000012");
        PublishQuestionActivity ask = openAsk("-1");
        ask.questionTitle.setText("冬天钓鲤鱼的草稿");
        saveDraft(ask);
        TestBackend.await(ask::isFinishing, 5000);
        // The question draft is stored as a SkillDraft with type 1.
        assertNotNull(Realm.getDefaultInstance().where(SkillDraft.class).equalTo("type", 1).findFirst());

        PublishQuestionActivity again = openAsk("-1");
        assertEquals("冬天钓鲤鱼的草稿", again.questionTitle.getText().toString());
        // Reopening restores the draft and removes it, so the draft is restored only once.
        assertEquals(null, Realm.getDefaultInstance().where(SkillDraft.class).equalTo("type", 1).findFirst());
    }

    private PublishSkillAndAnswerActivity openEditor(String type, String problemId, String title) {
        // In these tests type "2" publishes a skill and type "1" answers the question given by
        // problem_id; id "-1" means a new post.
        Intent intent = new Intent(app, PublishSkillAndAnswerActivity.class).putExtra("publishtType", type)
                .putExtra("problem_id", problemId).putExtra("id", "-1").putExtra("questionTitle", title);
        return Robolectric.buildActivity(PublishSkillAndAnswerActivity.class, intent).setup().get();
    }

    @Test
    public void publishASkillWithAnImageAfterPreviewingIt() throws Exception {
        TestBackend.signIn("13907000013");
        PublishSkillAndAnswerActivity editor = openEditor("2", "-1", "");
        assertEquals("发布技巧", editor.title.getText().toString());
        editor.etTitle.setText("手竿抛竿的三个要点");
        // the editor's page has loaded (the device's part)
        shadowOf(editor.mEditor).getWebViewClient().onPageFinished(editor.mEditor, "about:blank");
        editor.onActivityResult(PublishSkillAndAnswerActivity.REQUEST_PICK_IMAGE, Activity.RESULT_OK, pickedPhoto());
        // The picked image must have been uploaded and inserted into the page as an img tag
        // pointing at the server's files.
        TestBackend.await(() -> String.valueOf(shadowOf(editor.mEditor).getLastEvaluatedJavascript())
                .contains("<img src=\"" + server.baseUrl() + "files/"), 10000);
        // what the editor page reports after typing
        editor.mEditor.setHtml("<p>手腕发力，竿尖画弧。</p>");

        editor.mPreView.performClick();
        // The preview intent is read from the application's shadow, where started activities are
        // recorded.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewRichEditorActivity.class.getName(), preview.getComponent().getClassName());
        PreviewRichEditorActivity shown = Robolectric.buildActivity(PreviewRichEditorActivity.class, preview).setup().get();
        WebView page = shown.findViewById(R.id.showdiarys);
        // The preview page receives the editor's HTML through loadDataWithBaseURL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("手腕发力，竿尖画弧。"));

        editor.publish.performClick();
        TestBackend.await(() -> findPost("communityPosts", "title", "手竿抛竿的三个要点") != null, 10000);
        JSONObject skill = findPost("communityPosts", "title", "手竿抛竿的三个要点");
        assertEquals(2, skill.getIntValue("itemType"));
        // explain holds the text without tags, for example "<p>手腕发力，竿尖画弧。</p>" becomes
        // "手腕发力，竿尖画弧。".
        assertEquals("手腕发力，竿尖画弧。", skill.getString("explain"));
    }

    @Test
    public void answerAQuestionAfterItsDraftWasRestored() {
        TestBackend.signIn("13907000014");
        PublishSkillAndAnswerActivity editor = openEditor("1", "7002", "路亚翘嘴选什么假饵？");
        assertEquals("路亚翘嘴选什么假饵？", editor.etTitle.getText().toString());
        editor.mEditor.setHtml("<p>米诺和亮片都可以。</p>");
        saveDraft(editor);
        TestBackend.await(editor::isFinishing, 5000);
        // The answer draft is keyed by the question's id, 7002.
        assertNotNull(Realm.getDefaultInstance().where(AnswerDraft.class).equalTo("id", "7002").findFirst());

        PublishSkillAndAnswerActivity again = openEditor("1", "7002", "路亚翘嘴选什么假饵？");
        // Reopening the same question brings back the exact HTML that was saved.
        assertEquals("<p>米诺和亮片都可以。</p>", again.mEditor.getHtml());
        again.publish.performClick();
        TestBackend.await(() -> findPost("communityAnswers", "explain", "米诺和亮片都可以。") != null, 10000);
        // The published answer is linked to question 7002.
        assertEquals("7002", findPost("communityAnswers", "explain", "米诺和亮片都可以。").getString("problem_id"));
    }

    @Test
    public void anAnswerWithAnAmpersandOpensForEditingAsWritten() {
        TestBackend.signIn("13907000016");
        PublishSkillAndAnswerActivity editor = openEditor("1", "7002", "路亚翘嘴选什么假饵？");
        // the editor page writes a typed & as &amp;
        editor.mEditor.setHtml("<p>米诺&amp;亮片都可以。</p>");
        editor.publish.performClick();
        // The stored details keep the escaped form, &amp;.
        TestBackend.await(() -> findPost("communityAnswers", "details", "<p>米诺&amp;亮片都可以。</p>") != null, 10000);

        Intent intent = new Intent(app, PublishSkillAndAnswerActivity.class).putExtra("publishtType", "1")
                .putExtra("id", findPost("communityAnswers", "details", "<p>米诺&amp;亮片都可以。</p>").getString("id"));
        PublishSkillAndAnswerActivity edit = Robolectric.buildActivity(PublishSkillAndAnswerActivity.class, intent).setup().get();
        TestBackend.await(() -> edit.editData != null, 10000);
        // The editor shows "&" again when the answer is reopened: "<p>米诺&amp;亮片都可以。</p>" in the
        // store becomes "<p>米诺&亮片都可以。</p>" from getHtml.
        assertEquals("<p>米诺&亮片都可以。</p>", edit.mEditor.getHtml());
    }
}
