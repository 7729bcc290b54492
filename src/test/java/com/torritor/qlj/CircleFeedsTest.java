/*
 * Robolectric tests for the circle, post and profile screens, run against the in-process backend
 * that TestBackend provides. Each test signs in a user, opens a screen through the helpers, clicks
 * views, and waits with await until both the screen and the backend reach the expected state. The
 * row helpers force a layout of the window before reading RecyclerView rows, because holders exist
 * only for rows that have been laid out. All tests share the backend's circles, articles and
 * relations. Some tests change that data directly to set up a case, and some put it back
 * afterwards.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.activity.circle.ActivityCircleDetails;
import com.torritor.qlj.activity.circle.ActivityCirclePerson;
import com.torritor.qlj.activity.circle.ActivityCirclrHomePage;
import com.torritor.qlj.activity.circle.ActivityFindCircleList;
import com.torritor.qlj.activity.circle.ActivityMineHomePage;
import com.torritor.qlj.activity.circle.ActivityMyCircleList;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.activity.richtext.ActivityPhotoGraph;
import com.torritor.qlj.activity.richtext.ActivityReleaseDynamic;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Circles;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every test reads and changes the same backend data, so expected counts are taken from that data
 * (circlesOf, articles.size()) rather than written as fixed numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedsTest {
    /**
     * The assertions read the server-side state through this field, which shows whether a click on
     * the screen actually reached the backend.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Clears stored preferences so that nothing saved by an earlier test, such as a signed-in
        // session, is carried into this one before signIn runs.
        AppPreferences.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when a test fails, so the drain also happens after a
        // failed assertion.
        TestBackend.drain();
    }

    /**
     * Reads the text of a view looked up by id. The cast throws if the view is not a TextView, and
     * the call fails on null if the id is not in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the window at 480 by 1600 pixels on every call, so rows reflect the
     * latest adapter data. A position that does not fit in that height has no holder, and the call
     * then fails on null.
     */
    private static View row(Activity activity, int listId, int position) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Uses the adapter's item count, so unlike row it needs no layout pass and also counts rows
     * that are off screen.
     */
    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * The extras are read as key and value pairs in order, so open(X, "CoterieId", "1") adds one
     * string extra. An odd number of extras throws ArrayIndexOutOfBoundsException at extras[i +
     * 1]. setup() takes the activity through create, start, resume and visible.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Acts on the most recently created dialog. It fails on null if no dialog has been shown or
     * the dialog has no view with the given id.
     */
    private static void clickInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /**
     * Returns the first backend article whose content matches exactly. If none matches, it throws
     * an AssertionError that carries the content as its message.
     */
    private Circles.Article post(String content) {
        for (Circles.Article article : backend.circles.articles) {
            if (article.content.equals(content)) {
                return article;
            }
        }
        throw new AssertionError(content);
    }

    @Test
    public void circleHome() {
        // Signs in, then works through circle 1's home page: joining, acting on a post, the more
        // menu, the tabs and the member list.
        Users.User user = TestBackend.signIn("13800000003");
        Circles.Circle circle = backend.circleFeeds.circle("1");
        ActivityCirclrHomePage home = open(ActivityCirclrHomePage.class, "CoterieId", "1");
        // Waits for both the circle name and the two posts, because the header and the feed arrive
        // from separate answers.
        await(() -> text(home, R.id.tv_circle_home_info_name).equals("海边民宿") && count(home, R.id.rl_circlr_home_page) == 2);
        assertEquals("+ 加入圈子", text(home, R.id.tv_circle_home_info_attention));
        assertEquals("刚从崂山回来，推荐清晨去看日出。", text(row(home, R.id.rl_circlr_home_page, 0), R.id.tv_circle_content));

        // Joining is checked twice, once through the button label and once through the backend
        // member list.
        home.findViewById(R.id.tv_circle_home_info_attention).performClick();
        await(() -> text(home, R.id.tv_circle_home_info_attention).equals("已加入"));
        assertTrue(circle.members.contains(user.id));

        // Looks the post up by its content, so the like, favourite and follow checks below use the
        // backend's own ids.
        Circles.Article post = post("刚从崂山回来，推荐清晨去看日出。");
        // Each action fetches the row again, because a rebind after an answer can put a different
        // holder at position 0.
        row(home, R.id.rl_circlr_home_page, 0).findViewById(R.id.rl_circle_like_layout).performClick();
        await(() -> text(row(home, R.id.rl_circlr_home_page, 0), R.id.tv_circle_like).equals("1"));
        row(home, R.id.rl_circlr_home_page, 0).findViewById(R.id.rl_circle_collicon_layout).performClick();
        await(() -> text(row(home, R.id.rl_circlr_home_page, 0), R.id.tv_circle_collicon).equals("1"));
        row(home, R.id.rl_circlr_home_page, 0).findViewById(R.id.tv_home_page_attention).performClick();
        await(() -> text(row(home, R.id.rl_circlr_home_page, 0), R.id.tv_home_page_attention).equals("已关注"));
        assertTrue(post.likes.contains(user.id));
        assertTrue(post.favorites.contains(user.id));
        assertTrue(backend.spaceDetails.isFollowing(user.id, post.userId));

        row(home, R.id.rl_circlr_home_page, 0).findViewById(R.id.iv_circle_more).performClick();
        // The report option starts another activity and passes the post id as the string extra
        // articleId.
        clickInLatestDialog(R.id.tv_share_report);
        assertEquals(String.valueOf(post.id), shadowOf(home).getNextStartedActivity().getStringExtra("articleId"));
        row(home, R.id.rl_circlr_home_page, 0).findViewById(R.id.iv_circle_more).performClick();
        // Hiding this author removes the post from the feed, which drops the count from 2 to 1,
        // and records the author under the user in hiddenAuthors.
        clickInLatestDialog(R.id.tv_share_no_see);
        await(() -> count(home, R.id.rl_circlr_home_page) == 1);
        assertTrue(backend.circleFeeds.hiddenAuthors.get(user.id).contains(post.userId));

        // The questions tab shows the scroll view with the expectation button. Pressing that
        // button changes its label and shows a count of one person.
        home.findViewById(R.id.tv_circle_home_questions).performClick();
        await(() -> text(home, R.id.tv_create_circle_create).equals("我好期待"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ns_circle_home_page).getVisibility());
        home.findViewById(R.id.tv_create_circle_create).performClick();
        await(() -> text(home, R.id.tv_create_circle_create).equals("已期待"));
        assertEquals("1人期待中", text(home, R.id.iv_create_circle_person));
        // On the team tab, the button shows its unpressed label again.
        home.findViewById(R.id.tv_circle_home_team).performClick();
        await(() -> text(home, R.id.tv_create_circle_create).equals("我好期待"));

        home.findViewById(R.id.tv_circle_home_info_person).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCirclePerson.class.getName(), next.getComponent().getClassName());
        // The member screen is built from the intent the home page started, so the extras the home
        // page put in it are what the member screen receives.
        ActivityCirclePerson members = Robolectric.buildActivity(ActivityCirclePerson.class, next).setup().get();
        await(() -> count(members, R.id.rl_circle_person) == 3);
        // The title contains the member count, which matches the three rows.
        assertEquals("圈子成员(3)", text(members, R.id.tv_base_title));
        assertEquals("林小舟", text(row(members, R.id.rl_circle_person, 0), R.id.tv_circle_person_name));
        assertEquals("已关注", text(row(members, R.id.rl_circle_person, 1), R.id.tv_circle_person_attention));
    }

    /**
     * Returns the index of the first row whose text at nameId equals name, laying out the list
     * again for each row. It throws AssertionError if no row matches.
     */
    private int position(Activity activity, int listId, int nameId, String name) {
        for (int i = 0; i < count(activity, listId); i++) {
            if (text(row(activity, listId, i), nameId).equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Lists the circles whose members include the user, in backend order. The my-circle lists are
     * expected to show exactly this many rows.
     */
    private List<Circles.Circle> circlesOf(Users.User user) {
        List<Circles.Circle> list = new ArrayList<>();
        for (Circles.Circle circle : backend.circles.circles) {
            if (circle.members.contains(user.id)) {
                list.add(circle);
            }
        }
        return list;
    }

    @Test
    public void findAndListCircles() {
        // Covers joining from the find list, sorting, pinning and quitting in the my-circle list,
        // and the circle picker opened from the post screen.
        Users.User user = TestBackend.signIn("13800000002");
        Circles.Circle weekend = backend.circleFeeds.circle("3");
        // Removing the user from circle 3 here makes its row offer the join button.
        weekend.members.remove(user.id);
        ActivityFindCircleList find = open(ActivityFindCircleList.class);
        // The find list shows at most 10 circles at first. With fewer circles in the backend, it
        // shows them all.
        await(() -> count(find, R.id.rl_circle_list) == Math.min(10, backend.circles.circles.size()));
        // Row 2 is expected to be circle 3.
        View weekendRow = row(find, R.id.rl_circle_list, 2);
        assertEquals("城市周末", text(weekendRow, R.id.tv_circle_list_nick_name));
        weekendRow.findViewById(R.id.tv_circle_list_attention).performClick();
        await(() -> text(row(find, R.id.rl_circle_list, 2), R.id.tv_circle_list_attention).equals("已加入"));
        assertTrue(weekend.members.contains(user.id));

        ActivityMyCircleList mine = open(ActivityMyCircleList.class);
        // Counted after the join above, so this total includes circle 3.
        int joined = circlesOf(user).size();
        await(() -> count(mine, R.id.rl_circle_list) == joined);
        mine.findViewById(R.id.tv_circle_list_screen).performClick();
        // Clicking the sort label opens a popup window. The list inside it is not part of the
        // activity window, so it is measured and laid out on its own here.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView orders = (RecyclerView) sort.getContentView().findViewById(R.id.rv_sort_popup);
        // A measure spec of 0 is UNSPECIFIED with a size of zero, so the list can measure its
        // children at their natural size.
        orders.measure(0, 0);
        orders.layout(0, 0, 200, 400);
        orders.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The label changes at once when an order is picked, but the reloaded list arrives later,
        // hence the await after it.
        assertEquals("时间排序", text(mine, R.id.tv_circle_list_screen));
        await(() -> count(mine, R.id.rl_circle_list) == joined
                && text(row(mine, R.id.rl_circle_list, 0), R.id.tv_my_circle_name).equals("城市周末")
                && position(mine, R.id.rl_circle_list, R.id.tv_my_circle_name, "背包旅行")
                < position(mine, R.id.rl_circle_list, R.id.tv_my_circle_name, "海边民宿"));

        int own = position(mine, R.id.rl_circle_list, R.id.tv_my_circle_name, "背包旅行");
        row(mine, R.id.rl_circle_list, own).performLongClick();
        // The pin option in the long-press dialog moves the circle to the top of the list and
        // shows its top marker.
        clickInLatestDialog(R.id.tv_share_stick);
        await(() -> text(row(mine, R.id.rl_circle_list, 0), R.id.tv_my_circle_name).equals("背包旅行"));
        assertEquals(View.VISIBLE, row(mine, R.id.rl_circle_list, 0).findViewById(R.id.tv_my_circle_top).getVisibility());

        int quit = position(mine, R.id.rl_circle_list, R.id.tv_my_circle_name, "城市周末");
        row(mine, R.id.rl_circle_list, quit).performLongClick();
        clickInLatestDialog(R.id.tv_share_quit);
        // Waits for the backend removal and for the list to shrink by one, because the two can
        // finish at different times.
        await(() -> !weekend.members.contains(user.id) && count(mine, R.id.rl_circle_list) == joined - 1);
        // Undoes the pin and the quit in the backend, so the picker below starts with the same
        // joined count and order.
        backend.circleFeeds.circle("2").pinnedBy.remove(user.id);
        weekend.members.add(user.id);

        ActivityReleaseDynamic release = open(ActivityReleaseDynamic.class, "articleId", "show");
        RecyclerView chips = (RecyclerView) release.findViewById(R.id.rl_release_dynamic_info);
        // The strip of circle chips holds one item for each backend circle.
        await(() -> chips.getAdapter().getItemCount() == backend.circles.circles.size());
        // At 100 pixels wide the chips overflow the strip, so scrolling 2000 pixels reaches its
        // end. The assertion below checks that this starts ActivityMyCircleList for a result.
        View decor = release.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 100, 800);
        chips.scrollBy(2000, 0);
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(ActivityMyCircleList.class.getName(), pick.getComponent().getClassName());
        // Only create() is run here, so the on-create load can be awaited on its own before start
        // and resume.
        ActivityController<ActivityMyCircleList> pickerScreen = Robolectric.buildActivity(ActivityMyCircleList.class, pick).create();
        ActivityMyCircleList picker = pickerScreen.get();
        // Makes getCallingActivity() return the post screen, as it would if the picker had been
        // started for a result.
        shadowOf(picker).setCallingActivity(new ComponentName(release, ActivityReleaseDynamic.class));
        // The list loads on create and again on resume: the quit waits for both answers, so that
        // neither comes back after it with the circle still in.
        await(() -> count(picker, R.id.rl_circle_list) == joined);
        pickerScreen.start().resume().visible();
        // A closed loading dialog marks the end of the load started by resume.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        row(picker, R.id.rl_circle_list, position(picker, R.id.rl_circle_list, R.id.tv_my_circle_name, "城市周末")).performLongClick();
        clickInLatestDialog(R.id.tv_share_quit);
        await(() -> count(picker, R.id.rl_circle_list) == joined - 1);
        int travel = position(picker, R.id.rl_circle_list, R.id.tv_my_circle_name, "背包旅行");
        // In picker mode, tapping a circle finishes the screen with result code 5 instead of
        // opening the circle.
        row(picker, R.id.rl_circle_list, travel).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(5, shadowOf(picker).getResultCode());
        // Robolectric does not pass the result back by itself, so it is handed to the post screen
        // with the same request intent. The screen then shows the chosen circle's name and its
        // info row.
        shadowOf(release).receiveResult(pick, 5, shadowOf(picker).getResultIntent());
        assertEquals("背包旅行", text(release, R.id.tv_release_dynamic_info));
        assertEquals(View.VISIBLE, release.findViewById(R.id.ll_release_dynamic_info).getVisibility());
    }

    /**
     * Writes a few fixed bytes to a file in the cache directory and returns its path. The file is
     * therefore never empty, unlike the empty file used in the upload-failure test. A repeated
     * name overwrites the earlier file, and an IOException is rethrown unchecked.
     */
    private static String picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    @Test
    public void postADynamic() {
        Users.User user = TestBackend.signIn("13800000001");
        // The new article is expected to be appended, so it ends up at index posts.
        int posts = backend.circles.articles.size();
        ActivityReleaseDynamic release = open(ActivityReleaseDynamic.class, "articleId", "show");
        ((EditText) release.findViewById(R.id.et_release_dynamic_content)).setText("今天的海边日落，院子里看得到。");

        // The first grid cell starts ActivityPhotoGraph for a result. The result comes back with
        // code 3 and one picked image, and the grid count goes from one to two.
        row(release, R.id.rl_release_dynamic_picture, 0).findViewById(R.id.iv_grid_image).performClick();
        Intent camera = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPhotoGraph.class.getName(), camera.getComponent().getClassName());
        LocalMedia photo = new LocalMedia();
        photo.setPath(picture("sunset.jpg"));
        photo.setPictureType("image/jpeg");
        shadowOf(release).receiveResult(camera, 3, PictureSelector.putIntentResult(Collections.singletonList(photo)));
        await(() -> count(release, R.id.rl_release_dynamic_picture) == 2);

        RecyclerView chips = (RecyclerView) release.findViewById(R.id.rl_release_dynamic_info);
        await(() -> chips.getAdapter().getItemCount() > 0);
        // Picking the first chip selects circle "1", which the saved post's coterieId confirms
        // below.
        row(release, R.id.rl_release_dynamic_info, 0).findViewById(R.id.tv_release_dynamic_info_name).performClick();
        assertEquals("海边民宿", text(release, R.id.tv_release_dynamic_info));
        await(() -> count(release, R.id.rl_release_dynamic_location_info) > 0);
        // Picks row 1 of the place list and keeps its text, since the backend must store that same
        // text as the post's address.
        View place = row(release, R.id.rl_release_dynamic_location_info, 1).findViewById(R.id.tv_release_dynamic_info_name);
        String placeName = ((TextView) place).getText().toString();
        place.performClick();
        assertEquals(placeName, text(release, R.id.tv_release_dynamic_location_title));

        assertEquals(View.VISIBLE, release.findViewById(R.id.tv_base_save).getVisibility());
        release.findViewById(R.id.tv_base_save).performClick();
        // Saving finishes the screen after a success toast and adds exactly one article, carrying
        // the user, circle, address and one image.
        await(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(posts + 1, backend.circles.articles.size());
        Circles.Article post = backend.circles.articles.get(posts);
        assertEquals(user.id, post.userId);
        assertEquals("1", post.coterieId);
        assertEquals(placeName, post.address);
        assertEquals(1, post.images.size());
        assertTrue(post.published);

        ActivityCirclrHomePage home = open(ActivityCirclrHomePage.class, "CoterieId", "1");
        // The new post is expected at the top of circle 1's feed.
        await(() -> count(home, R.id.rl_circlr_home_page) > 0);
        assertEquals("今天的海边日落，院子里看得到。", text(row(home, R.id.rl_circlr_home_page, 0), R.id.tv_circle_content));
        assertEquals(View.VISIBLE, row(home, R.id.rl_circlr_home_page, 0).findViewById(R.id.ll_circle_layout).getVisibility());
    }

    @Test
    public void aVideoPickedFromTheAlbumAndDeletedIsNotPosted() {
        TestBackend.signIn("13800000001");
        // Picks a video, deletes it and then saves. The post is stored with typeId "1" and an
        // empty video field.
        int posts = backend.circles.articles.size();
        ActivityReleaseDynamic release = open(ActivityReleaseDynamic.class, "articleId", "show");
        ((EditText) release.findViewById(R.id.et_release_dynamic_content)).setText("海边的清晨");
        row(release, R.id.rl_release_dynamic_picture, 0).findViewById(R.id.iv_grid_image).performClick();
        Intent album = shadowOf(release).getNextStartedActivityForResult().intent;
        LocalMedia clip = new LocalMedia();
        clip.setPath(picture("morning.mp4"));
        clip.setPictureType("video/mp4");
        shadowOf(release).receiveResult(album, 3, PictureSelector.putIntentResult(Collections.singletonList(clip)));
        // The video area becomes visible as soon as the result is received. Waiting for the dialog
        // to close lets the upload finish before the delete.
        assertEquals(View.VISIBLE, release.findViewById(R.id.rl_release_dynamic).getVisibility());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        release.findViewById(R.id.ll_release_dynamic_video_del).performClick();
        release.findViewById(R.id.tv_base_save).performClick();
        await(release::isFinishing);
        Circles.Article post = backend.circles.articles.get(posts);
        assertEquals("1", post.typeId);
        assertEquals("", post.video);
    }

    /**
     * Picks one media file through the first grid cell, the same way the tests above do. The
     * result code 3 and the PictureSelector result intent mimic the album's reply.
     */
    private static void pick(ActivityReleaseDynamic release, String path, String type) {
        row(release, R.id.rl_release_dynamic_picture, 0).findViewById(R.id.iv_grid_image).performClick();
        Intent album = shadowOf(release).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(type);
        shadowOf(release).receiveResult(album, 3, PictureSelector.putIntentResult(Collections.singletonList(media)));
    }

    @Test
    public void refusedAndErrorAnswersCloseTheReleaseLoadingDialog() throws IOException {
        TestBackend.signIn("13800000001");
        // Each step below checks that the loading dialog closes after a missing post, a refused
        // answer or a failed upload.
        int posts = backend.circles.articles.size();
        // A post that cannot be loaded for editing, then an error status for one that can.
        open(ActivityReleaseDynamic.class, "articleId", "9999");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // While TestBackend refuses the given path, loading an existing post for editing fails,
        // and the dialog must still close.
        TestBackend.whileRefused("v1.1.6/dynamicshow.php", () -> {
            open(ActivityReleaseDynamic.class, "articleId", String.valueOf(post("院子里的三角梅开了，这周末还有一间空房。").id));
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        });

        ActivityReleaseDynamic release = open(ActivityReleaseDynamic.class, "articleId", "show");
        ((EditText) release.findViewById(R.id.et_release_dynamic_content)).setText("海边的清晨");
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        new FileOutputStream(empty).close();
        pick(release, empty.getPath(), "image/jpeg");
        // An empty file fails to upload, which shows a failure toast and closes the dialog.
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());

        // With image and video uploads refused, the dialog is showing right after each pick and
        // closes once the refusal arrives.
        TestBackend.whileRefused("v1.1.6/coterieuploadimg.php", () -> {
            pick(release, picture("sunset.jpg"), "image/jpeg");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            pick(release, picture("morning.mp4"), "video/mp4");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        });

        TestBackend.whileRefused("v1.1.6/uploadtoken.php", () -> {
            release.findViewById(R.id.tv_base_save).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        });

        // The video is deleted before the release is refused, so the save goes past the upload
        // step and reaches the release request itself.
        release.findViewById(R.id.ll_release_dynamic_video_del).performClick();
        TestBackend.whileRefused("v1.1.6/releasedynamic.php", () -> {
            release.findViewById(R.id.tv_base_save).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // After every failure the screen stays open, and no article has been added.
        assertFalse(release.isFinishing());
        assertEquals(posts, backend.circles.articles.size());
    }

    @Test
    public void postDetail() {
        // Opens a post in detail, adds a comment, then toggles like, follow and favourite.
        Users.User user = TestBackend.signIn("13800000003");
        Circles.Article post = post("川西小环线七天，住宿都是当地人的空房。");
        // Clearing the user's hidden authors keeps this post's author from being filtered out,
        // since tests share hiddenAuthors.
        backend.circleFeeds.hiddenAuthors.remove(user.id);
        ActivityCircleDetails details = open(ActivityCircleDetails.class, "articleId", String.valueOf(post.id), "typeId", "1");
        await(() -> text(details, R.id.tv_circle_details_content).equals(post.content)
                && details.findViewById(R.id.ll_circle_details_comments).getVisibility() == View.VISIBLE);
        assertEquals("陈山", text(details, R.id.tv_circle_details_nickname));
        assertEquals("背包旅行", text(details, R.id.tv_circle_details_name));
        assertEquals("路线图能分享一下吗？", text(row(details, R.id.rl_circle_details_good_comments, 0), R.id.tv_comment_content));
        // Featured comments and ordinary comments are in separate lists. Only the ordinary list is
        // expected to grow.
        int ordinary = count(details, R.id.rl_circle_details_comments);

        // Tapping the comment area shows the input row. The confirm button posts its text as an
        // ordinary comment.
        details.findViewById(R.id.rl_circle_details_comment_layout).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_circle_details_layout).getVisibility());
        ((EditText) details.findViewById(R.id.et_circle_details_comments)).setText("同问路线。");
        details.findViewById(R.id.tv_circle_details_confrim).performClick();
        await(() -> count(details, R.id.rl_circle_details_comments) == ordinary + 1);

        // The starting states are read first, so each check holds whatever state earlier tests
        // left behind. For example, if the user already liked the post, a click unlikes it and the
        // label shows the smaller count.
        boolean liked = post.likes.contains(user.id);
        boolean followed = backend.spaceDetails.isFollowing(user.id, post.userId);
        boolean kept = post.favorites.contains(user.id);
        details.findViewById(R.id.rl_circle_details_like_layout).performClick();
        await(() -> post.likes.contains(user.id) != liked
                && text(details, R.id.tv_circle_details_like).equals(String.valueOf(post.likes.size())));
        details.findViewById(R.id.tv_circle_details_attention).performClick();
        await(() -> text(details, R.id.tv_circle_details_attention).equals(followed ? "关注" : "已关注"));
        details.findViewById(R.id.rl_circle_details_collicon_layout).performClick();
        await(() -> post.favorites.contains(user.id) != kept
                && text(details, R.id.tv_circle_details_collicon).equals(String.valueOf(post.favorites.size())));
        assertEquals(!followed, backend.spaceDetails.isFollowing(user.id, post.userId));
    }

    @Test
    public void aRemovedPostIgnoresTaps() {
        TestBackend.signIn("13800000003");
        // Post 9999 does not exist. After the toast, the like, follow, favourite and avatar taps
        // must start no activity and must not close the screen.
        ActivityCircleDetails details = open(ActivityCircleDetails.class, "articleId", "9999", "typeId", "1");
        await(() -> "稿件不存在".equals(ShadowToast.getTextOfLatestToast()));
        details.findViewById(R.id.rl_circle_details_like_layout).performClick();
        details.findViewById(R.id.tv_circle_details_attention).performClick();
        details.findViewById(R.id.rl_circle_details_collicon_layout).performClick();
        details.findViewById(R.id.iv_circle_details_head).performClick();
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        assertFalse(details.isFinishing());
    }

    @Test
    public void profiles() {
        // Views another user's profile, with its posts, circles and spaces, then follows that user
        // and messages them. The test ends on the signed-in user's own page.
        Users.User user = TestBackend.signIn("13800000001");
        Users.User other = backend.users.byMobile("13800000002");
        backend.circleFeeds.hiddenAuthors.remove(user.id);
        ActivityUserHomePage page = open(ActivityUserHomePage.class, "userId", String.valueOf(other.id));
        await(() -> text(page, R.id.tv_user_home_info_name).equals("陈山") && count(page, R.id.rl_circle_dynamic) > 0);
        assertEquals("签名：背包客，走过三十个城市。", text(page, R.id.tv_user_home_info_introduce));
        // The expected post is read from the last row of the profile feed.
        assertEquals("川西小环线七天，住宿都是当地人的空房。",
                text(row(page, R.id.rl_circle_dynamic, count(page, R.id.rl_circle_dynamic) - 1), R.id.tv_circle_content));

        // The circle tab lists as many circles as the other user belongs to in the backend.
        page.findViewById(R.id.rb_circle_home_info_circle).performClick();
        await(() -> count(page, R.id.rl_user_circle_list) == circlesOf(other).size());
        page.findViewById(R.id.rb_circle_home_info_commodity).performClick();
        await(() -> count(page, R.id.rl_user_commodity_list) > 0);
        // The first space row shows the spaceName of backend space "2".
        assertEquals(backend.spaces.byId("2").get("spaceName"), text(row(page, R.id.rl_user_commodity_list, 0), R.id.tv_home_space_title));

        boolean followed = backend.spaceDetails.isFollowing(user.id, other.id);
        page.findViewById(R.id.tv_user_home_info_attention_button).performClick();
        // Following toggles. The label shows the following label or the plain follow label
        // depending on the state before the click.
        await(() -> text(page, R.id.tv_user_home_info_attention_button).equals(followed ? "+ 关注" : "已关注"));
        assertEquals(!followed, backend.spaceDetails.isFollowing(user.id, other.id));

        page.findViewById(R.id.rl_user_home_info_message_button).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the user id with a "torritor_" prefix, so user 2 becomes
        // "torritor_2".
        assertEquals("torritor_" + other.id, chat.getStringExtra("to_user_id"));

        ActivityMineHomePage mine = open(ActivityMineHomePage.class, "userId", String.valueOf(user.id));
        await(() -> text(mine, R.id.tv_mine_home_info_name).equals("林小舟") && count(mine, R.id.rl_mine_home_page) > 0);
        // The introduction shows the user's personaldesc after the signature prefix.
        assertEquals("签名：" + user.personaldesc, text(mine, R.id.tv_mine_home_info_introduce));
    }

    @Test
    public void myHomePageLoadsTheSecondPageOfPosts() {
        Users.User user = TestBackend.signIn("13800000001");
        // Visible posts are not hidden by earlier tests.
        backend.circleFeeds.hiddenAuthors.remove(user.id);
        int articles = backend.circles.articles.size();
        try {
            // Posts through CircleApi until the user's own feed holds at least 13. Each post's
            // text includes the current article count, so every text is distinct; with 20 articles
            // the next one is numbered 20.
            while (backend.circleFeeds.posts(user.id, null, user.id).size() < 13) {
                String content = "随手记第" + backend.circles.articles.size() + "篇。";
                TestBackend.request(callback -> CircleApi.releaseDynamic(content, "", "", "", "", "1", "", "", "", "1", "", callback));
            }
            ActivityMineHomePage mine = open(ActivityMineHomePage.class, "userId", String.valueOf(user.id));
            // The first page shows 10 posts.
            await(() -> count(mine, R.id.rl_mine_home_page) == 10);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.smart_mine_home_page)).autoLoadMore();
            // Advances the main looper clock by one second, so work that the load-more call posted
            // with a delay gets to run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            await(() -> count(mine, R.id.rl_mine_home_page) > 10);
            // The second page adds the remaining 3, for 13 in total.
            assertEquals(13, count(mine, R.id.rl_mine_home_page));
        } finally {
            // Removes every article added during the test, even if it fails. This works because
            // posts are appended at the end of the list.
            backend.circles.articles.subList(articles, backend.circles.articles.size()).clear();
        }
    }

    @Test
    public void profileKeepsItsTabWhenRecreated() {
        TestBackend.signIn("13800000001");
        Users.User other = backend.users.byMobile("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUserHomePage.class).putExtra("userId", String.valueOf(other.id));
        ActivityController<ActivityUserHomePage> controller = Robolectric.buildActivity(ActivityUserHomePage.class, intent).setup();
        // Picks the circle tab, so the screen holds two tab fragments before it is recreated.
        controller.get().findViewById(R.id.rb_circle_home_info_circle).performClick();
        assertEquals(2, tabs(controller.get()));
        controller.recreate();
        ActivityUserHomePage page = controller.get();
        // After recreation, the circle tab is still checked and the fragment count is still two.
        assertTrue(((RadioButton) page.findViewById(R.id.rb_circle_home_info_circle)).isChecked());
        assertEquals(2, tabs(page));
    }

    /** The tab fragments the screen holds (Glide adds a fragment of its own). */
    private static long tabs(ActivityUserHomePage page) {
        // Counts only fragments from the app's fragment package, so fragments added by libraries
        // are left out.
        return page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getName().startsWith("com.torritor.qlj.fragment.")).count();
    }

    @Test
    public void anEmptyPostIsRefused() {
        // Saving an empty post and pressing the picture button each show the empty-content toast.
        TestBackend.signIn("13800000003");
        int posts = backend.circles.articles.size();
        ActivityReleaseDynamic release = open(ActivityReleaseDynamic.class, "articleId", "show");
        release.findViewById(R.id.tv_base_save).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes the second assertion see a new toast rather than the earlier
        // one.
        ShadowToast.reset();
        release.findViewById(R.id.tv_base_picture).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Runs the pending main-looper work before checking that the screen has not finished.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(release.isFinishing());
        assertEquals(posts, backend.circles.articles.size());

        ActivityCircleDetails details = open(ActivityCircleDetails.class, "articleId",
                String.valueOf(post("川西小环线七天，住宿都是当地人的空房。").id), "typeId", "1");
        // Confirming an empty comment shows its own toast instead of posting.
        details.findViewById(R.id.rl_circle_details_comment_layout).performClick();
        details.findViewById(R.id.tv_circle_details_confrim).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyMembersPostInACircle() {
        // With the user removed from circle 2, choosing that circle and saving is refused with a
        // toast. The screen stays open and no article is added.
        Users.User user = TestBackend.signIn("13800000003");
        backend.circleFeeds.circle("2").members.remove(user.id);
        int posts = backend.circles.articles.size();
        ActivityReleaseDynamic release = open(ActivityReleaseDynamic.class, "articleId", "show");
        ((EditText) release.findViewById(R.id.et_release_dynamic_content)).setText("想加入这条路线。");
        await(() -> count(release, R.id.rl_release_dynamic_info) > 0);
        int travel = position(release, R.id.rl_release_dynamic_info, R.id.tv_release_dynamic_info_name, "背包旅行");
        row(release, R.id.rl_release_dynamic_info, travel).findViewById(R.id.tv_release_dynamic_info_name).performClick();
        release.findViewById(R.id.tv_base_save).performClick();
        await(() -> "请先加入圈子".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(release.isFinishing());
        assertEquals(posts, backend.circles.articles.size());
    }

    @Test
    public void anOwnerKeepsTheirCircle() {
        // The signed-in user owns circle 3. Its page shows the owner marker and hides the join
        // button.
        Users.User user = TestBackend.signIn("13800000003");
        ActivityCirclrHomePage home = open(ActivityCirclrHomePage.class, "CoterieId", "3");
        await(() -> text(home, R.id.tv_circle_home_info_name).equals("城市周末"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_circle_home_info_master).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_circle_home_info_attention).getVisibility());

        ActivityMyCircleList mine = open(ActivityMyCircleList.class);
        await(() -> count(mine, R.id.rl_circle_list) == circlesOf(user).size());
        int own = position(mine, R.id.rl_circle_list, R.id.tv_my_circle_name, "城市周末");
        row(mine, R.id.rl_circle_list, own).performLongClick();
        // Quitting an owned circle is refused with a toast. The user stays a member, and the list
        // keeps its count.
        clickInLatestDialog(R.id.tv_share_quit);
        await(() -> "圈主不能退出圈子".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.circleFeeds.circle("3").members.contains(user.id));
        assertEquals(circlesOf(user).size(), count(mine, R.id.rl_circle_list));
    }
}
