/*
 * Drives the collected-spaces screen through Robolectric against the test backend. One test
 * collects space 2 from its details page. It then checks that the list shows exactly that space
 * and that tapping the card reopens the details page for the same id. The other test checks the
 * empty state when nothing is collected. Each test clears stored preferences and signs in the same
 * user, and teardown drains backend work before taking the user out of space 2's collectors.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.myself.ActivityCollectListSpace;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CollectedSpacesTest {
    private Backend backend;
    private Users.User user;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        user = TestBackend.signIn("13800000003");
    }

    @After
    public void restore() {
        TestBackend.drain();
        // getOrDefault lets teardown run even when no test collected space 2: the throwaway empty
        // set is removed from and then discarded.
        backend.spaceDetails.collections.getOrDefault(2, new HashSet<>()).remove(user.id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void collectedSpacesAreListedAndOpen() {
        Intent open = new Intent().putExtra("spaceId", "2");
        ActivitySpaceDetails collect = Robolectric.buildActivity(ActivitySpaceDetails.class, open).setup().get();
        // The title check shows the details have loaded before the collect control is clicked. The
        // wait after the click reads the backend directly rather than the screen.
        await(() -> text(collect, R.id.tv_space_previe_title).equals(backend.spaces.byId("2").get("spaceTitle")));
        collect.findViewById(R.id.tv_base_preview_uncollect).performClick();
        await(() -> backend.spaceDetails.isCollected(2, user.id));

        ActivityCollectListSpace screen = Robolectric.buildActivity(ActivityCollectListSpace.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_space_serch_city_list);
        // Exactly one row is expected, because setUp leaves this user with nothing collected and
        // the first half collects only space 2.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Measuring and laying out the list makes it bind its rows, so getChildAt(0) returns the
        // card instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        View card = list.getChildAt(0);
        assertEquals(backend.spaces.byId("2").get("spaceTitle"),
                ((TextView) card.findViewById(R.id.tv_collect_space_title)).getText().toString());

        card.performClick();
        // getNextStartedActivity hands back the intent the click started without launching it, so
        // the test builds the details page from that intent itself.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivitySpaceDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("spaceId"));
        ActivitySpaceDetails page = Robolectric.buildActivity(ActivitySpaceDetails.class, details).setup().get();
        await(() -> text(page, R.id.tv_space_previe_title).equals(backend.spaces.byId("2").get("spaceTitle")));
    }

    @Test
    public void noCollectionShowsTheEmptyState() {
        ActivityCollectListSpace screen = Robolectric.buildActivity(ActivityCollectListSpace.class).setup().get();
        await(() -> screen.findViewById(R.id.tv_no_space).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_space_serch_city_list).getVisibility());
    }
}
