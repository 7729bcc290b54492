/*
 * Robolectric tests drive the profile screens against the in-process test backend and check both
 * what the screens show and what the backend's user record holds afterwards. setUp signs in the
 * same test account and snapshots its nickname, description, mobile, sex and avatar. restore calls
 * TestBackend.drain and then writes those values back, so edits made by one test do not carry into
 * the next. Screens are built with Robolectric, fields are filled through type and buttons are
 * clicked directly. await is used wherever a server answer must arrive before asserting.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torritor.qlj.activity.myself.setting.ActivityCellphonebinding;
import com.torritor.qlj.activity.myself.setting.ActivityMyselfInformation;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Backend backend;
    private Users.User user;
    /**
     * Copies of the signed-in user's fields, taken before each test. The tests change the shared
     * user object, so restore puts these values back.
     */
    private String nickname, personaldesc, mobile, sex, headimg;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Cleared so each test starts from empty app preferences.
        AppPreferences.getInstance().clearAll();
        // user is the backend's own record: later assertions read its fields to see what the
        // server saved.
        user = TestBackend.signIn("13800000003");
        nickname = user.nickname;
        personaldesc = user.personaldesc;
        mobile = user.mobile;
        sex = user.sex;
        headimg = user.headimg;
    }

    @After
    public void restore() {
        // Drained first; only after that are the snapshot values written back to the shared user
        // record.
        TestBackend.drain();
        user.nickname = nickname;
        user.personaldesc = personaldesc;
        user.mobile = mobile;
        user.sex = sex;
        user.headimg = headimg;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that adds every view of the given type, parent before children, to found
     * and returns that same list. It reaches widgets without a known id, such as the selector's
     * file list or the sex NumberPicker; with a single NumberPicker in the dialog, get(0) is that
     * picker.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Builds the information screen and waits until the name field shows the user's nickname, so
     * assertions run only after the loaded profile has reached the screen.
     */
    private ActivityMyselfInformation openInformation() {
        ActivityMyselfInformation screen = Robolectric.buildActivity(ActivityMyselfInformation.class).setup().get();
        await(() -> text(screen, R.id.myself_info_name).equals(user.nickname));
        return screen;
    }

    @Test
    public void profileIsEditedAndShownAgain() throws Exception {
        ActivityMyselfInformation screen = openInformation();
        // The test account starts with sex 男 and an unverified attestation label (未认证).
        assertEquals("男", text(screen, R.id.myself_info_sex));
        assertEquals(user.personaldesc, text(screen, R.id.et_myself_info_presentation));
        assertEquals(user.mobile, text(screen, R.id.myself_info_phone));
        assertEquals("未认证", text(screen, R.id.myself_info_attestation));

        // Writes a 30×30 green PNG into the public Pictures directory so the photo selector has
        // exactly one image to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "avatar.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Camera permission is granted before the avatar row is clicked. The pick-photo button in
        // the popup starts the selector for a result; the selector is built from that same intent,
        // its first file row is clicked, and its result intent is fed back to the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.rl_myself_info_headimg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        ListView files = find(picker.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        files.performItemClick(files.getChildAt(0), 0, 0);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // headImgUrl is private, so it is read by reflection. The upload counts as done once the
        // field starts with http; String.valueOf turns a still-null field into "null", which keeps
        // the wait going instead of throwing.
        java.lang.reflect.Field uploaded = ActivityMyselfInformation.class.getDeclaredField("headImgUrl");
        uploaded.setAccessible(true);
        await(() -> {
            try {
                return String.valueOf(uploaded.get(screen)).startsWith("http");
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        // Setting the sex NumberPicker to index 1 and tapping finish shows 女, which the backend
        // later stores as "2".
        screen.findViewById(R.id.rl_myself_info_sex).performClick();
        Dialog sexPicker = ShadowDialog.getLatestDialog();
        find(sexPicker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0).setValue(1);
        sexPicker.findViewById(R.id.tv_finish).performClick();
        assertEquals("女", text(screen, R.id.myself_info_sex));
        type(screen, R.id.myself_info_name, "小周");
        type(screen, R.id.et_myself_info_presentation, "周末去海边");
        // Saving finishes the screen once the server accepts it. The asserts then read the backend
        // record, and the avatar must point at the local test server.
        screen.findViewById(R.id.tv_base_save).performClick();
        await(screen::isFinishing);
        assertEquals("小周", user.nickname);
        assertEquals("2", user.sex);
        assertEquals("周末去海边", user.personaldesc);
        assertTrue(user.headimg.startsWith("http://127.0.0.1:"));

        // A fresh screen must show the saved values, so they are shown to come back from the
        // server and not from the first screen's state.
        ActivityMyselfInformation again = openInformation();
        assertEquals("女", text(again, R.id.myself_info_sex));
        assertEquals("周末去海边", text(again, R.id.et_myself_info_presentation));
    }

    @Test
    public void profileAnswerAfterLeavingIsDropped() {
        // Delegates to the shared helper with the request name v1.1.6myInfo: the screen is left
        // before its answer arrives, and the late answer is expected to be dropped.
        TestBackend.leaveBeforeTheAnswer("v1.1.6myInfo", ActivityMyselfInformation.class, null);
    }

    @Test
    public void profileWithoutSexIsShown() {
        // A null sex must display as an empty string.
        user.sex = null;
        ActivityMyselfInformation screen = openInformation();
        assertEquals("", text(screen, R.id.myself_info_sex));
        assertEquals(user.personaldesc, text(screen, R.id.et_myself_info_presentation));
    }

    @Test
    public void profileNeedsNameAndAvatar() {
        ActivityMyselfInformation screen = openInformation();
        // Save checks the name first, then the avatar. With a name but no uploaded headImgUrl it
        // shows 头像上传失败, stays open and leaves the backend nickname unchanged.
        type(screen, R.id.myself_info_name, "");
        screen.findViewById(R.id.tv_base_save).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.myself_info_name, "小周");
        screen.findViewById(R.id.tv_base_save).performClick();
        assertEquals("头像上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(nickname, user.nickname);
    }

    @Test
    public void newNickNameIsSavedAndReturned() {
        ActivityNewNickName screen = Robolectric.buildActivity(ActivityNewNickName.class).setup().get();
        screen.findViewById(R.id.tv_base_save_one).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // A twelve-character name leaves the remaining-count label at 0.
        type(screen, R.id.et_new_nick_name, "一二三四五六七八九十十一");
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_new_nick_name_num)).getText().toString());
        type(screen, R.id.et_new_nick_name, "海风");
        screen.findViewById(R.id.tv_base_save_one).performClick();
        await(screen::isFinishing);
        // The screen returns its own NICK_NAME_REQUEST_CODE as the result code, with the name
        // under the nickname extra.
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

    /**
     * Types the phone number, taps the code button and waits until the backend has issued an SMS
     * code for that number. It then returns that code, so tests can enter the real code without
     * reading any message.
     */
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
        // Rebinding moves the user to the new number, and the old number no longer finds anyone.
        assertNull(backend.users.byMobile(mobile));
    }

    @Test
    public void wrongOrMissingCodeIsRefused() {
        ActivityCellphonebinding screen = Robolectric.buildActivity(ActivityCellphonebinding.class).setup().get();
        // With nothing entered, the phone number is checked before the code.
        screen.findViewById(R.id.rl_myself_binding_confirm).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String code = requestCode(screen, "13900000457");
        screen.findViewById(R.id.rl_myself_binding_confirm).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that must differ from the issued one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.et_myself_binding_verificationcode, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.rl_myself_binding_confirm).performClick();
        // The wrong-code refusal comes from the server, hence the wait. The screen stays open, the
        // user keeps the old mobile and no one gains the new number.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(mobile, user.mobile);
        assertTrue(backend.users.byMobile("13900000457") == null);
    }
}
