/*
 * Runs the booking flow end to end in Robolectric against the shared test backend. The flow covers
 * the fill form with its date-range and guest pickers, payment and its result screen, order
 * details, the order list, cancellation, and the call and new-contact forms. Screens are chained
 * the way the framework would chain them: next opens the intent the previous screen started, and
 * pickGuest and the date picker feed child results back through receiveResult. Tests seed orders,
 * landlord day overrides, wallet tickets and room counts straight into the backend. Payment
 * outcomes come from the static setPaidForTest switches. tearDown undoes all of these, including
 * guests added during a test.
 */
package com.torritor.qlj;

import static com.torritor.qlj.SpaceDetailsTest.layOut;
import static com.torritor.qlj.SpaceDetailsTest.text;
import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.index.ActivityCallPhone;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.activity.myself.friends.ActivityFrequentContacts;
import com.torritor.qlj.activity.myself.friends.ActivityNewContact;
import com.torritor.qlj.activity.myself.range.RangeActivity;
import com.torritor.qlj.activity.order.ActivityOrderConfirm;
import com.torritor.qlj.activity.order.ActivityOrderDetails;
import com.torritor.qlj.activity.order.ActivityOrderFill;
import com.torritor.qlj.activity.order.ActivityOrderList;
import com.torritor.qlj.activity.order.ActivityOrderPayment;
import com.torritor.qlj.activity.order.ActivityPaymenResult;
import com.torritor.qlj.activity.order.ActivityRemoveOrder;
import com.torritor.qlj.net.alipay.PaymentStatusTask;
import com.torritor.qlj.net.weixin.WxPayManager;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Orders;
import com.torritor.qlj.server.Profile;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Backend whose orders, guests, day overrides, wallets and space fields the tests change
     * directly.
     */
    private Backend backend;
    /**
     * Size of the guest list before a test, used by tearDown to remove only the guests added
     * during it.
     */
    private int seededGuests;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        // Clearing orders first means indexes such as orders.get(0) and get(1) refer only to
        // bookings made in this test.
        backend.orders.orders.clear();
        seededGuests = backend.orders.guests.size();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        // The payment switches are static, so they are reset here or a paid outcome would carry
        // into the next test.
        PaymentStatusTask.setPaidForTest(false);
        WxPayManager.setPaidForTest(false);
        backend.orders.orders.clear();
        // Clearing the subList removes the tail past the seeded size from the backing list itself;
        // the new-contact form in callAndGuestFormRules adds to this list.
        backend.orders.guests.subList(seededGuests, backend.orders.guests.size()).clear();
        // bookAndPay raises space 2 to three rooms; this restores the two it starts with.
        backend.spaces.byId("2").fields.put("roomNumber", "2");
        backend.landlord.days.clear();
        // Tickets added to this lodger's wallet in fillFormRules would otherwise lower the price
        // every later test sees.
        backend.profile.wallet(backend.users.byMobile("13800000003")).ticketRecords.clear();
    }

    /** The given day of next month, yyyy-MM-dd. */
    private static String nextMonth(int day) {
        // Same clamping as elsewhere: adding a month to January 31 lands at the end of February
        // before the day is set.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed, so any load it starts on creation is already
        // under way.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        // An explicit component intent on the application context, to which callers add extras.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Checks the screen started next and opens it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is taken from the previous screen and reused, so the extras that screen set
        // reach the new one unchanged.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    /** A tap that the screens' guard against double taps lets through. */
    private static void tap(Activity activity, int id) {
        try {
            // Thread.sleep moves wall-clock time only; an interrupt becomes an unchecked exception
            // so callers need no throws clause.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // layOut is shared with SpaceDetailsTest and gives the list a size so its holders exist.
        layOut(list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the itemView read then fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ActivityOrderFill openFill(String spaceId) {
        // Books the 10th to the 11th of next month, one night, with "timeamout" set to 1.
        Intent intent = intent(ActivityOrderFill.class).putExtra("spaceId", spaceId)
                .putExtra("checkin", nextMonth(10)).putExtra("checkout", nextMonth(11)).putExtra("timeamout", 1);
        ActivityOrderFill fill = open(ActivityOrderFill.class, intent);
        // The price starts with "¥" only once the space has loaded, so waiting on it lets callers
        // read the title and price right away.
        await(() -> text(fill, R.id.tv_order_fill_price).startsWith("¥"));
        return fill;
    }

    /** Picks a guest for the slot through the guest list (rows in list order). */
    private static void pickGuest(ActivityOrderFill fill, int slot, int guest) {
        row(fill, R.id.rl_order_fil_people_info, slot).performClick();
        // Clicking a guest slot starts the contacts screen for a result, not with a plain start.
        ShadowActivity.IntentForResult request = shadowOf(fill).getNextStartedActivityForResult();
        assertEquals(ActivityFrequentContacts.class.getName(), request.intent.getComponent().getClassName());
        ActivityFrequentContacts contacts = open(ActivityFrequentContacts.class, request.intent);
        LinearLayout rows = (LinearLayout) contacts.findViewById(R.id.ll_frequent_contacts);
        // Contacts load asynchronously, so the wait lasts until the requested index has a row.
        await(() -> rows.getChildCount() > guest);
        rows.getChildAt(guest).performClick();
        // Picking a row when the screen was opened for a result finishes it; callAndGuestFormRules
        // shows that a plain open does not.
        assertTrue(contacts.isFinishing());
        // Handing back the contacts screen's result code and intent stands in for the framework's
        // result delivery to the fill screen.
        shadowOf(fill).receiveResult(request.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // Dropping queued starts keeps a later next() on the fill screen from picking up the
        // contacts intent.
        shadowOf(fill).clearNextStartedActivities();
    }

    private static void tapDay(View calendar, int day) {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        // Columns run from Sunday (DAY_OF_WEEK 1) at index 0, and cell counts from the first of
        // next month. For example, if the 1st is a Wednesday (4), day 10 gives 4−1+10−1 = 12,
        // which is column 5 and row 1.
        int cell = next.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // The view is divided into seven equal rows; the +1.5 skips the top row and aims at the
        // middle of the date row. For cell 12 that is height/7 × 2.5.
        float y = calendar.getHeight() / 7f * (cell / 7 + 1.5f);
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and an UP at the same time and point make a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bookAndPay() {
        TestBackend.signIn("13800000003");
        // With three rooms on space 2, the count can be raised to three further down.
        backend.spaces.byId("2").fields.put("roomNumber", "3");
        ActivityOrderFill fill = openFill("2");
        assertEquals("胡同里的整套小屋", text(fill, R.id.tv_order_fil_title));
        // One room for one night costs 448 here.
        assertEquals("¥448元", text(fill, R.id.tv_order_fill_price));

        fill.findViewById(R.id.ll_order_fil_time).performClick();
        ShadowActivity.IntentForResult dates = shadowOf(fill).getNextStartedActivityForResult();
        RangeActivity range = open(RangeActivity.class, dates.intent);
        // The picker opens on the current month, so it first moves forward a month to reach the
        // days nextMonth refers to.
        range.findViewById(R.id.iv_range_next).performClick();
        tapDay(range.findViewById(R.id.calendarView), 10);
        // Taps on the 10th and 12th select two nights: 2 × 448 = 896.
        tapDay(range.findViewById(R.id.calendarView), 12);
        range.findViewById(R.id.tv_range_commit).performClick();
        // The picker's result goes back to the fill screen, which then reprices.
        shadowOf(fill).receiveResult(dates.intent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        await(() -> text(fill, R.id.tv_order_fill_price).equals("¥896元"));
        assertEquals("共 2 晚", text(fill, R.id.tv_order_fil_time_amount));

        fill.findViewById(R.id.iv_order_fil_space_plus).performClick();
        // A second room doubles the total, 2 × 896 = 1792, and adds a second guest slot.
        await(() -> text(fill, R.id.tv_order_fill_price).equals("¥1792元"));
        assertEquals("2套", text(fill, R.id.tv_order_fil_space_amount));
        assertEquals(2, ((RecyclerView) fill.findViewById(R.id.rl_order_fil_people_info)).getAdapter().getItemCount());

        pickGuest(fill, 0, 0);
        ((EditText) fill.findViewById(R.id.tv_order_fill_person_mobile)).setText("13800000003");
        // Slot 1 is still empty, so submitting shows a toast and creates no order.
        fill.findViewById(R.id.tv_order_fill_release).performClick();
        assertEquals("请填写入住人信息", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.orders.orders.isEmpty());
        pickGuest(fill, 1, 1);
        fill.findViewById(R.id.iv_order_fil_space_plus).performClick();
        // A third room makes 3 × 896 = 2688; removing it brings the total back to 1792, so the
        // order is placed for two rooms.
        await(() -> text(fill, R.id.tv_order_fill_price).equals("¥2688元"));
        fill.findViewById(R.id.iv_order_fil_space_minus).performClick();
        await(() -> text(fill, R.id.tv_order_fill_price).equals("¥1792元"));
        fill.findViewById(R.id.tv_order_fill_release).performClick();
        // Submitting with both slots and a mobile filled in creates the order and finishes the
        // fill screen.
        await(fill::isFinishing);
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(nextMonth(10), backend.orders.orders.get(0).checkin);

        ActivityOrderPayment payment = next(fill, ActivityOrderPayment.class);
        // The payment screen reloads the order and shows the same 1792.
        await(() -> text(payment, R.id.tv_order_payment_price_amount).equals("¥1792"));
        assertEquals("老城慢生活", text(payment, R.id.tv_order_payment_title));
        // The payment screen's title text differs from the fill screen's title; a non-empty text
        // field is awaited before paying.
        await(() -> !text(payment, R.id.tv_order_payment_min).isEmpty());
        ((CheckBox) payment.findViewById(R.id.cb_order_payment_zhifubao)).setChecked(true);
        // With the Alipay switch unset the payment comes back cancelled: a toast appears and the
        // screen stays.
        payment.findViewById(R.id.tv_order_payment_release).performClick();
        await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payment.isFinishing());

        PaymentStatusTask.setPaidForTest(true);
        // Once the switch reports paid, the same click finishes the screen and leads to the result
        // screen.
        payment.findViewById(R.id.tv_order_payment_release).performClick();
        await(payment::isFinishing);
        ActivityPaymenResult result = next(payment, ActivityPaymenResult.class);
        assertEquals("支付宝", text(result, R.id.tv_payment_name));
        // The result screen shows the order's request number.
        assertEquals(order.requestNo, text(result, R.id.et_payment_zhifubao));

        result.findViewById(R.id.cb_payment_cnfrim).performClick();
        ActivityOrderDetails details = next(result, ActivityOrderDetails.class);
        // The details screen shows the order as paid and still waiting for the host, with a cancel
        // option.
        await(() -> text(details, R.id.tv_order_details_status).equals("已支付"));
        assertEquals("等待商家确认", text(details, R.id.tv_order_details_hint));
        assertEquals("取消订单", text(details, R.id.tv_order_details_cancel));
    }

    @Test
    public void myOrders() {
        Users.User lodger = TestBackend.signIn("13800000003");
        // Two orders for this lodger: an unpaid one-night stay at space 1, and a two-night stay at
        // space 2 that is paid and confirmed.
        Orders.Order unpaid = backend.orders.book(lodger, "1", nextMonth(20), nextMonth(21), 1);
        Orders.Order confirmed = backend.orders.book(lodger, "2", nextMonth(10), nextMonth(12), 1);
        backend.orders.pay(confirmed, "支付宝");
        backend.orders.confirm(confirmed);

        ActivityOrderList list = open(ActivityOrderList.class, intent(ActivityOrderList.class));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rl_myself_stay_single);
        // Both orders are listed; the assertions fix the confirmed order at position 0 and the
        // unpaid one at 1.
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("待入住", label(row(list, R.id.rl_myself_stay_single, 0).findViewById(R.id.tv_order_status)));
        // The unpaid row offers the pay action.
        assertEquals("去支付", label(row(list, R.id.rl_myself_stay_single, 1).findViewById(R.id.tv_order_right)));
        row(list, R.id.rl_myself_stay_single, 0).performClick();

        ActivityOrderDetails details = next(list, ActivityOrderDetails.class);
        await(() -> text(details, R.id.tv_order_details_status).equals("待入住"));
        assertEquals("商家已确认", text(details, R.id.tv_order_details_hint));
        assertEquals("再次预订", text(details, R.id.tv_order_details_release));
        // The details screen offers a call button for the confirmed order.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_order_details_mobile).getVisibility());

        // Granting CALL_PHONE up front lets the click go on to the call screen instead of asking
        // for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.iv_order_details_mobile).performClick();
        // The call screen is started for a result, and its reply is passed back by hand further
        // down.
        ShadowActivity.IntentForResult call = shadowOf(details).getNextStartedActivityForResult();
        ActivityCallPhone callPhone = open(ActivityCallPhone.class, call.intent);
        // The call screen is filled with the host's mobile, 13800000002.
        assertEquals("13800000002", text(callPhone, R.id.tv_content));
        callPhone.findViewById(R.id.tv_confrim).performClick();
        await(callPhone::isFinishing);
        String privacy = shadowOf(callPhone).getResultIntent().getStringExtra("phone");
        // Confirming returns a number matching 170 followed by eight digits, which the dialog and
        // dial intent must then use.
        assertTrue(privacy.matches("170\\d{8}"));
        shadowOf(details).receiveResult(call.intent, shadowOf(callPhone).getResultCode(), shadowOf(callPhone).getResultIntent());
        // The returned number shows up in a dialog on the details screen, not as a direct dial.
        Dialog dial = ShadowDialog.getLatestDialog();
        assertEquals(privacy, label(dial.findViewById(R.id.tv_content)));
        dial.findViewById(R.id.tv_confrim).performClick();
        // Confirming the dialog starts an intent whose data is a tel: URI for that number.
        assertEquals("tel:" + privacy, shadowOf(details).getNextStartedActivity().getDataString());

        details.findViewById(R.id.iv_order_details_message).performClick();
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat starts with to_user_id "torritor_2".
        assertEquals("torritor_2", chat.getStringExtra("to_user_id"));

        // A fresh details screen opened by request number, as an external entry point would open
        // it.
        ActivityOrderDetails again = open(ActivityOrderDetails.class, intent(ActivityOrderDetails.class).putExtra("requestNo", confirmed.requestNo));
        await(() -> text(again, R.id.tv_order_details_status).equals("待入住"));
        // tap waits past the double-tap guard before the click.
        tap(again, R.id.tv_order_details_cancel);
        ActivityRemoveOrder remove = next(again, ActivityRemoveOrder.class);
        // Check-in is a month away, so the full two nights, 896, are refunded and the penalty is
        // zero.
        await(() -> text(remove, R.id.tv_order_remove_refund).equals("退款：¥896"));
        assertEquals("违约金：¥0", text(remove, R.id.tv_order_remove_dedit));
        remove.findViewById(R.id.rl_order_remove_reason).performClick();
        // Confirming the reason dialog without changing it keeps its default reason, which the
        // screen then shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("行程有变", text(remove, R.id.tv_order_remove_reason));
        remove.findViewById(R.id.ll_order_remove_menu).performClick();
        // With a reason chosen, the cancel menu shows the confirmation view.
        await(() -> remove.findViewById(R.id.ll_order_remove_confrim).getVisibility() == View.VISIBLE);

        ActivityOrderDetails cancelled = open(ActivityOrderDetails.class, intent(ActivityOrderDetails.class).putExtra("requestNo", confirmed.requestNo));
        // Reloading the order now shows it as cancelled.
        await(() -> text(cancelled, R.id.tv_order_details_status).equals("已取消"));
        tap(cancelled, R.id.tv_order_details_cancel);
        // On a cancelled order the same button opens a yes/no dialog; answering yes finishes the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        await(cancelled::isFinishing);

        ActivityOrderList after = open(ActivityOrderList.class, intent(ActivityOrderList.class));
        RecyclerView left = (RecyclerView) after.findViewById(R.id.rl_myself_stay_single);
        // Only the unpaid order remains in the list afterwards.
        await(() -> left.getAdapter().getItemCount() == 1);

        ActivityOrderConfirm summary = open(ActivityOrderConfirm.class, intent(ActivityOrderConfirm.class).putExtra("requestNo", unpaid.requestNo));
        await(() -> text(summary, R.id.tv_order_confirm_title).equals("推窗见海"));
        // The summary for the unpaid order shows the one-night price of 188 and a deposit of 200.
        assertEquals("¥188", text(summary, R.id.tv_order_confirm_price_amount));
        assertEquals("¥200", text(summary, R.id.tv_order_confirm_room_cash_pledge));
    }

    @Test
    public void answersAfterLeavingAreDropped() {
        Users.User lodger = TestBackend.signIn("13800000003");
        // This order gives the details and cancel screens a real request number to load.
        Orders.Order order = backend.orders.book(lodger, "1", nextMonth(20), nextMonth(21), 1);
        // Each call names the request path a screen sends on start, together with the screen and
        // its intent. This fill intent carries no timeamout extra.
        TestBackend.leaveBeforeTheAnswer("v1.1.6/orderfill.php", ActivityOrderFill.class, intent(ActivityOrderFill.class).putExtra("spaceId", "2")
                .putExtra("checkin", nextMonth(10)).putExtra("checkout", nextMonth(11)));
        TestBackend.leaveBeforeTheAnswer("v1.1.6/lodgerorderdetails.php", ActivityOrderDetails.class,
                intent(ActivityOrderDetails.class).putExtra("requestNo", order.requestNo));
        TestBackend.leaveBeforeTheAnswer("v1.1.6/lodgerorderdetails.php", ActivityRemoveOrder.class,
                intent(ActivityRemoveOrder.class).putExtra("requestNo", order.requestNo));
    }

    @Test
    public void fillFormRules() {
        TestBackend.signIn("13800000002");
        // Signed in as 13800000002, the mobile the call test shows as space 2's host; booking
        // space 2 is refused with a toast.
        Intent own = intent(ActivityOrderFill.class).putExtra("spaceId", "2")
                .putExtra("checkin", nextMonth(10)).putExtra("checkout", nextMonth(11));
        open(ActivityOrderFill.class, own);
        await(() -> "不能预订自己的空间".equals(ShadowToast.getTextOfLatestToast()));

        Users.User lodger = TestBackend.signIn("13800000003");
        ActivityOrderFill fill = openFill("1");
        pickGuest(fill, 0, 0);
        // Picking the same guest for the same slot a second time is rejected with a toast.
        pickGuest(fill, 0, 0);
        assertEquals("不可选择相同入住人", ShadowToast.getTextOfLatestToast());
        fill.findViewById(R.id.tv_order_fill_release).performClick();
        // No mobile has been entered, so submitting stops at the mobile check.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Day overrides are keyed by the integer space id 1 and then by date; computeIfAbsent
        // builds the nested maps as needed.
        Map<String, String> day = backend.landlord.days.computeIfAbsent(1, k -> new HashMap<>()).computeIfAbsent(nextMonth(10), k -> new HashMap<>());
        day.put("price", "318");
        // A price override of 318 for the 10th shows a total of 338 on a new fill screen.
        assertEquals("¥338元", text(openFill("1"), R.id.tv_order_fill_price));
        // Status "0" on that day makes the screen report that no room is available.
        day.put("status", "0");
        assertEquals("当前时间无房可订", text(openFill("1"), R.id.tv_order_fill_release));
        // Clearing the overrides restores normal pricing before the next check.
        backend.landlord.days.clear();

        // Booking the same night directly leaves no room, so the submit button is also disabled.
        backend.orders.book(lodger, "1", nextMonth(10), nextMonth(11), 1);
        ActivityOrderFill full = openFill("1");
        assertEquals("当前时间无房可订", text(full, R.id.tv_order_fill_release));
        assertFalse(full.findViewById(R.id.tv_order_fill_release).isEnabled());

        Profile.Wallet wallet = backend.profile.wallet(lodger);
        // A mutable map is used because the record may be changed once a ticket is spent.
        wallet.ticketRecords.add(new HashMap<>(Collections.singletonMap("value", 2)));
        ActivityOrderFill withTicket = openFill("2");
        // With the ticket valued 2 in the wallet, space 2's one-night price drops from 448 to 50.
        assertEquals("¥50元", text(withTicket, R.id.tv_order_fill_price));
        pickGuest(withTicket, 0, 0);
        ((EditText) withTicket.findViewById(R.id.tv_order_fill_person_mobile)).setText("13800000003");
        withTicket.findViewById(R.id.tv_order_fill_release).performClick();
        await(withTicket::isFinishing);
        // Index 1 is this order; index 0 is the direct booking made above.
        backend.orders.pay(backend.orders.orders.get(1), "微信");
        // After paying, the wallet reports one ticket.
        assertEquals(1, wallet.tickets());
    }

    @Test
    public void payAndCancelRules() {
        Users.User lodger = TestBackend.signIn("13800000003");
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Check-in today and checkout tomorrow, one night at space 1.
        Orders.Order order = backend.orders.book(lodger, "1", day.format(today.getTime()), day.format(tomorrow.getTime()), 1);
        ActivityOrderPayment payment = open(ActivityOrderPayment.class, intent(ActivityOrderPayment.class).putExtra("requestNo", order.requestNo));
        await(() -> text(payment, R.id.tv_order_payment_price_amount).equals("¥188"));
        // Without a payment method chosen, submitting only shows a toast.
        payment.findViewById(R.id.tv_order_payment_release).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Turning the WeChat switch on makes the next WeChat payment succeed.
        WxPayManager.setPaidForTest(true);
        ((CheckBox) payment.findViewById(R.id.cb_order_payment_weixin)).setChecked(true);
        payment.findViewById(R.id.tv_order_payment_release).performClick();
        await(payment::isFinishing);
        assertEquals("微信", text(next(payment, ActivityPaymenResult.class), R.id.tv_payment_name));
        ActivityOrderPayment again = open(ActivityOrderPayment.class, intent(ActivityOrderPayment.class).putExtra("requestNo", order.requestNo));
        ((CheckBox) again.findViewById(R.id.cb_order_payment_zhifubao)).setChecked(true);
        // A second payment on the now-paid order is refused with a toast.
        again.findViewById(R.id.tv_order_payment_release).performClick();
        await(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));

        ActivityRemoveOrder remove = open(ActivityRemoveOrder.class, intent(ActivityRemoveOrder.class).putExtra("requestNo", order.requestNo));
        // With check-in today, the 188 splits into an 84 refund and a 104 penalty (84 + 104 =
        // 188).
        await(() -> text(remove, R.id.tv_order_remove_refund).equals("退款：¥84"));
        assertEquals("违约金：¥104", text(remove, R.id.tv_order_remove_dedit));
        // Without a reason chosen, the menu shows a toast and the confirmation view stays hidden.
        remove.findViewById(R.id.ll_order_remove_menu).performClick();
        await(() -> "请选择取消原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, remove.findViewById(R.id.ll_order_remove_confrim).getVisibility());

        backend.orders.confirm(order);
        ActivityOrderDetails stay = open(ActivityOrderDetails.class, intent(ActivityOrderDetails.class).putExtra("requestNo", order.requestNo));
        // Once confirmed, the same-day order reads as checked in and has no cancel button.
        await(() -> text(stay, R.id.tv_order_details_status).equals("已入住"));
        assertEquals(View.GONE, stay.findViewById(R.id.tv_order_details_cancel).getVisibility());
    }

    @Test
    public void callAndGuestFormRules() {
        TestBackend.signIn("13800000003");
        ActivityCallPhone call = open(ActivityCallPhone.class, intent(ActivityCallPhone.class).putExtra("mobile", "13800000003"));
        // Submitting without editing the field leaves the screen open.
        call.findViewById(R.id.tv_confrim).performClick();
        assertFalse(call.isFinishing());
        ((EditText) call.findViewById(R.id.tv_content)).setText("12345");
        call.findViewById(R.id.tv_confrim).performClick();
        // A five-digit number fails the format check.
        await(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(call.isFinishing());
        // An error status from the server: the spinner goes and the screen stays.
        TestBackend.whileRefused("v1.1.6/axbbind.php", () -> {
            ((EditText) call.findViewById(R.id.tv_content)).setText("13800000002");
            // The spinner is shown at once on submit; the wait then covers the refused reply.
            call.findViewById(R.id.tv_confrim).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            await(() -> !loading.isShowing());
            assertFalse(call.isFinishing());
        });

        ActivityNewContact contact = open(ActivityNewContact.class, intent(ActivityNewContact.class));
        // Validation runs in order: name first, then the mobile, then the identity number, each
        // stopping with its own toast.
        contact.findViewById(R.id.rl_new_contact_confirm).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.tv_new_contact_name)).setText("周大年");
        ((EditText) contact.findViewById(R.id.tv_new_contact_mobile)).setText("1390000");
        contact.findViewById(R.id.rl_new_contact_confirm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.tv_new_contact_mobile)).setText("13900000005");
        ((EditText) contact.findViewById(R.id.tv_new_contact_identity)).setText("1101");
        // The identity check waits on a toast because it may appear only after a round trip.
        contact.findViewById(R.id.rl_new_contact_confirm).performClick();
        await(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) contact.findViewById(R.id.tv_new_contact_identity)).setText("110101199307073456");
        contact.findViewById(R.id.rl_new_contact_confirm).performClick();
        // Valid input saves the contact and finishes the screen, adding to the guest list that
        // tearDown trims.
        await(contact::isFinishing);

        ActivityFrequentContacts contacts = open(ActivityFrequentContacts.class, intent(ActivityFrequentContacts.class));
        LinearLayout rows = (LinearLayout) contacts.findViewById(R.id.ll_frequent_contacts);
        // Three rows appear once the new contact is included.
        await(() -> rows.getChildCount() == 3);
        // Opened with a plain intent rather than for a result, a row click leaves the screen open.
        rows.getChildAt(2).performClick();
        assertFalse(contacts.isFinishing());
    }

    private static String label(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((android.widget.TextView) view).getText().toString();
    }
}
