/*
 * Robolectric tests of text chat. Before each test, the first seeded user signs in and their
 * nickname is stored in preferences. The chat SDK client is then logged out and logged in again
 * with that user's chat account. One test goes from the friends list into a chat and sends a
 * message. It checks the message in the chat, in the SDK conversation and in the conversation
 * list, then reopens the chat from that list. The other test checks that blank text is not sent.
 * The test backend's pending work is drained after each test.
 */
package com.torritor.qlj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.torritor.qlj.activity.message.ActivityEaseConversationList;
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.activity.myself.friends.ActivityMyFriend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        AppPreferences.getInstance().clearAll();
        Users.User me = TestBackend.signIn("13800000001");
        AppPreferences.getInstance().setUserName(me.nickname);
        // Logging out before logging in makes each test begin its own session for this user.
        EMClient.getInstance().logout(true);
        // A chat account is the user id prefixed with torritor_. The callbacks are empty, so the
        // login's outcome is not checked here.
        EMClient.getInstance().login("torritor_" + me.id, "secret", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @After
    public void tearDown() {
        TestBackend.drain();
    }

    /** A chat opened as the app's screens open one (userId: the chat account; username). */
    private static ChatActivity openChat(String chatId, String nickname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("userId", chatId);
        intent.putExtra("username", nickname);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds the row view from the adapter with no recycled view, so its text can be read
        // without the list being laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void friendsChatSendsTextShownInChatAndConversationList() {
        Users.User other = TestBackend.get().users.byMobile("13800000002");
        String friend = "torritor_" + other.id;
        ActivityMyFriend friends = Robolectric.buildActivity(ActivityMyFriend.class).setup().get();
        RecyclerView friendRows = friends.findViewById(R.id.rl_my_friend_list);
        // The friends list fills asynchronously, so the test waits until the other user's row
        // appears before tapping its message button.
        TestBackend.await(() -> FriendsTest.rowNamed(friendRows, other.nickname) != null);
        FriendsTest.rowNamed(friendRows, other.nickname).findViewById(R.id.tv_my_friend_send_message).performClick();
        Intent open = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The friends screen opens the chat with the friend's chat account as the userId extra.
        assertEquals(friend, open.getStringExtra("userId"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The chat title is expected to be the other user's seeded nickname.
        assertEquals("陈山", ((TextView) chat.findViewById(R.id.tv_base_title)).getText().toString());

        send(chat, "明天下午到，可以入住吗？");
        ListView messages = chat.findViewById(R.id.message_list);
        // The sent message is the only row in the chat list.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("明天下午到，可以入住吗？", rowText(messages, 0, R.id.tv_chatcontent));
        // Sending clears the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friend);
        // The message is also stored in the SDK conversation keyed by the friend's chat account.
        assertEquals(1, conversation.getAllMsgCount());

        ActivityEaseConversationList list = Robolectric.buildActivity(ActivityEaseConversationList.class).setup().get();
        ListView rows = list.findViewById(R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("陈山", rowText(rows, 0, R.id.name));
        assertEquals("明天下午到，可以入住吗？", rowText(rows, 0, R.id.message));
        // The message was sent just now, and its time is expected as two-digit hours and minutes.
        assertTrue(rowText(rows, 0, R.id.time).matches("\\d\\d:\\d\\d"));

        // Tapping the row must reopen the chat with the same account and nickname extras that the
        // friends screen used.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(friend, next.getStringExtra("userId"));
        assertEquals("陈山", next.getStringExtra("username"));
    }

    @Test
    public void blankTextIsNotSentAndNoChatIsListed() {
        ChatActivity chat = openChat("torritor_3", "周末");
        // Text made only of spaces counts as blank, so nothing reaches the message list or the
        // conversation.
        send(chat, "   ");
        assertEquals(0, ((ListView) chat.findViewById(R.id.message_list)).getAdapter().getCount());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("torritor_3").getAllMsgCount());

        ActivityEaseConversationList list = Robolectric.buildActivity(ActivityEaseConversationList.class).setup().get();
        assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
        // With no conversations, the list screen shows its empty-state text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_conversation_empty).getVisibility());
    }
}
