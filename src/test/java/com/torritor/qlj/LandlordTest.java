/*
 * Robolectric tests for the landlord side of the app: the listings tab, the availability calendar,
 * the orders tab and order details, the income screens, and switching between the tenant and
 * landlord tab bars. Orders are created directly through backend.orders, or through CircleApi
 * calls run by request as the signed-in user; screens are then opened and polled with await. setUp
 * and tearDown reset the backend's day settings, orders, deleted orders and check-out times, as
 * well as space 1's status and cover image. The calendar helpers map day numbers to cells of a
 * seven-column grid that sits below one week-day row.
 */
package com.torritor.qlj;

import static com.torritor.qlj.SpaceDetailsTest.text;
import static com.torritor.qlj.TestBackend.await;
import static com.torritor.qlj.TestBackend.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.activity.circle.ActivityMineHomePage;
import com.torritor.qlj.activity.index.ActivityCallPhone;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.range.ActivitySetRoomAvailability;
import com.torritor.qlj.activity.myself.space.ActivityNewAddress;
import com.torritor.qlj.activity.myself.space.ActivityStepShareTime;
import com.torritor.qlj.activity.order.ActivityBossOrderDetails;
import com.torritor.qlj.activity.order.ActivityDetailIncome;
import com.torritor.qlj.activity.order.ActivityPaymenResult;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Orders;
import com.torritor.qlj.server.Spaces;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class LandlordTest {
    /**
     * Set in setUp. It is used both to seed orders and to check what the screens saved.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        // Emptying the day settings and orders lets counts start from zero, such as the six saved
        // days and the single order row.
        backend.landlord.days.clear();
        backend.orders.orders.clear();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        // listingsTab unpublishes space 1, publishes it again, deletes it and gives it a cover.
        // This puts back the published status and removes the cover so other tests see the space
        // as it was.
        backend.spaces.byId("1").fields.put("status", "1");
        backend.spaces.byId("1").images.remove("cover");
        backend.orders.orders.clear();
        backend.landlord.deletedOrders.clear();
        backend.landlord.checkOutTimes.clear();
    }

    /** The guest 13800000003 books two nights of space 1 (its host is 13800000001) next month and pays. */
    private Orders.Order paidOrder() {
        // Booking from day 10 to day 12 makes two nights. The last argument matches the one-person
        // count that landlordOrders expects in the row.
        Orders.Order order = backend.orders.book(backend.users.byMobile("13800000003"), "1", nextMonthDay(10), nextMonthDay(12), 1);
        backend.orders.pay(order, "微信");
        return order;
    }

    /** A paid order the landlord (signed in) confirmed, checked in and checked out. */
    private Orders.Order leftOrder() {
        Orders.Order order = paidOrder();
        // All three calls run as whoever is signed in, so callers sign in as the landlord of space
        // 1 first. The order then ends in the left state.
        request(c -> CircleApi.confirmOrder(order.requestNo, c));
        request(c -> CircleApi.checkInOrder(order.requestNo, c));
        request(c -> CircleApi.checkOutOrder(order.requestNo, c));
        return order;
    }

    /** The orders tab of the landlord, once the given status tab's list is loaded: its rows, the first one's action ("" where it has none). */
    private static RecyclerView ordersTab(MainActivityTabHost host, int statusTab, int rows, String action) {
        // The status tab view may not exist until the orders fragment is inflated, so the test
        // waits for it before clicking.
        host.findViewById(R.id.rb_boss_order).performClick();
        await(() -> host.findViewById(statusTab) != null);
        host.findViewById(statusTab).performClick();
        RecyclerView list = host.findViewById(R.id.rl_order_list);
        // Waits for both the row count and the first row's action label, treating a hidden action
        // button as "". When rows is 0, the condition stops early so row is never asked for a
        // child of an empty list.
        await(() -> list.getAdapter().getItemCount() == rows && (rows == 0 || action.equals(
                row(list, 0).findViewById(R.id.tv_order_list_pay).getVisibility() == View.VISIBLE ? rowText(row(list, 0), R.id.tv_order_list_pay) : "")));
        return list;
    }

    /** The tab host as the app starts it, with the landlord identity stored. */
    private static MainActivityTabHost openAsLandlord() {
        // Identity 1 is stored before the host is built, so the host opens with the landlord tab
        // bar. switchIdentity shows that identity 0 gives the tenant bar instead.
        AppPreferences.getInstance().setIdentity(1);
        return Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out again at 1080x1920 on every call, so getChildAt returns views built
        // from the adapter's latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static String rowText(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent started(android.app.Activity activity, Class<?> type) {
        // getNextStartedActivity takes the Intent off the shadow's queue. Each call therefore
        // checks the next activity started, in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listingsTab() {
        TestBackend.signIn("13800000001");
        // Stores the verification state the listings screen reads.
        // noListingsInviteToPublishByVerificationState uses "0" and "2" instead.
        AppPreferences.getInstance().setIsReal("1");
        Spaces.Space space = backend.spaces.byId("1");
        MainActivityTabHost host = openAsLandlord();
        RecyclerView list = host.findViewById(R.id.rl_space_myslef);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("房源", text(host, R.id.tv_base_title));
        View published = row(list, 0);
        assertEquals("推窗见海", rowText(published, R.id.tv_space_share_label));

        published.findViewById(R.id.tv_space_list_calendar).performClick();
        // The calendar and share-time buttons both pass the row's space id as the spaceId extra.
        assertEquals("1", started(host, ActivitySetRoomAvailability.class).getStringExtra("spaceId"));
        published.findViewById(R.id.tv_space_list_time).performClick();
        assertEquals("1", started(host, ActivityStepShareTime.class).getStringExtra("spaceId"));
        host.findViewById(R.id.iv_base_plus).performClick();
        assertEquals("show", started(host, ActivityNewAddress.class).getStringExtra("status"));

        published.findViewById(R.id.tv_space_list_del).performClick();
        // Unpublishing sets the backend status to "-9" and changes the row's title. The test
        // awaits both.
        await(() -> space.get("status").equals("-9") && rowText(row(list, 0), R.id.tv_space_share_title).equals("待发布"));
        View offline = row(list, 0);
        // An unpublished row hides the calendar button.
        assertEquals(View.GONE, offline.findViewById(R.id.tv_space_list_calendar).getVisibility());
        offline.findViewById(R.id.tv_space_list_compile).performClick();
        Intent edit = started(host, ActivityNewAddress.class);
        assertEquals("1", edit.getStringExtra("spaceId"));
        // Editing an unpublished space starts the address screen with spaceId "1" and tag "4".
        assertEquals("4", edit.getStringExtra("tag"));

        // Gives space 1 a cover image before publishing it again. tearDown removes the image.
        space.images.put("cover", new ArrayList<>(java.util.Collections.singletonList("http://127.0.0.1/cover.jpg")));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tv_space_list_put).getVisibility());
        offline.findViewById(R.id.tv_space_list_put).performClick();
        // Publishing puts the backend status back to "1", and the put button is then hidden on the
        // new row.
        await(() -> space.get("status").equals("1") && rowText(row(list, 0), R.id.tv_space_share_title).equals("已发布"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_space_list_put).getVisibility());

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        // Deleting drops the row and leaves the backend status at "-1".
        assertEquals("-1", space.get("status"));
    }

    @Test
    public void noListingsInviteToPublishByVerificationState() {
        TestBackend.signIn("13800000003");
        AppPreferences.getInstance().setIsReal("0");
        MainActivityTabHost host = openAsLandlord();
        View publish = host.findViewById(R.id.tv_myself_space_confrim);
        // A user with no listings sees the publish prompt instead of the plus button.
        await(() -> publish.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.iv_base_plus).getVisibility());
        publish.performClick();
        // With verification "0", the prompt leads to the ID selection screen.
        started(host, ActivitySelectId.class);
        AppPreferences.getInstance().setIsReal("2");
        MainActivityTabHost reviewing = openAsLandlord();
        reviewing.findViewById(R.id.tv_myself_space_confrim).performClick();
        // With verification "2", the same prompt only shows a toast and starts nothing.
        assertEquals("身份认证审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listingsErrorAnswerClosesTheSpinner() {
        TestBackend.signIn("13800000001");
        // Runs the block while TestBackend.whileRefused applies to the listings path, then checks
        // that the loading dialog is closed and the list is empty.
        TestBackend.whileRefused("v1.1.6spaceList", () -> {
            MainActivityTabHost host = openAsLandlord();
            request(c -> ApiClient.fetchSummary(c));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, ((RecyclerView) host.findViewById(R.id.rl_space_myslef)).getAdapter().getItemCount());
        });
    }

    @Test
    public void listingsOfAnExpiredSessionSaySo() {
        TestBackend.signIn("13800000001");
        // Replaces the stored token after sign-in so the listings request is answered as expired.
        // The test expects that toast and a closed loading dialog.
        AppPreferences.getInstance().setToken("stale");
        openAsLandlord();
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listingsAnswerAfterTheScreenIsGone() {
        TestBackend.signIn("13800000001");
        // Identity 1 makes the host open the landlord tabs, which issue the listings request. The
        // host is started with no Intent.
        AppPreferences.getInstance().setIdentity(1);
        TestBackend.leaveBeforeTheAnswer("v1.1.6spaceList", MainActivityTabHost.class, null);
    }

    /** The first day of next month. */
    private static Calendar nextMonth() {
        Calendar next = Calendar.getInstance();
        // The day is set to 1 so that DAY_OF_WEEK read from the result gives the weekday on which
        // next month begins.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        return next;
    }

    private static String nextMonthDay(int day) {
        Calendar next = nextMonth();
        // Calendar.MONTH is zero-based, hence the +1. For example, if next month is March, MONTH
        // is 2 and the string shows "03".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, day);
    }

    private static void touch(View view, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up happen at the same moment. With equal x this is a tap; when x differs, the
        // calendar takes it as a swipe, as openCalendar and calendarRules use it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** Taps a day of next month, which the calendar shows: a week-day row, then six rows of days. */
    private static void tapDay(View calendar, int day) {
        // Treats the grid as starting on Sunday, where DAY_OF_WEEK is 1. Example: a month that
        // starts on Wednesday (DAY_OF_WEEK 4) puts day 10 in cell 3+9 = 12, which is column 5 and
        // day row 1.
        int cell = nextMonth().get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // The +1.5 skips the week-day row and aims at the middle of the cell. For cell 12 that
        // gives y = height/7 × 2.5 and x = width/7 × 5.5.
        touch(calendar, x, x, calendar.getHeight() / 7f * (cell / 7 + 1.5f));
    }

    /** What the calendar draws in each day's cell of next month: its texts, and "closed" for the closed-day mark. */
    private static Map<Integer, List<String>> shownDays(View calendar) {
        Map<Integer, List<String>> days = new HashMap<>();
        float cellW = calendar.getWidth() / 7f;
        float cellH = calendar.getHeight() / 7f;
        int first = nextMonth().get(Calendar.DAY_OF_WEEK) - 1;
        // A Canvas that records what is drawn instead of painting it. Only the drawText(String,
        // float, float, Paint) and drawBitmap(Bitmap, float, float, Paint) overloads are captured.
        calendar.draw(new Canvas() {
            void add(float x, float y, String what) {
                // Row 0 is the week-day row. It maps to -1 and is skipped, so week-day names never
                // count as days.
                int row = (int) (y / cellH) - 1;
                if (row >= 0) {
                    // This reverses tapDay. In a month starting on Wednesday (first 3), text drawn
                    // in column 5 of the second band gives row 1, so the key is 7+5-3+1 = 10.
                    // Cells outside the month get keys of 0 or less, or keys past the month's end.
                    days.computeIfAbsent(row * 7 + (int) (x / cellW) - first + 1, k -> new ArrayList<>()).add(what);
                }
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                add(x, y, text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                // Nudges the bitmap's top-left corner one pixel inward, so the mark is counted in
                // the cell it is drawn into.
                add(left + 1, top + 1, "closed");
            }
        });
        return days;
    }

    private static ActivitySetRoomAvailability openCalendar(String spaceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySetRoomAvailability.class).putExtra("spaceId", spaceId);
        ActivitySetRoomAvailability activity = Robolectric.buildActivity(ActivitySetRoomAvailability.class, intent).setup().get();
        // A filled amount label means the calendar's data has arrived.
        await(() -> !text(activity, R.id.tv_room_availability_amount).isEmpty());
        View calendar = activity.findViewById(R.id.calendarView);
        // One swipe from right to left moves the calendar on to next month. tapDay and shownDays
        // both assume that month is showing.
        touch(calendar, calendar.getWidth() * 0.9f, calendar.getWidth() * 0.1f, calendar.getHeight() / 2f);
        return activity;
    }

    /** Opens the dialog of the control, types the value (if any) and confirms; waits for the calendar to be shown again. */
    private void setDays(ActivitySetRoomAvailability activity, int control, String value) {
        activity.findViewById(control).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close-day control is passed a null value because the test types nothing into its
        // dialog.
        if (value != null) {
            ((EditText) dialog.findViewById(R.id.et_edit)).setText(value);
        }
        dialog.findViewById(R.id.tv_confrim).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast makes the next setDays wait for a new success toast, not the one
        // already shown.
        ShadowToast.reset();
    }

    @Test
    public void setPricesCountsAndClosedDays() {
        TestBackend.signIn("13800000001");
        ActivitySetRoomAvailability activity = openCalendar("1");
        assertEquals("海边小院的东厢房", text(activity, R.id.tv_space_share_title));
        assertEquals("1套", text(activity, R.id.tv_room_availability_amount));
        Calendar next = nextMonth();
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", text(activity, R.id.tv_title));
        View calendar = activity.findViewById(R.id.calendarView);
        // Before any change, day 10 shows the price 168, the amount 1 and its own day number.
        assertTrue(shownDays(calendar).get(10).containsAll(java.util.Arrays.asList("¥168", "1", "10")));

        // Two taps select days 10 to 12, both ends included. Day 11 is saved at 199, day 12 is
        // shown at 199, and day 13 keeps 168.
        tapDay(calendar, 10);
        tapDay(calendar, 12);
        setDays(activity, R.id.ll_left_price, "199");
        tapDay(calendar, 20);
        tapDay(calendar, 21);
        setDays(activity, R.id.ll_right_amount, "3");
        tapDay(calendar, 15);
        assertEquals("设置关房", text(activity, R.id.tv_close_space));
        setDays(activity, R.id.rl_close_space, null);
        assertEquals("设为可售", text(activity, R.id.tv_close_space));

        // The settings are keyed by space id, then by date string, then by field. The 6 checked
        // below is 3 price days + 2 amount days + 1 closed day.
        Map<String, Map<String, String>> saved = backend.landlord.days.get(1);
        assertEquals("199", saved.get(nextMonthDay(11)).get("price"));
        assertEquals("3", saved.get(nextMonthDay(21)).get("amount"));
        assertEquals("0", saved.get(nextMonthDay(15)).get("status"));
        assertEquals(6, saved.size());

        // Reopening the screen shows that the settings come back from the backend, not from the
        // first screen's state.
        Map<Integer, List<String>> shown = shownDays(openCalendar("1").findViewById(R.id.calendarView));
        assertTrue(shown.get(12).contains("¥199"));
        assertTrue(shown.get(13).contains("¥168"));
        assertTrue(shown.get(20).containsAll(java.util.Arrays.asList("¥168", "3")));
        assertTrue(shown.get(15).contains("closed"));
        // A closed day shows the closed mark in place of its price.
        assertFalse(shown.get(15).contains("¥168"));
    }

    @Test
    public void calendarRules() {
        TestBackend.signIn("13800000001");
        ActivitySetRoomAvailability activity = openCalendar("1");
        activity.findViewById(R.id.ll_left_price).performClick();
        // Any edit attempted with no day selected is refused with a toast.
        assertEquals("未选中日期", ShadowToast.getTextOfLatestToast());

        View calendar = activity.findViewById(R.id.calendarView);
        tapDay(calendar, 10);
        activity.findViewById(R.id.ll_left_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confrim).performClick();
        assertEquals("请输入数量或价格", ShadowToast.getTextOfLatestToast());
        // Confirming with an empty field keeps the dialog open. Only cancel closes it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.iv_clear).performClick();
        activity.findViewById(R.id.ll_right_amount).performClick();
        assertEquals("未选中日期", ShadowToast.getTextOfLatestToast());
        // After clearing the selection, an edit is refused again, and nothing has been saved.
        assertTrue(backend.landlord.days.isEmpty());

        // The last day the screen offers: day 31 of the second month after this one, counted on past a shorter month's end.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 2);
        last.set(Calendar.DAY_OF_MONTH, 31);
        Calendar shown = nextMonth();
        // openCalendar has already moved to next month, so the loop swipes once for each further
        // month until the shown month is the last one's month.
        while (shown.get(Calendar.MONTH) != last.get(Calendar.MONTH)) {
            touch(calendar, calendar.getWidth() * 0.9f, calendar.getWidth() * 0.1f, calendar.getHeight() / 2f);
            shown.add(Calendar.MONTH, 1);
        }
        // shown still sits on day 1, so its DAY_OF_WEEK is the weekday on which the shown month
        // begins. This is the same cell arithmetic as tapDay.
        int cell = shown.get(Calendar.DAY_OF_WEEK) - 1 + last.get(Calendar.DAY_OF_MONTH) - 1;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        touch(calendar, x, x, calendar.getHeight() / 7f * (cell / 7 + 1.5f));
        // Tapping the last offered day selects it, and the close-day label appears as it does for
        // an open day.
        assertEquals("设置关房", text(activity, R.id.tv_close_space));

        ActivitySetRoomAvailability other = Robolectric.buildActivity(ActivitySetRoomAvailability.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySetRoomAvailability.class).putExtra("spaceId", "2")).setup().get();
        // Opening space 2 as the landlord of space 1 brings a toast and leaves the title empty.
        await(() -> "空间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(other, R.id.tv_space_share_title));
        TestBackend.signIn("13800000002");
        // Signed in as the other user, space 2 opens and shows 2 units.
        assertEquals("2套", text(openCalendar("2"), R.id.tv_room_availability_amount));
    }

    @Test
    public void answersAfterLeavingAreDropped() {
        // The order is booked and paid before the landlord signs in, since paidOrder does not
        // depend on who is signed in.
        Orders.Order order = paidOrder();
        TestBackend.signIn("13800000001");
        TestBackend.leaveBeforeTheAnswer("v1.1.6/landlordorderdetails.php", ActivityBossOrderDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBossOrderDetails.class).putExtra("requestNo", order.requestNo));
        TestBackend.leaveBeforeTheAnswer("v1.1.6/spacecalendar.php", ActivitySetRoomAvailability.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySetRoomAvailability.class).putExtra("spaceId", "1"));
    }

    @Test
    public void aMissingOrderLeavesItsDetailsUsable() {
        TestBackend.signIn("13800000001");
        // A request number with no order gets a toast. The loading dialog must still close, and
        // tapping the state button must not finish the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBossOrderDetails.class)
                .putExtra("requestNo", "000000");
        ActivityBossOrderDetails details = Robolectric.buildActivity(ActivityBossOrderDetails.class, intent).setup().get();
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        details.findViewById(R.id.rl_boss_order_state).performClick();
        assertFalse(details.isFinishing());
    }

    @Test
    public void landlordOrders() {
        Orders.Order order = paidOrder();
        Users.User guest = backend.users.byMobile("13800000003");
        TestBackend.signIn("13800000001");
        MainActivityTabHost host = openAsLandlord();
        // A paid order waits in the "all" tab with the confirm action.
        RecyclerView list = ordersTab(host, R.id.tv_order_list_all, 1, "确认");
        View pending = row(list, 0);
        assertEquals("申请单号:" + order.requestNo, rowText(pending, R.id.tv_my_stay_single_room_order));
        // The row shows the guest, one person and two nights, which matches paidOrder.
        assertEquals("周末   1人  共2晚", rowText(pending, R.id.tv_my_stay_single_room_people));
        pending.findViewById(R.id.tv_order_list_pay).performClick();
        // Once confirmed, the order leaves the pending list and the empty text is shown.
        await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 0);
        assertEquals("暂无待确认订单", text(host, R.id.tv_order_empty_image));

        // The confirmed order now shows in the next status tab, with the check-in action.
        ordersTab(host, R.id.tv_order_list_obligation, 1, "确认入住");
        row(list, 0).findViewById(R.id.ll_my_stay_single_room_layout).performClick();
        Intent toDetails = started(host, ActivityBossOrderDetails.class);
        assertEquals(order.requestNo, toDetails.getStringExtra("requestNo"));

        ActivityBossOrderDetails details = Robolectric.buildActivity(ActivityBossOrderDetails.class, toDetails).setup().get();
        await(() -> text(details, R.id.tv_base_title).equals("待入住订单详情"));
        RecyclerView guests = details.findViewById(R.id.rl_boss_order_people_info);
        assertEquals("周末", rowText(row(guests, 0), R.id.tv_person_name));
        assertEquals("确认入住", text(details, R.id.tv_boss_order_state_hint));
        // Checking in from the details screen changes both the title and the next action, which is
        // check-out.
        details.findViewById(R.id.rl_boss_order_state).performClick();
        await(() -> text(details, R.id.tv_base_title).equals("已入住订单详情"));
        assertEquals("确认离店", text(details, R.id.tv_boss_order_state_hint));

        // The permission is granted first, so tapping the phone row starts ActivityCallPhone for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.rl_boss_order_mobile).performClick();
        Intent call = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(ActivityCallPhone.class.getName(), call.getComponent().getClassName());
        assertEquals("13800000003", call.getStringExtra("mobile"));
        details.findViewById(R.id.rl_boss_order_messge).performClick();
        Intent chat = started(details, ChatActivity.class);
        // The chat user id is "torritor_" followed by the guest's backend id.
        assertEquals("torritor_" + guest.id, chat.getStringExtra("userId"));
        assertEquals("周末", chat.getStringExtra("username"));

        ordersTab(host, R.id.tv_order_list_sendgoods, 1, "确认离店");
        row(list, 0).findViewById(R.id.tv_order_list_pay).performClick();
        await(() -> "离店成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 0);
        // After check-out the order moves to the delivered tab, which has no action. The backend
        // records a check-out time for it.
        ordersTab(host, R.id.tv_order_list_delivered, 1, "");
        assertTrue(backend.landlord.checkOutTimes.containsKey(order.requestNo));
    }

    @Test
    public void orderRules() {
        Orders.Order order = paidOrder();
        TestBackend.signIn("13800000002");
        MainActivityTabHost other = openAsLandlord();
        // A user who does not host space 1 sees no orders and gets the empty notice.
        ordersTab(other, R.id.tv_order_list_all, 0, "");
        await(() -> other.findViewById(R.id.ll_order_empty_image).getVisibility() == View.VISIBLE);
        assertEquals("暂无待确认订单", text(other, R.id.tv_order_empty_image));

        TestBackend.signIn("13800000001");
        MainActivityTabHost host = openAsLandlord();
        RecyclerView list = ordersTab(host, R.id.tv_order_list_all, 1, "确认");
        // The backend confirms the order behind the list's back. The row still offers confirm, so
        // tapping it gets the status-changed toast.
        backend.orders.confirm(order);
        row(list, 0).findViewById(R.id.tv_order_list_pay).performClick();
        await(() -> "订单状态已改变".equals(ShadowToast.getTextOfLatestToast()));

        Orders.Order cancelled = paidOrder();
        TestBackend.signIn("13800000003");
        // The guest cancels through the API. The order then appears in the landlord's evaluate
        // tab, where it can be removed.
        request(c -> CircleApi.cancelOrder(cancelled.requestNo, "1", c));
        TestBackend.signIn("13800000001");
        RecyclerView cancelledList = ordersTab(openAsLandlord(), R.id.tv_order_list_evaluate, 1, "");
        row(cancelledList, 0).findViewById(R.id.tv_order_list_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        await(() -> cancelledList.getAdapter().getItemCount() == 0);
        // Removing the order after confirming the dialog empties the list and records it in
        // deletedOrders.
        assertTrue(backend.landlord.deletedOrders.contains(cancelled.requestNo));
    }

    @Test
    public void incomeDetails() {
        TestBackend.signIn("13800000001");
        Orders.Order earlier = leftOrder();
        Orders.Order order = leftOrder();
        // Moves the earlier order's check-out into another month. The current month then lists one
        // bill, and the month picker offers two months.
        backend.landlord.checkOutTimes.put(earlier.requestNo, "2026-03-05 11:00:00");
        String month = new java.text.SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new java.util.Date());
        ActivityDetailIncome income = Robolectric.buildActivity(ActivityDetailIncome.class).setup().get();
        // The screen opens on the current month, written as yyyy-MM.
        assertEquals(month, text(income, R.id.tv_base_time));
        RecyclerView bills = income.findViewById(R.id.rl_myself_stay_single);
        await(() -> bills.getAdapter().getItemCount() == 1);
        View bill = row(bills, 0);
        assertEquals("订单号：" + order.requestNo, rowText(bill, R.id.tv_boss_option_date_id));
        assertEquals("房间名称：推窗见海", rowText(bill, R.id.tv_boss_option_date_name));
        assertEquals("+¥376", rowText(bill, R.id.tv_boss_option_date_status));
        bill.findViewById(R.id.tv_boss_option_date_again).performClick();
        assertEquals(order.requestNo, started(income, ActivityBossOrderDetails.class).getStringExtra("requestNo"));

        // The click is repeated inside the poll until the month popup exists, since the first tap
        // may come before the months have loaded.
        await(() -> {
            income.findViewById(R.id.tv_base_time).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        android.widget.PopupWindow months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup monthList = months.getContentView().findViewById(R.id.ll_month_list);
        assertEquals(2, monthList.getChildCount());
        // The second entry is the month the earlier order was moved into. Picking it closes the
        // popup and sets the time label.
        assertEquals("2026-03", ((TextView) monthList.getChildAt(1)).getText().toString());
        monthList.getChildAt(1).performClick();
        assertFalse(months.isShowing());
        assertEquals("2026-03", text(income, R.id.tv_base_time));
        // After picking that month, the bills reload and list the earlier order.
        await(() -> rowText(row(bills, 0), R.id.tv_boss_option_date_id).equals("订单号：" + earlier.requestNo));
    }

    @Test
    public void noIncomeYet() {
        TestBackend.signIn("13800000002");
        ActivityDetailIncome income = Robolectric.buildActivity(ActivityDetailIncome.class).setup().get();
        await(() -> income.findViewById(R.id.ll_order_empty_image).getVisibility() == View.VISIBLE);
        // A user with no income sees the empty notice, and the bill list is hidden.
        assertEquals(View.GONE, income.findViewById(R.id.rl_myself_stay_single).getVisibility());
    }

    /** The landlord's "me" tab, once the income totals are in. */
    private static void myselfTab(MainActivityTabHost host) {
        host.findViewById(R.id.rb_boss_myself).performClick();
        // Waits for the landlord's name so the totals below are read only after the tab has
        // loaded.
        await(() -> host.findViewById(R.id.tv_boss_myself_name) != null && text(host, R.id.tv_boss_myself_name).equals("林小舟"));
    }

    @Test
    public void incomeTotals() {
        Users.User landlord = TestBackend.signIn("13800000001");
        leftOrder();
        paidOrder();
        MainActivityTabHost host = openAsLandlord();
        myselfTab(host);
        // Only the order that has checked out counts. The order that is paid but not yet stayed
        // adds nothing, so the amount and the two nights both come from one two-night stay.
        assertEquals("376", text(host, R.id.tv_boss_myself_money));
        assertEquals("0", text(host, R.id.tv_boss_myself_tickets));
        assertEquals("376", text(host, R.id.tv_boss_myself_current_money));
        assertEquals("2", text(host, R.id.tv_boss_myself_current_day));
        View info = host.findViewById(R.id.ll_boss_myself_info);
        // The two "more" buttons share one info panel. Each fills it with its own label and value,
        // and tapping the same button again hides the panel.
        host.findViewById(R.id.ll_boss_myself_current_money_more).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("376", text(host, R.id.tv_boss_myself_current_info));
        assertEquals("待收现金（元）", text(host, R.id.tv_boss_myself_current_due));
        assertEquals("376", text(host, R.id.tv_boss_myself_current_due_info));
        host.findViewById(R.id.ll_boss_myself_current_day_more).performClick();
        assertEquals("累计实住间夜", text(host, R.id.tv_boss_myself_current_due));
        assertEquals("2", text(host, R.id.tv_boss_myself_current_due_info));
        host.findViewById(R.id.ll_boss_myself_current_day_more).performClick();
        assertEquals(View.GONE, info.getVisibility());

        host.findViewById(R.id.rl_boss_myself_detail).performClick();
        started(host, ActivityDetailIncome.class);
        host.findViewById(R.id.tv_boss_myself_type).performClick();
        // The type label opens the landlord's own homepage, carrying the user id as a String.
        assertEquals(String.valueOf(landlord.id), started(host, ActivityMineHomePage.class).getStringExtra("userId"));
    }

    @Test
    public void switchIdentity() {
        TestBackend.signIn("13800000001");
        // No identity is stored here, so the host opens with the tenant tab bar.
        MainActivityTabHost tenant = Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
        assertEquals(View.VISIBLE, tenant.findViewById(R.id.rg_tab).getVisibility());
        assertEquals(View.GONE, tenant.findViewById(R.id.rg_tab_boss).getVisibility());
        // The switch button swaps the tab bars and loads the landlord listings.
        tenant.findViewById(R.id.tv_tab_boss).performClick();
        assertEquals(View.GONE, tenant.findViewById(R.id.rg_tab).getVisibility());
        assertEquals(View.VISIBLE, tenant.findViewById(R.id.rg_tab_boss).getVisibility());
        await(() -> tenant.findViewById(R.id.rl_space_myslef) != null
                && ((RecyclerView) tenant.findViewById(R.id.rl_space_myslef)).getAdapter().getItemCount() == 1);

        MainActivityTabHost restarted = Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
        // A newly built host opens the landlord tabs, which shows the switch was stored.
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.rg_tab_boss).getVisibility());
        myselfTab(restarted);
        restarted.findViewById(R.id.tv_boss_myself_switch_identity).performClick();
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.rg_tab).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.rg_tab_boss).getVisibility());
        // Switching back stores identity 0, and the next host that starts opens the tenant tabs.
        assertEquals(0, AppPreferences.getInstance().getIdentity());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MainActivityTabHost.class).setup().get().findViewById(R.id.rg_tab).getVisibility());
    }

    @Test
    public void switchRules() {
        // No one signs in during this test.
        MainActivityTabHost host = Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
        host.findViewById(R.id.tv_tab_boss).performClick();
        // Without a signed-in user, the landlord button starts the login screen and the tenant bar
        // stays.
        started(host, ActivityLogin.class);
        assertEquals(View.VISIBLE, host.findViewById(R.id.rg_tab).getVisibility());
        assertEquals(0, AppPreferences.getInstance().getIdentity());

        host.findViewById(R.id.rb_myself).performClick();
        ActivityPaymenResult result = Robolectric.buildActivity(ActivityPaymenResult.class).setup().get();
        result.findViewById(R.id.cb_payment_home).performClick();
        // The home check box on the payment result screen switches the host, which is already
        // open, back to its home tab.
        assertEquals(R.id.rb_home, ((android.widget.RadioGroup) host.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
    }
}
