/*
 * Robolectric tests of the room-ticket and shell screens for the wallet of account 13800000001.
 * The lists and balances load after the screens are built, so tests wait on adapter counts or
 * text. Exchanges change the shared wallet, so setUp snapshots the shells and both record lists
 * and restore writes them back. An exchange goes through a dialog, and its outcome shows up in the
 * balance text, the toast and the wallet's ticket count.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.ActivityRoomTickets;
import com.torritor.qlj.activity.myself.ActivityShell;
import com.torritor.qlj.activity.myself.ActivityWhatRoomTicket;
import com.torritor.qlj.activity.myself.ActivityWhatShell;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Backend backend;
    private Profile.Wallet wallet;
    private int shells;
    /**
     * Snapshots of the wallet taken in setUp and written back after each test.
     */
    private List<Map<String, Object>> shellRecords, ticketRecords;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        wallet = backend.profile.wallet(TestBackend.signIn("13800000001"));
        shells = wallet.shells;
        // Copies are needed because restore clears the live lists before refilling them from
        // these.
        shellRecords = new ArrayList<>(wallet.shellRecords);
        ticketRecords = new ArrayList<>(wallet.ticketRecords);
    }

    @After
    public void restore() {
        // Refills the wallet's own list objects rather than replacing them.
        TestBackend.drain();
        wallet.shells = shells;
        wallet.shellRecords.clear();
        wallet.shellRecords.addAll(shellRecords);
        wallet.ticketRecords.clear();
        wallet.ticketRecords.addAll(ticketRecords);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void roomTicketsShowBalanceListAndFaq() {
        ActivityRoomTickets tickets = Robolectric.buildActivity(ActivityRoomTickets.class).setup().get();
        RecyclerView list = tickets.findViewById(R.id.rl_room_tickets_list);
        // An adapter count equal to the record count means the load has arrived.
        await(() -> list.getAdapter().getItemCount() == wallet.ticketRecords.size());
        assertEquals(String.valueOf(wallet.tickets()), text(tickets, R.id.roon_tichets_amount));
        // Laying out the list at 1080x1600 makes it create child views, so child 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        TextView type = list.getChildAt(0).findViewById(R.id.tv_room_tickets_project);
        assertEquals(wallet.ticketRecords.get(0).get("type"), type.getText().toString());

        tickets.findViewById(R.id.roon_tichets_problem).performClick();
        Intent faq = shadowOf(tickets).getNextStartedActivity();
        assertEquals(ActivityWhatRoomTicket.class.getName(), faq.getComponent().getClassName());
        ActivityWhatRoomTicket page = Robolectric.buildActivity(ActivityWhatRoomTicket.class, faq).setup().get();
        assertEquals("房票常见问题", text(page, R.id.tv_base_title));
    }

    /**
     * Returns only after the list has loaded and the balance text equals wallet.shells.
     */
    private ActivityShell openShells() {
        ActivityShell screen = Robolectric.buildActivity(ActivityShell.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_room_tickets_list);
        await(() -> list.getAdapter().getItemCount() == wallet.shellRecords.size());
        assertEquals(String.valueOf(wallet.shells), text(screen, R.id.roon_tichets_number));
        return screen;
    }

    /**
     * Opens the dialog, types the amount and confirms; it does not wait for any answer.
     */
    private static void exchange(ActivityShell screen, String amount) {
        screen.findViewById(R.id.rl_room_tickets_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit)).setText(amount);
        dialog.findViewById(R.id.tv_confrim).performClick();
    }

    @Test
    public void shellsAreExchangedForTickets() {
        int tickets = wallet.tickets();
        ActivityShell screen = openShells();
        ArrayList<View> tips = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(tips, "分享值可以在这里兑换房票", View.FIND_VIEWS_WITH_TEXT);
        int[] tip = new int[2], button = new int[2];
        tips.get(0).getLocationInWindow(tip);
        screen.findViewById(R.id.rl_room_tickets_confirm).getLocationInWindow(button);
        // The tip must lie fully above the button: its top is at least 0 and its bottom is at most
        // the button's top.
        assertTrue(tip[1] >= 0 && tip[1] + tips.get(0).getHeight() <= button[1]);
        screen.findViewById(R.id.rl_room_tickets_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("最多可兑换房票数量:2.0", ((TextView) dialog.findViewById(R.id.tv_room)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_edit)).setText("2");
        dialog.findViewById(R.id.tv_confrim).performClick();
        // In this setup, exchanging 2 tickets is expected to cost 200 shells, which is 100 shells
        // per ticket.
        await(() -> text(screen, R.id.roon_tichets_number).equals(String.valueOf(shells - 200)));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(tickets + 2, wallet.tickets());
        RecyclerView list = screen.findViewById(R.id.rl_room_tickets_list);
        // The exchange adds one shell record.
        await(() -> list.getAdapter().getItemCount() == shellRecords.size() + 1);

        screen.findViewById(R.id.roon_tichets_problem).performClick();
        Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWhatShell.class.getName(), faq.getComponent().getClassName());
        ActivityWhatShell page = Robolectric.buildActivity(ActivityWhatShell.class, faq).setup().get();
        assertEquals("分享值常见问题", text(page, R.id.tv_base_title));
    }

    @Test
    public void exchangeWaitsForTheBalance() {
        // With an expired token the balance never loads, and the login-expired toast appears.
        AppPreferences.getInstance().setToken("expired");
        ActivityShell screen = Robolectric.buildActivity(ActivityShell.class).setup().get();
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.rl_room_tickets_confirm).performClick();
        // Without a balance, the exchange button opens no dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void exchangeNeedsAnAmountTheShellsCover() {
        ActivityShell screen = openShells();
        // An empty amount is refused at once, so no wait is needed.
        exchange(screen, "");
        assertEquals("请输入需要兑换的数量", ShadowToast.getTextOfLatestToast());
        // "3" is above the maximum of 2; the refusal comes later, so it is awaited, and the shells
        // must stay unchanged in both the wallet and the text.
        exchange(screen, "3");
        await(() -> "分享值不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shells, wallet.shells);
        assertEquals(String.valueOf(shells), text(screen, R.id.roon_tichets_number));
    }
}
