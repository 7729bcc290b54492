/*
 * Drives the circle tab, the circle search screens, the likes screen and the signed-out rules
 * through Robolectric against the shared in-process backend from TestBackend, and checks both what
 * the views show and what the backend holds after each tap. Tests that call freshUser sign in as
 * the fixture account and snapshot its likes, favorites, follows and hidden authors. tearDown
 * drains pending backend work and then writes those snapshots back, so one test's changes do not
 * carry into the next. Row lookups first call layout, which measures the window at a fixed size so
 * RecyclerViews bind the holders that findViewHolderForAdapterPosition returns. Asynchronous
 * results are waited for through await with a condition.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.activity.circle.ActivityCircleDetails;
import com.torritor.qlj.activity.circle.ActivityCircleSearch;
import com.torritor.qlj.activity.circle.ActivityCircleSearchHome;
import com.torritor.qlj.activity.circle.ActivityFindCircleList;
import com.torritor.qlj.activity.circle.ActivityMyCircleList;
import com.torritor.qlj.activity.circle.ActivityTravelNotesDetails;
import com.torritor.qlj.activity.index.ActivityMineLike;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.myself.ActivityReport;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Circles;
import com.torritor.qlj.server.Spaces;
import com.torritor.qlj.server.Users;

import org.greenrobot.eventbus.EventBus;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CircleTabTest {
    /**
     * The shared backend from TestBackend.get; tests read and change its collections directly,
     * both to seed state and to check the result of a tap.
     */
    private Backend backend;

    /**
     * Clears preferences and sticky EventBus events before each test, so a sign-in or a sticky
     * tab-switch event from an earlier test is gone. circleTab depends on this, since it asserts
     * that the circle tab starts unchecked.
     */
    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** 13800000003's likes, favorites, follows and hidden authors, put back after each test. */
    private final List<Set<Integer>> liked = new ArrayList<>();
    /**
     * Parallel to liked: entry i is the copy of article i's favorites in backend.circles.articles,
     * taken in freshUser.
     */
    private final List<Set<Integer>> favorites = new ArrayList<>();
    /**
     * Stays null until freshUser runs; tearDown treats null as "nothing to restore" for tests that
     * never call freshUser, such as rulesSignedOutAndEmptyKeyword.
     */
    private Set<Integer> follows;
    /**
     * Copy of the user's hidden authors, taken before freshUser removes the entry so the feed
     * starts with nobody hidden.
     */
    private Set<Integer> hidden;

    @After
    public void tearDown() {
        // Drains before restoring, so backend work still pending from the test does not run after
        // the snapshots have been put back.
        TestBackend.drain();
        // A null here means freshUser never ran, and then there are no snapshots to write back.
        if (follows == null) {
            return;
        }
        Users.User user = backend.users.byMobile("13800000003");
        // Index i lines up with the articles because freshUser filled liked and favorites in the
        // same article order. The loop covers only liked.size() articles, the count at snapshot
        // time.
        for (int i = 0; i < liked.size(); i++) {
            Circles.Article article = backend.circles.articles.get(i);
            restore(article.likes, liked.get(i), user.id);
            restore(article.favorites, favorites.get(i), user.id);
        }
        // Puts the copied sets back under the user's id. freshUser removed these entries, and they
        // may have been changed again during the test.
        backend.spaceDetails.follows.put(user.id, follows);
        backend.circleFeeds.hiddenAuthors.put(user.id, hidden);
    }

    /**
     * Resets only this user's membership and keeps everyone else's changes. For example, with
     * before {4, 7}, now {4} and userId 7, 7 is added back; with before {4} and now {4, 7}, 7 is
     * removed.
     */
    private static void restore(Set<Integer> now, Set<Integer> before, int userId) {
        if (before.contains(userId)) {
            now.add(userId);
        } else {
            now.remove(userId);
        }
    }

    /** The follow button of the first person in the feed's people-you-may-like row, once laid out. */
    private static String followText(Activity host) {
        layout(host);
        RecyclerView feed = (RecyclerView) host.findViewById(R.id.rl_circle_dynamic);
        // Adapter position 2 of the feed is taken to be the people-you-may-like row. Each step
        // yields null when a holder or view is missing, so the method can run inside await before
        // the row has bound.
        RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(2);
        RecyclerView people = row == null ? null : (RecyclerView) row.itemView.findViewById(R.id.item_interested_info);
        RecyclerView.ViewHolder person = people == null ? null : people.findViewHolderForAdapterPosition(0);
        return person == null ? null : text(person.itemView, R.id.tv_circle_interested_message);
    }

    /** Signs in as 13800000003 with nothing liked, collected, hidden, followed or searched yet. */
    private Users.User freshUser() {
        // Snapshots each article's likes and favorites before removing the user from them, so the
        // test starts with nothing liked or collected and tearDown can undo it afterwards.
        Users.User user = TestBackend.signIn("13800000003");
        for (Circles.Article article : backend.circles.articles) {
            liked.add(new HashSet<>(article.likes));
            favorites.add(new HashSet<>(article.favorites));
            article.likes.remove(user.id);
            article.favorites.remove(user.id);
        }
        // getOrDefault with a new empty set gives a user who had no follows an empty snapshot,
        // which tearDown then writes back as an empty set.
        follows = new HashSet<>(backend.spaceDetails.follows.getOrDefault(user.id, new HashSet<Integer>()));
        hidden = new HashSet<>(backend.circleFeeds.hiddenAuthors.getOrDefault(user.id, new HashSet<Integer>()));
        // Removes whole map entries for the user. Only follows and hiddenAuthors are restored in
        // tearDown; hiddenPosts, interestClosed and the search history stay cleared.
        backend.circleFeeds.hiddenAuthors.remove(user.id);
        backend.circleFeeds.hiddenPosts.remove(user.id);
        backend.circleFeeds.interestClosed.remove(user.id);
        backend.spaceDetails.follows.remove(user.id);
        backend.circleTab.history.remove(user.id);
        return user;
    }

    /**
     * Measures and lays out the decor view at exactly 480 by 4000 pixels.
     * findViewHolderForAdapterPosition returns only holders that have been laid out, and the tall
     * height lets a list bind many rows at once.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A list whose adapter is not yet set counts as 0, so this can be polled before the first
     * response has filled the list.
     */
    private static int count(View root, int listId) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row of the list whose text view textId shows text, laid out; null where there is none. */
    private static View row(Activity activity, View root, int listId, int textId, String text) {
        layout(activity);
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View label = holder == null ? null : holder.itemView.findViewById(textId);
            if (label instanceof TextView && ((TextView) label).getText().toString().equals(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    private Circles.Article article(String text) {
        for (Circles.Article article : backend.circles.articles) {
            // Matches either the content or the title. That is how the travel note is found by its
            // title while plain posts are found by their text.
            if (article.content.equals(text) || article.title.equals(text)) {
                return article;
            }
        }
        // Fails the test with the text it looked for, so a missing fixture is named in the failure
        // message.
        throw new AssertionError(text);
    }

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The extras are read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException when it reaches the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have started.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Each call removes the next started intent from the activity's queue. It returns null
        // once none are left, which is how a test asserts that nothing was launched.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The tab host on its circle tab, selected as a published post selects it. */
    private static MainActivityTabHost circleTab() {
        MainActivityTabHost host = open(MainActivityTabHost.class);
        // The main screen has to open on another tab; only the sticky event posted next switches
        // it to the circle tab.
        assertFalse(((RadioButton) host.findViewById(R.id.rb_circle)).isChecked());
        EventBus.getDefault().postSticky("切换动态首页");
        assertTrue(((RadioButton) host.findViewById(R.id.rb_circle)).isChecked());
        return host;
    }

    @Test
    public void circleFeed() {
        Users.User user = freshUser();
        MainActivityTabHost host = circleTab();
        String sunrise = "刚从崂山回来，推荐清晨去看日出。";
        String garden = "院子里的三角梅开了，这周末还有一间空房。";
        // Waits until the circle row shows one entry for each backend circle and the garden post
        // has bound in the feed. Both come from separate responses.
        await(() -> count(host.getWindow().getDecorView(), R.id.rl_circle_info) == backend.circles.circles.size() && row(host, host.getWindow().getDecorView(), R.id.rl_circle_dynamic, R.id.tv_circle_content, garden) != null);
        View root = host.getWindow().getDecorView();
        layout(host);
        // Position 1 of the circle row is expected to show the fixture circle with the asserted
        // name.
        assertEquals("背包旅行", text(((RecyclerView) host.findViewById(R.id.rl_circle_info)).findViewHolderForAdapterPosition(1).itemView, R.id.tv_home_circle_list_name));

        Circles.Article post = article(garden);
        // The count is read before tapping. The like label must then read one more; for example, 3
        // existing likes make the expected label "4".
        int likes = post.likes.size();
        row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, garden).findViewById(R.id.rl_circle_like_layout).performClick();
        await(() -> text(row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, garden), R.id.tv_circle_like).equals(String.valueOf(likes + 1)));
        row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, garden).findViewById(R.id.rl_circle_collicon_layout).performClick();
        await(() -> post.favorites.contains(user.id));
        // The label check above covers the screen; this confirms the backend recorded the like as
        // well as the favorite.
        assertTrue(post.likes.contains(user.id));

        // the people-you-may-like row: follow the first one
        layout(host);
        RecyclerView feed = (RecyclerView) host.findViewById(R.id.rl_circle_dynamic);
        RecyclerView people = (RecyclerView) feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_interested_info);
        View person = people.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("林小舟", text(person, R.id.tv_circle_interested_name));
        person.findViewById(R.id.tv_circle_interested_message).performClick();
        // Waits for both the backend follow of user id 1 and the button label changing, since the
        // label updates after the response.
        await(() -> backend.spaceDetails.isFollowing(user.id, 1) && "已关注".equals(followText(host)));

        // Tapping a plain post opens the post details with its id as a string extra. Tapping the
        // travel note's row, matched by its title, opens the travel-note screen instead.
        row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, garden).findViewById(R.id.ll_home_space_layout).performClick();
        Intent details = next(host);
        assertEquals(ActivityCircleDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(post.id), details.getStringExtra("articleId"));
        row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, "崂山脚下的三天两夜").findViewById(R.id.ll_home_space_layout).performClick();
        assertEquals(ActivityTravelNotesDetails.class.getName(), next(host).getComponent().getClassName());

        // The more button opens a dialog. Its report entry starts the report screen, carrying the
        // post id as a string.
        row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, garden).findViewById(R.id.iv_circle_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_report).performClick();
        Intent report = next(host);
        assertEquals(ActivityReport.class.getName(), report.getComponent().getClassName());
        assertEquals(String.valueOf(post.id), report.getStringExtra("articleId"));

        // shielding 陈山 takes all of their posts off the feed
        row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, sunrise).findViewById(R.id.iv_circle_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_no_see).performClick();
        await(() -> row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, sunrise) == null);
        // After hiding the author, no row may still show that author's name, and the backend must
        // list author id 2 as hidden.
        assertNull(row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_name, "陈山"));
        assertTrue(backend.circleFeeds.hiddenAuthors.get(user.id).contains(2));

        // The search bar, the circle image and the my-circles link each start their own screen;
        // next consumes one started intent per tap.
        host.findViewById(R.id.rl_circle_layout).performClick();
        assertEquals(ActivityCircleSearchHome.class.getName(), next(host).getComponent().getClassName());
        host.findViewById(R.id.ri_home_circle_image).performClick();
        assertEquals(ActivityFindCircleList.class.getName(), next(host).getComponent().getClassName());
        host.findViewById(R.id.tv_my_circle).performClick();
        assertEquals(ActivityMyCircleList.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void circleSearch() {
        Users.User user = freshUser();
        // Seeds one history entry so that the history panel becomes visible and holds exactly one
        // keyword chip.
        backend.circleTab.history.put(user.id, new java.util.ArrayList<>(java.util.Arrays.asList("民宿")));
        ActivityCircleSearchHome home = open(ActivityCircleSearchHome.class);
        await(() -> home.findViewById(R.id.rl_circle_search_his).getVisibility() == View.VISIBLE);
        assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.tf_circle_search_his)).getChildCount());
        assertTrue(((android.view.ViewGroup) home.findViewById(R.id.tf_circle_search_hot)).getChildCount() > 0);

        // Closing the history hides the panel, and the backend drops the user's history entry
        // entirely rather than leaving an empty list.
        home.findViewById(R.id.tv_circle_search_his_close).performClick();
        await(() -> home.findViewById(R.id.rl_circle_search_his).getVisibility() == View.GONE);
        assertFalse(backend.circleTab.history.containsKey(user.id));

        EditText box = (EditText) home.findViewById(R.id.et_circle_search);
        // Typing alone shows the suggestion list without starting a search; only the IME search
        // action below launches the results screen with the keyword.
        box.setText("背包");
        await(() -> home.findViewById(R.id.rl_circle_search_list).getVisibility() == View.VISIBLE);
        assertTrue(row(home, home.getWindow().getDecorView(), R.id.rl_circle_search_list, R.id.tv_circle_search_hint_title, "背包旅行") != null);
        box.setText("山");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = next(home);
        assertEquals(ActivityCircleSearch.class.getName(), results.getComponent().getClassName());
        assertEquals("山", results.getStringExtra("key"));

        // Builds the results screen from the exact intent the search home started, so it receives
        // the same "key" extra.
        ActivityCircleSearch search = Robolectric.buildActivity(ActivityCircleSearch.class, results).setup().get();
        View root = search.getWindow().getDecorView();
        String sunrise = "刚从崂山回来，推荐清晨去看日出。";
        await(() -> search.findViewById(R.id.rl_search_synthesize_person_layout).getVisibility() == View.VISIBLE
                && row(search, root, R.id.rl_search_synthesize_dynamic, R.id.tv_circle_content, sunrise) != null);
        // For this keyword, people and posts are shown but the circle section stays hidden. The
        // search also adds the keyword to the user's history.
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_synthesize_circle_layout).getVisibility());
        assertTrue(backend.circleTab.history.get(user.id).contains("山"));
        Circles.Article post = article(sunrise);
        row(search, root, R.id.rl_search_synthesize_dynamic, R.id.tv_circle_content, sunrise).findViewById(R.id.rl_circle_like_layout).performClick();
        await(() -> post.likes.contains(user.id));
        assertFalse(post.favorites.contains(user.id));

        // "more users" opens the user tab, where 陈山 is followed
        search.findViewById(R.id.rl_search_synthesize_person_layout).performClick();
        await(() -> ((RadioButton) search.findViewById(R.id.rb_circle_search_person)).isChecked());
        // Each tab's fragment is found by its tag, and its root view is kept for the rest of the
        // test. This relies on the fragments keeping the same views across tab switches and new
        // searches.
        View users = search.getSupportFragmentManager().findFragmentByTag("FragmentSearchPerson").getView();
        await(() -> row(search, users, R.id.rl_circle_dynamic, R.id.tv_my_friend_name, "陈山") != null);
        row(search, users, R.id.rl_circle_dynamic, R.id.tv_my_friend_name, "陈山").findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> backend.spaceDetails.isFollowing(user.id, 2));

        // the dynamic tab shows the posts of the search
        search.findViewById(R.id.rb_circle_search_dynamic).performClick();
        View posts = search.getSupportFragmentManager().findFragmentByTag("FragmentSearchDynamic").getView();
        await(() -> row(search, posts, R.id.rl_circle_dynamic, R.id.tv_circle_content, sunrise) != null);

        // a new search from the box reaches the circle tab, where a circle is joined
        EditText searchBox = (EditText) search.findViewById(R.id.et_circle_search);
        searchBox.setText("背包");
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.findViewById(R.id.rb_circle_search_circle).performClick();
        // Circle "2" is joined through the circle tab. Its membership is removed by hand
        // afterwards because tearDown does not restore circle members.
        Circles.Circle backpacking = backend.circleFeeds.circle("2");
        View circles = search.getSupportFragmentManager().findFragmentByTag("FragmentSearchCircle").getView();
        await(() -> row(search, circles, R.id.rl_circle_dynamic, R.id.tv_circle_list_nick_name, "背包旅行") != null);
        row(search, circles, R.id.rl_circle_dynamic, R.id.tv_circle_list_nick_name, "背包旅行").findViewById(R.id.tv_circle_list_attention).performClick();
        await(() -> backpacking.members.contains(user.id));
        backpacking.members.remove(user.id);

        // a second search shows only its own circles, and none of the first search's people, on the all tab
        search.findViewById(R.id.rb_circle_search_synthesize).performClick();
        searchBox.setText("海边");
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View all = search.getSupportFragmentManager().findFragmentByTag("FragmentSearchSynthesize").getView();
        await(() -> row(search, all, R.id.rl_search_synthesize_circle, R.id.tv_circle_list_nick_name, "海边民宿") != null);
        // Exactly one circle and no people remain on the all tab, so results from the first search
        // must not linger.
        assertEquals(1, count(all, R.id.rl_search_synthesize_circle));
        assertEquals(0, count(all, R.id.rl_search_synthesize_person));

        // a keyword without circles leaves none of the last search's circles on the circle tab
        search.findViewById(R.id.rb_circle_search_circle).performClick();
        await(() -> row(search, circles, R.id.rl_circle_dynamic, R.id.tv_circle_list_nick_name, "海边民宿") != null);
        searchBox.setText("火星");
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword that matches nothing must empty the circle tab rather than leave the previous
        // circle in place.
        await(() -> count(circles, R.id.rl_circle_dynamic) == 0);

        // nor any circles or posts on the all tab, nor posts on the dynamic tab
        await(() -> count(all, R.id.rl_search_synthesize_circle) == 0 && count(all, R.id.rl_search_synthesize_dynamic) == 0);
        await(() -> count(posts, R.id.rl_circle_dynamic) == 0);

        // nor of its people on the user tab
        search.findViewById(R.id.rb_circle_search_person).performClick();
        await(() -> count(users, R.id.rl_circle_dynamic) == 0);

        // a pull to refresh on the user tab searches the keyword searched last
        searchBox.setText("林");
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> row(search, users, R.id.rl_circle_dynamic, R.id.tv_my_friend_name, "林小舟") != null);
        assertEquals("+ 关注", text(row(search, users, R.id.rl_circle_dynamic, R.id.tv_my_friend_name, "林小舟"), R.id.tv_my_friend_send_message));
        // The follow is added straight in the backend, bypassing the button. The label can then
        // change only if the pull-to-refresh below searches the last keyword again.
        backend.spaceDetails.follows.computeIfAbsent(user.id, k -> new HashSet<>()).add(1);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) users.findViewById(R.id.smart_commendation)).autoRefresh();
        // Advances the main looper two seconds so the refresh started by autoRefresh runs before
        // waiting on the label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        await(() -> {
            View lin = row(search, users, R.id.rl_circle_dynamic, R.id.tv_my_friend_name, "林小舟");
            return lin != null && !"+ 关注".equals(text(lin, R.id.tv_my_friend_send_message));
        });
    }

    @Test
    public void personSearchAnswerWithoutBodyClosesTheLoadingDialog() {
        freshUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCircleSearch.class);
        intent.putExtra("key", "山");
        ActivityCircleSearch search = Robolectric.buildActivity(ActivityCircleSearch.class, intent).setup().get();
        // Waits first for the dialog of the initial search to close, so the isShowing check below
        // refers to the dialog opened by the tab switch.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestBackend.whileRefused("v1.1.6/searchuser.php", () -> {
            search.findViewById(R.id.rb_circle_search_person).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void myLikes() {
        Users.User user = freshUser();
        // Seeds one liked post and one collected space for the likes screen. The finally block
        // undoes both, because tearDown restores likes only through the freshUser snapshot and
        // never restores space collections.
        Circles.Article post = article("川西小环线七天，住宿都是当地人的空房。");
        post.likes.add(user.id);
        Spaces.Space space = backend.spaces.all.get(1);
        backend.spaceDetails.collections.computeIfAbsent(space.id, k -> new HashSet<>()).add(user.id);
        try {
            ActivityMineLike likes = open(ActivityMineLike.class);
            View root = likes.getWindow().getDecorView();
            await(() -> row(likes, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, post.content) != null);
            likes.findViewById(R.id.rb_mine_collect_circle).performClick();
            // The collect tab lists spaces by their spaceTitle field; the seeded space is the
            // second one in backend.spaces.all.
            await(() -> row(likes, root, R.id.rl_user_commodity_list, R.id.tv_collect_space_title, space.get("spaceTitle")) != null);
        } finally {
            post.likes.remove(user.id);
            backend.spaceDetails.collections.get(space.id).remove(user.id);
        }
    }

    @Test
    public void rulesSignedOutAndEmptyKeyword() {
        // signed out: a like asks to sign in and nothing is sent
        MainActivityTabHost host = circleTab();
        View root = host.getWindow().getDecorView();
        String garden = "院子里的三角梅开了，这周末还有一间空房。";
        await(() -> row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, garden) != null);
        // The like count is read before the tap and must be the same afterwards: signed out, the
        // tap only starts the login screen.
        int likes = article(garden).likes.size();
        row(host, root, R.id.rl_circle_dynamic, R.id.tv_circle_content, garden).findViewById(R.id.rl_circle_like_layout).performClick();
        assertEquals(ActivityLogin.class.getName(), next(host).getComponent().getClassName());
        assertEquals(likes, article(garden).likes.size());

        // an empty keyword is not searched; clearing history signed out shows the server's answer
        ActivityCircleSearchHome home = open(ActivityCircleSearchHome.class);
        ((EditText) home.findViewById(R.id.et_circle_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
        // Clearing the history while signed out still calls the backend, and its refusal message
        // is shown as a toast.
        home.findViewById(R.id.tv_circle_search_his_close).performClick();
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
