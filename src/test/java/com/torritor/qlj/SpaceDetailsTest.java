/*
 * Exercises the details screen for space "1": loaded fields, collecting, following the host or a
 * story author, calling, routing through an installed map app, the similar-spaces list and the
 * stories screen. setUp clears preferences and the backend's collections and follows, so each test
 * starts signed out with nothing collected or followed; tests sign in when they need to. Data
 * loads asynchronously, so each test awaits the title before reading other views. RecyclerViews
 * are measured and laid out by hand before rows are touched, because
 * findViewHolderForAdapterPosition finds holders only for laid-out rows.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.index.ActivitySeeStory;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpaceDetailsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        // Emptying both lists makes isCollected, isFollowing and the shown counts reflect only
        // what the current test does.
        backend.spaceDetails.collections.clear();
        backend.spaceDetails.follows.clear();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
    }

    static ActivitySpaceDetails openSpace(String spaceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySpaceDetails.class).putExtra("spaceId", spaceId);
        return Robolectric.buildActivity(ActivitySpaceDetails.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void layOut(RecyclerView list) {
        // Width is fixed at 1080 and height capped at 2000, so the list takes its content height
        // up to that cap; layout then uses that measured height, giving the first rows holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void viewSpace() {
        Users.User guest = TestBackend.signIn("13800000002");
        Users.User host = backend.users.byMobile("13800000001");
        // The host is marked verified only while the screen loads; the flag goes back to "0" right
        // after the title appears, so the badge checked next must come from the loaded data.
        host.isReal = "1";
        ActivitySpaceDetails details = openSpace("1");
        await(() -> text(details, R.id.tv_space_previe_title).equals("推窗见海"));
        host.isReal = "0";
        // getCreatedFromResId reports which drawable resource the label background was built from,
        // here the verified icon.
        assertEquals(R.mipmap.com_authenticated_icon, shadowOf(details.findViewById(R.id.tv_space_preview_label).getBackground()).getCreatedFromResId());
        assertEquals("1", text(details, R.id.tv_base_preview_share));
        assertEquals("林小舟", text(details, R.id.tv_space_preview_title));
        assertEquals("168房票", text(details, R.id.tv_space_previe_price));
        assertEquals("20元", text(details, R.id.tv_space_preview_sanitation_fee));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_space_preview_story).getVisibility());
        assertEquals(12, ((RecyclerView) details.findViewById(R.id.rl_space_preview_month_list)).getAdapter().getItemCount());

        details.findViewById(R.id.tv_base_preview_uncollect).performClick();
        // Both the backend record and the shown count must change; the count reads 1 because setUp
        // emptied the collections.
        await(() -> backend.spaceDetails.isCollected(1, guest.id)
                && text(details, R.id.tv_base_preview_uncollect).equals("1"));
        details.findViewById(R.id.tv_space_preview_attention).performClick();
        await(() -> text(details, R.id.tv_space_preview_attention).equals("已关注"));
        assertTrue(backend.spaceDetails.isFollowing(guest.id, 1));

        // With CALL_PHONE granted, the phone click shows a confirm dialog, and confirming it
        // starts a dial intent for the host's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.tv_space_preview_mobile).performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        dial.findViewById(R.id.tv_confrim).performClick();
        Intent dialer = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:13800000001", dialer.getDataString());

        // Only this one map package is installed, so the first popup option answers with a
        // not-installed toast while the second starts a route intent aimed at the installed
        // package.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        details.findViewById(R.id.mv_space_preview_loction).performClick();
        PopupWindow maps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(maps.isShowing());
        maps.getContentView().findViewById(R.id.btn_take_photo).performClick();
        assertEquals("尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        maps.getContentView().findViewById(R.id.baidu_map).performClick();
        Intent route = shadowOf(details).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // The destination carries the space's coordinates, 36.1 and 120.5 for space 1.
        assertTrue(route.getDataString().contains("destination=latlng:36.1,120.5"));

        RecyclerView similar = details.findViewById(R.id.rl_space_preview_recommended_space);
        layOut(similar);
        // Tapping the first similar space starts another details screen, for space 2, on top of
        // this one.
        similar.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivitySpaceDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("spaceId"));

        ActivitySeeStory stories = Robolectric.buildActivity(ActivitySeeStory.class, new Intent().putExtra("spaceId", "1")).setup().get();
        RecyclerView list = stories.findViewById(R.id.rl_see_story_list);
        // The stories screen fills its list after a reply, so its single story for space 1 is
        // awaited.
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void followStoryAuthorThenFollowAndUnfollowHost() {
        Users.User viewer = TestBackend.signIn("13800000003");
        Users.User author = backend.users.byMobile("13800000002");
        ActivitySpaceDetails details = openSpace("1");
        await(() -> text(details, R.id.tv_space_previe_title).equals("推窗见海"));
        RecyclerView stories = details.findViewById(R.id.rl_space_preview_story);
        layOut(stories);
        // The follow button sits inside the first story row, which is why the list is laid out
        // before the holder is looked up.
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> {
            // Layout is redone on each poll so the holder found reflects the latest binding of the
            // row.
            layOut(stories);
            return ((TextView) stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_my_friend_send_message)).getText().toString().equals("已关注");
        });
        assertTrue(backend.spaceDetails.isFollowing(viewer.id, author.id));
        // Following the story author must leave the host's follow button unchanged.
        assertEquals("关注", text(details, R.id.tv_space_preview_attention));

        // Two clicks toggle the host follow on and back off, ending with no follow record for user
        // id 1.
        details.findViewById(R.id.tv_space_preview_attention).performClick();
        await(() -> text(details, R.id.tv_space_preview_attention).equals("已关注"));
        details.findViewById(R.id.tv_space_preview_attention).performClick();
        await(() -> text(details, R.id.tv_space_preview_attention).equals("关注"));
        assertFalse(backend.spaceDetails.isFollowing(viewer.id, 1));
    }

    @Test
    public void loggedOutAndMissingSpace() {
        // No sign-in here: setUp cleared preferences, so the screen loads for a guest.
        ActivitySpaceDetails details = openSpace("1");
        await(() -> text(details, R.id.tv_space_previe_title).equals("推窗见海"));
        details.findViewById(R.id.tv_base_preview_uncollect).performClick();
        // Collecting while signed out is refused with the expired-login toast and stores nothing.
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.spaceDetails.collections.isEmpty());
        // The release button sends a guest to the login screen.
        details.findViewById(R.id.tv_space_previe_release).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        ActivitySpaceDetails missing = openSpace("99");
        // An unknown id closes the screen; the toast is read once isFinishing turns true.
        await(missing::isFinishing);
        assertEquals("空间不存在", ShadowToast.getTextOfLatestToast());
    }
}
