/*
 * Robolectric tests walk the multi-screen flow for publishing a shared space: address, basic info,
 * name, description, photos and share time. They run against the in-process test backend and check
 * both what the screens show and the fields the backend stores. A screen is reached either by
 * waiting for the previous one to start it and rebuilding it from that intent (next), or by
 * building it directly with a spaceId/status/tag intent (step). Helpers lay out RecyclerViews so
 * rows exist, read private fields by reflection, find NumberPickers by order and drive the camera
 * path of the photo selector. Tests that change seeded spaces restore them in finally blocks.
 */
package com.torritor.qlj;

import static com.torritor.qlj.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.net.AppPreferences;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torritor.qlj.activity.myself.space.ActivityNewAddress;
import com.torritor.qlj.activity.myself.space.ActivitySpaceDedClass;
import com.torritor.qlj.activity.myself.space.ActivitySpaceDescription;
import com.torritor.qlj.activity.myself.space.ActivitySpaceInfo;
import com.torritor.qlj.activity.myself.space.ActivitySpaceName;
import com.torritor.qlj.activity.myself.space.ActivitySpaceUploadPhoto;
import com.torritor.qlj.activity.myself.space.ActivityStepShareTime;
import com.torritor.qlj.activity.myself.space.InputTipsActivity;
import com.torritor.qlj.server.Backend;
import com.torritor.qlj.server.Spaces;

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

import java.lang.reflect.Field;
import java.util.List;

/**
 * NATIVE graphics mode makes Robolectric run real Android graphics code instead of its legacy
 * stubs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishSpaceTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Cleared per test; each test then signs in the account it needs itself.
        AppPreferences.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        // Called after every test, including those that only check toasts.
        TestBackend.drain();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads a private field declared on the target's own class; getDeclaredField does not see
     * inherited fields. Any reflection failure is rethrown unchecked, so the helper can be called
     * inside await lambdas.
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at position of a list, laid out first so its views exist. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out at exactly 1080×6000 px so the adapter binds holders for the rows.
        // Only rows that fit in that height get a holder; for any other position the lookup
        // returns null and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the next screen the activity starts and builds it from the same intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda keep the last intent it took. Each poll consumes one
        // started intent, so intents for other activities are skipped and dropped until one whose
        // component names the wanted class appears.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && type.getName().equals(started[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Returns the index-th view of the type in depth-first order, counting matches in seen across
     * the recursion, or null if there are fewer. In the space-type dialog, index 0 is the first
     * NumberPicker and index 1 the second.
     */
    private static <T extends View> T find(View view, Class<T> type, int index) {
        int[] seen = {0};
        return find(view, type, index, seen);
    }

    private static <T extends View> T find(View view, Class<T> type, int index, int[] seen) {
        // seen grows only on matching views, and the post-increment compares the count before this
        // match, so index 0 returns the very first match.
        if (type.isInstance(view) && seen[0]++ == index) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, index, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks options in the picker that the row opens and taps its finish button. */
    private static void pick(Activity activity, int rowId, int... values) {
        activity.findViewById(rowId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View content = picker.getWindow().getDecorView();
        // values[i] goes to the i-th NumberPicker in the dialog. For example, pick(info,
        // rl_space_space_type, 0, 1) sets the first picker to 0 and the second to 1, which the
        // flow test expects to read 民宿整套公寓.
        for (int i = 0; i < values.length; i++) {
            find(content, NumberPicker.class, i).setValue(values[i]);
        }
        content.findViewById(R.id.tv_finish).performClick();
    }

    /** Takes a photo with the camera for the photo group whose grid is given. */
    private static void photo(ActivitySpaceUploadPhoto screen, int gridId) {
        RecyclerView grid = screen.findViewById(gridId);
        // The last cell of a photo grid is the add cell, so its image is clicked to open the
        // source popup. One photo plus this cell is why a grid with one URL reports two items.
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_grid_image).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The selector is built from the camera intent, and its result is passed straight back to
        // the upload screen.
        PictureSelectorActivity camera = Robolectric.buildActivity(PictureSelectorActivity.class, take).setup().get();
        shadowOf(screen).receiveResult(take, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
    }

    @Test
    public void publishSpaceStepByStep() {
        // This account becomes the owner of the new space, as checked against ownerId at the end.
        TestBackend.signIn("13800000003");
        ActivityNewAddress address = Robolectric.buildActivity(ActivityNewAddress.class,
                new Intent().putExtra("status", "show")).setup().get();
        // addressPopup is set asynchronously, so the location field is clicked only once it
        // exists.
        await(() -> field(address, "addressPopup") != null);
        address.findViewById(R.id.et_myself_newaddress_location).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView provinces = popup.findViewById(R.id.rv_address_province);
        RecyclerView cities = popup.findViewById(R.id.rv_address_city);
        // Province row 2 loads its cities. Waiting for exactly two city rows makes sure the list
        // has been filled before city row 0 is clicked, which gives 山东省青岛市 and later regionId 15
        // and cityId 1501.
        row(provinces, 2).performClick();
        await(() -> cities.getAdapter().getItemCount() == 2);
        row(cities, 0).performClick();
        assertEquals("山东省青岛市", text(address, R.id.et_myself_newaddress_location));

        address.findViewById(R.id.et_myself_newaddress_name).performClick();
        // The name field opens the input-tips search for a result. The query is set without
        // submitting, the first tip is clicked, and that result is passed back so the name ends
        // with 沙子口.
        Intent tipsIntent = shadowOf(address).getNextStartedActivityForResult().intent;
        InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class, tipsIntent).setup().get();
        ((SearchView) tips.findViewById(R.id.keyWord)).setQuery("沙子口", false);
        ListView tipList = tips.findViewById(R.id.inputtip_list);
        await(() -> tipList.getAdapter() != null && tipList.getAdapter().getCount() > 0);
        tipList.performItemClick(null, 0, 0);
        shadowOf(address).receiveResult(tipsIntent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        assertTrue(text(address, R.id.et_myself_newaddress_name).endsWith("沙子口"));
        type(address, R.id.et_myself_newaddress_particularlocation, "2单元301");
        // Confirming creates the space on the backend; ActivitySpaceInfo receives its id as the
        // spaceId extra.
        address.findViewById(R.id.tx_new_address_cnfrim).performClick();

        ActivitySpaceInfo info = next(address, ActivitySpaceInfo.class);
        String spaceId = info.getIntent().getStringExtra("spaceId");
        Spaces.Space space = backend.spaces.byId(spaceId);
        // The created space is removed in finally, so a failing step cannot leave it in the shared
        // backend for other tests.
        try {
            publish(info, space);
        } finally {
            backend.spaces.all.remove(space);
        }
    }

    private void publish(ActivitySpaceInfo info, Spaces.Space space) {
        // A sanitation fee of 30 shows that the screen's server data has loaded before the pickers
        // are used.
        await(() -> text(info, R.id.tv_number_sanitation_fee).equals("30"));
        pick(info, R.id.rl_space_sharing_type, 1);
        assertEquals("整套分享", text(info, R.id.tv_space_sharing_type));
        pick(info, R.id.rl_space_space_type, 0, 1);
        assertEquals("民宿整套公寓", text(info, R.id.tv_space_space_type));
        // Two guest clicks and one room click are later stored as peopleNumber 3 and roomNumber 2,
        // so both counters start from 1.
        info.findViewById(R.id.tv_number_plus).performClick();
        info.findViewById(R.id.tv_number_plus).performClick();
        info.findViewById(R.id.tv_room_plus).performClick();
        info.findViewById(R.id.rl_bed_class_new).performClick();
        Intent bedIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        ActivitySpaceDedClass beds = Robolectric.buildActivity(ActivitySpaceDedClass.class, bedIntent).setup().get();
        ListView bedList = beds.findViewById(R.id.lv_bed_class);
        await(() -> bedList.getAdapter() != null);
        // The first bed type is chosen and its count raised once, giving 双人床1.8米2张; the bed
        // screen's result is passed back to fill the bed list.
        bedList.performItemClick(null, 0, 0);
        beds.findViewById(R.id.tv_bed_plus).performClick();
        beds.findViewById(R.id.tv_bed_confirm).performClick();
        shadowOf(info).receiveResult(bedIntent, shadowOf(beds).getResultCode(), shadowOf(beds).getResultIntent());
        RecyclerView bedRows = info.findViewById(R.id.rl_space_bed_type_list);
        assertEquals("双人床1.8米2张", ((TextView) row(bedRows, 0).findViewById(R.id.tv_space_bed_type)).getText().toString());
        // The deposit typed here is stored as deposit 300.
        type(info, R.id.et_number_cash_pledge, "300");
        info.findViewById(R.id.tx_new_address_cnfrim).performClick();

        ActivitySpaceName name = next(info, ActivitySpaceName.class);
        type(name, R.id.et_space_name, "崂山脚下的整套公寓");
        type(name, R.id.et_space_title, "听得见海");
        name.findViewById(R.id.tv_space_name_cnfrim).performClick();

        ActivitySpaceDescription description = next(name, ActivitySpaceDescription.class);
        RecyclerView requires = description.findViewById(R.id.rl_space_require);
        // Waits for the three requirement rows from the server. Checking row 0 is what later
        // stores requireId as ["1"].
        await(() -> requires.getAdapter().getItemCount() == 3);
        ((CheckBox) row(requires, 0).findViewById(R.id.cb_space_require)).performClick();
        // The add-tag button opens a dialog whose text becomes the only feature, stored as the
        // JSON array ["近海"].
        description.findViewById(R.id.tv_space_button).performClick();
        View tagDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) tagDialog.findViewById(R.id.et_edit)).setText("近海");
        tagDialog.findViewById(R.id.tv_confrim).performClick();
        type(description, R.id.tet_commodity_evaluation_text, "推开窗就是山，走十分钟就是海。");
        // The service phone typed here is stored as the space's mobile.
        type(description, R.id.myself_info_phone, "13800000003");
        description.findViewById(R.id.ll_space_description_cnfrim).performClick();

        ActivitySpaceUploadPhoto photos = next(description, ActivitySpaceUploadPhoto.class);
        // One cover photo and one room photo are taken. Uploads run in the background, so the wait
        // is on the private lists of uploaded URLs, not on the grids.
        photo(photos, R.id.rl_space_pictures_cover);
        photo(photos, R.id.rl_space_pictures_room);
        await(() -> ((List<?>) field(photos, "coverUrls")).size() == 1 && ((List<?>) field(photos, "roomUrls")).size() == 1);
        photos.findViewById(R.id.ll_space_description_cnfrim).performClick();

        ActivityStepShareTime shareTime = next(photos, ActivityStepShareTime.class);
        RecyclerView months = shareTime.findViewById(R.id.rl_share_time_month);
        RecyclerView weekdays = shareTime.findViewById(R.id.rl_share_time_week);
        // Rows are zero-based: month rows 6 and 7 are stored as 7,8, and weekday rows 5 and 6 as
        // 6,7.
        row(months, 6).performClick();
        row(months, 7).performClick();
        row(weekdays, 5).performClick();
        row(weekdays, 6).performClick();
        shareTime.findViewById(R.id.tv_share_time_confrim).performClick();
        await(shareTime::isFinishing);
        assertEquals("分享时间设置成功", ShadowToast.getTextOfLatestToast());

        // Each field the steps submitted is checked on the backend record itself; status 1 is what
        // the space holds after the last step.
        assertEquals(backend.users.byMobile("13800000003").id, space.ownerId);
        assertEquals("15", space.get("regionId"));
        assertEquals("1501", space.get("cityId"));
        assertTrue(space.get("address").endsWith("沙子口"));
        assertEquals("2单元301", space.get("door"));
        assertEquals("2", space.get("classId"));
        assertEquals("1", space.get("isWhole"));
        assertEquals("3", space.get("peopleNumber"));
        assertEquals("2", space.get("roomNumber"));
        assertEquals("300", space.get("deposit"));
        assertTrue(space.get("bedType").contains("双人床1.8米2张"));
        assertEquals("崂山脚下的整套公寓", space.get("spaceName"));
        assertEquals("听得见海", space.get("spaceTitle"));
        assertEquals("推开窗就是山，走十分钟就是海。", space.get("spaceDesc"));
        assertEquals("[\"近海\"]", space.get("feature"));
        assertEquals("[\"1\"]", space.get("requireId"));
        assertEquals("13800000003", space.get("mobile"));
        assertEquals(1, space.images.get("cover").size());
        assertEquals(1, space.images.get("room").size());
        assertTrue(space.images.get("cover").get(0).startsWith("http://127.0.0.1:"));
        assertEquals("7,8", space.get("shareMonth"));
        assertEquals("6,7", space.get("shareWeek"));
        assertEquals("1", space.get("status"));
    }

    /**
     * Builds the extras each step screen reads: spaceId, status and tag, passed through as given.
     */
    private static Intent step(String spaceId, String status, String tag) {
        return new Intent().putExtra("spaceId", spaceId).putExtra("status", status).putExtra("tag", tag);
    }

    @Test
    public void eachStepOpensPrefilledFromTheServer() {
        // This account can load seeded space 1, whose stored values each screen is expected to
        // show.
        TestBackend.signIn("13800000001");
        Spaces.Space space = backend.spaces.byId("1");
        String photo = "http://127.0.0.1:" + backend.port() + "/uploads/cover.jpg";
        // A cover URL on the local test server is added for the photo step; the finally block
        // clears the images map afterwards.
        space.images.put("cover", new java.util.ArrayList<>(java.util.Collections.singletonList(photo)));
        try {
            ActivityNewAddress address = Robolectric.buildActivity(ActivityNewAddress.class, step("1", "1", "1")).setup().get();
            await(() -> text(address, R.id.et_myself_newaddress_name).equals("青岛市崂山区沙子口街道"));
            assertEquals("山东省青岛市", text(address, R.id.et_myself_newaddress_location));
            assertEquals("3号", text(address, R.id.et_myself_newaddress_particularlocation));

            ActivitySpaceInfo info = Robolectric.buildActivity(ActivitySpaceInfo.class, step("1", "2", "2")).setup().get();
            await(() -> text(info, R.id.tv_space_space_type).equals("民宿独立单间"));
            assertEquals("独立房间", text(info, R.id.tv_space_sharing_type));
            assertEquals("2人", text(info, R.id.tv_number_amount));
            assertEquals("1间", text(info, R.id.tv_room_amount));
            // Plus after loading moves the count from the loaded 2 to 3, so the counter continues
            // from the server value.
            info.findViewById(R.id.tv_number_plus).performClick();
            assertEquals("3人", text(info, R.id.tv_number_amount));
            assertEquals("200", text(info, R.id.et_number_cash_pledge));
            RecyclerView bedRows = info.findViewById(R.id.rl_space_bed_type_list);
            assertEquals("双人床1.8米1张", ((TextView) row(bedRows, 0).findViewById(R.id.tv_space_bed_type)).getText().toString());

            ActivitySpaceName name = Robolectric.buildActivity(ActivitySpaceName.class, step("1", "3", "3")).setup().get();
            await(() -> text(name, R.id.et_space_name).equals("海边小院的东厢房"));
            assertEquals("推窗见海", text(name, R.id.et_space_title));

            ActivitySpaceDescription description = Robolectric.buildActivity(ActivitySpaceDescription.class, step("1", "4", "4")).setup().get();
            await(() -> text(description, R.id.tet_commodity_evaluation_text).equals("老院子里的一间东厢房，步行五分钟到海边。"));
            assertEquals("13800000001", text(description, R.id.myself_info_phone));
            assertEquals(3, ((RecyclerView) description.findViewById(R.id.rl_space_require)).getAdapter().getItemCount());

            ActivitySpaceUploadPhoto photos = Robolectric.buildActivity(ActivitySpaceUploadPhoto.class, step("1", "5", "5")).setup().get();
            await(() -> ((List<?>) field(photos, "coverUrls")).size() == 1);
            assertEquals(photo, ((List<?>) field(photos, "coverUrls")).get(0));
            // Two grid items for one loaded URL: the photo plus the add cell.
            assertEquals(2, ((RecyclerView) photos.findViewById(R.id.rl_space_pictures_cover)).getAdapter().getItemCount());
        } finally {
            space.images.clear();
        }
    }

    @Test
    public void aCoverDeletedWhileItUploadsIsNotSubmitted() {
        TestBackend.signIn("13800000003");
        // Status show opens the photo step for space 1 under a signed-in account.
        ActivitySpaceUploadPhoto photos = Robolectric.buildActivity(ActivitySpaceUploadPhoto.class, step("1", "show", "tag")).setup().get();
        photo(photos, R.id.rl_space_pictures_cover);
        // The cover is deleted from the grid at once, while its upload may still be running.
        row(photos.findViewById(R.id.rl_space_pictures_cover), 0).findViewById(R.id.iv_grid_image_delete).performClick();
        // Waits until the background upload records its URL in uploadedUrls. Submit must still
        // refuse, because the photo was removed from the cover group.
        await(() -> ((java.util.Map<?, ?>) field(photos, "uploadedUrls")).size() == 1);
        photos.findViewById(R.id.ll_space_description_cnfrim).performClick();
        assertEquals("封面照片为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMonthsAndWeekdaysShowTheSavedChoiceAndSaveAChange() {
        TestBackend.signIn("13800000002");
        Spaces.Space space = backend.spaces.byId("2");
        // The seeded share values are saved here and written back through fields in finally.
        String months = space.get("shareMonth");
        String weekdays = space.get("shareWeek");
        try {
            ActivityStepShareTime shareTime = Robolectric.buildActivity(ActivityStepShareTime.class, step("2", "1", null)).setup().get();
            RecyclerView monthList = shareTime.findViewById(R.id.rl_share_time_month);
            RecyclerView weekList = shareTime.findViewById(R.id.rl_share_time_week);
            // Month row 2 (March) being checked shows that the saved choice has loaded.
            await(() -> ((CheckBox) row(monthList, 2)).isChecked());
            for (int i = 0; i < 12; i++) {
                // A month is expected checked when its number appears in the saved 3,4,5,6,9,10.
                // contains matches substrings, so "1" would match inside "10"; the i != 0 term
                // excludes January for that reason.
                assertEquals("月份 " + (i + 1), "3,4,5,6,9,10".contains(String.valueOf(i + 1)) && i != 0,
                        ((CheckBox) row(monthList, i)).isChecked());
            }
            assertTrue(((CheckBox) row(weekList, 4)).isChecked());
            assertTrue(!((CheckBox) row(weekList, 0)).isChecked());
            // Unchecking March and checking December gives 4,5,6,9,10,12. Unchecking weekday row 4
            // leaves 6,7, so weekday rows 5 and 6 were already saved.
            row(monthList, 2).performClick();
            row(monthList, 11).performClick();
            row(weekList, 4).performClick();
            shareTime.findViewById(R.id.tv_share_time_confrim).performClick();
            await(shareTime::isFinishing);
            assertEquals("分享时间设置成功", ShadowToast.getTextOfLatestToast());
            assertEquals("4,5,6,9,10,12", space.get("shareMonth"));
            assertEquals("6,7", space.get("shareWeek"));
        } finally {
            space.fields.put("shareMonth", months);
            space.fields.put("shareWeek", weekdays);
        }
    }

    @Test
    public void shareTimeNeedsAMonthAndAWeekday() {
        TestBackend.signIn("13800000003");
        ActivityStepShareTime shareTime = Robolectric.buildActivity(ActivityStepShareTime.class, step("2", "show", null)).setup().get();
        // Months are checked before weekdays: with none chosen the month message shows, and after
        // one month is chosen the weekday message shows.
        shareTime.findViewById(R.id.tv_share_time_confrim).performClick();
        assertEquals("请选择月份", ShadowToast.getTextOfLatestToast());
        row((RecyclerView) shareTime.findViewById(R.id.rl_share_time_month), 0).performClick();
        shareTime.findViewById(R.id.tv_share_time_confrim).performClick();
        assertEquals("请选择星期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressFormChecksCityAddressAndDoorAndTheServerChecksTheRegion() {
        TestBackend.signIn("13800000003");
        ActivityNewAddress address = Robolectric.buildActivity(ActivityNewAddress.class,
                new Intent().putExtra("status", "show")).setup().get();
        // The form checks city, detailed address and door number in that order, each with its own
        // toast.
        address.findViewById(R.id.tx_new_address_cnfrim).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // The manual location button fills in 北京市北京市.
        address.findViewById(R.id.tv_myself_manual_location).performClick();
        await(() -> text(address, R.id.et_myself_newaddress_location).equals("北京市北京市"));
        address.findViewById(R.id.tx_new_address_cnfrim).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((TextView) address.findViewById(R.id.et_myself_newaddress_name)).setText("南锣鼓巷");
        address.findViewById(R.id.tx_new_address_cnfrim).performClick();
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        int count = backend.spaces.all.size();
        type(address, R.id.et_myself_newaddress_particularlocation, "8号");
        // Toasts are reset because the server answers with the same 请选择城市 text shown earlier;
        // without the reset, the await below would match the old toast.
        ShadowToast.reset();
        address.findViewById(R.id.tx_new_address_cnfrim).performClick();
        await(() -> "请选择城市".equals(ShadowToast.getTextOfLatestToast()));
        // The region check refuses the request, so no space is added.
        assertEquals(count, backend.spaces.all.size());
    }

    @Test
    public void spaceFormsRefuseEmptyFields() {
        TestBackend.signIn("13800000003");
        // Account 13800000003 opens space 1; the empty-field checks below run on the client before
        // any request.
        ActivitySpaceInfo info = Robolectric.buildActivity(ActivitySpaceInfo.class, step("1", "show", "tag")).setup().get();
        info.findViewById(R.id.tx_new_address_cnfrim).performClick();
        assertEquals("请选择分享类型", ShadowToast.getTextOfLatestToast());
        pick(info, R.id.rl_space_sharing_type, 0);
        info.findViewById(R.id.tx_new_address_cnfrim).performClick();
        assertEquals("请选择空间类型", ShadowToast.getTextOfLatestToast());
        // The space type is picked only after the screen's data has loaded.
        await(() -> text(info, R.id.tv_number_sanitation_fee).equals("30"));
        pick(info, R.id.rl_space_space_type, 1, 0);
        assertEquals("特色四合院", text(info, R.id.tv_space_space_type));
        info.findViewById(R.id.tx_new_address_cnfrim).performClick();
        assertEquals("请选择床型", ShadowToast.getTextOfLatestToast());
        // A bed screen with nothing selected refuses confirm with the same 请选择床型 message.
        ActivitySpaceDedClass beds = Robolectric.buildActivity(ActivitySpaceDedClass.class).setup().get();
        beds.findViewById(R.id.tv_bed_confirm).performClick();
        assertEquals("请选择床型", ShadowToast.getTextOfLatestToast());

        ActivitySpaceName name = Robolectric.buildActivity(ActivitySpaceName.class, step("1", "show", "tag")).setup().get();
        name.findViewById(R.id.tv_space_name_cnfrim).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_space_name, "别人的空间");
        name.findViewById(R.id.tv_space_name_cnfrim).performClick();
        assertEquals("请输入副标题", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_space_title, "不是我的");
        name.findViewById(R.id.tv_space_name_cnfrim).performClick();
        // With both fields filled, the request reaches the server, which answers 空间不存在 for this
        // account; space 1 keeps its stored name.
        await(() -> "空间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("海边小院的东厢房", backend.spaces.byId("1").get("spaceName"));

        ActivitySpaceDescription description = Robolectric.buildActivity(ActivitySpaceDescription.class, step("1", "show", "tag")).setup().get();
        description.findViewById(R.id.ll_space_description_cnfrim).performClick();
        assertEquals("请输入我的空间故事", ShadowToast.getTextOfLatestToast());
        type(description, R.id.tet_commodity_evaluation_text, "故事");
        description.findViewById(R.id.ll_space_description_cnfrim).performClick();
        assertEquals("请输入客服电话", ShadowToast.getTextOfLatestToast());

        // A photo step with no cover refuses submit with 封面照片为空.
        ActivitySpaceUploadPhoto photos = Robolectric.buildActivity(ActivitySpaceUploadPhoto.class, step("1", "show", "tag")).setup().get();
        photos.findViewById(R.id.ll_space_description_cnfrim).performClick();
        assertEquals("封面照片为空", ShadowToast.getTextOfLatestToast());
    }
}
