/*
 * Robolectric tests of applying to stay in a space. One test goes from a space's detail screen to
 * the check-in form, picks dates in the range screen and submits. Another checks the room price
 * shown for a decimal token price. A third walks the form's validation messages and the refusal
 * for one's own space. Before each test the stored applications and app preferences are cleared.
 * After each test the shared test backend's pending work is drained.
 */
package com.torritor.qlj;

import static com.torritor.qlj.SpaceDetailsTest.openSpace;
import static com.torritor.qlj.SpaceDetailsTest.text;
import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.myself.ActivityCheckIn;
import com.torritor.qlj.activity.myself.range.RangeActivity;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplyToStayTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        backend.spaceDetails.applications.clear();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a day of the month the calendar shows (next month here): a week-day row, then six rows of days. */
    private static void tapDay(View calendar, int day) {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        // This is the cell index in the 7-column grid, where the first of next month falls in
        // column DAY_OF_WEEK minus 1 (Sunday is 0). For example, if the first is a Wednesday (4),
        // day 10 is cell 3 + 9 = 12: row 1, column 5.
        int cell = next.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // x is the centre of the column. For y, the extra row skips the week-day header and the
        // half centres within the row. Cell 12 gives x at 5.5/7 of the width and y at 2.5/7 of the
        // height.
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = calendar.getHeight() / 7f * (cell / 7 + 1.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time are dispatched so the calendar sees them as
        // one tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static ActivityCheckIn openCheckIn(Intent intent) {
        return Robolectric.buildActivity(ActivityCheckIn.class, intent).setup().get();
    }

    /** Picks the 10th to the 12th of next month in the range picker and hands the result to the form. */
    private static void pickDates(ActivityCheckIn checkIn) {
        checkIn.findViewById(R.id.tv_check_out_time).performClick();
        // The form opens the picker for a result, so the test plays the round trip by hand. It
        // builds the range screen from the captured intent and feeds that screen's result back to
        // the form.
        ShadowActivity.IntentForResult request = shadowOf(checkIn).getNextStartedActivityForResult();
        assertEquals(RangeActivity.class.getName(), request.intent.getComponent().getClassName());
        RangeActivity range = Robolectric.buildActivity(RangeActivity.class, request.intent).setup().get();
        // This moves the calendar on to next month, the month tapDay lays out.
        range.findViewById(R.id.iv_range_next).performClick();
        View calendar = range.findViewById(R.id.calendarView);
        tapDay(calendar, 10);
        tapDay(calendar, 12);
        range.findViewById(R.id.tv_range_commit).performClick();
        assertTrue(range.isFinishing());
        // Result code 1 is what the picker sets on commit, and the same code is handed to the form
        // below.
        assertEquals(1, shadowOf(range).getResultCode());
        shadowOf(checkIn).receiveResult(request.intent, 1, shadowOf(range).getResultIntent());
    }

    @Test
    public void applyToStay() {
        Users.User guest = TestBackend.signIn("13800000002");
        ActivitySpaceDetails details = openSpace("1");
        // The details load asynchronously, so the test waits for the title to show the space's
        // name before tapping.
        await(() -> text(details, R.id.tv_space_previe_title).equals("推窗见海"));
        details.findViewById(R.id.tv_space_previe_release).performClick();
        Intent toForm = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityCheckIn.class.getName(), toForm.getComponent().getClassName());

        ActivityCheckIn checkIn = openCheckIn(toForm);
        type(checkIn, R.id.et_check_in_room_amount, "1");
        type(checkIn, R.id.et_check_in_room_people, "2");
        pickDates(checkIn);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        String month = String.format("%04d-%02d", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);
        // The form shows the picked range as two year-month-day dates around a separator.
        assertEquals(month + "-10 至 " + month + "-12", text(checkIn, R.id.tv_check_out_time));
        assertEquals("336", text(checkIn, R.id.et_check_in_room_price));
        assertEquals("40元", text(checkIn, R.id.tv_check_in_sanitation_fee));
        type(checkIn, R.id.et_check_in_text, "想去海边住两晚");
        checkIn.findViewById(R.id.ll_check_in_text_cnfrim).performClick();
        // Submission is asynchronous, and the form finishes once the backend has accepted it.
        await(checkIn::isFinishing);
        assertEquals("申请入住成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> application = backend.spaceDetails.applications.get(0);
        assertEquals(guest.id, application.get("userId"));
        // The price reaches the backend as a Long.
        assertEquals(336L, application.get("price"));
        assertEquals(month + "-10", application.get("liveComeDate"));
    }

    @Test
    public void decimalTokenPriceAndNoHygieneFee() {
        TestBackend.signIn("13800000002");
        // The form is opened straight from an intent, with no hygiene cost extra, so the space
        // details are not involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCheckIn.class)
                .putExtra("spaceId", "1").putExtra("deposit", "200").putExtra("tokenPrice", "168.5");
        ActivityCheckIn checkIn = openCheckIn(intent);
        type(checkIn, R.id.et_check_in_room_amount, "1");
        pickDates(checkIn);
        // A token price of 168.5 for the two picked nights and one room gives 337. The expected
        // text keeps the decimal form that the integer token price in the first test does not.
        assertEquals("337.0", text(checkIn, R.id.et_check_in_room_price));
    }

    @Test
    public void formChecksAndOwnSpace() {
        TestBackend.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCheckIn.class)
                .putExtra("spaceId", "1").putExtra("hygieneCost", "20").putExtra("deposit", "200").putExtra("tokenPrice", "168");
        ActivityCheckIn checkIn = openCheckIn(intent);
        View submit = checkIn.findViewById(R.id.ll_check_in_text_cnfrim);
        submit.performClick();
        assertEquals("请输入需要房间数量", ShadowToast.getTextOfLatestToast());
        // A room count of 0 is rejected as soon as the date picker is tapped, before any range
        // screen opens.
        type(checkIn, R.id.et_check_in_room_amount, "0");
        checkIn.findViewById(R.id.tv_check_out_time).performClick();
        assertEquals("房屋数量不能为零", ShadowToast.getTextOfLatestToast());
        type(checkIn, R.id.et_check_in_room_amount, "1");
        submit.performClick();
        assertEquals("请入住人数", ShadowToast.getTextOfLatestToast());
        type(checkIn, R.id.et_check_in_room_people, "1");
        submit.performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

        // A range screen built with no intent checks that committing with no dates picked is
        // refused.
        RangeActivity empty = Robolectric.buildActivity(RangeActivity.class).setup().get();
        empty.findViewById(R.id.tv_range_commit).performClick();
        assertEquals("请选择入住和离开日期", ShadowToast.getTextOfLatestToast());

        pickDates(checkIn);
        submit.performClick();
        assertEquals("请输入入住理由", ShadowToast.getTextOfLatestToast());
        type(checkIn, R.id.et_check_in_text, "自己住");
        submit.performClick();
        // The own-space check is made by the backend, so the test waits for its toast.
        await(() -> "不能申请入住自己的空间".equals(ShadowToast.getTextOfLatestToast()));
        // The refused application leaves the backend's list empty.
        assertTrue(backend.spaceDetails.applications.isEmpty());
    }
}
