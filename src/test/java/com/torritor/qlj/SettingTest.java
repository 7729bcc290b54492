/*
 * Checks the settings rows, logout and the feedback screen against the test backend. setUp clears
 * stored preferences, each test signs in itself, and tearDown drains the backend. open clicks a
 * row and returns the class name of the activity that click started. The feedback tests record
 * backend.profile.feedback's size before submitting and compare it afterwards, so only entries
 * added by the click are examined.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.myself.ActivitySetting;
import com.torritor.qlj.activity.myself.setting.ActivityAboutus;
import com.torritor.qlj.activity.myself.setting.ActivitySuggest;
import com.torritor.qlj.utils.WebViewActivity;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Clearing preferences first means a token or login flag left by an earlier test cannot
        // satisfy the logout checks.
        AppPreferences.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
    }

    private static String open(ActivitySetting setting, int row) {
        setting.findViewById(row).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what the
        // latest click started; a click that starts nothing makes this throw NullPointerException.
        return shadowOf(setting).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingRowsOpenFeedbackHelpAndAbout() {
        TestBackend.signIn("13800000002");
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertEquals(ActivitySuggest.class.getName(), open(setting, R.id.rl_myself_setting_suggest));
        assertEquals(WebViewActivity.class.getName(), open(setting, R.id.rl_myself_setting_update));
        // The about row is clicked directly rather than through open, because the intent itself is
        // needed to launch the about page.
        setting.findViewById(R.id.rl_myself_setting_aboutus).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(ActivityAboutus.class.getName(), about.getComponent().getClassName());
        ActivityAboutus page = Robolectric.buildActivity(ActivityAboutus.class, about).setup().get();
        assertEquals("V1.1.6", ((TextView) page.findViewById(R.id.tv_aboutus_version)).getText().toString());
    }

    @Test
    public void logoutClearsSessionAndChatsThenOpensLogin() {
        TestBackend.signIn("13800000002");
        // The true argument creates the conversation if absent, which gives logout something to
        // remove, so the empty check below means something.
        EMClient.getInstance().chatManager().getConversation("user1", EMConversation.EMConversationType.Chat, true);
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertEquals(ActivityLogin.class.getName(), open(setting, R.id.rl_myself_setting_logout));
        assertTrue(setting.isFinishing());
        // After logout the stored token is the empty string, not null, and the login flag is
        // false.
        assertEquals("", AppPreferences.getInstance().getToken());
        assertFalse(AppPreferences.getInstance().isLoginSuccess());
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
    }

    @Test
    public void feedbackIsSubmittedAndScreenCloses() {
        Users.User user = TestBackend.signIn("13800000002");
        ActivitySuggest suggest = Robolectric.buildActivity(ActivitySuggest.class).setup().get();
        ((EditText) suggest.findViewById(R.id.et_embody_title)).setText("13800000002");
        ((EditText) suggest.findViewById(R.id.tet_commodity_evaluation_text)).setText("希望能按城市筛选空间");
        // The size taken before the click is the index get(before) uses to pick the entry this
        // submission added, whatever earlier tests left.
        int before = backend.profile.feedback.size();
        suggest.findViewById(R.id.tx_payment_cnfrim).performClick();
        // The toast follows the asynchronous submission, so it is awaited.
        await(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = backend.profile.feedback.get(before);
        assertEquals(user.id, sent.get("userId"));
        assertEquals("希望能按城市筛选空间", sent.get("content"));
        // The screen is still open just after the toast and closes once the looper clock moves on
        // one second, so its close is posted with a delay of at most one second.
        assertFalse(suggest.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        TestBackend.signIn("13800000002");
        ActivitySuggest suggest = Robolectric.buildActivity(ActivitySuggest.class).setup().get();
        int before = backend.profile.feedback.size();
        suggest.findViewById(R.id.tx_payment_cnfrim).performClick();
        // With both fields empty the contact field is checked first; once it is filled the content
        // field is checked. Neither refusal sends anything, as the unchanged feedback size shows.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_embody_title)).setText("13800000002");
        suggest.findViewById(R.id.tx_payment_cnfrim).performClick();
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.profile.feedback.size());
    }
}
