/*
 * Binds each view field of an ActivitySpacePreview instance to the matching view inside a layout
 * root, and later releases those references. The constructor looks up 38 ids under source and
 * assigns each result, cast to the field's declared widget type, straight onto the target's
 * fields. unbind sets the same 38 fields back to null and then drops the held target. The two
 * calls must be paired: construct once after the layout exists, and call unbind once when the
 * views go away, because a second unbind throws.
 */
package com.torritor.qlj.activity.myself.space;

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
 * The type parameter lets a subclass of ActivitySpacePreview reuse this binding with its own
 * static type. target is protected so that an extending binding can still read it before it calls
 * super.unbind.
 */
public class ActivitySpacePreview_ViewBinding<T extends ActivitySpacePreview> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null afterwards marks the binding as cleared,
     * and that is the state the guard in unbind checks.
     */
    protected T target;

    /**
     * Must run on the main thread, after the layout holding every id below has been inflated into
     * source. findRequiredViewAsType throws IllegalStateException naming the quoted field when its
     * id is missing or the view has another type. A layout change that drops or retypes one of
     * these views therefore fails here rather than later as a null field.
     */
    @UiThread
    public ActivitySpacePreview_ViewBinding(T target, View source) {
        this.target = target;

        // tvSpacePrevieTitle here and tvSpacePreviewTitle further down are separate fields bound
        // to separate ids that differ by one letter, so both ids must exist in the layout.
        target.baSpacePrevieBanner = Utils.findRequiredViewAsType(source, R.id.ba_space_previe_banner, "field 'baSpacePrevieBanner'", Banner.class);
        target.tvSpacePrevieTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_title, "field 'tvSpacePrevieTitle'", TextView.class);
        target.tvSpacePreviewBedroom = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bedroom, "field 'tvSpacePreviewBedroom'", TextView.class);
        target.tvSpacePreviewBed = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_bed, "field 'tvSpacePreviewBed'", TextView.class);
        target.tvSpacePreviewRoommate = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_roommate, "field 'tvSpacePreviewRoommate'", TextView.class);
        target.llSpaceListIcon = Utils.findRequiredViewAsType(source, R.id.ll_space_list_icon, "field 'llSpaceListIcon'", LinearLayout.class);
        target.tvSpacePreviewLocation = Utils.findRequiredViewAsType(source, R.id.tv_space_preview_location, "field 'tvSpacePreviewLocation'", TextView.class);
        target.rlSpacePreviewMonthList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_month_list, "field 'rlSpacePreviewMonthList'", RecyclerView.class);
        target.rlSpacePreviewWeekList = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_week_list, "field 'rlSpacePreviewWeekList'", RecyclerView.class);
        // The cast is to the app's own round image class, so the layout must declare that class,
        // or a subclass of it, at this id or the lookup throws.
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
        // Only the reference to the map view is stored here; this class makes no calls on it, so
        // any map lifecycle handling lives with the target.
        target.mvSpacePreviewLoction = Utils.findRequiredViewAsType(source, R.id.mv_space_preview_loction, "field 'mvSpacePreviewLoction'", MapView.class);
        target.rlSpacePreviewStory = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_story, "field 'rlSpacePreviewStory'", RecyclerView.class);
        target.rlSpacePreviewRecommendedSpace = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_recommended_space, "field 'rlSpacePreviewRecommendedSpace'", RecyclerView.class);
        // Same rule as the round image: the view at this id must be the custom scroll view type,
        // not a plain ScrollView.
        target.slSpacePrevieScrollview = Utils.findRequiredViewAsType(source, R.id.sl_space_previe_scrollview, "field 'slSpacePrevieScrollview'", ScrollInterceptScrollView.class);
        target.tvSpacePreviePrice = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_price, "field 'tvSpacePreviePrice'", TextView.class);
        target.tvSpacePrevieAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_amount, "field 'tvSpacePrevieAmount'", TextView.class);
        target.tvSpacePrevieRelease = Utils.findRequiredViewAsType(source, R.id.tv_space_previe_release, "field 'tvSpacePrevieRelease'", TextView.class);
        target.rlSpacePrevieMenus = Utils.findRequiredViewAsType(source, R.id.rl_space_previe_menus, "field 'rlSpacePrevieMenus'", RelativeLayout.class);
        // ivBaseBackto and ivBaseBack are two distinct ids, both bound as ImageView, so both must
        // be present in the inflated layout.
        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBasePreviewUncollect = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_uncollect, "field 'tvBasePreviewUncollect'", TextView.class);
        target.tvBasePreviewShare = Utils.findRequiredViewAsType(source, R.id.tv_base_preview_share, "field 'tvBasePreviewShare'", TextView.class);
        target.rlSpacePreviewTitle = Utils.findRequiredViewAsType(source, R.id.rl_space_preview_title, "field 'rlSpacePreviewTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so that the null check and all 38 assignments act on one
        // snapshot of the target.
        T target = this.target;
        // A repeated call finds target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Dropping the reference last releases the target and also arms the guard above against a
        // repeated call.
        this.target = null;
    }
}
