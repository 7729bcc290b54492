/*
 * Drives MipushTestActivity with JSON push bodies and checks which screen each "type" value
 * starts. click builds the push screen with the body in the "body" extra and idles the main
 * looper. It then requires the screen to be finishing and returns the next activity it started, or
 * null if it started none. assertOpens compares the component class name and requires the new-task
 * flag. Types 5 and 6 need a real order, so the test books, pays and confirms one first. tearDown
 * drains the backend and clears its orders afterwards.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.message.ActivityMessageApply;
import com.torritor.qlj.activity.message.ActivityMessageSystem;
import com.torritor.qlj.activity.message.MipushTestActivity;
import com.torritor.qlj.activity.myself.space.ActivityMySpace;
import com.torritor.qlj.activity.order.ActivityBossOrderDetails;
import com.torritor.qlj.activity.order.ActivityOrderDetails;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Orders;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Opens the notification with this body, as the push service starts the screen; gives what it started. */
    private static Intent click(String body) {
        // setup() runs create, start and resume, so the push is handled during those callbacks;
        // idling the looper afterwards also runs anything they posted before the checks.
        MipushTestActivity screen = Robolectric.buildActivity(MipushTestActivity.class,
                new Intent().putExtra("body", body)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Every push, including an unknown type, must leave the routing screen finishing;
        // getNextStartedActivity gives null when nothing was started, which
        // unknownTypeOpensNothingAndCloses relies on.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The flag is tested with a mask, so other flags set alongside it do not fail the check.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        // Clearing the orders list after draining removes the order this class books before the
        // next test starts.
        TestBackend.get().orders.orders.clear();
    }

    /** The given day of next month, yyyy-MM-dd. */
    private static String nextMonth(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        // Calendar.add clamps first (the 31st plus one month becomes the last day of the next
        // month), then set replaces the day, so 10 and 11 give two consecutive days of next month,
        // both after today.
        c.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachNotificationTypeOpensItsScreen() {
        Intent space = click("{\"type\":1,\"spaceId\":\"2\"}");
        assertOpens(ActivitySpaceDetails.class, space);
        assertEquals("2", space.getStringExtra("spaceId"));
        assertOpens(ActivityMySpace.class, click("{\"type\":2}"));
        assertOpens(ActivityMessageSystem.class, click("{\"type\":3}"));
        assertOpens(ActivityMessageApply.class, click("{\"type\":4}"));

        Backend backend = TestBackend.get();
        // The order is booked, paid and confirmed before any order push is sent, so the order
        // screens have a finished order to load.
        Orders.Order booked = backend.orders.book(TestBackend.signIn("13800000003"), "1", nextMonth(10), nextMonth(11), 1);
        backend.orders.pay(booked, "alipay");
        backend.orders.confirm(booked);
        // The template keeps %d for the type, so the same requestNo is sent once as type 5 and
        // once as type 6.
        String push = "{\"type\":%d,\"requestNo\":\"" + booked.requestNo + "\"}";
        Intent order = click(String.format(push, 5));
        assertOpens(ActivityOrderDetails.class, order);
        ActivityOrderDetails details = Robolectric.buildActivity(ActivityOrderDetails.class, order).setup().get();
        // The title shows the order number, proving the requestNo extra reached the details screen
        // through the push intent.
        assertEquals("订单号" + booked.requestNo, text(details, R.id.tv_base_title));

        // The type 6 screen is opened while signed in as another account, not the one that booked.
        TestBackend.signIn("13800000001");
        Intent bossOrder = click(String.format(push, 6));
        assertOpens(ActivityBossOrderDetails.class, bossOrder);
        ActivityBossOrderDetails bossDetails = Robolectric.buildActivity(ActivityBossOrderDetails.class, bossOrder).setup().get();
        // The title is set after a backend reply, so it is awaited rather than read at once.
        await(() -> text(bossDetails, R.id.tv_base_title).equals("待入住订单详情"));
    }

    @Test
    public void unknownTypeOpensNothingAndCloses() {
        assertNull(click("{\"type\":9}"));
    }
}
