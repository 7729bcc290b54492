/*
 * Sets ActivityWriteSstory's annotated view fields from the inflated layout and clears them again.
 * The constructor finds each view by id as a required view of the expected type, and unbind sets
 * every field back to null and then forgets the target, so a second unbind call throws.
 */
package com.torritor.qlj.activity.myself.staysingle;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityWriteSstory_ViewBinding<T extends ActivityWriteSstory> implements Unbinder {
  /**
   * Stays non-null until unbind runs; a null value means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public ActivityWriteSstory_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has a
    // different type, so the layout must contain all fifteen ids.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
    target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
    target.etWriteStoryReason = Utils.findRequiredViewAsType(source, R.id.et_write_story_reason, "field 'etWriteStoryReason'", EditText.class);
    target.rlWriteStoryPhone = Utils.findRequiredViewAsType(source, R.id.rl_write_story_phone, "field 'rlWriteStoryPhone'", RecyclerView.class);
    target.flWriteStoryTag = Utils.findRequiredViewAsType(source, R.id.fl_write_story_tag, "field 'flWriteStoryTag'", TagFlowLayout.class);
    target.flWriteStoryTagOne = Utils.findRequiredViewAsType(source, R.id.fl_write_story_tag_one, "field 'flWriteStoryTagOne'", TagFlowLayout.class);
    target.tvWriteStoryTagAdd = Utils.findRequiredViewAsType(source, R.id.tv_write_story_tag_add, "field 'tvWriteStoryTagAdd'", TextView.class);
    target.tvWriteStoryCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_write_story_cnfrim, "field 'tvWriteStoryCnfrim'", TextView.class);
    target.llWriteStoryCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_write_story_cnfrim, "field 'llWriteStoryCnfrim'", LinearLayout.class);
    target.rlWriteStoryLayout = Utils.findRequiredViewAsType(source, R.id.rl_write_story_layout, "field 'rlWriteStoryLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null releases the activity's references to the views.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseEdit = null;
    target.ivBaseMore = null;
    target.tvBaseSave = null;
    target.tvBaseSaveOne = null;
    target.etWriteStoryReason = null;
    target.rlWriteStoryPhone = null;
    target.flWriteStoryTag = null;
    target.flWriteStoryTagOne = null;
    target.tvWriteStoryTagAdd = null;
    target.tvWriteStoryCnfrim = null;
    target.llWriteStoryCnfrim = null;
    target.rlWriteStoryLayout = null;

    // Clearing the target last lets the check above catch any later unbind call.
    this.target = null;
  }
}
