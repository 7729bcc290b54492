/*
 * Connects a voice call activity to its inflated layout and routes button clicks back to it. The
 * constructor looks up each view by id, stores it in the activity's fields, and attaches a click
 * listener to seven buttons. Every listener forwards to the same target.onClick. unbind reverses
 * this by clearing the activity fields and detaching the listeners. It must follow the constructor
 * and may run only once.
 */
package com.torritor.qlj.easeui.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class VoiceCallActivity_ViewBinding<T extends VoiceCallActivity> implements Unbinder {
  /**
   * Cleared last in unbind; while it is null, a repeat unbind throws instead of touching views.
   */
  protected T target;

  /**
   * Each button's view is kept here so unbind can detach its listener after the activity field
   * pointing at it is cleared.
   */
  private View viewExitFullScreen;

  private View viewMicSwitch;

  private View viewSpeakerSwitch;

  private View viewRecordSwitch;

  private View viewRejectCall;

  private View viewEndCall;

  private View viewAnswerCall;

  /**
   * Utils.findRequiredView throws when an id is absent from source, and castView throws when a
   * view has the wrong type, so a layout mismatch fails here rather than later.
   */
  @UiThread
  public VoiceCallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
    target.callStateView = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'callStateView'", TextView.class);
    target.callTimeView = Utils.findRequiredViewAsType(source, R.id.text_call_time, "field 'callTimeView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.img_call_avatar, "field 'avatarView'", ImageView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.text_call_username, "field 'usernameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn' and method 'onClick'");
    target.exitFullScreenBtn = Utils.castView(view, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn'", ImageButton.class);
    viewExitFullScreen = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven buttons share this handler, so target.onClick must branch on v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mic_switch, "field 'micSwitch' and method 'onClick'");
    target.micSwitch = Utils.castView(view, R.id.btn_mic_switch, "field 'micSwitch'", ImageButton.class);
    viewMicSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaker_switch, "field 'speakerSwitch' and method 'onClick'");
    target.speakerSwitch = Utils.castView(view, R.id.btn_speaker_switch, "field 'speakerSwitch'", ImageButton.class);
    viewSpeakerSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_switch, "field 'recordSwitch' and method 'onClick'");
    target.recordSwitch = Utils.castView(view, R.id.btn_record_switch, "field 'recordSwitch'", ImageButton.class);
    viewRecordSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three floating buttons reject, end and answer the call.
    view = Utils.findRequiredView(source, R.id.fab_reject_call, "field 'rejectCallFab' and method 'onClick'");
    target.rejectCallFab = Utils.castView(view, R.id.fab_reject_call, "field 'rejectCallFab'", FloatingActionButton.class);
    viewRejectCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_end_call, "field 'endCallFab' and method 'onClick'");
    target.endCallFab = Utils.castView(view, R.id.fab_end_call, "field 'endCallFab'", FloatingActionButton.class);
    viewEndCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_answer_call, "field 'answerCallFab' and method 'onClick'");
    target.answerCallFab = Utils.castView(view, R.id.fab_answer_call, "field 'answerCallFab'", FloatingActionButton.class);
    viewAnswerCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, or the views and listeners stay attached.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call arrives here with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the layout's views.
    target.rootView = null;
    target.callStateView = null;
    target.callTimeView = null;
    target.avatarView = null;
    target.usernameView = null;
    target.exitFullScreenBtn = null;
    target.micSwitch = null;
    target.speakerSwitch = null;
    target.recordSwitch = null;
    target.rejectCallFab = null;
    target.endCallFab = null;
    target.answerCallFab = null;

    // The anonymous listeners capture the target, so each is removed before its view reference is
    // dropped.
    viewExitFullScreen.setOnClickListener(null);
    viewExitFullScreen = null;
    viewMicSwitch.setOnClickListener(null);
    viewMicSwitch = null;
    viewSpeakerSwitch.setOnClickListener(null);
    viewSpeakerSwitch = null;
    viewRecordSwitch.setOnClickListener(null);
    viewRecordSwitch = null;
    viewRejectCall.setOnClickListener(null);
    viewRejectCall = null;
    viewEndCall.setOnClickListener(null);
    viewEndCall = null;
    viewAnswerCall.setOnClickListener(null);
    viewAnswerCall = null;

    // Set only after all cleanup, which makes this null the marker of a completed unbind.
    this.target = null;
  }
}
