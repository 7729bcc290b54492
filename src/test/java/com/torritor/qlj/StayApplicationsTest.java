package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static com.torritor.qlj.TestBackend.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.staysingle.ActivityCancellationOrder;
import com.torritor.qlj.activity.myself.staysingle.ActivityMyStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivityMyselfStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivitySpStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivitySpaceStaySingle;
import com.torritor.qlj.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;


/**
 * The tests expect the backend's status strings to mean: "2" a pending request, "4" accepted by
 * the host, "5" check-in confirmed by the guest, "-2" refused and "-1" cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class StayApplicationsTest {
    /**
     * TestBackend keeps one backend in a static field, so data added here can outlive a test; that
     * is why applications are cleared on both sides of each test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Also points the API clients at this backend's port, and when a new test's application is
        // running, drops the app's static preferences and loading dialog.
        backend = TestBackend.get();
        // Every test starts signed out and signs in explicitly.
        AppPreferences.getInstance().clearAll();
        backend.spaceDetails.applications.clear();
    }

    @After
    public void tearDown() {
        // Waits until no OkHttp call is running and handles the answers queued on the main looper,
        // so a late response cannot reach the next test's screens.
        TestBackend.drain();
        backend.spaceDetails.applications.clear();
    }

    /** Applies to stay in the space as the signed-in user, as the check-in form does; gives the request number. */
    static String apply(Backend backend, String spaceId, int day, String letter) {
        // The dates fall in the next month so they always lie in the future; Calendar.add also
        // rolls the year, so a December run books January of the following year.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar.MONTH is zero-based, hence the +1. The result is a year-month prefix with a
        // trailing dash, to which a day number is appended.
        String month = String.format("%04d-%02d-", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);
        // The stay runs from day 10 + day to day 12 + day, so days 0, 5 and 10 give the 10th to
        // 12th, 15th to 17th and 20th to 22nd, and the three never overlap. A day above 16 would
        // give dates past the 28th, which some months lack. request() returns on onResponse; a
        // failed call is reported only by await's timeout.
        request(c -> ApiClient.updateBatch(spaceId, "2", month + (10 + day), month + (12 + day), letter, "1", c));
        // The number returned belongs to the first entry all() lists, so it is the new stay's
        // number only while the backend lists the newest stay first.
        List<Map<String, Object>> all = backend.stays.all();
        return (String) all.get(0).get("requestno");
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // screen has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 1080 by 4000 pixels so the adapter binds
        // the rows that fit in that height. A position whose row falls below that height has no
        // view holder, and the next call fails with NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the screen the activity started, checking its type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once. If nothing was started, the intent is null and the
        // assertion line fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent carries its extras, such as the request number, into
        // the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search for the first NumberPicker in the view tree, or null if there is none;
     * this reaches the picker dialog's wheel without knowing its id.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> stay(Backend backend, String requestNo) {
        return backend.stays.byRequestNo(requestNo);
    }

    @Test
    public void hostRefusesAndAcceptsGuestConfirmsAndCancels() {
        TestBackend.signIn("13800000002");
        // The guest applies three times, at day offsets 0, 5 and 10, one application for each
        // outcome checked below.
        String refused = apply(backend, "1", 0, "想去海边住两晚");
        String accepted = apply(backend, "1", 5, "带家人来看海");
        String cancelled = apply(backend, "1", 10, "周末小住");

        TestBackend.signIn("13800000001");
        ActivitySpaceStaySingle hostList = Robolectric.buildActivity(ActivitySpaceStaySingle.class).setup().get();
        RecyclerView hostRows = hostList.findViewById(R.id.rv_stay_single_list);
        // The host list loads asynchronously and shows the newest application first, so the first
        // application, the one to refuse, is at position 2.
        await(() -> hostRows.getAdapter().getItemCount() == 3);
        View last = row(hostRows, 2);
        assertEquals("申请单号:" + refused, ((TextView) last.findViewById(R.id.tv_my_stay_single_room_order)).getText().toString());
        assertEquals("待确认", ((TextView) last.findViewById(R.id.tv_my_stay_single_room_button)).getText().toString());
        last.findViewById(R.id.ll_my_stay_single_room_layout).performClick();
        ActivitySpStaySingle hostLetter = next(hostList, ActivitySpStaySingle.class);
        await(() -> text(hostLetter, R.id.tv_stay_letter_content).equals("想去海边住两晚"));
        assertEquals("拒绝", text(hostLetter, R.id.tv_stay_letter_left));
        hostLetter.findViewById(R.id.tv_stay_letter_left).performClick();
        ActivityCancellationOrder refuse = next(hostLetter, ActivityCancellationOrder.class);
        refuse.findViewById(R.id.tv_myself_orderform_seeall).performClick();
        // The reason field opens a dialog with a wheel. Setting value 1 selects the reason
        // asserted below, and tv_finish writes it back to the form.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheel(picker).setValue(1);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("时间不合适", text(refuse, R.id.tv_acncelaiton_select));
        refuse.findViewById(R.id.tv_space_description_cnfrim).performClick();
        // The refusal screen finishes once its request is answered. After that the stored status
        // is -2, and the chosen reason is saved with it.
        await(refuse::isFinishing);
        assertEquals("-2", stay(backend, refused).get("status"));
        assertEquals("时间不合适", stay(backend, refused).get("reason"));

        // The stays to accept and to cancel are opened directly with the requestno extra, since
        // the path through the list was already covered by the refusal.
        ActivitySpStaySingle toAccept = Robolectric.buildActivity(ActivitySpStaySingle.class,
                new Intent().putExtra("requestno", accepted)).setup().get();
        await(() -> text(toAccept, R.id.tv_stay_letter_right).equals("接受"));
        toAccept.findViewById(R.id.tv_stay_letter_right).performClick();
        await(() -> text(toAccept, R.id.tv_stay_letter_status).equals("待入住"));
        assertEquals("4", stay(backend, accepted).get("status"));

        // Back as the guest: this list keeps the newest-first order, so row 0 is the stay to
        // cancel, row 1 the accepted stay and row 2 the refused one.
        TestBackend.signIn("13800000002");
        ActivityMyselfStaySingle guestList = Robolectric.buildActivity(ActivityMyselfStaySingle.class).setup().get();
        RecyclerView guestRows = guestList.findViewById(R.id.rv_stay_single_list);
        await(() -> guestRows.getAdapter().getItemCount() == 3);
        assertEquals("待入住", ((TextView) row(guestRows, 1).findViewById(R.id.tv_my_stay_single_room_button)).getText().toString());
        assertEquals("已拒绝", ((TextView) row(guestRows, 2).findViewById(R.id.tv_my_stay_single_room_button)).getText().toString());
        row(guestRows, 1).findViewById(R.id.ll_my_stay_single_room_layout).performClick();
        ActivityMyStaySingle guestLetter = next(guestList, ActivityMyStaySingle.class);
        await(() -> text(guestLetter, R.id.tv_stay_letter_right).equals("确认入住"));
        assertTrue(text(guestLetter, R.id.tv_stay_letter_more).contains("青岛市崂山区沙子口街道3号"));
        // Confirming check-in moves the stay to 5. The right button then offers writing a story,
        // and the left button is hidden.
        guestLetter.findViewById(R.id.tv_stay_letter_right).performClick();
        await(() -> text(guestLetter, R.id.tv_stay_letter_right).equals("写故事"));
        assertEquals("5", stay(backend, accepted).get("status"));
        assertEquals(View.GONE, guestLetter.findViewById(R.id.tv_stay_letter_left).getVisibility());

        ActivityMyStaySingle toCancel = Robolectric.buildActivity(ActivityMyStaySingle.class,
                new Intent().putExtra("requestno", cancelled)).setup().get();
        await(() -> text(toCancel, R.id.tv_stay_letter_left).equals("取消申请"));
        // Cancelling from the guest's letter screen sets status -1.
        toCancel.findViewById(R.id.tv_stay_letter_left).performClick();
        await(() -> text(toCancel, R.id.tv_stay_letter_status).equals("已取消"));
        assertEquals("-1", stay(backend, cancelled).get("status"));
    }

    @Test
    public void refusingNeedsAReasonAndLettersAreOnlyForGuestAndHost() {
        TestBackend.signIn("13800000002");
        String requestNo = apply(backend, "1", 0, "想去海边住两晚");

        TestBackend.signIn("13800000001");
        ActivityCancellationOrder refuse = Robolectric.buildActivity(ActivityCancellationOrder.class,
                new Intent().putExtra("requestno", requestNo)).setup().get();
        // With no reason picked, the confirm click only shows a toast, so the backend still holds
        // the pending status 2.
        refuse.findViewById(R.id.tv_space_description_cnfrim).performClick();
        assertEquals("请选择退货原图", ShadowToast.getTextOfLatestToast());
        assertEquals("2", stay(backend, requestNo).get("status"));

        // A third account, neither guest nor host, gets an error toast when the letter loads, and
        // the screen shows no content and no left action.
        TestBackend.signIn("13800000003");
        ActivityMyStaySingle stranger = Robolectric.buildActivity(ActivityMyStaySingle.class,
                new Intent().putExtra("requestno", requestNo)).setup().get();
        await(() -> "入住申请不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(stranger, R.id.tv_stay_letter_content));
        assertEquals(View.GONE, stranger.findViewById(R.id.tv_stay_letter_left).getVisibility());
    }
}
