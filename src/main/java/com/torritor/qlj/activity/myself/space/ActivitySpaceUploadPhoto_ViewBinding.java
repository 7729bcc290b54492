/*
 * Binds 18 view fields of an ActivitySpaceUploadPhoto instance to views found by id under a layout
 * root, and nulls them again on unbind. The constructor assigns each looked-up view, cast to its
 * field type, onto the target. unbind clears the same fields in the same order and then forgets
 * the target, so the instance serves exactly one bind/unbind cycle.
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

import com.torritor.qlj.R;

/**
 * Generic over subclasses of ActivitySpaceUploadPhoto; target stays protected so an extending
 * binding can use it before delegating to this unbind.
 */
public class ActivitySpaceUploadPhoto_ViewBinding<T extends ActivitySpaceUploadPhoto> implements Unbinder {
    protected T target;

    /**
     * Needs the inflated layout in source and must run on the main thread. Any id that is missing
     * or has the wrong view type throws IllegalStateException with the quoted field name in the
     * message.
     */
    @UiThread
    public ActivitySpaceUploadPhoto_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
        target.rlSpacePicturesFacade = Utils.findRequiredViewAsType(source, R.id.rl_space_pictures_facade, "field 'rlSpacePicturesFacade'", RecyclerView.class);
        target.rlSpacePicturesRoom = Utils.findRequiredViewAsType(source, R.id.rl_space_pictures_room, "field 'rlSpacePicturesRoom'", RecyclerView.class);
        target.rlSpacePicturesLivingRoom = Utils.findRequiredViewAsType(source, R.id.rl_space_pictures_living_room, "field 'rlSpacePicturesLivingRoom'", RecyclerView.class);
        target.rlSpacePicturesKitchen = Utils.findRequiredViewAsType(source, R.id.rl_space_pictures_kitchen, "field 'rlSpacePicturesKitchen'", RecyclerView.class);
        target.rlSpacePicturesBalcony = Utils.findRequiredViewAsType(source, R.id.rl_space_pictures_balcony, "field 'rlSpacePicturesBalcony'", RecyclerView.class);
        target.rlSpacePicturesOther = Utils.findRequiredViewAsType(source, R.id.rl_space_pictures_other, "field 'rlSpacePicturesOther'", RecyclerView.class);
        target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
        target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
        // Lookup goes by id, not by field name, so activityMain binding to rl_activity_main is
        // deliberate: renaming the field needs only this line kept in step.
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'activityMain'", RelativeLayout.class);
        // The cover list is bound last here but is still cleared in unbind; each field assigned in
        // the constructor has a matching null assignment.
        target.rlSpacePicturesCover = Utils.findRequiredViewAsType(source, R.id.rl_space_pictures_cover, "field 'rlSpacePicturesCover'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing, since target is
        // cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvEmbodyUsable = null;
        target.rlSpacePicturesFacade = null;
        target.rlSpacePicturesRoom = null;
        target.rlSpacePicturesLivingRoom = null;
        target.rlSpacePicturesKitchen = null;
        target.rlSpacePicturesBalcony = null;
        target.rlSpacePicturesOther = null;
        target.tvSpaceDescriptionCnfrim = null;
        target.llSpaceDescriptionCnfrim = null;
        target.activityMain = null;
        target.rlSpacePicturesCover = null;

        // Releasing the target here prevents the binding from keeping the activity reachable once
        // its views have been dropped.
        this.target = null;
    }
}
