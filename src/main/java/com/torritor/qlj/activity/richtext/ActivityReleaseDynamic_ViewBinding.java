/*
 * Fills the view fields of an ActivityReleaseDynamic from an inflated layout and empties them
 * again on unbind. The constructor resolves each resource ID under source and checks the view
 * against the requested class before assigning it to target. unbind nulls the same twenty-five
 * fields and then its own target reference. Construct once and unbind once: because target is null
 * afterwards, a second unbind throws.
 */
package com.torritor.qlj.activity.richtext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

import org.song.videoplayer.DemoQSVideoView;

public class ActivityReleaseDynamic_ViewBinding<T extends ActivityReleaseDynamic> implements Unbinder {
    /**
     * Reference to the bound activity, held between construction and unbind. A null value means
     * the bindings were cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread. Each lookup is required, so a layout that lacks any of these IDs, or
     * holds a view of a different class under one, raises an error that names the quoted field
     * text.
     */
    @UiThread
    public ActivityReleaseDynamic_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBasePicture = Utils.findRequiredViewAsType(source, R.id.tv_base_picture, "field 'tvBasePicture'", TextView.class);
        target.etReleaseDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_release_dynamic_content, "field 'etReleaseDynamicContent'", EditText.class);
        target.tvReleaseDynamicCircle = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_circle, "field 'tvReleaseDynamicCircle'", TextView.class);
        target.tvReleaseDynamicInfo = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_info, "field 'tvReleaseDynamicInfo'", TextView.class);
        target.rlReleaseDynamicCircle = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_circle, "field 'rlReleaseDynamicCircle'", RelativeLayout.class);
        target.tvReleaseDynamicLocation = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_location, "field 'tvReleaseDynamicLocation'", TextView.class);
        target.tvReleaseDynamicLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_location_info, "field 'tvReleaseDynamicLocationInfo'", TextView.class);
        target.tvReleaseDynamicLocationPresent = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_location_present, "field 'tvReleaseDynamicLocationPresent'", TextView.class);
        target.rlReleaseDynamicLocation = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_location, "field 'rlReleaseDynamicLocation'", RelativeLayout.class);
        target.rlReleaseDynamic = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic, "field 'rlReleaseDynamic'", RelativeLayout.class);
        // Several rl-prefixed fields are RecyclerViews or a LinearLayout rather than
        // RelativeLayouts. The class passed here is what gets checked, so the activity's field
        // types and the layout must agree with it.
        target.rlReleaseDynamicPicture = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_picture, "field 'rlReleaseDynamicPicture'", RecyclerView.class);
        target.rlActivityMain = Utils.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'rlActivityMain'", LinearLayout.class);
        target.llReleaseDynamicVideoDel = Utils.findRequiredViewAsType(source, R.id.ll_release_dynamic_video_del, "field 'llReleaseDynamicVideoDel'", LinearLayout.class);
        // qsVideoView is the one field whose name does not follow its ID. It is filled from
        // rl_release_dynamic_video and checked as a DemoQSVideoView.
        target.qsVideoView = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_video, "field 'qsVideoView'", DemoQSVideoView.class);
        target.rlReleaseDynamicInfo = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_info, "field 'rlReleaseDynamicInfo'", RecyclerView.class);
        target.rlReleaseDynamicLocationInfo = Utils.findRequiredViewAsType(source, R.id.rl_release_dynamic_location_info, "field 'rlReleaseDynamicLocationInfo'", RecyclerView.class);
        target.ivReleaseDynamicInfoClose = Utils.findRequiredViewAsType(source, R.id.iv_release_dynamic_info_close, "field 'ivReleaseDynamicInfoClose'", ImageView.class);
        target.llReleaseDynamicInfo = Utils.findRequiredViewAsType(source, R.id.ll_release_dynamic_info, "field 'llReleaseDynamicInfo'", LinearLayout.class);
        target.tvReleaseDynamicLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_release_dynamic_location_title, "field 'tvReleaseDynamicLocationTitle'", TextView.class);
        target.ivReleaseDynamicLocationInfoClose = Utils.findRequiredViewAsType(source, R.id.iv_release_dynamic_location_info_close, "field 'ivReleaseDynamicLocationInfoClose'", ImageView.class);
        target.llReleaseDynamicLocationInfo = Utils.findRequiredViewAsType(source, R.id.ll_release_dynamic_location_info, "field 'llReleaseDynamicLocationInfo'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the previous call nulled target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each bound field is reset to null, matching the constructor's list, so the activity
        // stops referencing the views after unbinding.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseSave = null;
        target.tvBasePicture = null;
        target.etReleaseDynamicContent = null;
        target.tvReleaseDynamicCircle = null;
        target.tvReleaseDynamicInfo = null;
        target.rlReleaseDynamicCircle = null;
        target.tvReleaseDynamicLocation = null;
        target.tvReleaseDynamicLocationInfo = null;
        target.tvReleaseDynamicLocationPresent = null;
        target.rlReleaseDynamicLocation = null;
        target.rlReleaseDynamic = null;
        target.rlReleaseDynamicPicture = null;
        target.rlActivityMain = null;
        target.llReleaseDynamicVideoDel = null;
        target.qsVideoView = null;
        target.rlReleaseDynamicInfo = null;
        target.rlReleaseDynamicLocationInfo = null;
        target.ivReleaseDynamicInfoClose = null;
        target.llReleaseDynamicInfo = null;
        target.tvReleaseDynamicLocationTitle = null;
        target.ivReleaseDynamicLocationInfoClose = null;
        target.llReleaseDynamicLocationInfo = null;

        // Cleared last, after every field, so the guard above trips only once a full unbind has
        // finished.
        this.target = null;
    }
}
