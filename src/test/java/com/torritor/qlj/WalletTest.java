package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.ActivityRoomTickets;
import com.torritor.qlj.activity.myself.ActivityWhatRoomTicket;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Profile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void roomTicketsShowBalanceListAndFaq() {
        Profile.Wallet wallet = backend.profile.wallet(TestBackend.signIn("13800000001"));
        ActivityRoomTickets tickets = Robolectric.buildActivity(ActivityRoomTickets.class).setup().get();
        RecyclerView list = tickets.findViewById(R.id.rl_room_tickets_list);
        await(() -> list.getAdapter().getItemCount() == wallet.ticketRecords.size());
        assertEquals(String.valueOf(wallet.tickets()), text(tickets, R.id.roon_tichets_amount));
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
}
