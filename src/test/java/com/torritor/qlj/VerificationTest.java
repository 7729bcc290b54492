/*
 * Robolectric tests of identity verification, run against the shared in-process backend from
 * TestBackend. The select screens route a tap to the personal or the company form. Each form
 * checks its text fields in a fixed order, then its uploaded photos, then the ID format. A valid
 * submission finishes the form and sets isReal to "2" on both the server user and AppPreferences.
 * The backend's users outlive a test, so tearDown puts both accounts back to "0".
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.net.AppPreferences;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torritor.qlj.activity.myself.attestation.ActivityEnterpriseAuthentication;
import com.torritor.qlj.activity.myself.attestation.ActivityRealNameAuthentication;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectAuthentication;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationTest {
    /**
     * The same backend the app talks to, so tests can read its users and verification.submissions
     * directly.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Drops any token or isReal that an earlier test left in preferences.
        AppPreferences.getInstance().clearAll();
        // Granted before any form is built, because photo() expects the take-photo button to start
        // an activity for result at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Drains pending backend work before resetting the two accounts these tests submit for.
        TestBackend.drain();
        backend.users.byMobile("13800000002").isReal = "0";
        backend.users.byMobile("13800000003").isReal = "0";
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Uses getDeclaredField, so the field must be declared on the runtime class itself and not on
     * a superclass; any reflection failure becomes an IllegalStateException.
     */
    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps an ID photo slot, takes a photo in the picture popup and waits for its upload. */
    private static void photo(Activity form, int slot, String urlField) {
        // Tapping the slot opens the picture popup, found below as the latest popup window.
        form.findViewById(slot).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_take_photo).performClick();
        // The form started the picker for a result; its intent is reused both to build the picker
        // and to route the answer back.
        Intent take = shadowOf(form).getNextStartedActivityForResult().intent;
        // setup() runs the picker through its lifecycle so that it sets a result intent.
        PictureSelectorActivity camera = Robolectric.buildActivity(PictureSelectorActivity.class, take).setup().get();
        // Hands the picker's result to the form as if the camera returned, which starts the
        // upload.
        shadowOf(form).receiveResult(take, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        // The upload finishes after this call, so it waits for the URL field; a null field reads
        // as "null" through String.valueOf and keeps the wait going.
        await(() -> String.valueOf(field(form, urlField)).startsWith("http"));
    }

    @Test
    public void personalVerificationGoesUnderReview() {
        Users.User user = TestBackend.signIn("13800000003");
        // Both the server copy and the preference are set to "0", because the test later checks
        // that each turns into "2".
        user.isReal = "0";
        AppPreferences.getInstance().setIsReal("0");
        ActivitySelectId select = Robolectric.buildActivity(ActivitySelectId.class).setup().get();
        select.findViewById(R.id.rl_personage_bg).performClick();
        assertEquals(ActivityRealNameAuthentication.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        // Robolectric does not launch the started intent, so the form is built on its own.
        ActivityRealNameAuthentication form = Robolectric.buildActivity(ActivityRealNameAuthentication.class).setup().get();
        photo(form, R.id.iv_real_name_identity_front, "frontImageUrl");
        photo(form, R.id.iv_real_name_identity_reverse, "reverseImageUrl");
        type(form, R.id.et_real_name_username, "周末");
        type(form, R.id.et_real_name_identity, "11010519900307123X");
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        // The form finishes only after a successful submit.
        await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", user.isReal);
        assertEquals("2", AppPreferences.getInstance().getIsReal());
        // The last submission is this test's own; cardno carries the typed ID number.
        java.util.Map<String, Object> submission = backend.verification.submissions.get(backend.verification.submissions.size() - 1);
        assertEquals("11010519900307123X", submission.get("cardno"));

        // With isReal now "2", both rows show the under-review toast instead of opening a form.
        ActivitySelectId again = Robolectric.buildActivity(ActivitySelectId.class).setup().get();
        again.findViewById(R.id.rl_personage_bg).performClick();
        assertEquals("身份认证审核中", ShadowToast.getTextOfLatestToast());
        // Reset so that the next assertion sees the company row's own toast, not the one left over
        // from the personal row.
        ShadowToast.reset();
        again.findViewById(R.id.rl_company_bg).performClick();
        assertEquals("身份认证审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectAuthenticationOpensTheFormOfTheCheckedRow() {
        ActivitySelectAuthentication select = Robolectric.buildActivity(ActivitySelectAuthentication.class).setup().get();
        // Each checkbox sits inside its row; the checked one decides which form confirm opens.
        View personal = select.findViewById(R.id.rl_personage_bg).findViewById(R.id.cb_select_authentication_one);
        View company = select.findViewById(R.id.rl_company_bg).findViewById(R.id.cb_select_authentication_two);
        personal.performClick();
        select.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals(ActivityRealNameAuthentication.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        company.performClick();
        select.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals(ActivityEnterpriseAuthentication.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // Switching back after company shows that the last checked row wins, not the first.
        personal.performClick();
        select.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals(ActivityRealNameAuthentication.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalFormRefusesMissingOrWrongFields() {
        Users.User user = TestBackend.signIn("13800000003");
        user.isReal = "0";
        ActivityRealNameAuthentication form = Robolectric.buildActivity(ActivityRealNameAuthentication.class).setup().get();
        // Checks run in order: name, ID number, photos, then ID format.
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_real_name_username, "周末");
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // "12345" passes the non-empty check, so the photo check fails first; its format is only
        // refused once both photos are in.
        type(form, R.id.et_real_name_identity, "12345");
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());

        photo(form, R.id.iv_real_name_identity_front, "frontImageUrl");
        // Reset so the toast at the next assertion is fresh, which proves one photo is still not
        // enough.
        ShadowToast.reset();
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        photo(form, R.id.iv_real_name_identity_reverse, "reverseImageUrl");
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        // The format refusal comes after the click returns, so it is awaited; isReal must stay
        // "0".
        await(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", user.isReal);
    }

    @Test
    public void companyVerificationChecksEachFieldThenGoesUnderReview() {
        Users.User user = TestBackend.signIn("13800000002");
        user.isReal = "0";
        AppPreferences.getInstance().setIsReal("0");
        ActivitySelectId select = Robolectric.buildActivity(ActivitySelectId.class).setup().get();
        select.findViewById(R.id.rl_company_bg).performClick();
        assertEquals(ActivityEnterpriseAuthentication.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        ActivityEnterpriseAuthentication form = Robolectric.buildActivity(ActivityEnterpriseAuthentication.class).setup().get();
        // Each row holds the toast expected while that field is empty, the field's view id as a
        // string, and the value typed afterwards.
        String[][] fields = {
                {"请输入营业执照上的公司名称", String.valueOf(R.id.et_real_name_company_name), "青岛小院民宿有限公司"},
                {"请输入营业执照上的公司代码", String.valueOf(R.id.et_real_name_company_code), "91370200MA3C000000"},
                {"请输入姓名", String.valueOf(R.id.et_real_name_username), "陈山"},
                {"请输入身份证号", String.valueOf(R.id.et_real_name_identity), "370202198805061234"},
                {"请输入职务", String.valueOf(R.id.et_real_name_iposition), "店长"}};
        // Each pass clicks confirm while the row's field is still empty, then fills it. The first
        // pass sees the company-name toast, the second the company-code toast, and so on down the
        // table.
        for (String[] f : fields) {
            form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
            assertEquals(f[0], ShadowToast.getTextOfLatestToast());
            type(form, Integer.parseInt(f[1]), f[2]);
        }
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // This form's URL fields are named differently from the personal form's; with the identity
        // back still missing, the image check still fails.
        photo(form, R.id.iv_real_name_identity_front, "identityFrontUrl");
        photo(form, R.id.iv_real_name_company_front, "companyFrontUrl");
        ShadowToast.reset();
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        photo(form, R.id.iv_real_name_identity_reverse, "identityBackUrl");
        form.findViewById(R.id.tx_real_name_identity_cnfrim).performClick();
        await(form::isFinishing);
        assertEquals("2", user.isReal);
        // The company submission carries companyName and duty.
        java.util.Map<String, Object> submission = backend.verification.submissions.get(backend.verification.submissions.size() - 1);
        assertEquals("青岛小院民宿有限公司", submission.get("companyName"));
        assertEquals("店长", submission.get("duty"));
        assertEquals("2", AppPreferences.getInstance().getIsReal());
    }
}
