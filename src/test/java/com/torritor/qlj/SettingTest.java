package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.setting.ActivitySuggest;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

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
        AppPreferences.getInstance().clearAll();
    }

    @Test
    public void feedbackIsSubmittedAndScreenCloses() {
        Users.User user = TestBackend.signIn("13800000002");
        ActivitySuggest suggest = Robolectric.buildActivity(ActivitySuggest.class).setup().get();
        ((EditText) suggest.findViewById(R.id.et_embody_title)).setText("13800000002");
        ((EditText) suggest.findViewById(R.id.tet_commodity_evaluation_text)).setText("希望能按城市筛选空间");
        int before = backend.profile.feedback.size();
        suggest.findViewById(R.id.tx_payment_cnfrim).performClick();
        await(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = backend.profile.feedback.get(before);
        assertEquals(user.id, sent.get("userId"));
        assertEquals("希望能按城市筛选空间", sent.get("content"));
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
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_embody_title)).setText("13800000002");
        suggest.findViewById(R.id.tx_payment_cnfrim).performClick();
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.profile.feedback.size());
    }
}
