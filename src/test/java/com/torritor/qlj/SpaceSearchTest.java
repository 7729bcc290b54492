/*
 * Covers keyword search reached from the home screen and the filtered search screen, driven by
 * taps, typed text and editor actions against the test backend. setUp clears preferences and signs
 * in one user; tearDown drains the backend and removes the extra space filterByDatesAreaAndSort
 * adds. Suggestions and results arrive asynchronously, so checks await item counts. row reads
 * laid-out holders through HomeTest, while bound builds a freshly bound holder straight from the
 * adapter. settle idles the looper for half a second of wall time, and tapDay turns a date into
 * touches on the month grid.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.index.ActivitySpaceSearch;
import com.torritor.qlj.activity.index.SearchSpaceInfoActivity;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Spaces;
import com.torritor.qlj.view.menu.DropDownMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SpaceSearchTest {
    private Backend backend;
    private Spaces.Space added;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        TestBackend.signIn("13800000003");
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        // Removing the space added by filterByDatesAreaAndSort keeps the other tests' expected
        // match counts for 海.
        backend.spaces.all.remove(added);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View row(android.app.Activity activity, int id, int position) {
        return HomeTest.list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets requests still under way (suggestions for text the screen set itself) come back. */
    private static void settle() {
        // Runs for a fixed 500 ms of wall time, idling the looper every 20 ms so replies coming
        // from other threads can post back; an interrupt is rethrown unchecked so the test fails
        // instead of carrying on.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A row of the list freshly bound, as the list shows it next. */
    @SuppressWarnings("unchecked")
    private static View bound(android.app.Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder directly skips layout, so the row shows the adapter's
        // current data even when the visible holder has not been rebound.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static ActivitySpaceSearch openSearch() {
        MainActivityTabHost home = HomeTest.openHome();
        // The search screen is launched with the intent the home search tap started, so any extras
        // the home screen adds are kept.
        home.findViewById(R.id.iv_space_serch_edit).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySpaceSearch.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySpaceSearch.class, next).setup().get();
    }

    @Test
    public void searchSpaces() {
        ActivitySpaceSearch search = openSearch();
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.tv_space_serch_flow);
        await(() -> hot.getChildCount() >= 3);
        EditText edit = (EditText) search.findViewById(R.id.iv_space_serch_edit);
        // Hot words are matched by text rather than by position, and each match is clicked.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (text(hot.getChildAt(i)).equals("海边")) {
                hot.getChildAt(i).performClick();
            }
        }
        assertEquals("海边", edit.getText().toString());

        // Focus comes first, then the typed keyword; the awaited single suggestion shows the
        // lookup ran, and the hot-word panel is hidden meanwhile.
        edit.requestFocus();
        edit.setText("胡同");
        await(() -> HomeTest.count(search, R.id.rl_space_serch_city_list) == 1);
        assertEquals(View.GONE, search.findViewById(R.id.rl_space_serch_hot).getVisibility());
        assertEquals("老城慢生活", text(row(search, R.id.rl_space_serch_city_list, 0).findViewById(R.id.tv_my_friend_name)));

        // The count is read before searching and the search action must raise it by exactly one;
        // if 胡同 were not already a hot word, unboxing the missing value would throw.
        int searched = backend.home.hotWords.get("胡同");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> HomeTest.count(search, R.id.rl_space_serch_list) == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_space_serch_list).getVisibility());
        assertEquals(searched + 1, (int) backend.home.hotWords.get("胡同"));
        View result = row(search, R.id.rl_space_serch_list, 0);
        assertEquals("老城慢生活", text(result.findViewById(R.id.tv_supermarket_name)));
        assertEquals("398房票/晚", text(result.findViewById(R.id.tv_supermarket_money)));

        ((SmartRefreshLayout) search.findViewById(R.id.sr_space_serch_refresh)).autoLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());

        // The result row's click area opens details for space 2.
        result.findViewById(R.id.lin_supermarket_choiceness).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivitySpaceDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("spaceId"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoMatchHidesTheResults() {
        ActivitySpaceSearch search = openSearch();
        EditText edit = (EditText) search.findViewById(R.id.iv_space_serch_edit);
        int words = backend.home.hotWords.size();
        // An empty field is refused with a toast before any request is made.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入你要搜索的商品", ShadowToast.getTextOfLatestToast());

        edit.setText("沙漠");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown keyword is still recorded as a hot word but hides the refresh layout and the
        // list; removing it afterwards must bring the map back to its original size.
        await(() -> backend.home.hotWords.containsKey("沙漠")
                && search.findViewById(R.id.sr_space_serch_refresh).getVisibility() == View.GONE);
        assertEquals(View.GONE, search.findViewById(R.id.rl_space_serch_list).getVisibility());
        backend.home.hotWords.remove("沙漠");
        assertEquals(words, backend.home.hotWords.size());
    }

    @Test
    public void aFilterButtonOpensTheFilteredSearchForTheKeywordAndCity() {
        ActivitySpaceSearch search = openSearch();
        // cityPicker is read by reflection; the unfold button is tapped only once that field is
        // set.
        await(() -> ReflectionHelpers.getField(search, "cityPicker") != null);
        search.findViewById(R.id.tv_space_serch_unfold).performClick();
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) cities.findViewById(R.id.ll_city_list)).getChildAt(1).performClick();
        ((EditText) search.findViewById(R.id.iv_space_serch_edit)).setText("海");
        search.findViewById(R.id.tv_space_serch_loction).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchSpaceInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("青岛", next.getStringExtra("IntentcityName"));
        assertEquals("370200", next.getStringExtra("IntentcityId"));
        SearchSpaceInfoActivity filtered = Robolectric.buildActivity(SearchSpaceInfoActivity.class, next).setup().get();
        await(() -> HomeTest.count(filtered, R.id.rl_space_search_list) == 1);
        assertEquals("推窗见海", firstTitle(filtered));
    }

    private static SearchSpaceInfoActivity openFilteredSearch(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSpaceInfoActivity.class)
                .putExtra("key", key).putExtra("IntentcityName", "青岛").putExtra("IntentcityId", "370200");
        return Robolectric.buildActivity(SearchSpaceInfoActivity.class, intent).setup().get();
    }

    private static View tab(SearchSpaceInfoActivity activity, int index) {
        DropDownMenu menu = (DropDownMenu) activity.findViewById(R.id.dropDownMenu);
        return ((ViewGroup) menu.getChildAt(0)).getChildAt(index);
    }

    private static String firstTitle(SearchSpaceInfoActivity activity) {
        return text(row(activity, R.id.rl_space_search_list, 0).findViewById(R.id.tv_supermarket_name));
    }

    /** Taps a day of the month the calendar shows. */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        // Weekdays map Monday 1 to Saturday 6 and Sunday 0, so the grid starts on Sunday. Example
        // on a 700 by 700 calendar: a month starting Wednesday gives first 3; the 10th is cell 12,
        // column 5, row 1, so x = 5.5 * 100 = 550 and y = 2.5 * 100 = 250, with one row of
        // height/7 skipped above the days.
        int first = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        int cell = first + day.getDayOfMonth() - 1;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f;
        float y = (cell / 7 + 1.5f) * calendar.getHeight() / 7f;
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point and time make a tap with no movement between.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void filterByDatesAreaAndSort() {
        // night is tomorrow, moved two days on when tomorrow is the month's last day. Example:
        // tomorrow the 30th of a 30-day month becomes the 2nd, so night and night+1 share a month
        // and need no scroll between taps.
        LocalDate night = LocalDate.now().plusDays(1);
        if (night.plusDays(1).getMonthValue() != night.getMonthValue()) {
            night = night.plusDays(2);
        }
        // The copy takes space 1's fields with a new title and a nearby point, so the keyword 海
        // matches two spaces.
        added = backend.spaces.create(backend.users.byMobile("13800000002").id);
        added.fields.putAll(backend.spaces.byId("1").fields);
        added.fields.put("spaceTitle", "山脚下的海景房");
        added.fields.put("lat", "36.11");
        added.fields.put("lng", "120.51");
        // shareWeek maps night's weekday to Sunday 1, Monday 2 up to Saturday 7 (Wednesday gives 3
        // % 7 + 1 = 4); with it the date filter later leaves only 推窗见海.
        added.fields.put("shareWeek", String.valueOf(night.getDayOfWeek().getValue() % 7 + 1));
        SearchSpaceInfoActivity search = openFilteredSearch("海");
        await(() -> HomeTest.count(search, R.id.rl_space_search_list) == 2);
        // In the default order the new space is listed first.
        assertEquals("山脚下的海景房", firstTitle(search));

        // Picking 栈桥 under the second area entry leaves no match and shows the hint; picking the
        // first entry at both levels then restores both spaces.
        tab(search, 1).performClick();
        await(() -> HomeTest.count(search, R.id.rl_ded_class_list_one) == 2);
        row(search, R.id.rl_ded_class_list_one, 1).performClick();
        assertEquals("栈桥", text(row(search, R.id.rl_ded_class_list_two, 0)));
        row(search, R.id.rl_ded_class_list_two, 0).performClick();
        await(() -> search.findViewById(R.id.tv_space_search_hint).getVisibility() == View.VISIBLE);
        assertEquals("栈桥", text(tab(search, 1)));
        tab(search, 1).performClick();
        row(search, R.id.rl_ded_class_list_one, 0).performClick();
        row(search, R.id.rl_ded_class_list_two, 0).performClick();
        await(() -> search.findViewById(R.id.rl_space_search_list).getVisibility() == View.VISIBLE);
        assertEquals(2, HomeTest.count(search, R.id.rl_space_search_list));
        assertEquals("山脚下的海景房", firstTitle(search));

        tab(search, 2).performClick();
        // The sort list is the third child of the container two levels above the area list;
        // position 1 is distance sort, which puts 推窗见海 first.
        ListView sorts = (ListView) ((ViewGroup) search.findViewById(R.id.rl_ded_class_list_one).getParent().getParent()).getChildAt(2);
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        await(() -> "推窗见海".equals(firstTitle(search)));
        assertEquals("距离排序", text(tab(search, 2)));

        tab(search, 0).performClick();
        CalendarView calendar = (CalendarView) search.findViewById(R.id.calendarView);
        // 700 by 700 makes each of tapDay's cells 100 pixels square.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 700);
        // When night falls in next month, the calendar is moved forward one month before tapping.
        if (night.getMonthValue() != LocalDate.now().getMonthValue()) {
            calendar.scrollToNext();
        }
        tapDay(calendar, night);
        search.findViewById(R.id.tv_commit).performClick();
        // Confirming after only one tap is refused with the pick-checkout toast; the tap on
        // night+1 completes the range.
        assertEquals("请选择离店时间", ShadowToast.getTextOfLatestToast());
        tapDay(calendar, night.plusDays(1));
        search.findViewById(R.id.tv_commit).performClick();
        await(() -> HomeTest.count(search, R.id.rl_space_search_list) == 1);
        assertEquals("推窗见海", firstTitle(search));
        // The tab shows month.day-month.day built from unpadded month and day numbers.
        assertEquals(night.getMonthValue() + "." + night.getDayOfMonth() + "-" + night.plusDays(1).getMonthValue() + "."
                + night.plusDays(1).getDayOfMonth(), text(tab(search, 0)));
        // A successful date filter also closes the drop-down menu.
        assertTrue(!((DropDownMenu) search.findViewById(R.id.dropDownMenu)).isShowing());
    }

    @Test
    public void suggestionsOpenASpaceOrSearchAHostsSpaces() {
        // An empty key opens the filtered screen with no keyword.
        SearchSpaceInfoActivity search = openFilteredSearch("");
        EditText edit = (EditText) search.findViewById(R.id.iv_space_serch_edit);
        edit.requestFocus();
        // One typed character that matches a host's name gives a single suggestion labelled as a
        // host; tapping it searches that host's spaces, which are one.
        edit.setText("林");
        await(() -> HomeTest.count(search, R.id.rl_space_serch_city_list) == 1);
        assertEquals("房东", text(bound(search, R.id.rl_space_serch_city_list, 0).findViewById(R.id.tv_my_friend_label)));
        bound(search, R.id.rl_space_serch_city_list, 0).performClick();
        await(() -> HomeTest.count(search, R.id.rl_space_search_list) == 1);
        assertEquals("推窗见海", firstTitle(search));
        settle();

        // Clearing and then requesting focus brings the suggestion list back into view before new
        // text is typed.
        edit.clearFocus();
        edit.requestFocus();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_space_serch_city_list).getVisibility());
        edit.setText("推窗");
        // bound is used because the visible holder may not be rebound yet; the awaited name shows
        // the 推窗 suggestion replaced the earlier one, and tapping it opens details for space 1.
        await(() -> "推窗见海".equals(text(bound(search, R.id.rl_space_serch_city_list, 0).findViewById(R.id.tv_my_friend_name))));
        bound(search, R.id.rl_space_serch_city_list, 0).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivitySpaceDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("spaceId"));
    }
}
