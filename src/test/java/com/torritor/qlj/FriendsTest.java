package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.friends.ActivitySearchFriends;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
    }

    /** Drops any friendship or request between the two users. */
    private void strangers(Users.User a, Users.User b) {
        for (Map<Integer, Map<Integer, String>> links : java.util.Arrays.asList(backend.social.friends, backend.social.requests)) {
            links.computeIfAbsent(a.id, k -> new java.util.HashMap<>()).remove(b.id);
            links.computeIfAbsent(b.id, k -> new java.util.HashMap<>()).remove(a.id);
        }
    }

    private static void search(ActivitySearchFriends screen, String phone) {
        EditText keyWord = screen.findViewById(R.id.keyWord);
        keyWord.setText(phone);
        keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchByPhoneFindsUserAndSendsRequest() {
        Users.User me = TestBackend.signIn("13800000003");
        Users.User other = backend.users.byMobile("13800000002");
        strangers(me, other);
        ActivitySearchFriends screen = Robolectric.buildActivity(ActivitySearchFriends.class).setup().get();
        View card = screen.findViewById(R.id.child_item_linear);
        TextView name = screen.findViewById(R.id.tv_my_friend_name);
        search(screen, other.mobile);
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(other.nickname, name.getText().toString());

        screen.findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "申请添加好友".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.social.requests.get(other.id).containsKey(me.id));

        screen.findViewById(R.id.tv_my_friend_send_message).performClick();
        await(() -> "已经申请过了，请等待对方回应".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownOrWrongPhoneFindsNobody() {
        TestBackend.signIn("13800000003");
        ActivitySearchFriends screen = Robolectric.buildActivity(ActivitySearchFriends.class).setup().get();
        search(screen, "");
        assertEquals("请输入你要搜索的手机号", ShadowToast.getTextOfLatestToast());
        search(screen, "12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        search(screen, "13900000777");
        await(() -> "该手机号还没有注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.child_item_linear).getVisibility());
    }
}
