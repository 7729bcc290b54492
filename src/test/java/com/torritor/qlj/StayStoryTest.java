package com.torritor.qlj;

import static com.torritor.qlj.StayApplicationsTest.apply;
import static com.torritor.qlj.StayApplicationsTest.next;
import static com.torritor.qlj.StayApplicationsTest.row;
import static com.torritor.qlj.StayApplicationsTest.text;
import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torritor.qlj.activity.index.ActivitySeeStory;
import com.torritor.qlj.activity.myself.staysingle.ActivityMyStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivityWriteSstory;
import com.torritor.qlj.activity.order.ActivityOrderList;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Orders;
import com.torritor.qlj.server.SpaceDetails;
import com.torritor.qlj.server.Users;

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

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StayStoryTest {
    private Backend backend;
    /**
     * Count of stories present before the test. New stories are appended from this index on, and
     * tearDown trims the list back to it.
     */
    private int seededStories;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Every test starts signed out; stay() and the order test sign in as needed.
        AppPreferences.getInstance().clearAll();
        backend.spaceDetails.applications.clear();
        seededStories = backend.spaceDetails.stories.size();
    }

    @After
    public void tearDown() {
        // Lets running calls finish and their answers be handled before the backend's lists are
        // trimmed.
        TestBackend.drain();
        backend.spaceDetails.applications.clear();
        List<SpaceDetails.Story> stories = backend.spaceDetails.stories;
        // Clearing the subList removes only the stories this test added and keeps the seeded ones
        // for later tests.
        stories.subList(seededStories, stories.size()).clear();
        backend.orders.orders.clear();
    }

    /** A stay of the signed-in guest in space 1, in the given state. */
    private String stay(String status) {
        // Always signs in as the guest, so callers act as that stay's guest afterwards.
        TestBackend.signIn("13800000002");
        String requestNo = apply(backend, "1", 0, "想去海边住两晚");
        // Writes the status straight into the backend's record. With 5, as the letter test uses, a
        // story can be written; with 4, the server refuses it after submission.
        backend.stays.byRequestNo(requestNo).put("status", status);
        return requestNo;
    }

    private static ActivityWriteSstory open(String requestNo) {
        // Opens the write screen straight away for space 1 and the given request, without going
        // through the letter screen.
        return Robolectric.buildActivity(ActivityWriteSstory.class,
                new Intent().putExtra("spaceId", "1").putExtra("requestNo", requestNo)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int uploaded(ActivityWriteSstory screen) {
        try {
            // Reads the private imageUrls list, which the tests treat as the finished uploads. A
            // renamed field fails here with IllegalStateException.
            Field field = ActivityWriteSstory.class.getDeclaredField("imageUrls");
            field.setAccessible(true);
            return ((List<?>) field.get(screen)).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes a photo with the camera through the grid's add cell. */
    private static void photo(ActivityWriteSstory screen) {
        takePhoto(screen);
        // Waits until exactly one upload is recorded, so photo() suits only a screen with no
        // uploaded photo yet.
        await(() -> uploaded(screen) == 1);
    }

    /** Takes a photo as photo() does, without waiting for its upload to end. */
    private static void takePhoto(ActivityWriteSstory screen) {
        RecyclerView grid = screen.findViewById(R.id.rl_write_story_phone);
        // The add cell is the grid's last position; with no photo the grid holds only that cell,
        // so an item count of 1 gives position 0.
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_grid_image).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        // The picker is built from the request intent, and its result intent is delivered back to
        // the write screen as RESULT_OK; the upload that uploaded() watches follows from that
        // result.
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        PictureSelectorActivity camera = Robolectric.buildActivity(PictureSelectorActivity.class, take).setup().get();
        shadowOf(screen).receiveResult(take, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
    }

    private static void addTag(ActivityWriteSstory screen, String name) {
        screen.findViewById(R.id.tv_write_story_tag_add).performClick();
        // The tag dialog is taken as the latest dialog shown; confirming it adds the typed name as
        // a new tag.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_edit)).setText(name);
        dialog.findViewById(R.id.tv_confrim).performClick();
    }

    @Test
    public void photoDeletedWhileItUploads() {
        ActivityWriteSstory write = open(stay("5"));
        RecyclerView grid = write.findViewById(R.id.rl_write_story_phone);
        // The photo's cell is deleted before its upload is waited for, which leaves only the add
        // cell. The second photo must then bring the uploads to one and the grid to one photo plus
        // the add cell.
        takePhoto(write);
        row(grid, 0).findViewById(R.id.iv_grid_image_delete).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        photo(write);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void writeAStoryAboutAStay() {
        String requestNo = stay("5");
        ActivityMyStaySingle letter = Robolectric.buildActivity(ActivityMyStaySingle.class,
                new Intent().putExtra("requestno", requestNo)).setup().get();
        // Status 5 makes the letter's right button offer a story; the label is awaited so the
        // click reaches a loaded letter.
        await(() -> text(letter, R.id.tv_stay_letter_right).equals("写故事"));
        letter.findViewById(R.id.tv_stay_letter_right).performClick();
        ActivityWriteSstory write = next(letter, ActivityWriteSstory.class);
        ViewGroup tags = write.findViewById(R.id.fl_write_story_tag);
        // Four preset tags load from the backend before any is tapped.
        await(() -> tags.getChildCount() == 4);

        type(write, R.id.et_write_story_reason, "清晨去海边看了日出，房东的包子很好吃。");
        photo(write);
        tags.getChildAt(0).performClick();
        addTag(write, "看日出");
        assertEquals("看日出", ((TextView) ((ViewGroup) write.findViewById(R.id.fl_write_story_tag_one)).getChildAt(0)).getText().toString());
        write.findViewById(R.id.tv_write_story_cnfrim).performClick();
        await(write::isFinishing);
        assertEquals("故事发表成功", ShadowToast.getTextOfLatestToast());

        // The new story sits at index seededStories. The backend keeps the selected preset tag
        // before the custom one, and publishing moves the stay to status 6.
        SpaceDetails.Story story = backend.spaceDetails.stories.get(seededStories);
        assertEquals("清晨去海边看了日出，房东的包子很好吃。", story.desc);
        assertEquals(1, story.pictures.size());
        assertEquals(Arrays.asList("干净整洁", "看日出"), backend.stories.tagsOfStory.get(story.id));
        assertEquals("6", backend.stays.byRequestNo(requestNo).get("status"));

        ActivitySeeStory stories = Robolectric.buildActivity(ActivitySeeStory.class, new Intent().putExtra("spaceId", "1")).setup().get();
        RecyclerView list = stories.findViewById(R.id.rl_see_story_list);
        // The space's story list holds two entries here, with the new story at position 1.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(story.desc, ((TextView) row(list, 1).findViewById(R.id.tv_story_info)).getText().toString());
    }

    @Test
    public void writeAStoryAboutAFinishedOrder() throws ReflectiveOperationException {
        Users.User guest = TestBackend.signIn("13800000003");
        // Books 30 to 31 days ahead so both dates lie in the future. The private status is then
        // set to 4 by reflection, the state in which the order list's right button opens the write
        // screen.
        Orders.Order order = backend.orders.book(guest, "1", LocalDate.now().plusDays(30).toString(), LocalDate.now().plusDays(31).toString(), 1);
        Field status = Orders.Order.class.getDeclaredField("status");
        status.setAccessible(true);
        status.set(order, "4");
        ActivityOrderList orders = Robolectric.buildActivity(ActivityOrderList.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rl_myself_stay_single);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.tv_order_right).performClick();
        ActivityWriteSstory write = next(orders, ActivityWriteSstory.class);
        type(write, R.id.et_write_story_reason, "院子里的海棠开了。");
        photo(write);
        write.findViewById(R.id.tv_write_story_cnfrim).performClick();
        await(write::isFinishing);
        // The story is stored under the id of the guest who booked the order.
        assertEquals(guest.id, backend.spaceDetails.stories.get(seededStories).userId);
    }

    @Test
    public void storyNeedsTextAPhotoAFinishedStayAndAtMostThreeNewTags() {
        // Status 4 passes the screen's own checks and is refused only by the server after
        // submission.
        String requestNo = stay("4");
        ActivityWriteSstory write = open(requestNo);
        // The screen checks for text first and then for a photo, stopping at the first one missing
        // with a toast.
        write.findViewById(R.id.tv_write_story_cnfrim).performClick();
        assertEquals("请输入入住故事", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_write_story_reason, "还没住就想写");
        write.findViewById(R.id.tv_write_story_cnfrim).performClick();
        assertEquals("请添加故事图片", ShadowToast.getTextOfLatestToast());

        for (String tag : new String[]{"一", "二", "三"}) {
            addTag(write, tag);
        }
        // With three new tags added, the add button answers a fourth with a toast.
        write.findViewById(R.id.tv_write_story_tag_add).performClick();
        assertEquals("最多添加三个标签", ShadowToast.getTextOfLatestToast());

        photo(write);
        write.findViewById(R.id.tv_write_story_cnfrim).performClick();
        // The server's refusal arrives asynchronously, so its toast is awaited, and the story
        // count stays at the seeded number.
        await(() -> "入住后才能写故事".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(seededStories, backend.spaceDetails.stories.size());
    }
}
