/*
 * Tests the home tab. The popular-spaces feed is checked with paging, pull-to-refresh, a tab round
 * trip and a city filter. Further tests cover the login gate when signed out, publish routing by
 * verification state, and sign-out on a refused token. Spaces published during a test are kept in
 * added so teardown can remove them after draining. setUp clears all collections and follows so
 * the collect and follow assertions start from none. openHome, list and count are package-visible
 * statics that SpaceDetailsTest-style tests in the same package can call.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.activity.index.ActivityPersonalHomepage;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.space.ActivityNewAddress;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Home;
import com.torritor.qlj.server.Spaces;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Backend backend;
    /**
     * Spaces created by a test; tearDown removes only these, so the seeded spaces stay.
     */
    private final List<Spaces.Space> added = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        backend.spaceDetails.collections.clear();
        backend.spaceDetails.follows.clear();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        backend.spaces.all.removeAll(added);
    }

    /** Publishes a copy of the Beijing space under another title. */
    private void publishInBeijing(String title) {
        // The copy takes space 2's owner and all its fields, with only the title changed, so it
        // lands in the same city as space 2.
        Spaces.Space space = backend.spaces.create(backend.spaces.byId("2").ownerId);
        space.fields.putAll(backend.spaces.byId("2").fields);
        space.fields.put("spaceTitle", title);
        added.add(space);
    }

    static MainActivityTabHost openHome() {
        return Robolectric.buildActivity(MainActivityTabHost.class).setup().get();
    }

    static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // An exact width with an at-most height of 20000 lets the list grow to fit its rows, and
        // the layout then uses the measured height. Every adapter position the test reads
        // therefore has a bound view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    static int count(android.app.Activity activity, int id) {
        // Reads the adapter count without a layout, so it reflects loaded data even when no rows
        // are bound.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static View row(android.app.Activity activity, int id, int position) {
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String popularTitle(android.app.Activity activity, int position) {
        return ((TextView) row(activity, R.id.rl_popular_space, position).findViewById(R.id.tv_home_space_title)).getText().toString();
    }

    @Test
    public void browseTheHomeFeed() {
        // Five new spaces titled 1 to 5 are added in the same city. The first page is expected to
        // hold Home.PAGE_SIZE rows with the fifth first. One press on more is expected to bring
        // the list to six rows, ending with the seeded space named in the assert.
        for (int i = 1; i <= 5; i++) {
            publishInBeijing("北京小屋" + i);
        }
        Users.User guest = TestBackend.signIn("13800000003");
        MainActivityTabHost home = openHome();
        await(() -> count(home, R.id.rl_popular_space) == Home.PAGE_SIZE);
        assertEquals("北京小屋5", popularTitle(home, 0));
        assertEquals(2, count(home, R.id.rl_the_trends));
        assertEquals(1, count(home, R.id.rl_landlord_story));
        home.findViewById(R.id.tv_popular_space_more).performClick();
        await(() -> count(home, R.id.rl_popular_space) == 6);
        assertEquals("老城慢生活", popularTitle(home, 5));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.smart_commendation)).autoRefresh();
        await(() -> count(home, R.id.rl_popular_space) == Home.PAGE_SIZE);
        home.findViewById(R.id.rb_circle).performClick();
        home.findViewById(R.id.rb_home).performClick();
        await(() -> count(home, R.id.rl_popular_space) == Home.PAGE_SIZE);
        home.findViewById(R.id.tv_popular_space_more).performClick();
        await(() -> count(home, R.id.rl_popular_space) == 6);

        // The city popup lists cities as children of one layout. Choosing the second row closes
        // the popup and puts the city in the header. It also filters the feed to that city's
        // single space, which the next check shows is space 1.
        home.findViewById(R.id.tv_space_serch_unfold).performClick();
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) cities.getContentView().findViewById(R.id.ll_city_list);
        assertEquals("青岛", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertFalse(cities.isShowing());
        assertEquals("青岛", SpaceDetailsTest.text(home, R.id.tv_space_serch_unfold));
        await(() -> count(home, R.id.rl_popular_space) == 1);
        assertEquals("推窗见海", popularTitle(home, 0));

        // A card opens the details screen with the space id as a string. A landlord-story row
        // opens its owner's homepage, here the owner of space 1.
        row(home, R.id.rl_popular_space, 0).findViewById(R.id.ll_home_space_layout).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySpaceDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("spaceId"));
        row(home, R.id.rl_landlord_story, 0).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPersonalHomepage.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(backend.spaces.byId("1").ownerId), profile.getStringExtra("userId"));

        // Collect and follow on the feed card each write to the backend, and the follow button's
        // label changes in place.
        row(home, R.id.rl_popular_space, 0).findViewById(R.id.iv_home_space_collect).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.spaceDetails.isCollected(1, guest.id));
        row(home, R.id.rl_popular_space, 0).findViewById(R.id.tv_home_space_attention).performClick();
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.spaceDetails.isFollowing(guest.id, backend.spaces.byId("1").ownerId));
        assertEquals("已关注", ((TextView) row(home, R.id.rl_popular_space, 0).findViewById(R.id.tv_home_space_attention)).getText().toString());
    }

    @Test
    public void loggedOutTheFeedShowsAndItsActionsOpenTheLoginGate() {
        MainActivityTabHost home = openHome();
        // Signed out, the feed still loads and shows one space.
        await(() -> count(home, R.id.rl_popular_space) == 1);
        // Each of these controls, and the collect icon on a card, opens the login screen instead
        // of acting, and nothing is collected on the backend.
        for (int id : new int[]{R.id.tv_space_serch_unfold, R.id.iv_space_serch_edit, R.id.tl_release_the_space}) {
            home.findViewById(id).performClick();
            assertEquals(ActivityLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        row(home, R.id.rl_popular_space, 0).findViewById(R.id.iv_home_space_collect).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.spaceDetails.collections.isEmpty());
    }

    @Test
    public void publishingRoutesByVerification() {
        TestBackend.signIn("13800000003");
        MainActivityTabHost home = openHome();
        AppPreferences prefs = AppPreferences.getInstance();
        // The verification flag picks the route. "0" opens identity selection, "1" opens the
        // address wizard with a status extra of "show", and "2" only shows a toast.
        prefs.setIsReal("0");
        home.findViewById(R.id.tl_release_the_space).performClick();
        assertEquals(ActivitySelectId.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        prefs.setIsReal("1");
        home.findViewById(R.id.tl_release_the_space).performClick();
        Intent wizard = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityNewAddress.class.getName(), wizard.getComponent().getClassName());
        assertEquals("show", wizard.getStringExtra("status"));
        prefs.setIsReal("2");
        home.findViewById(R.id.tl_release_the_space).performClick();
        assertEquals("身份认证审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredSessionIsSignedOut() {
        TestBackend.signIn("13800000003");
        // The sign-in is kept but its token is replaced with one the server refuses. Opening home
        // then makes the failing request, after which the token is empty, the app no longer counts
        // as logged in, and a toast is shown.
        AppPreferences.getInstance().setToken("expired");
        MainActivityTabHost home = openHome();
        await(() -> !AppPreferences.getInstance().isLoginSuccess());
        assertEquals("", AppPreferences.getInstance().getToken());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
