/*
 * Connects the views of a video call layout to fields of a VideoCallActivity and sends clicks from
 * twelve of those views to the activity's single onClick method. The constructor finds each view
 * by resource id under the given source view and stores it in the matching target field. For each
 * clickable view it also keeps a private reference and attaches a listener. unbind undoes all of
 * this: it clears every target field, detaches the listeners and drops the target, so it must come
 * after construction and may run only once.
 */
package com.torritor.qlj.easeui.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.qlj.R;

public class VideoCallActivity_ViewBinding<T extends VideoCallActivity> implements Unbinder {
    /**
     * Stays set until unbind, where null becomes the marker that the bindings are already cleared.
     */
    protected T target;

    /**
     * Each of these holds the exact View that received a listener. unbind can then detach the
     * listener through this reference after the target's fields are nulled; controlLayoutClick is
     * the same object as target.controlLayout.
     */
    private View controlLayoutClick;
    private View exitFullScreenClick;
    private View callInfoClick;
    private View micSwitchClick;
    private View cameraSwitchClick;
    private View speakerSwitchClick;
    private View recordSwitchClick;
    private View screenshotClick;
    private View changeCameraClick;
    private View rejectCallClick;
    private View endCallClick;
    private View answerCallClick;

    @UiThread
    public VideoCallActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent under source; the quoted text names the
        // field so the error message points to it.
        target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
        View view;
        // The description names both the field and the click method, because this view feeds both
        // and either may be the reason it is required.
        view = Utils.findRequiredView(source, R.id.layout_call_control, "field 'controlLayout' and method 'onClick'");
        // Stored as a plain View with no cast, unlike the buttons below, so any view type with
        // this id is accepted.
        target.controlLayout = view;
        controlLayoutClick = view;
        // The anonymous listener captures target. Each listener passes the clicked view through,
        // so target.onClick must tell the twelve sources apart, for example by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call and throws if the
        // view with this id is not a RelativeLayout.
        target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.layout_surface_container, "field 'surfaceLayout'", RelativeLayout.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn' and method 'onClick'");
        // The lookup and the cast are split here so that the uncast view can also be kept for the
        // listener. castView throws if the view is not an ImageButton, with the id and field name
        // in the message.
        target.exitFullScreenBtn = Utils.castView(view, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn'", ImageButton.class);
        exitFullScreenClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Display-only text views get no listener and no private reference; unbind only needs to
        // null their target fields.
        target.callStateView = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'callStateView'", TextView.class);
        target.callTimeView = Utils.findRequiredViewAsType(source, R.id.text_call_time, "field 'callTimeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call_info, "field 'callInfoBtn' and method 'onClick'");
        target.callInfoBtn = Utils.castView(view, R.id.btn_call_info, "field 'callInfoBtn'", ImageButton.class);
        callInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.callInfoView = Utils.findRequiredViewAsType(source, R.id.text_call_info, "field 'callInfoView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_mic_switch, "field 'micSwitch' and method 'onClick'");
        target.micSwitch = Utils.castView(view, R.id.btn_mic_switch, "field 'micSwitch'", ImageButton.class);
        micSwitchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_camera_switch, "field 'cameraSwitch' and method 'onClick'");
        target.cameraSwitch = Utils.castView(view, R.id.btn_camera_switch, "field 'cameraSwitch'", ImageButton.class);
        cameraSwitchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speaker_switch, "field 'speakerSwitch' and method 'onClick'");
        target.speakerSwitch = Utils.castView(view, R.id.btn_speaker_switch, "field 'speakerSwitch'", ImageButton.class);
        speakerSwitchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record_switch, "field 'recordSwitch' and method 'onClick'");
        target.recordSwitch = Utils.castView(view, R.id.btn_record_switch, "field 'recordSwitch'", ImageButton.class);
        recordSwitchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'screenshotSwitch' and method 'onClick'");
        target.screenshotSwitch = Utils.castView(view, R.id.btn_screenshot, "field 'screenshotSwitch'", ImageButton.class);
        screenshotClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_camera_switch, "field 'changeCameraSwitch' and method 'onClick'");
        target.changeCameraSwitch = Utils.castView(view, R.id.btn_change_camera_switch, "field 'changeCameraSwitch'", ImageButton.class);
        changeCameraClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The three call-action views are cast to the design library's FloatingActionButton rather
        // than ImageButton, so the layout must use that type for these ids.
        view = Utils.findRequiredView(source, R.id.fab_reject_call, "field 'rejectCallFab' and method 'onClick'");
        target.rejectCallFab = Utils.castView(view, R.id.fab_reject_call, "field 'rejectCallFab'", FloatingActionButton.class);
        rejectCallClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_end_call, "field 'endCallFab' and method 'onClick'");
        target.endCallFab = Utils.castView(view, R.id.fab_end_call, "field 'endCallFab'", FloatingActionButton.class);
        endCallClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_answer_call, "field 'answerCallFab' and method 'onClick'");
        target.answerCallFab = Utils.castView(view, R.id.fab_answer_call, "field 'answerCallFab'", FloatingActionButton.class);
        answerCallClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so that the null check and all the clearing below use one
        // consistent reference.
        T target = this.target;
        // A second unbind, or one after a failed clear, throws here instead of dereferencing the
        // already-nulled listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the activity's references to the layout's views, so the
        // activity no longer holds them after unbinding.
        target.rootView = null;
        target.controlLayout = null;
        target.surfaceLayout = null;
        target.surfaceView = null;
        target.exitFullScreenBtn = null;
        target.callStateView = null;
        target.callTimeView = null;
        target.callInfoBtn = null;
        target.callInfoView = null;
        target.micSwitch = null;
        target.cameraSwitch = null;
        target.speakerSwitch = null;
        target.recordSwitch = null;
        target.screenshotSwitch = null;
        target.changeCameraSwitch = null;
        target.rejectCallFab = null;
        target.endCallFab = null;
        target.answerCallFab = null;

        // Detaching each listener removes the view's link to the anonymous listener, which holds
        // the target. Without this step the views would keep the activity reachable through their
        // listeners even after its fields are cleared.
        controlLayoutClick.setOnClickListener(null);
        controlLayoutClick = null;
        exitFullScreenClick.setOnClickListener(null);
        exitFullScreenClick = null;
        callInfoClick.setOnClickListener(null);
        callInfoClick = null;
        micSwitchClick.setOnClickListener(null);
        micSwitchClick = null;
        cameraSwitchClick.setOnClickListener(null);
        cameraSwitchClick = null;
        speakerSwitchClick.setOnClickListener(null);
        speakerSwitchClick = null;
        recordSwitchClick.setOnClickListener(null);
        recordSwitchClick = null;
        screenshotClick.setOnClickListener(null);
        screenshotClick = null;
        changeCameraClick.setOnClickListener(null);
        changeCameraClick = null;
        rejectCallClick.setOnClickListener(null);
        rejectCallClick = null;
        endCallClick.setOnClickListener(null);
        endCallClick = null;
        answerCallClick.setOnClickListener(null);
        answerCallClick = null;

        // Done last so that the guard above trips on any later call, while all the clearing steps
        // still saw a non-null target.
        this.target = null;
    }
}
