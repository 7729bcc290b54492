/*
 * Tests the follow list and the fans list against the test backend. setUp signs in one user and
 * rewrites the follow map: that user and a second user follow each other, and a third user follows
 * only the signed-in user. Each test finds rows by nickname with FriendsTest.rowNamed. It checks
 * the row's button label on screen and the backend follow sets after each click. Teardown drains
 * backend work and clears the follow map so no follow state reaches other test classes.
 */
package com.torritor.qlj;

import static com.torritor.qlj.FriendsTest.rowNamed;
import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.activity.index.ActivityPersonalHomepage;
import com.torritor.qlj.activity.myself.ActivityMyFans;
import com.torritor.qlj.activity.myself.ActivityMyInterest;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FollowsTest {
    private Backend backend;
    private Users.User me;
    private Users.User mutual;
    private Users.User fan;

    /** I follow mutual, who follows me back; fan follows me. */
    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        me = TestBackend.signIn("13800000001");
        mutual = backend.users.byMobile("13800000002");
        fan = backend.users.byMobile("13800000003");
        // Clearing first makes the three entries below the whole follow graph. Each key is a
        // follower's id and its set holds the ids that user follows.
        backend.spaceDetails.follows.clear();
        backend.spaceDetails.follows.put(me.id, new HashSet<>(Arrays.asList(mutual.id)));
        backend.spaceDetails.follows.put(mutual.id, new HashSet<>(Arrays.asList(me.id)));
        backend.spaceDetails.follows.put(fan.id, new HashSet<>(Arrays.asList(me.id)));
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        backend.spaceDetails.follows.clear();
    }

    /**
     * The row's action button; its text is the follow state the adapter shows for that person.
     */
    private static String button(View row) {
        return ((TextView) row.findViewById(R.id.tv_my_friend_send_message)).getText().toString();
    }

    @Test
    public void fansLoadingEndsWhenTheServerRefuses() {
        // A token of "expired" makes the server refuse the fans request. The test then checks that
        // the loading dialog opened during setup is no longer showing.
        AppPreferences.getInstance().setToken("expired");
        Robolectric.buildActivity(ActivityMyFans.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.request(ApiClient::fetchTags);
        assertFalse(loading.isShowing());
    }

    @Test
    public void followListTogglesOnServerAndOpensProfile() {
        ActivityMyInterest screen = Robolectric.buildActivity(ActivityMyInterest.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_my_friend_list);
        await(() -> rowNamed(list, mutual.nickname) != null);
        // The signed-in user follows only mutual, so the follow list has exactly one row; the fan
        // is not in it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("互相关注", button(rowNamed(list, mutual.nickname)));

        // The first tap unfollows: the label turns to the plain follow label and mutual leaves the
        // backend set. The second tap follows again, and the expected label is the plain followed
        // one, not the mutual one, although mutual still follows back.
        rowNamed(list, mutual.nickname).findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "关注".equals(button(rowNamed(list, mutual.nickname))));
        assertFalse(backend.spaceDetails.follows.get(me.id).contains(mutual.id));
        rowNamed(list, mutual.nickname).findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "已关注".equals(button(rowNamed(list, mutual.nickname))));
        assertTrue(backend.spaceDetails.follows.get(me.id).contains(mutual.id));

        // The avatar opens the person's homepage, with the user id passed as a string extra.
        rowNamed(list, mutual.nickname).findViewById(R.id.iv_my_friend_head).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPersonalHomepage.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(mutual.id), next.getStringExtra("userId"));
    }

    @Test
    public void fansListFollowsBackOnServer() {
        ActivityMyFans screen = Robolectric.buildActivity(ActivityMyFans.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_my_friend_list);
        // Both followers of the signed-in user are listed. Waiting on the fan's row as well as the
        // count makes sure rows are bound before their labels are read.
        await(() -> list.getAdapter().getItemCount() == 2 && rowNamed(list, fan.nickname) != null);
        assertEquals("互相关注", button(rowNamed(list, mutual.nickname)));
        assertEquals("关注", button(rowNamed(list, fan.nickname)));

        // Following the fan back shows the row as a mutual follow and adds the fan to the
        // signed-in user's backend set.
        rowNamed(list, fan.nickname).findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "互相关注".equals(button(rowNamed(list, fan.nickname))));
        assertTrue(backend.spaceDetails.follows.get(me.id).contains(fan.id));

        rowNamed(list, fan.nickname).findViewById(R.id.iv_my_friend_head).performClick();
        assertEquals(String.valueOf(fan.id), shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void noFansShowsEmptyState() {
        // With the signed-in user removed from both followers' sets, nobody follows them. The fans
        // screen should then show its empty background and hide the list.
        backend.spaceDetails.follows.get(mutual.id).remove(me.id);
        backend.spaceDetails.follows.get(fan.id).remove(me.id);
        ActivityMyFans screen = Robolectric.buildActivity(ActivityMyFans.class).setup().get();
        await(() -> screen.findViewById(R.id.rl_no_backgroud).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_my_friend_list).getVisibility());
    }
}
