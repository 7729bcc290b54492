/*
 * Robolectric test of the invite-friends screen: the user's codes are listed, a new code is made
 * through a confirm dialog, and that code is shared through the share dialog's WeChat button.
 * setUp sets the system property umeng.weixin.openid and tearDown clears it, so the property
 * exists only while a test in this class runs.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.friends.ActivityInviteFriends;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        // Set before any activity is built, so the screen and its share dialog can already read
        // it.
        System.setProperty("umeng.weixin.openid", "wx-open-invite");
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        // Clearing the property keeps it from reaching tests in other classes.
        System.clearProperty("umeng.weixin.openid");
    }

    @Test
    public void codesListedNewCodeMadeAndShared() {
        Users.User user = TestBackend.signIn("13800000002");
        ActivityInviteFriends invite = Robolectric.buildActivity(ActivityInviteFriends.class).setup().get();
        RecyclerView list = invite.findViewById(R.id.rl_my_friend_layout);
        // The list is expected to hold one more row than the user has stored codes. For example,
        // two stored codes mean three rows.
        int codes = user.inviteCodes.size() + 1;
        await(() -> list.getAdapter().getItemCount() == codes);
        // The shell label must match the shells held in the backend wallet for this user.
        assertEquals(String.valueOf(backend.profile.wallet(user).shells),
                ((TextView) invite.findViewById(R.id.tv_my_friend_shell)).getText().toString());

        invite.findViewById(R.id.tv_my_friend_send_message).performClick();
        // The send-message button opens a confirm dialog, and its yes button asks the backend for
        // a new code.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        await(() -> list.getAdapter().getItemCount() == codes + 1);
        // The code just made is the last entry in the user's stored list.
        String made = user.inviteCodes.get(user.inviteCodes.size() - 1);

        // Measuring and laying out at a fixed size creates the child views. Without this,
        // getChildAt(0) would have no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        // The first laid-out row shows the newly made code.
        assertEquals(made, ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_code)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_invite_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.imgbtn_share_weixin).performClick();
        // The WeChat share button starts a chooser, and the actual share Intent is wrapped inside
        // it as EXTRA_INTENT.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the invaCode parameter set to the code just made.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("invaCode=" + made));
    }
}
