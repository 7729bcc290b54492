/*
 * Robolectric tests of the login and onboarding screens, run against the Backend object that
 * TestBackend.get returns. Each test clears AppPreferences first. Afterwards it drains TestBackend
 * and removes the WeChat openid system property. Server answers arrive asynchronously, so checks
 * go through await on backend state, the latest toast or dialog, or the next started activity.
 * requestCode is the step most tests share: it types a mobile number, asks for an SMS code, and
 * waits until the backend has recorded the code and the success toast has shown. The tests cover
 * SMS login, a wrong code, a refused login request, phone-number checks, WeChat sign-in and
 * binding, the invite-code application, and full onboarding of a new user.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static com.torritor.qlj.TestBackend.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torritor.qlj.activity.MainActivityTabHost;
import com.torritor.qlj.activity.login.ActivityApplyFor;
import com.torritor.qlj.activity.login.ActivityBeginnerGuidance;
import com.torritor.qlj.activity.login.ActivityLogin;
import com.torritor.qlj.activity.login.ActivitySelfIntroduction;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        AppPreferences.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        TestBackend.drain();
        // WeChat tests set this property. Removing it keeps it from reaching later tests: with no
        // property, the WeChat button shows the install-client hint.
        System.clearProperty("umeng.weixin.openid");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call reports a
     * later start or null. Polling it inside await is fine, because the matching start is consumed
     * on the poll that succeeds.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Asks for an SMS code on the login screen and gives back the one the server sent. */
    private String requestCode(ActivityLogin login, String mobile) {
        type(login, R.id.et_login_phone, mobile);
        login.findViewById(R.id.rl_login_get).performClick();
        // Waits for both the server-side code and the success toast, so the screen has handled the
        // reply before the code is used.
        await(() -> backend.accounts.smsCode(mobile) != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码发送成功"));
        return backend.accounts.smsCode(mobile);
    }

    @Test
    public void smsLoginOpensTabHost() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        String code = requestCode(login, "13800000001");
        type(login, R.id.et_login_yzm, code);
        login.findViewById(R.id.rl_login_confirm).performClick();
        await(() -> MainActivityTabHost.class.getName().equals(nextScreen(login)));
        Users.User user = backend.users.byToken(AppPreferences.getInstance().getToken());
        assertEquals("13800000001", user.mobile);
        assertTrue(AppPreferences.getInstance().isLoginSuccess());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        String code = requestCode(login, "13800000002");
        // Picks whichever of two fixed codes differs from the real one, so the login is sure to be
        // wrong.
        type(login, R.id.et_login_yzm, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.rl_login_confirm).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextScreen(login));
        // An empty token means no session was stored.
        assertEquals("", AppPreferences.getInstance().getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeLoginErrorStatusClosesSpinner() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        String code = requestCode(login, "13800000002");
        type(login, R.id.et_login_yzm, code);
        // Runs the block while login.php is refused. The loading dialog must be visible right
        // after the tap and must close once the refusal comes back.
        TestBackend.whileRefused("v1.1.6/login.php", () -> {
            login.findViewById(R.id.rl_login_confirm).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            await(() -> !loading.isShowing());
        });
        assertNull(nextScreen(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.rl_login_get).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "12345");
        login.findViewById(R.id.rl_login_get).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // No code is recorded for "12345", which shows the format check stopped the request before
        // it was sent.
        assertNull(backend.accounts.smsCode("12345"));
    }

    @Test
    public void weChatSignInBindsPhoneThenOpensTabHost() {
        // Supplies the openid this WeChat sign-in uses; the refusal test at 228 sets it to an
        // empty string instead.
        System.setProperty("umeng.weixin.openid", "wx-open-7");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.iv_login_wx).performClick();
        TextView title = login.findViewById(R.id.tv_login_title);
        // The title switches to the bind-phone text only after the server answers the WeChat
        // sign-in.
        await(() -> "绑定手机号".equals(title.getText().toString()));

        // A separate account is created before the binding, so that its id exists when the WeChat
        // account is later merged into the phone account.
        Users.User other = signUpElsewhere("13900000201");
        String code = requestCode(login, "13800000003");
        type(login, R.id.et_login_yzm, code);
        login.findViewById(R.id.rl_login_confirm).performClick();
        await(() -> MainActivityTabHost.class.getName().equals(nextScreen(login)));
        Users.User bound = backend.users.byMobile("13800000003");
        assertEquals("wx-open-7", bound.openid);
        assertEquals(bound, backend.users.byToken(AppPreferences.getInstance().getToken()));
        assertEquals(String.valueOf(bound.id), AppPreferences.getInstance().getUserId());

        // The WeChat account is gone into the phone's; its id is not handed out again.
        Users.User next = signUpElsewhere("13900000202");
        assertNotEquals(other.id, next.id);
        assertEquals(next, backend.users.byId(next.id));
        assertEquals(other, backend.users.byId(other.id));
    }

    @Test
    public void weChatRefusalShowsMessageAndClosesSpinner() {
        // An empty openid makes the WeChat authorisation fail, which leads to the failure toast.
        System.setProperty("umeng.weixin.openid", "");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.iv_login_wx).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertNull(nextScreen(login));
        assertEquals("", AppPreferences.getInstance().getToken());
    }

    /** Another person signs up with this phone on their own device; this app's session stays. */
    private Users.User signUpElsewhere(String mobile) {
        String code = requestCode(Robolectric.buildActivity(ActivityLogin.class).setup().get(), mobile);
        // Calls ApiClient directly with the invite code of the account 13800000001. No login
        // screen handles this answer.
        request(c -> ApiClient.postLogin(mobile, code, backend.users.byMobile("13800000001").inviteCode, "", c));
        return backend.users.byMobile(mobile);
    }

    @Test
    public void weChatButtonWithoutClientShowsHint() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.iv_login_wx).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyForInviteCodeIsKeptByServer() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.tv_none_invitation_code).performClick();
        // The help dialog appears asynchronously, so the test waits for it before reading its
        // content.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) help.findViewById(R.id.tv_content)).getText().toString().contains("\n"));
        // Confirming the help dialog is what starts ActivityApplyFor.
        help.findViewById(R.id.tv_confrim).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityApplyFor.class.getName(), next.getComponent().getClassName());

        ActivityApplyFor apply = Robolectric.buildActivity(ActivityApplyFor.class, next).setup().get();
        apply.findViewById(R.id.tv_space_description_cnfrim).performClick();
        // Submitting before either option is chosen is stopped with a toast.
        assertEquals("请选择有无闲置空间", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.cb_apply_have).performClick();
        type(apply, R.id.et_apply_moblie, "13900000009");
        type(apply, R.id.et_apply_reason, "想把老家的空房分享出去");
        // The list size is taken before submitting, so index before is where the new application
        // lands.
        int before = backend.accounts.applications.size();
        apply.findViewById(R.id.tv_space_description_cnfrim).performClick();
        // Waits for both a stored application and a dialog other than the help dialog, so the
        // reply has reached the screen.
        await(() -> backend.accounts.applications.size() > before && ShadowDialog.getLatestDialog() != help);
        assertEquals("13900000009", backend.accounts.applications.get(before).get("mobile"));
        // The "1" comes from ticking cb_apply_have.
        assertEquals("1", backend.accounts.applications.get(before).get("isShare"));
    }

    @Test
    public void newUserIsOnboardedWithAvatarNicknameAndIntroduction() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        String code = requestCode(login, "13900000123");
        // The invite-code row is visible for a number that has no account yet.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_yqm).getVisibility());
        type(login, R.id.et_login_yzm, code);
        login.findViewById(R.id.rl_login_confirm).performClick();
        // A missing invite code is refused on the screen before any login request.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_yqm, backend.users.byMobile("13800000001").inviteCode);
        login.findViewById(R.id.rl_login_confirm).performClick();
        await(() -> ActivityBeginnerGuidance.class.getName().equals(nextScreen(login)));

        // Writes a 40x30 blue PNG into the public Pictures folder, so the picker has an image to
        // list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants the camera permission in advance, so the photo popup is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityBeginnerGuidance guidance = Robolectric.buildActivity(ActivityBeginnerGuidance.class).setup().get();
        guidance.findViewById(R.id.tv_apply_head).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // The pick button starts the picker for a result; that intent is reused to build the
        // picker and to return its result.
        Intent pick = shadowOf(guidance).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        ListView list = findList(picker.getWindow().getDecorView());
        // Selects the first entry, which is the image written above.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Hands the picker's result intent back to the guidance screen, as the system would.
        shadowOf(guidance).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // avatarUrl is private, so it is read by reflection. An http value means the upload has
        // finished.
        java.lang.reflect.Field avatarUrl = ActivityBeginnerGuidance.class.getDeclaredField("avatarUrl");
        avatarUrl.setAccessible(true);
        await(() -> String.valueOf(get(avatarUrl, guidance)).startsWith("http"));

        // The nickname goes into et_apply_moblie, which on this screen is the nickname field.
        type(guidance, R.id.et_apply_moblie, "小舟");
        guidance.findViewById(R.id.cb_apply_no).performClick();
        guidance.findViewById(R.id.tv_space_description_cnfrim).performClick();
        await(() -> ActivitySelfIntroduction.class.getName().equals(nextScreen(guidance)));
        Users.User user = backend.users.byMobile("13900000123");
        assertEquals("小舟", user.nickname);
        // Ticking cb_apply_no leads the server to store sex as "2".
        assertEquals("2", user.sex);
        // The avatar is served by the local test server.
        assertTrue(user.headimg.startsWith("http://127.0.0.1:"));

        ActivitySelfIntroduction intro = Robolectric.buildActivity(ActivitySelfIntroduction.class).setup().get();
        type(intro, R.id.et_apply_reason, "喜欢慢慢地住");
        intro.findViewById(R.id.tv_space_description_cnfrim).performClick();
        await(() -> MainActivityTabHost.class.getName().equals(nextScreen(intro)));
        // Reads the User fetched before, which shows the backend updates that same object in
        // place.
        assertEquals("喜欢慢慢地住", user.personaldesc);
    }

    /**
     * Turns the checked exception into an unchecked one so the call can be made inside the await
     * lambda.
     */
    private static Object get(java.lang.reflect.Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search in child order for the first ListView under view. Returns null if there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
