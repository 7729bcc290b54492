/*
 * Robolectric tests of the "me" tab of MainActivityTabHost, run against the shared test Backend.
 * Each test clears AppPreferences first and drains TestBackend afterwards. openMeTab selects the
 * tab and idles the main looper. click resets the static lastClickTime in CommonUtils before every
 * tap, so the fast-tap guard does not swallow taps made in quick succession. tap builds on click
 * and checks which activity was started. The tests cover the logged-out tab, the counts and
 * entries of a logged-in user, a rejected token, and a profile answer that arrives after the
 * screen is destroyed.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.activity.index.ActivityPersonalHomepage;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.myself.ActivityCollectListSpace;
import com.torritor.qlj.activity.myself.ActivityMyFans;
import com.torritor.qlj.activity.myself.ActivityMyInterest;
import com.torritor.qlj.activity.myself.ActivityRoomTickets;
import com.torritor.qlj.activity.myself.ActivitySetting;
import com.torritor.qlj.activity.myself.ActivityShell;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.friends.ActivityInviteFriends;
import com.torritor.qlj.activity.myself.friends.ActivityMyFriend;
import com.torritor.qlj.activity.myself.setting.ActivityMyselfInformation;
import com.torritor.qlj.activity.myself.space.ActivityMySpace;
import com.torritor.qlj.activity.myself.staysingle.ActivityMyselfStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivitySpaceStaySingle;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;
import com.torritor.qlj.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
    }

    private static MainActivityTabHost openMeTab() {
        MainActivityTabHost host = Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
        ((RadioButton) host.findViewById(R.id.rb_myself)).setChecked(true);
        // Idles the main looper so the tab switch and its posted work finish before the caller
        // reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static String text(MainActivityTabHost host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Taps the entry, as if the fast-tap guard's half second had passed. */
    private static void click(MainActivityTabHost host, int id) {
        try {
            Field last = CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The field is static, so null is passed as the target. Zero makes the last tap look
            // far in the past.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        host.findViewById(id).performClick();
    }

    /** Taps the entry and gives the screen it opened. */
    private static Intent tap(MainActivityTabHost host, int id, Class<?> screen) {
        click(host, id);
        // Fails with a NullPointerException, not an assertion message, if nothing was started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loggedOutATapOpensLogin() {
        MainActivityTabHost host = openMeTab();
        assertEquals("去登录", text(host, R.id.tv_myself_name));
        tap(host, R.id.tv_myself_name, ActivityLogin.class);
        tap(host, R.id.rl_myself_space, ActivityLogin.class);
    }

    @Test
    public void loggedInShowsProfileCountsAndOpensEachEntry() {
        Users.User me = TestBackend.signIn("13800000001");
        // The follows map starts empty, then gets one entry whose set holds me.id. The fans screen
        // is expected to list exactly one item for it.
        backend.spaceDetails.follows.clear();
        backend.spaceDetails.follows.put(2, new HashSet<>(Collections.singleton(me.id)));
        ActivityMyFans fans = Robolectric.buildActivity(ActivityMyFans.class).setup().get();
        await(() -> ((RecyclerView) fans.findViewById(R.id.rl_my_friend_list)).getAdapter().getItemCount() == 1);
        // A second entry is added before the tab opens, yet the tab's fans figure is still
        // expected to read "1".
        backend.spaceDetails.follows.put(3, new HashSet<>(Collections.singleton(me.id)));
        MainActivityTabHost host = openMeTab();
        await(() -> text(host, R.id.tv_myself_name).equals("林小舟"));
        assertEquals("1", text(host, R.id.tv_myself_fans_obligation));
        // Cleared only after the fans figure has been checked.
        backend.spaceDetails.follows.clear();
        assertEquals(String.valueOf(backend.profile.wallet(me).tickets()), text(host, R.id.tv_myself_homenum));
        assertEquals(String.valueOf(backend.profile.wallet(me).shells), text(host, R.id.tv_myself_shell));
        assertEquals(String.valueOf(backend.spaceDetails.friends.get(me.id).size()), text(host, R.id.tx_myself_friend));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_myself_signin).getVisibility());

        assertEquals("林小舟", tap(host, R.id.rl_myself_headportrait, ActivityMyselfInformation.class).getStringExtra("mNickName"));
        tap(host, R.id.tv_myself_signin, ActivitySelectId.class);
        assertEquals(String.valueOf(me.id), tap(host, R.id.tv_myself_type, ActivityPersonalHomepage.class).getStringExtra("userId"));
        tap(host, R.id.rl_myself_attention, ActivityMyInterest.class);
        click(host, R.id.ll_myself_friend);
        // The friend entry asks for permissions first. The test grants them and then reports the
        // result to the activity itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ActivityMyFriend.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(host, R.id.ll_myself_fans, ActivityMyFans.class);
        tap(host, R.id.rl_myself_homenum, ActivityRoomTickets.class);
        tap(host, R.id.rl_myself_shell, ActivityShell.class);
        // For this user the space entry passes mIsReal as "0".
        assertEquals("0", tap(host, R.id.rl_myself_space, ActivityMySpace.class).getStringExtra("mIsReal"));
        tap(host, R.id.rl_myself_stay_single, ActivityMyselfStaySingle.class);
        tap(host, R.id.rl_myself_space_occupancy, ActivitySpaceStaySingle.class);
        tap(host, R.id.rl_myself_collect, ActivityCollectListSpace.class);
        tap(host, R.id.rl_myself_invitation, ActivityInviteFriends.class);
        tap(host, R.id.rl_myself_setup, ActivitySetting.class);
    }

    @Test
    public void expiredSessionSignsOut() {
        TestBackend.signIn("13800000001");
        // Replaces the valid token with one the server does not know, so the profile request is
        // rejected.
        AppPreferences.getInstance().setToken("stale");
        MainActivityTabHost host = openMeTab();
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去登录", text(host, R.id.tv_myself_name));
        // A false login state shows the rejection also signed the app out.
        assertEquals(false, AppPreferences.getInstance().isLoginSuccess());
    }

    @Test
    public void profileAnswerAfterTheScreenIsGone() {
        TestBackend.signIn("13800000001");
        ActivityController<MainActivityTabHost> controller = Robolectric.buildActivity(MainActivityTabHost.class).setup();
        // The home tab's answers come first; the profile is answered only once the screen is gone.
        TestBackend.drain();
        // Holds the my.php handler until the screen has been destroyed.
        CountDownLatch gone = new CountDownLatch(1);
        // Passing null detaches the current handler and returns it, so the wrapper below can
        // delegate to it and it can be put back afterwards.
        Backend.Handler old = backend.route("v1.1.6/my.php", null);
        backend.route("v1.1.6/my.php", r -> {
            try {
                gone.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return old.handle(r);
        });
        try {
            ((RadioButton) controller.get().findViewById(R.id.rb_myself)).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            // Destroys the activity while its profile request is still held on the server side.
            controller.pause().stop().destroy();
            gone.countDown();
            // Sends another profile request after the latch is released. Idling then delivers any
            // queued answers on the main looper, so the test fails only if handling a late answer
            // throws.
            TestBackend.request(c -> ApiClient.getUserProfile(c));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            gone.countDown();
            backend.route("v1.1.6/my.php", old);
        }
    }
}
