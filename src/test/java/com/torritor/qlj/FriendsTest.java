/*
 * Exercises the friend screens against the test backend: the friend list with incoming requests,
 * search by phone, and address-book matching. Tests here edit the backend's friend and request
 * maps directly. setUp snapshots both maps and restoreLinks drains pending work and puts the
 * snapshots back. befriend and strangers fix the relation between two users before a screen is
 * built. Contacts serves a fixed address book under the contacts authority. FollowsTest also uses
 * rowNamed.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.friends.ActivityAddressList;
import com.torritor.qlj.activity.myself.friends.ActivityInviteFriends;
import com.torritor.qlj.activity.myself.friends.ActivityMyFriend;
import com.torritor.qlj.activity.myself.friends.ActivitySearchFriends;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private Backend backend;
    private Map<Integer, Set<Integer>> savedFriends;
    private Map<Integer, Set<Integer>> savedRequests;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        savedFriends = copy(backend.spaceDetails.friends);
        savedRequests = copy(backend.social.requests);
    }

    /** Puts back the seeded friends and requests, which other screens' tests rely on. */
    @After
    public void restoreLinks() {
        TestBackend.drain();
        backend.spaceDetails.friends.clear();
        backend.spaceDetails.friends.putAll(savedFriends);
        backend.social.requests.clear();
        backend.social.requests.putAll(savedRequests);
    }

    /**
     * Each set goes into a new LinkedHashSet inside a new map. Later add, remove and clear calls
     * on the backend's maps and sets therefore leave the snapshot unchanged, and restoreLinks can
     * put it back as it was.
     */
    private static Map<Integer, Set<Integer>> copy(Map<Integer, Set<Integer>> links) {
        Map<Integer, Set<Integer>> copy = new HashMap<>();
        for (Map.Entry<Integer, Set<Integer>> link : links.entrySet()) {
            copy.put(link.getKey(), new LinkedHashSet<>(link.getValue()));
        }
        return copy;
    }

    private Set<Integer> friendsOf(Users.User user) {
        // computeIfAbsent stores an empty set for a user with no entry, so callers need no null
        // check and their changes land in the backend map.
        return backend.spaceDetails.friends.computeIfAbsent(user.id, k -> new HashSet<>());
    }

    private void befriend(Users.User a, Users.User b) {
        // Friendship is stored on both sides, so the link must be added to each user's set.
        friendsOf(a).add(b.id);
        friendsOf(b).add(a.id);
    }

    /** Drops any friendship or request between the two users. */
    private void strangers(Users.User a, Users.User b) {
        // Clears both directions of friendship and of pending requests, so a test starts from no
        // link at all. requestsTo(x) holds the ids of users who asked x, as the request tests
        // below show.
        friendsOf(a).remove(b.id);
        friendsOf(b).remove(a.id);
        backend.social.requestsTo(a.id).remove(b.id);
        backend.social.requestsTo(b.id).remove(a.id);
    }

    /** The device's address book: one phone row per contact. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row is a display name and a number. The tests expect the first, a friend's number
         * written with spaces, to be shown without them. They expect the second to be offered an
         * add and the third to be offered an invite.
         */
        static final String[][] ROWS = {{"林小舟", "138 0000 0001"}, {"周末", "13800000003"}, {"老王", "13900000888"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same three rows whatever uri, projection or selection it
            // gets, with contact ids 1 to 3 taken from the row index.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID});
            for (int i = 0; i < ROWS.length; i++) {
                cursor.addRow(new Object[]{ROWS[i][0], ROWS[i][1], String.valueOf(i + 1)});
            }
            return cursor;
        }

        /**
         * The remaining operations do nothing and return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position without a bound view, so
        // the list is laid out first. A position still unbound would fail on .itemView.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void search(ActivitySearchFriends screen, String phone) {
        EditText keyWord = screen.findViewById(R.id.keyWord);
        // The search starts from the IME search action on the field, not from a button.
        keyWord.setText(phone);
        keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The row showing the name, or null. */
    static View rowNamed(RecyclerView list, String name) {
        // Lays the list out so its children exist, then compares the name field of each attached
        // child exactly. A name not found among them gives null, which the await conditions rely
        // on.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_my_friend_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void friendsAndRequestsListedAcceptedRequestBecomesFriend() {
        Users.User me = TestBackend.signIn("13800000001");
        Users.User friend = backend.users.byMobile("13800000002");
        Users.User asker = backend.users.byMobile("13800000003");
        befriend(me, friend);
        strangers(me, asker);
        backend.social.requestsTo(me.id).add(asker.id);

        ActivityMyFriend screen = Robolectric.buildActivity(ActivityMyFriend.class).setup().get();
        RecyclerView friends = screen.findViewById(R.id.rl_my_friend_list);
        RecyclerView requests = screen.findViewById(R.id.rl_my_new_friend_list);
        // Waits until both lists have loaded: one incoming request and the friend's row.
        await(() -> requests.getAdapter().getItemCount() == 1 && rowNamed(friends, friend.nickname) != null);
        // The badge on the new-friends header counts pending requests, here the one from asker.
        assertEquals("1", text(screen.findViewById(R.id.rl_myself_setting_update), R.id.tv_my_friend_newnum));
        assertEquals("我的好友", text(rowNamed(friends, friend.nickname), R.id.tv_my_friend_label));
        // The request list starts hidden and a click on the header shows it.
        assertEquals(View.GONE, requests.getVisibility());
        screen.findViewById(R.id.rl_myself_setting_update).performClick();
        assertEquals(View.VISIBLE, requests.getVisibility());

        // Accepting turns the request into a friendship: a toast confirms, asker appears in the
        // friend list, the backend records the link, and the request list is hidden again.
        rowNamed(requests, asker.nickname).findViewById(R.id.tv_my_friend_send_yes).performClick();
        await(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()) && rowNamed(friends, asker.nickname) != null);
        assertTrue(friendsOf(me).contains(asker.id));
        assertEquals(View.GONE, requests.getVisibility());
    }

    @Test
    public void refusedRequestIsDropped() {
        Users.User me = TestBackend.signIn("13800000003");
        Users.User asker = backend.users.byMobile("13800000002");
        strangers(me, asker);
        backend.social.requestsTo(me.id).add(asker.id);

        ActivityMyFriend screen = Robolectric.buildActivity(ActivityMyFriend.class).setup().get();
        RecyclerView requests = screen.findViewById(R.id.rl_my_new_friend_list);
        await(() -> requests.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.rl_myself_setting_update).performClick();
        // Refusing drops the request on the backend without making a friend. The list hides only
        // once the reply is handled, so it is awaited rather than asserted.
        rowNamed(requests, asker.nickname).findViewById(R.id.tv_my_friend_send_no).performClick();
        await(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.social.requestsTo(me.id).contains(asker.id));
        assertFalse(friendsOf(me).contains(asker.id));
        await(() -> requests.getVisibility() == View.GONE);
    }

    @Test
    public void searchByPhoneFindsUserAndSendsRequest() {
        Users.User me = TestBackend.signIn("13800000003");
        Users.User other = backend.users.byMobile("13800000002");
        strangers(me, other);
        ActivitySearchFriends screen = Robolectric.buildActivity(ActivitySearchFriends.class).setup().get();
        View card = screen.findViewById(R.id.child_item_linear);
        TextView name = screen.findViewById(R.id.tv_my_friend_name);
        // A match makes the result card visible with that user's nickname.
        search(screen, other.mobile);
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(other.nickname, name.getText().toString());

        // The first press stores the signed-in user among the other user's incoming requests. A
        // second press on the same card is answered by a different toast, the one for a request
        // already pending.
        screen.findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "申请添加好友".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.social.requestsTo(other.id).contains(me.id));

        screen.findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "已经申请过了，请等待对方回应".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownOrWrongPhoneFindsNobody() {
        TestBackend.signIn("13800000003");
        ActivitySearchFriends screen = Robolectric.buildActivity(ActivitySearchFriends.class).setup().get();
        // Empty and too-short input are asserted with no wait, so the screen must reject them and
        // show the toast at once. Only the well-formed, unregistered number is awaited.
        search(screen, "");
        assertEquals("请输入你要搜索的手机号", ShadowToast.getTextOfLatestToast());
        search(screen, "12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        search(screen, "13900000777");
        await(() -> "该手机号还没有注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.child_item_linear).getVisibility());
    }

    @Test
    public void addressBookIsMatchedWithAddAndInvite() {
        Users.User me = TestBackend.signIn("13800000002");
        Users.User friend = backend.users.byMobile("13800000001");
        Users.User stranger = backend.users.byMobile("13800000003");
        befriend(me, friend);
        strangers(me, stranger);
        // Registers Contacts under the contacts authority and grants the read permission, so the
        // screen can query the address book.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        ActivityAddressList screen = Robolectric.buildActivity(ActivityAddressList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_my_friend_list);
        // All three contacts appear in provider order. The first matches a friend, the second a
        // registered stranger, and the third no account, each with its own button label.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("林小舟", text(row(list, 0), R.id.tv_my_friend_name));
        assertEquals("13800000001", text(row(list, 0), R.id.tv_my_friend_label));
        assertEquals("已是好友", text(row(list, 0), R.id.tv_my_friend_send_message));
        assertEquals("添加好友", text(row(list, 1), R.id.tv_my_friend_send_message));
        assertEquals("邀请", text(row(list, 2), R.id.tv_my_friend_send_message));

        // Adding the stranger sends a request, and the same row's button switches to the pending
        // label.
        row(list, 1).findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "申请添加好友".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.social.requestsTo(stranger.id).contains(me.id));
        assertEquals("待回应", text(row(list, 1), R.id.tv_my_friend_send_message));

        // Invite opens the invite screen; the test checks nothing on the backend for it.
        row(list, 2).findViewById(R.id.tv_my_friend_send_message).performClick();
        assertEquals(ActivityInviteFriends.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchAnswerAfterLeavingIsDropped() {
        TestBackend.signIn("13800000003");
        Users.User other = backend.users.byMobile("13800000002");
        // Keeps the controller rather than the activity, so the screen can be driven through
        // pause, stop and destroy after the search is sent.
        ActivityController<ActivitySearchFriends> screen = Robolectric.buildActivity(ActivitySearchFriends.class).setup();
        search(screen.get(), other.mobile);
        screen.pause().stop().destroy();
        // The same search is run to completion after the screen is gone. There are no assertions,
        // so the test passes as long as handling the answer throws nothing.
        TestBackend.request(call -> ApiClient.searchFriend(other.mobile, call));
    }
}
