/*
 * Checks the notice lists, the application messages and the system messages. Each notice row, when
 * clicked, must start the screen its code names, carrying the right extras. The test creates the
 * data behind those notices straight in the backend: an application, a booked and paid order, and
 * a changed space status and verification state. It then signs in as guest, booker and host in
 * turn to read each one's list. open finds a row by title and clicks it; listed builds a list
 * screen and waits until it has rows. setUp and tearDown clear applications and orders, and
 * tearDown also undoes the user and space changes the test makes.
 */
package com.torritor.qlj;

import static com.torritor.qlj.StayApplicationsTest.apply;
import static com.torritor.qlj.StayApplicationsTest.row;
import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.message.ActivityMessageApply;
import com.torritor.qlj.activity.message.ActivityMessageSystem;
import com.torritor.qlj.activity.myself.ActivityRoomTickets;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.setting.ActivityMyselfInformation;
import com.torritor.qlj.activity.myself.space.ActivityMySpace;
import com.torritor.qlj.activity.myself.staysingle.ActivityMyStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivitySpStaySingle;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * Backend whose collections and records the test clears and edits directly.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        // Emptying applications and orders up front makes the notice lists depend only on what
        // each test creates.
        backend.spaceDetails.applications.clear();
        backend.orders.orders.clear();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        backend.spaceDetails.applications.clear();
        backend.orders.orders.clear();
        // The test sets this host's isReal to "2" through the user that signIn returns; it is put
        // back to "0" here.
        backend.users.byMobile("13800000001").isReal = "0";
        // Space 2 is set to "-9" by the test so that a system notice about it exists; the reset
        // brings back "1".
        backend.spaces.byId("2").fields.put("status", "1");
    }

    /** Clicks the notice row whose title is given; gives the screen it started. */
    private static Intent open(Activity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.rl_message_system_list);
        // Rows are checked by adapter index through the shared row helper, which lays the list out
        // so that each position has a view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(R.id.tv_message_title)).getText().toString().equals(title)) {
                // The click goes to the row's inner hint view, which is the element carrying the
                // click handler the test relies on.
                row.findViewById(R.id.rl_message_hint).performClick();
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        // fail throws, so the null return after it is never reached; it only satisfies the
        // compiler.
        fail("no notice " + title);
        return null;
    }

    /** The given day of next month, yyyy-MM-dd. */
    private static String nextMonth(int day) {
        Calendar c = Calendar.getInstance();
        // Calendar clamps the day when it adds a month: from January 31 it gives the end of
        // February, and setting the day afterwards then yields, for day 10, February 10.
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        // Formats with the default locale and the device's current date, so the result changes
        // with the day the test runs.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static <T extends Activity> T listed(Class<T> type) {
        // The screen is built without extras, so it loads the list for whoever is signed in at
        // that moment.
        T screen = Robolectric.buildActivity(type).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_message_system_list);
        // Only a non-empty list is awaited, not a particular row; open then looks rows up by
        // title.
        await(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void noticeRowsOpenTheScreensTheirCodesName() {
        TestBackend.signIn("13800000002");
        // The applicant asks to stay at space 1; the request number it gets back must reappear in
        // both the guest's and the host's application notice.
        String requestNo = apply(backend, "1", 0, "想去海边住两晚");
        backend.spaces.byId("2").fields.put("status", "-9");
        // Signed in as the applicant, the guest-side list holds the pending application row.
        ActivityMessageApply guestApplications = listed(ActivityMessageApply.class);
        Intent letter = open(guestApplications, "入住申请：等待房东确认");
        assertOpens(ActivityMyStaySingle.class, letter);
        assertEquals(requestNo, letter.getStringExtra("requestno"));
        ActivityMessageSystem guestSystem = listed(ActivityMessageSystem.class);
        // The system list read here reflects space 2 being set to "-9" above, and that notice
        // leads to the space list.
        assertOpens(ActivityMySpace.class, open(guestSystem, "空间已下线"));

        // signIn returns the user, which is passed straight into book, so the order belongs to the
        // mobile now signed in.
        Orders.Order order = backend.orders.book(TestBackend.signIn("13800000003"), "1", nextMonth(10), nextMonth(11), 1);
        backend.orders.pay(order, "alipay");
        // Paying the order is what puts the paid-and-waiting notice into that user's system list;
        // the notice opens the booked space's details.
        Intent booked = open(listed(ActivityMessageSystem.class), "订单已支付，等待房东确认");
        assertOpens(ActivitySpaceDetails.class, booked);
        assertEquals("1", booked.getStringExtra("spaceId"));

        // Signs the host in and sets isReal to "2" on the same returned user before any list is
        // loaded.
        TestBackend.signIn("13800000001").isReal = "2";
        ActivityMessageApply hostApplications = listed(ActivityMessageApply.class);
        // The host-side title names the applicant, and the row opens the host's handling screen
        // with the same request number.
        letter = open(hostApplications, "陈山申请入住");
        assertOpens(ActivitySpStaySingle.class, letter);
        assertEquals(requestNo, letter.getStringExtra("requestno"));
        // One system screen is used for several clicks below; each call to open reads the next
        // started intent, so the starts do not mix.
        ActivityMessageSystem system = listed(ActivityMessageSystem.class);
        Intent space = open(system, "空间已发布");
        assertOpens(ActivitySpaceDetails.class, space);
        assertEquals("1", space.getStringExtra("spaceId"));
        // This booking notice also carries space id "1", matching the order booked above.
        assertEquals("1", open(system, "周末预订了您的空间").getStringExtra("spaceId"));
        assertOpens(ActivityRoomTickets.class, open(system, "房票变动"));
        assertOpens(ActivityMyselfInformation.class, open(system, "完善个人资料"));
        assertOpens(ActivitySelectId.class, open(system, "实名认证审核中"));
    }

    @Test
    public void noApplicationsShowTheEmptyState() {
        // setUp emptied applications, and this mobile is given none, so only the empty state can
        // appear.
        TestBackend.signIn("13800000003");
        ActivityMessageApply screen = Robolectric.buildActivity(ActivityMessageApply.class).setup().get();
        // The empty icon becomes visible only after the load, so it is awaited before the list is
        // checked as hidden.
        await(() -> screen.findViewById(R.id.ll_no_apply_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_message_system_list).getVisibility());
    }
}
