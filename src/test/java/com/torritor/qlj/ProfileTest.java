package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.torritor.qlj.activity.myself.setting.ActivityCellphonebinding;
import com.torritor.qlj.activity.myself.setting.ActivityNewNickName;
import com.torritor.qlj.activity.myself.setting.ActivityNewSignature;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Backend backend;
    private Users.User user;
    private String nickname, personaldesc, mobile;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
        user = TestBackend.signIn("13800000003");
        nickname = user.nickname;
        personaldesc = user.personaldesc;
        mobile = user.mobile;
    }

    @After
    public void restore() {
        user.nickname = nickname;
        user.personaldesc = personaldesc;
        user.mobile = mobile;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newNickNameIsSavedAndReturned() {
        ActivityNewNickName screen = Robolectric.buildActivity(ActivityNewNickName.class).setup().get();
        screen.findViewById(R.id.tv_base_save_one).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_new_nick_name, "一二三四五六七八九十十一");
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_new_nick_name_num)).getText().toString());
        type(screen, R.id.et_new_nick_name, "海风");
        screen.findViewById(R.id.tv_base_save_one).performClick();
        await(screen::isFinishing);
        assertEquals(ActivityNewNickName.NICK_NAME_REQUEST_CODE, shadowOf(screen).getResultCode());
        assertEquals("海风", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
        assertEquals("海风", user.nickname);
    }

    @Test
    public void newSignatureIsSavedAndReturned() {
        ActivityNewSignature screen = Robolectric.buildActivity(ActivityNewSignature.class).setup().get();
        type(screen, R.id.et_new_signature, "随遇而安");
        screen.findViewById(R.id.tv_base_save_one).performClick();
        await(screen::isFinishing);
        assertEquals(ActivityNewSignature.SIGNATURE_REQUEST_CODE, shadowOf(screen).getResultCode());
        assertEquals("随遇而安", shadowOf(screen).getResultIntent().getStringExtra("signature"));
        assertEquals("随遇而安", user.personaldesc);
    }

    private String requestCode(ActivityCellphonebinding screen, String phone) {
        type(screen, R.id.tv_myself_binding_phone, phone);
        screen.findViewById(R.id.rl_myself_binding_verificationcode).performClick();
        await(() -> backend.accounts.smsCode(phone) != null);
        return backend.accounts.smsCode(phone);
    }

    @Test
    public void phoneIsRebound() {
        ActivityCellphonebinding screen = Robolectric.buildActivity(ActivityCellphonebinding.class).setup().get();
        String code = requestCode(screen, "13900000456");
        type(screen, R.id.et_myself_binding_verificationcode, code);
        screen.findViewById(R.id.rl_myself_binding_confirm).performClick();
        await(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user, backend.users.byMobile("13900000456"));
        assertNull(backend.users.byMobile(mobile));
    }

    @Test
    public void wrongOrMissingCodeIsRefused() {
        ActivityCellphonebinding screen = Robolectric.buildActivity(ActivityCellphonebinding.class).setup().get();
        screen.findViewById(R.id.rl_myself_binding_confirm).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String code = requestCode(screen, "13900000457");
        screen.findViewById(R.id.rl_myself_binding_confirm).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_myself_binding_verificationcode, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.rl_myself_binding_confirm).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(mobile, user.mobile);
        assertTrue(backend.users.byMobile("13900000457") == null);
    }
}
