/*
 * Exercises the space-list screen in Robolectric against the shared test backend. Each test signs
 * a user in, opens the screen with an mIsReal extra, and waits for the list to load
 * asynchronously. It then forces a layout to get a real row and clicks that row's controls.
 * Results are checked three ways: through the intents the screen starts, the toasts it shows, and
 * the space record's status in the backend. Two pieces of state are shared between tests: stored
 * preferences, which setUp wipes, and the status of space 1, which tearDown restores.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.space.ActivityMySpace;
import com.torritor.qlj.activity.myself.space.ActivityNewAddress;
import com.torritor.qlj.activity.myself.space.ActivityStepShareTime;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Spaces;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySpaceTest {
    /**
     * Backend whose records the tests read and change directly; it is fetched again before each
     * test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Wiping stored preferences keeps an earlier test's sign-in or cached data from reaching
        // this one.
        AppPreferences.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        // Pending backend work is finished before the status reset, so a late reply cannot
        // overwrite it.
        TestBackend.drain();
        // mySpacesShareTimeOfflineEditAndDelete moves space 1 to "-9" and then "-1"; resetting it
        // to "1" gives the next test the same starting record.
        backend.spaces.byId("1").fields.put("status", "1");
    }

    private static ActivityMySpace open(String isReal) {
        // setup() runs the activity through create, start and resume, so its first request is
        // already issued when this returns; the tests pass "1", "0", "2" or no extra at all.
        return Robolectric.buildActivity(ActivityMySpace.class, new Intent().putExtra("mIsReal", isReal)).setup().get();
    }

    private static View row(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out, so a fixed
        // 1080×1920 pass is forced before reading the first child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns null when the adapter is empty, so callers wait for items first.
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent started(ActivityMySpace screen, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check the
        // starts in the order they happened.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mySpacesShareTimeOfflineEditAndDelete() {
        // This mobile's list is expected to hold exactly one row, space 1, which the test then
        // walks through its states.
        TestBackend.signIn("13800000001");
        Spaces.Space space = backend.spaces.byId("1");
        ActivityMySpace screen = open("1");
        RecyclerView list = screen.findViewById(R.id.rl_space_myslef);
        // await polls the condition because the list fills only after the backend answers.
        await(() -> list.getAdapter().getItemCount() == 1);
        View published = row(list);
        assertEquals("已发布", text(published, R.id.tv_space_share_title));
        assertEquals("推窗见海", text(published, R.id.tv_space_share_label));
        // The published row hides its edit control; the same control is clicked once the row turns
        // offline.
        assertEquals(View.GONE, published.findViewById(R.id.tv_space_list_compile).getVisibility());

        published.findViewById(R.id.tv_space_list_time).performClick();
        // The time control passes only the space id on to the share-time screen.
        assertEquals("1", started(screen, ActivityStepShareTime.class).getStringExtra("spaceId"));

        published.findViewById(R.id.tv_space_list_del).performClick();
        // The row is laid out again on every poll because the adapter rebinds it after the status
        // change; the title and the backend status must both change before the test goes on.
        await(() -> space.get("status").equals("-9") && text(row(list), R.id.tv_space_share_title).equals("待发布"));
        View offline = row(list);
        // The edit control is clicked on the freshly laid-out row, not on the stale view from
        // before the change.
        offline.findViewById(R.id.tv_space_list_compile).performClick();
        Intent edit = started(screen, ActivityNewAddress.class);
        assertEquals("1", edit.getStringExtra("spaceId"));
        assertEquals("1", edit.getStringExtra("status"));
        // The edit screen receives status "1" and tag "4" along with the space id.
        assertEquals("4", edit.getStringExtra("tag"));

        // Deleting an offline row removes it outright: the count drops to zero, the backend status
        // becomes "-1" and a toast confirms it.
        offline.findViewById(R.id.btnDelete).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("-1", space.get("status"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noSpacesInviteToPublishByVerificationState() {
        // This mobile owns no spaces, so the screen shows the invite-to-publish button instead of
        // the list.
        TestBackend.signIn("13800000003");
        ActivityMySpace verified = open("1");
        // Visibility is awaited because the empty state appears only after the load completes.
        await(() -> verified.findViewById(R.id.tv_myself_space_confrim).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, verified.findViewById(R.id.rl_space_myslef).getVisibility());
        verified.findViewById(R.id.tv_myself_space_confrim).performClick();
        // With mIsReal "1" the invite leads to the new-address screen with status "show".
        assertEquals("show", started(verified, ActivityNewAddress.class).getStringExtra("status"));

        ActivityMySpace unverified = open("0");
        // With mIsReal "0" the same button starts the identity-selection screen; no load is
        // awaited, since the branch depends on the extra.
        unverified.findViewById(R.id.tv_myself_space_confrim).performClick();
        started(unverified, ActivitySelectId.class);

        ActivityMySpace reviewing = open("2");
        reviewing.findViewById(R.id.tv_myself_space_confrim).performClick();
        // With mIsReal "2" nothing starts and only a toast appears.
        assertEquals("身份认证审核中", ShadowToast.getTextOfLatestToast());

        // No mIsReal extra here; clicking both the invite and the description confirm must leave
        // the screen open.
        ActivityMySpace fromNotice = Robolectric.buildActivity(ActivityMySpace.class).setup().get();
        fromNotice.findViewById(R.id.tv_myself_space_confrim).performClick();
        fromNotice.findViewById(R.id.ll_space_description_cnfrim).performClick();
        assertFalse(fromNotice.isFinishing());
    }
}
