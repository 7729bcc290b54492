/*
 * Exercises the circle content screens against the shared test backend, signed in as the fixture
 * account before each test. It covers travel notes and their comment threads, reporting a post,
 * creating a circle with a cover and category, suggesting a category, and capturing media and
 * previewing a video. Screens are chained by taking the intent one screen starts, building the
 * next activity from it, and handing results back with receiveResult. After each action the test
 * checks the backend's comments, reports, circles and suggestions. Native graphics mode gives real
 * bitmap encoding and decoding for the capture test.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.net.AppPreferences;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torritor.qlj.activity.circle.ActivityCircleCommentDetails;
import com.torritor.qlj.activity.circle.ActivityCircleFeedback;
import com.torritor.qlj.activity.circle.ActivityCircleVideoPreview;
import com.torritor.qlj.activity.circle.ActivityCreateCircle;
import com.torritor.qlj.activity.circle.ActivitySelectionSort;
import com.torritor.qlj.activity.circle.ActivityTravelNotesDetails;
import com.torritor.qlj.activity.myself.ActivityReport;
import com.torritor.qlj.activity.richtext.ActivityPhotoGraph;
import com.torritor.qlj.activity.richtext.ActivityReleaseDynamic;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Circles;
import com.torritor.qlj.server.Users;
import com.torritor.qlj.utils.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CirclesTest {
    private Backend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        // Every test here runs signed in; user.id is the id that comments, likes, reports and new
        // circles are checked against.
        user = TestBackend.signIn("13800000003");
    }

    @After
    public void tearDown() {
        // Lets backend work started by the test finish before the next test begins.
        TestBackend.drain();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the screen out again, as a frame would after its lists changed. */
    private static void layout(Activity activity) {
        // Lays the window out at 480 by 800, a smaller window than the circle-tab tests use, so
        // only rows that fit this height get holders.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /**
     * Lays out first and then reads the holder. A position that has no holder yet throws
     * NullPointerException instead of returning null.
     */
    private static View row(Activity activity, int listId, int position) {
        layout(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // Assumes the list already has an adapter; the await conditions calling this run after the
        // screen has set one.
        return adapter.getItemCount();
    }

    private Circles.Comment lastComment() {
        // The most recently added comment, which is the one a test has just posted, since new
        // comments are appended to the list.
        return backend.circles.comments.get(backend.circles.comments.size() - 1);
    }

    private ActivityTravelNotesDetails openNote() {
        // Opens article "1" with type "1". It waits for both the title and the comment section,
        // which arrive after the screen's requests complete.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTravelNotesDetails.class)
                .putExtra("articleId", "1").putExtra("typeId", "1");
        ActivityTravelNotesDetails note = Robolectric.buildActivity(ActivityTravelNotesDetails.class, intent).setup().get();
        await(() -> text(note, R.id.tv_travel_notes_details_title).equals("崂山脚下的三天两夜")
                && note.findViewById(R.id.ll_travel_notes_details_comments).getVisibility() == View.VISIBLE);
        return note;
    }

    @Test
    public void readATravelNoteAndItsComments() {
        ActivityTravelNotesDetails note = openNote();
        assertEquals("林小舟", text(note, R.id.tv_travel_notes_details_nickname));
        assertEquals(backend.circles.article("1").body,
                shadowOf((WebView) note.findViewById(R.id.tv_travel_notes_details_content)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, note.findViewById(R.id.ll_travel_notes_details_good_comments).getVisibility());
        assertEquals("写得真好，下个月也想去。",
                ((TextView) row(note, R.id.rl_travel_notes_details_good_comments, 0).findViewById(R.id.tv_comment_content)).getText().toString());

        // Counted before posting, so the backend growth can be checked as exactly one new comment.
        int comments = backend.circles.comments.size();
        note.findViewById(R.id.rl_circle_details_comment_layout).performClick();
        assertEquals(View.VISIBLE, note.findViewById(R.id.rl_travel_notes_details_menu).getVisibility());
        type(note, R.id.et_travel_notes_details_comments, "周末去了，海很蓝。");
        note.findViewById(R.id.tv_travel_notes_details_confrim).performClick();
        // The comment list goes from one row to two once the new top-level comment, with no
        // replyTo, has been posted.
        await(() -> count(note, R.id.rl_travel_notes_details_comments) == 2);
        assertEquals(comments + 1, backend.circles.comments.size());
        assertNull(lastComment().replyTo);
        assertEquals(user.id, lastComment().userId);

        Circles.Comment featured = backend.circles.comment("1");
        // Liking featured comment "1" must both record the user in its likes and change the row's
        // label to "1".
        row(note, R.id.rl_travel_notes_details_good_comments, 0).findViewById(R.id.tv_comment_like).performClick();
        await(() -> featured.likes.contains(user.id)
                && ((TextView) row(note, R.id.rl_travel_notes_details_good_comments, 0).findViewById(R.id.tv_comment_like)).getText().toString().equals("1"));

        // Tapping reply on the first comment row switches the input's hint to a reply prompt. The
        // next post is then stored with replyTo pointing at comment 2.
        row(note, R.id.rl_travel_notes_details_comments, 0).findViewById(R.id.tv_comment_reply).performClick();
        assertEquals("回复：周末", ((EditText) note.findViewById(R.id.et_travel_notes_details_comments)).getHint().toString());
        type(note, R.id.et_travel_notes_details_comments, "已经私信了。");
        note.findViewById(R.id.tv_travel_notes_details_confrim).performClick();
        await(() -> backend.circles.comments.size() == comments + 2);
        assertEquals(2, lastComment().replyTo.id);

        // Tapping the comment row opens its thread with commentId "2"; the thread screen is built
        // from that intent.
        row(note, R.id.rl_travel_notes_details_comments, 0).findViewById(R.id.ll_comment_layout).performClick();
        Intent thread = shadowOf(note).getNextStartedActivity();
        assertEquals(ActivityCircleCommentDetails.class.getName(), thread.getComponent().getClassName());
        assertEquals("2", thread.getStringExtra("commentId"));
        ActivityCircleCommentDetails details = Robolectric.buildActivity(ActivityCircleCommentDetails.class, thread).setup().get();
        // The thread shows the comment text and two replies, then three after posting. The new
        // reply also targets comment 2.
        await(() -> text(details, R.id.tv_circle_comment_details_info).equals("请问海边的小院还能订吗？")
                && count(details, R.id.rl_circle_comment_details_amount) == 2);

        type(details, R.id.et_circle_details_comments, "下周还有空房吗？");
        details.findViewById(R.id.tv_circle_details_confrim).performClick();
        await(() -> count(details, R.id.rl_circle_comment_details_amount) == 3);
        assertEquals(2, lastComment().replyTo.id);

        details.findViewById(R.id.tv_circle_comment_details_like).performClick();
        await(() -> text(details, R.id.tv_circle_comment_details_like).equals("1"));
        assertTrue(backend.circles.comment("2").likes.contains(user.id));

        Circles.Comment reply = backend.circles.comment("3");
        // Liking the first reply in the thread records the like on comment "3" and sets that row's
        // label to "1".
        row(details, R.id.rl_circle_comment_details_amount, 0).findViewById(R.id.tv_reply_like).performClick();
        await(() -> reply.likes.contains(user.id)
                && ((TextView) row(details, R.id.rl_circle_comment_details_amount, 0).findViewById(R.id.tv_reply_like)).getText().toString().equals("1"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        // Counted before anything opens. The final check then proves that neither empty submission
        // added a comment.
        int comments = backend.circles.comments.size();
        ActivityTravelNotesDetails note = openNote();
        note.findViewById(R.id.rl_circle_details_comment_layout).performClick();
        note.findViewById(R.id.tv_travel_notes_details_confrim).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCircleCommentDetails.class)
                .putExtra("articleId", "1").putExtra("commentId", "1");
        ActivityCircleCommentDetails details = Robolectric.buildActivity(ActivityCircleCommentDetails.class, intent).setup().get();
        await(() -> text(details, R.id.tv_circle_comment_details_name).equals("陈山"));
        // Resets the toasts so the next assertion cannot be satisfied by the toast from the
        // travel-note screen.
        ShadowToast.reset();
        details.findViewById(R.id.tv_circle_details_confrim).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Runs anything still queued on the main looper before comparing counts, so a request sent
        // late would show up in the comparison.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(comments, backend.circles.comments.size());
    }

    @Test
    public void aRemovedNoteIgnoresTaps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTravelNotesDetails.class)
                .putExtra("articleId", "9999").putExtra("typeId", "1");
        ActivityTravelNotesDetails note = Robolectric.buildActivity(ActivityTravelNotesDetails.class, intent).setup().get();
        await(() -> "稿件不存在".equals(ShadowToast.getTextOfLatestToast()));
        note.findViewById(R.id.rl_circle_details_like_layout).performClick();
        note.findViewById(R.id.tv_travel_notes_details_attention).performClick();
        note.findViewById(R.id.rl_circle_details_collicon_layout).performClick();
        assertFalse(note.isFinishing());
    }

    @Test
    public void reportAPost() {
        int reports = backend.circles.reports.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReport.class).putExtra("articleId", "1");
        ActivityReport report = Robolectric.buildActivity(ActivityReport.class, intent).setup().get();
        // The report screen lists six reasons once loaded; position 4 carries the asserted label.
        await(() -> count(report, R.id.rl_report_list) == 6);
        assertEquals("抄袭侵权", ((TextView) row(report, R.id.rl_report_list, 4)).getText().toString());

        // Picks the fifth reason and then the first. The backend records the type ids in tap
        // order, "5" and then "1", together with the reporter's id.
        row(report, R.id.rl_report_list, 4).performClick();
        row(report, R.id.rl_report_list, 0).performClick();
        report.findViewById(R.id.tv_report_confirm).performClick();
        await(() -> backend.circles.reports.size() == reports + 1);
        assertEquals(Arrays.asList("5", "1"), backend.circles.reports.get(reports).get("types"));
        assertEquals(user.id, backend.circles.reports.get(reports).get("userId"));
        // A successful report finishes the screen and shows the success toast.
        await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportNeedsAReasonChecked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReport.class).putExtra("articleId", "1");
        ActivityReport report = Robolectric.buildActivity(ActivityReport.class, intent).setup().get();
        await(() -> count(report, R.id.rl_report_list) == 6);
        View confirm = report.findViewById(R.id.tv_report_confirm);
        assertFalse(confirm.isEnabled());
        row(report, R.id.rl_report_list, 2).performClick();
        assertTrue(confirm.isEnabled());
        row(report, R.id.rl_report_list, 2).performClick();
        assertFalse(confirm.isEnabled());
    }

    /** Takes a cover with the camera and picks the third category. */
    private ActivityCreateCircle fillInCircle(String name) {
        // Camera permission is granted up front so the take-photo entry starts the picture
        // selector. The selector's result intent is fed back as RESULT_OK to set the cover.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityCreateCircle create = Robolectric.buildActivity(ActivityCreateCircle.class).setup().get();
        create.findViewById(R.id.ri_create_circle_head).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent take = shadowOf(create).getNextStartedActivityForResult().intent;
        PictureSelectorActivity camera = Robolectric.buildActivity(PictureSelectorActivity.class, take).setup().get();
        shadowOf(create).receiveResult(take, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        type(create, R.id.et_create_circle_name, name);
        type(create, R.id.et_create_circle_content, "一起走山路、看日出。");
        create.findViewById(R.id.rl_create_circle_selector).performClick();
        // The category picker is started for a result with coterieClassId "show". Row 2 of its
        // five categories is chosen, and the picker's own result code and intent are forwarded
        // back.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals("show", pick.getStringExtra("coterieClassId"));
        ActivitySelectionSort sort = Robolectric.buildActivity(ActivitySelectionSort.class, pick).setup().get();
        await(() -> count(sort, R.id.rl_selection_sort_list) == 5);
        row(sort, R.id.rl_selection_sort_list, 2).findViewById(R.id.ll_selection_sort_layout).performClick();
        assertTrue(sort.isFinishing());
        shadowOf(create).receiveResult(pick, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        assertEquals("摄影", text(create, R.id.tv_create_circle_selector_name));
        return create;
    }

    @Test
    public void createACircle() {
        ActivityCreateCircle create = fillInCircle("山野徒步");
        View confirm = create.findViewById(R.id.tv_create_circle_confirm);
        // Waits until the hint text has loaded and then hidden, and only then ticks the consent
        // box; confirm turns enabled only with consent given.
        await(() -> text(create, R.id.tv_create_circle_hint).length() > 0
                && create.findViewById(R.id.tv_create_circle_hint).getVisibility() == View.GONE);
        create.findViewById(R.id.cb_create_circle_consent).performClick();
        await(confirm::isEnabled);
        confirm.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The new circle is the last in the backend list. It must have the typed name,
        // coterieClassId "3" for the third category picked in fillInCircle, the signed-in owner
        // and an uploaded cover URL.
        Circles.Circle circle = backend.circles.circles.get(backend.circles.circles.size() - 1);
        assertEquals("山野徒步", circle.name);
        assertEquals("3", circle.coterieClassId);
        assertEquals(user.id, circle.ownerId);
        assertTrue(circle.cover.startsWith("http"));
        // Confirming the success dialog finishes the create screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(create.isFinishing());
    }

    @Test
    public void aCircleNeedsConsentAndItsNameIsCut() {
        ActivityCreateCircle create = fillInCircle("一二三四五六七八九十多余");
        // Of the twelve characters typed, the name field keeps the first ten, and the counter of
        // characters left reads "0".
        assertEquals("一二三四五六七八九十", text(create, R.id.et_create_circle_name));
        assertEquals("0", text(create, R.id.tv_create_circle_name_num));
        View confirm = create.findViewById(R.id.tv_create_circle_confirm);
        await(() -> create.findViewById(R.id.tv_create_circle_hint).getVisibility() == View.GONE);
        // Idles the looper so any pending update has run; confirm must still be disabled while
        // consent is unticked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        create.findViewById(R.id.cb_create_circle_consent).performClick();
        await(confirm::isEnabled);
        create.findViewById(R.id.cb_create_circle_consent).performClick();
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void suggestACategory() {
        ActivitySelectionSort sort = Robolectric.buildActivity(ActivitySelectionSort.class).setup().get();
        sort.findViewById(R.id.tv_selection_sort_create).performClick();
        Intent next = shadowOf(sort).getNextStartedActivity();
        ActivityCircleFeedback feedback = Robolectric.buildActivity(ActivityCircleFeedback.class, next).setup().get();
        // Saving with an empty field shows a prompt toast and does nothing more. With text, the
        // screen finishes and the backend stores the suggestion.
        feedback.findViewById(R.id.tv_base_save_one).performClick();
        assertEquals("请输入您想要的圈子分类", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.tet_commodity_evaluation_text, "滑雪");
        feedback.findViewById(R.id.tv_base_save_one).performClick();
        await(feedback::isFinishing);
        assertTrue(backend.circles.classSuggestions.contains("滑雪"));
    }

    @Test
    public void captureMediaAndPreviewAVideo() throws Exception {
        // Writes a 40 by 30 blue JPEG into the public Pictures directory so the album screen lists
        // it as "sea.jpg".
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "sea.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ActivityPhotoGraph album = Robolectric.buildActivity(ActivityPhotoGraph.class).setup().get();
        ListView files = (ListView) album.findViewById(R.id.lv_select_album);
        assertEquals("sea.jpg", ((TextView) files.getAdapter().getView(0, null, files)).getText().toString());
        files.setItemChecked(0, true);
        // Confirming the checked file returns result code 3. Its path comes back in the format
        // read by PictureSelector.obtainMultipleResult.
        album.findViewById(R.id.tv_select_album_confirm).performClick();
        assertEquals(3, shadowOf(album).getResultCode());
        assertEquals(new File(pictures, "sea.jpg").getPath(),
                PictureSelector.obtainMultipleResult(shadowOf(album).getResultIntent()).get(0).getPath());

        ActivityPhotoGraph video = Robolectric.buildActivity(ActivityPhotoGraph.class).setup().get();
        // Switches to video mode, where the record button is visible and enabled. The test pauses
        // 600 ms of wall-clock time before starting and 3100 ms before stopping the recording.
        video.findViewById(R.id.main_bottom_cs).performClick();
        View record = video.findViewById(R.id.record);
        assertEquals(View.VISIBLE, record.getVisibility());
        assertTrue(record.isEnabled());
        Thread.sleep(600);
        record.performClick();
        assertTrue(record.isActivated());
        Thread.sleep(3100);
        record.performClick();
        assertFalse(record.isActivated());
        assertTrue(video.findViewById(R.id.concat).isEnabled());
        video.findViewById(R.id.concat).performClick();
        // Finishing returns result code 2 with MP4_PATH set to StoragePaths.RECORD_FILE_PATH, and
        // the recorded file must not be empty.
        assertEquals(2, shadowOf(video).getResultCode());
        String recording = shadowOf(video).getResultIntent().getStringExtra("MP4_PATH");
        assertEquals(StoragePaths.RECORD_FILE_PATH, recording);
        assertTrue(new File(recording).length() > 0);
        ActivityReleaseDynamic release = Robolectric.buildActivity(ActivityReleaseDynamic.class,
                new Intent().putExtra("articleId", "show")).setup().get();
        // Tapping the first picture cell starts a request for a result. Answering it with code 2
        // and the recording's intent puts the video on the release screen, whose video tile then
        // opens the preview with that path.
        row(release, R.id.rl_release_dynamic_picture, 0).findViewById(R.id.iv_grid_image).performClick();
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, 2, shadowOf(video).getResultIntent());
        release.findViewById(R.id.rl_release_dynamic_video).performClick();
        Intent shown = shadowOf(release).getNextStartedActivity();
        assertEquals(ActivityCircleVideoPreview.class.getName(), shown.getComponent().getClassName());
        assertEquals(recording, shown.getStringExtra("video_path"));

        ActivityPhotoGraph picture = Robolectric.buildActivity(ActivityPhotoGraph.class).setup().get();
        // In picture mode the record button is hidden. Capturing a frame returns code 4 and a
        // CAMERA_RESULT file that must decode as a bitmap.
        picture.findViewById(R.id.main_bottom_wd).performClick();
        assertEquals(View.GONE, picture.findViewById(R.id.record).getVisibility());
        picture.findViewById(R.id.capture_frame_button).performClick();
        assertEquals(4, shadowOf(picture).getResultCode());
        String frame = shadowOf(picture).getResultIntent().getStringExtra("CAMERA_RESULT");
        assertNotNull(android.graphics.BitmapFactory.decodeFile(frame));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCircleVideoPreview.class)
                .putExtra("video_path", recording).putExtra("cover", "http://127.0.0.1/cover.jpg")
                .putExtra("nickname", "林小舟").putExtra("content", "海边的清晨").putExtra("type", "1");
        ActivityCircleVideoPreview preview = Robolectric.buildActivity(ActivityCircleVideoPreview.class, intent).setup().get();
        assertEquals("林小舟", text(preview, R.id.tv_cicle_preview_video_nickname));
        assertEquals("海边的清晨", text(preview, R.id.tv_cicle_preview_video_content));
        // The player is the first child of the preview container. It must be playing the recorded
        // path, and back must finish the screen.
        VideoView player = (VideoView) ((android.view.ViewGroup) preview.findViewById(R.id.dq_cicle_preview_video)).getChildAt(0);
        assertEquals(recording, shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        preview.findViewById(R.id.picture_left_back).performClick();
        assertTrue(preview.isFinishing());
    }
}
