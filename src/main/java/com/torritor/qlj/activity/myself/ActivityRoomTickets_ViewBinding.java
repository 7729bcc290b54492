/*
 * Connects the ten @BindView fields of ActivityRoomTickets to views found under a root view, and
 * disconnects them again. The constructor looks up each field by id, requires it to exist and to
 * have the declared type, and assigns it straight into the activity's package-private field.
 * unbind drops the binding's own reference first and then nulls every field, so the activity stops
 * holding the views. A second unbind call fails.
 */
package com.torritor.qlj.activity.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class ActivityRoomTickets_ViewBinding<T extends ActivityRoomTickets> implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the marker that tells whether the
   * bindings have been cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, once the layout under source has been inflated.
   */
  @UiThread
  public ActivityRoomTickets_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error message.
    target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
    target.roonTichetsNumber = Utils.findRequiredViewAsType(source, R.id.roon_tichets_number, "field 'roonTichetsNumber'", TextView.class);
    target.roonTichetsTitle = Utils.findRequiredViewAsType(source, R.id.roon_tichets_title, "field 'roonTichetsTitle'", TextView.class);
    target.roonTichetsAmount = Utils.findRequiredViewAsType(source, R.id.roon_tichets_amount, "field 'roonTichetsAmount'", TextView.class);
    target.roonTichetsProblem = Utils.findRequiredViewAsType(source, R.id.roon_tichets_problem, "field 'roonTichetsProblem'", TextView.class);
    target.rlRoomTicketsList = Utils.findRequiredViewAsType(source, R.id.rl_room_tickets_list, "field 'rlRoomTicketsList'", RecyclerView.class);
    target.rlRoomTicketsConfirm = Utils.findRequiredViewAsType(source, R.id.rl_room_tickets_confirm, "field 'rlRoomTicketsConfirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the activity
    // once unbinding starts.
    this.target = null;

    // Nulling each view field lets the views be released together with the activity.
    target.ivBaseBackto = null;
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseSave = null;
    target.roonTichetsNumber = null;
    target.roonTichetsTitle = null;
    target.roonTichetsAmount = null;
    target.roonTichetsProblem = null;
    target.rlRoomTicketsList = null;
    target.rlRoomTicketsConfirm = null;
  }
}
