/*
 * Wires an ActivitySpaceDetails screen to its layout by looking up each view by resource ID inside
 * a source view and storing it in a field of the target. The constructor fills every field in one
 * pass, and unbind later sets those same fields back to null. The shared state is the target
 * reference: it is set in the constructor, read by unbind, and then cleared. The only valid order
 * is one construction followed by at most one unbind call; a second unbind throws.
 */
package com.torritor.qlj.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.torritor.qlj.R;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.XCRoundImageView;
import com.youth.banner.Banner;

/**
 * The type parameter lets a subclass of ActivitySpaceDetails be bound too, since every assignment
 * only needs the fields that ActivitySpaceDetails declares.
 */
public class ActivitySpaceDetails_ViewBinding<T extends ActivitySpaceDetails> implements Unbinder {
    /**
     * Holds the screen whose fields are filled; non-null between construction and unbind, null
     * afterwards, which is how unbind detects a repeated call.
     */
    protected T target;

    /**
     * The target is stored first so that unbind can reach it later. If any lookup below fails,
     * construction aborts and the fields after the failing one stay unassigned.
     */
    @UiThread
    public ActivitySpaceDetails_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the source view tree for the ID, casts the result to the given
        // class, and on a missing ID or a mismatched type raises an error quoting the field
        // string. A view that exists but is optional in the layout would therefore still break
        // binding.
        target.baSpacePrevieBanner = Utils.findRequiredViewAsType(source, R.id.ba_space_previe_banner, "field 'baSpacePrevieBanner'", Banner.class);
        target.tvSpacePrevieTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_title, "field 'tvSpacePrevieTitle'", TextView.class);
        target.tvSpacePreviewBedroom = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bedroom, "field 'tvSpacePreviewBedroom'", TextView.class);
        target.tvSpacePreviewBed = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bed, "field 'tvSpacePreviewBed'", TextView.class);
        target.tvSpacePreviewRoommate = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_roommate, "field 'tvSpacePreviewRoommate'", TextView.class);
        // Containers such as this LinearLayout are bound alongside their child views, so the
        // screen can show or hide a whole group through one field.
        target.llSpaceListIcon = Utils.findRequiredViewAsType(source, R.id.ll_space_list_icon, "field 'llSpaceListIcon'", LinearLayout.class);
        target.tvSpacePreviewLocation = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_location, "field 'tvSpacePreviewLocation'", TextView.class);
        target.rlSpacePreviewMonthList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_month_list, "field 'rlSpacePreviewMonthList'", RecyclerView.class);
        target.rlSpacePreviewWeekList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_week_list, "field 'rlSpacePreviewWeekList'", RecyclerView.class);
        // A custom image view class from the app's utils package; the lookup's cast fails if the
        // layout declares a plain ImageView at this ID instead.
        target.ivSpacePreviewHead = Utils.findRequiredViewAsType(source, R.id.iv_space_preview_head, "field 'ivSpacePreviewHead'", XCRoundImageView.class);
        target.tvSpacePreviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_title, "field 'tvSpacePreviewTitle'", TextView.class);
        target.tvSpacePreviewInfluence = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_influence, "field 'tvSpacePreviewInfluence'", TextView.class);
        target.tvSpacePreviewLabel = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_label, "field 'tvSpacePreviewLabel'", TextView.class);
        target.tvSpacePreviewAttention = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_attention, "field 'tvSpacePreviewAttention'", TextView.class);
        target.tvSpacePreviewPartingLine = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_parting_line, "field 'tvSpacePreviewPartingLine'", TextView.class);
        target.tvSpacePreviewMobile = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_mobile, "field 'tvSpacePreviewMobile'", TextView.class);
        target.tvSpacePreviewPresentation = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_presentation, "field 'tvSpacePreviewPresentation'", TextView.class);
        target.rlSpacePreviewBedType = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_bed_type, "field 'rlSpacePreviewBedType'", RecyclerView.class);
        target.llSpacePreviewBedType = Utils.findRequiredViewAsType(source, R.id.ll_space_preview_bed_type, "field 'llSpacePreviewBedType'", LinearLayout.class);
        target.rlSpacePreviewCheckNotes = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_check_notes, "field 'rlSpacePreviewCheckNotes'", RecyclerView.class);
        target.tvSpacePreviewCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_cash_pledge, "field 'tvSpacePreviewCashPledge'", TextView.class);
        target.tvSpacePreviewSanitationFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_sanitation_fee_title, "field 'tvSpacePreviewSanitationFeeTitle'", TextView.class);
        target.tvSpacePreviewSanitationFee = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_sanitation_fee, "field 'tvSpacePreviewSanitationFee'", TextView.class);
        target.tvSpacePreviewRemarks = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_remarks, "field 'tvSpacePreviewRemarks'", TextView.class);
        target.tvSpacePreviewPlace = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_place, "field 'tvSpacePreviewPlace'", TextView.class);
        // Only the view reference is bound here; the map's own lifecycle calls are not made in
        // this class and must be driven by the screen.
        target.mvSpacePreviewLoction = Utils.findRequiredViewAsType(source, R.id.mv_space_preview_loction, "field 'mvSpacePreviewLoction'", MapView.class);
        target.rlSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_story, "field 'rlSpacePreviewStory'", RecyclerView.class);
        target.rlSpacePreviewRecommendedSpace = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_recommended_space, "field 'rlSpacePreviewRecommendedSpace'", RecyclerView.class);
        // The scroll container uses the app's own ScrollInterceptScrollView type, so the layout
        // must declare that exact class or a subclass of it for the cast to succeed.
        target.slSpacePrevieScrollview = Utils.findRequiredViewAsType(source, R.id.sl_space_previe_scrollview, "field 'slSpacePrevieScrollview'", ScrollInterceptScrollView.class);
        target.tvSpacePreviePrice = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_price, "field 'tvSpacePreviePrice'", TextView.class);
        target.tvSpacePrevieAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_amount, "field 'tvSpacePrevieAmount'", TextView.class);
        target.tvSpacePrevieRelease = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_release, "field 'tvSpacePrevieRelease'", TextView.class);
        target.rlSpacePrevieMenus = Utils.findRequiredViewAsType(source, R.id.rl_space_previe_menus, "field 'rlSpacePrevieMenus'", RelativeLayout.class);
        // Two separate image views are bound at neighbouring IDs; each needs its own ID in the
        // layout, because a missing one fails the whole binding.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBasePreviewUncollect = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_uncollect, "field 'tvBasePreviewUncollect'", TextView.class);
        target.tvBasePreviewShare = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_share, "field 'tvBasePreviewShare'", TextView.class);
        target.rlSpacePreviewTitle = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_title, "field 'rlSpacePreviewTitle'", RelativeLayout.class);
        // The final lookup; the fields are assigned in the same order that unbind clears them, so
        // a new view needs an entry both here and in unbind.
        target.llSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.ll_space_preview_story, "field 'llSpacePreviewStory'", LinearLayout.class);
    }

    /**
     * Marked CallSuper so that a subclass overriding unbind must call this version, or these
     * fields are left holding views after teardown.
     */
    @CallSuper
    @Override
    public void unbind() {
        // A local copy is read once so the null check and all the clears below act on the same
        // reference even though the field is cleared at the end.
        T target = this.target;
        // A second call finds a null target and throws instead of clearing silently, so callers
        // must unbind exactly once per construction.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the screen's references to the views, so no old view is
        // reachable through the target once the layout is gone; any later use of these fields on
        // the target will see null.
        target.baSpacePrevieBanner = null;
        target.tvSpacePrevieTitle = null;
        target.tvSpacePreviewBedroom = null;
        target.tvSpacePreviewBed = null;
        target.tvSpacePreviewRoommate = null;
        target.llSpaceListIcon = null;
        target.tvSpacePreviewLocation = null;
        target.rlSpacePreviewMonthList = null;
        target.rlSpacePreviewWeekList = null;
        target.ivSpacePreviewHead = null;
        target.tvSpacePreviewTitle = null;
        target.tvSpacePreviewInfluence = null;
        target.tvSpacePreviewLabel = null;
        target.tvSpacePreviewAttention = null;
        target.tvSpacePreviewPartingLine = null;
        target.tvSpacePreviewMobile = null;
        target.tvSpacePreviewPresentation = null;
        target.rlSpacePreviewBedType = null;
        target.llSpacePreviewBedType = null;
        target.rlSpacePreviewCheckNotes = null;
        target.tvSpacePreviewCashPledge = null;
        target.tvSpacePreviewSanitationFeeTitle = null;
        target.tvSpacePreviewSanitationFee = null;
        target.tvSpacePreviewRemarks = null;
        target.tvSpacePreviewPlace = null;
        // The map view reference is cleared like the rest; nothing here stops or destroys the map
        // itself.
        target.mvSpacePreviewLoction = null;
        target.rlSpacePreviewStory = null;
        target.rlSpacePreviewRecommendedSpace = null;
        target.slSpacePrevieScrollview = null;
        target.tvSpacePreviePrice = null;
        target.tvSpacePrevieAmount = null;
        target.tvSpacePrevieRelease = null;
        target.rlSpacePrevieMenus = null;
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBasePreviewUncollect = null;
        target.tvBasePreviewShare = null;
        target.rlSpacePreviewTitle = null;
        target.llSpacePreviewStory = null;

        // Clearing the target last makes any further unbind fail the guard above and lets this
        // binding object stop holding the screen.
        this.target = null;
    }
}
