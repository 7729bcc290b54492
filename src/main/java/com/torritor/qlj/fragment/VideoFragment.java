/*
 * Runs a camera screen that either records a video as tap-to-start, tap-to-stop segments or grabs
 * one preview frame as a photo, then hands the result back to its activity and finishes it.
 * initView builds the PLShortVideoRecorder and its settings and calls prepare, initListener wires
 * the clicks, tap-to-focus and orientation tracking, and onResume and onPause resume and pause the
 * recorder. Each finished segment pushes running totals onto segmentTimes and segmentDurations and
 * adds a breakpoint to the progress bar, and onSectionDecreased pops all three so they stay
 * aligned. Concat merges the segments and onSaveVideoSuccess returns the MP4 path, while a frame
 * capture writes a JPEG and returns its path. Sticky EventBus strings switch the visible controls
 * between video and picture mode.
 */
package com.torritor.qlj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.app.net.AppPreferences;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseApplication;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.RecordConfig;
import com.torritor.qlj.utils.StoragePaths;
import com.torritor.qlj.view.FocusIndicator;
import com.torritor.qlj.view.SectionProgressBar;
import com.torritor.qlj.view.LoadingDialog2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录视频
 */

public class VideoFragment extends BaseFragment implements View.OnClickListener, PLVideoSaveListener, PLFocusListener, PLRecordStateListener {

    /**
     * Inflated once and kept across view recreations, so createView hands back the same tree with
     * its recorder preview still attached.
     */
    private View rootView;
    /**
     * True from a successful beginSection until the matching endSection or onPause; it blocks a
     * second start and freezes the rotation written into the metadata.
     */
    private boolean isSegmentRecording;
    /**
     * Wall-clock time when the running segment began, subtracted on stop to get that segment's
     * length.
     */
    private long segmentStartTime;

    private AppPreferences appConfig;
    /**
     * Toggle state of the record button; it starts true, so the first tap takes the start branch.
     */
    private boolean isPaused = true;
    /**
     * Zero until the first throttled progress update; updateProgress compares the current time
     * against it.
     */
    private long lastProgressTime = 0;
    private PLShortVideoRecorder recorder;
    /**
     * Running wall-clock totals in ms, one entry per finished segment; the top is the sum of all
     * finished segments.
     */
    private Stack<Long> segmentTimes = new Stack<>();
    /**
     * Running output-duration totals, that is, each wall-clock length divided by recordSpeed and
     * summed; the top is the finished video length.
     */
    private Stack<Double> segmentDurations = new Stack<>();

    private ImageView switchFlashButton;
    private ImageView switchCameraButton;
    private ImageView deleteButton;
    private LoadingDialog2 loadingDialog;
    /**
     * Speed factor passed to the recorder and the progress bar; the segment math divides
     * wall-clock length by it.
     */
    private double recordSpeed;
    private SectionProgressBar progressBar;
    private ImageView recordButton;
    private TextView concatButton;
    private SeekBar brightnessSeekBar;
    private GLSurfaceView previewView;
    private TextView selectedSpeedView;
    private ViewGroup bottomControlPanel;
    private TextView superSlowSpeedView;
    private FocusIndicator focusIndicator;
    /**
     * Top-left margins computed on the last tap, read later by onManualFocusStart.
     */
    private int focusLeft;
    private int focusTop;
    private GestureDetector gestureDetector;
    private OrientationEventListener orientationListener;

    private PLMicrophoneSetting encodeSetting;
    private PLRecordSetting recordSetting;
    private PLCameraSetting cameraSetting;
    private PLAudioEncodeSetting audioSetting;
    private PLFaceBeautySetting beautySetting;
    private PLWatermarkSetting watermark;
    private PLVideoEncodeSetting rotateSetting;

    private Context attachedContext;

    public static final String CROP_OUTPUT_X = "crop_outputx";
    public static final String CROP_OUTPUT_Y = "crop_outputy";

    static final String PREVIEW_LIST = "preview_list";
    static final String PREVIEW_COMPLETE = "preview_complete";
    private static final String KEY_CAMERA_FILE_PATH = "camera_file_path";
    private static final String KEY_CROP_FILE_PATH = "crop_file_path";
    /**
     * Extra key for the captured JPEG path returned by onCaptureFrame.
     */
    private static final String KEY_CAMERA_RESULT = "CAMERA_RESULT";
    private static final String KEY_PREVIOUS_ORIENTATION = "PREVIOUS_ORIENTATION";
    /**
     * Extra keys used by onSaveVideoSuccess for the merged video path and the orientation to
     * restore.
     */
    private static final String KEY_MP4_PATH = "MP4_PATH";
    private static final int REQUEST_CODE_CAMERA = 101;
    private static final boolean ENABLE_AUTO_ROTATE = true;
    private static final int MODE_VIDEO = 0;
    private static final int MODE_PICTURE = 1;
    public static final int RESULT_CODE_CAPTURE = 11;

    private TextView pictureButton;
    private TextView videoButton;
    private TextView photoAlbumButton;
    private ImageView captureFrameButton;
    private LinearLayout speedLayout;
    private TextView backButton;
    private boolean torchOn;
    /**
     * Result codes handed to setResult: this one for a merged video, RESULT_CODE_PICTURE for a
     * captured frame.
     */
    private int RESULT_CODE_VIDEO = 2;
    private int RESULT_CODE_RECORD = 3;
    private int RESULT_CODE_PICTURE = 4;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recording stays disabled until callback onReady() re-enables the button on the UI thread.
        recordButton.setEnabled(false);
        recorder.resume();

        // EventBus rejects a second register of the same subscriber, and onResume runs on every
        // return to the screen, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onPageStart("VideoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the segment flags and the toggle, so that after a pause the next tap on record
        // starts a fresh segment.
        setRecordingUi(false);
        isSegmentRecording = false;
        isPaused = true;
        recorder.pause();
        MobclickAgent.onPageEnd("VideoFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before releasing the recorder, so no sticky mode event can reach the views
        // after the recorder is gone.
        EventBus.getDefault().unregister(this);
        recorder.destroy();
        orientationListener.disable();
        BaseApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // recorder is only assigned in initView, so the null checks cover a visibility change that
        // arrives before it.
        if (hidden) {
            if (recorder != null)
                recorder.pause();
        } else {
            if (recorder != null)
                recorder.resume();
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The view is inflated once; if it is still attached to an earlier container it is
        // detached first, because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        appConfig = AppPreferences.getInstance();
    }

    @Override
    public void initView() {
        progressBar = (SectionProgressBar) rootView.findViewById(R.id.record_progressbar);
        previewView = (GLSurfaceView) rootView.findViewById(R.id.preview);
        recordButton = (ImageView) rootView.findViewById(R.id.record);
        deleteButton = (ImageView) rootView.findViewById(R.id.delete);
        concatButton = (TextView) rootView.findViewById(R.id.concat);
        switchCameraButton = (ImageView) rootView.findViewById(R.id.switch_camera);
        photoAlbumButton = (TextView) rootView.findViewById(R.id.tv_button_photo_album);
        videoButton = (TextView) rootView.findViewById(R.id.tv_button_video);
        pictureButton = (TextView) rootView.findViewById(R.id.tv_button_picture);
        switchFlashButton = (ImageView) rootView.findViewById(R.id.switch_flash);
        focusIndicator = (FocusIndicator) rootView.findViewById(R.id.focus_indicator);
        brightnessSeekBar = (SeekBar) rootView.findViewById(R.id.adjust_brightness);
        bottomControlPanel = (ViewGroup) rootView.findViewById(R.id.bottom_control_panel);
        selectedSpeedView = (TextView) rootView.findViewById(R.id.normal_speed_text);
        superSlowSpeedView = (TextView) rootView.findViewById(R.id.super_slow_speed_text);
        captureFrameButton = (ImageView) rootView.findViewById(R.id.capture_frame_button);
        speedLayout = (LinearLayout) rootView.findViewById(R.id.ll_speed);
        backButton = (TextView) rootView.findViewById(R.id.picture_left_back_s);

        speedLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this);

        // Picks the initial control set from the stored mode, matching the two branches of
        // onEventMainThread except for the progress bar visibility.
        if (appConfig.isVideoMode()) {
            captureFrameButton.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            concatButton.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            captureFrameButton.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
            concatButton.setVisibility(View.GONE);
            speedLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog2(getContext());
        // Cancelling the merge dialog asks the recorder to abort the concat it is running.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                recorder.cancelConcat();
            }
        });
        recorder = new PLShortVideoRecorder();
        recorder.setRecordStateListener(this);
        recorder.setFocusListener(this);
        // The watermark is configured here but only handed to the recorder in onSpeedClicked.
        watermark = new PLWatermarkSetting();
        watermark.setResourceId(R.mipmap.image_icon);
        watermark.setPosition(0.01f, 0.01f);
        watermark.setAlpha(128);
        // 短视频录制配置
        // 录制速率设置，用于实现快动作和慢动作录制，这里的速率设置表示快慢的程度
        recordSpeed = RecordConfig.RECORD_SPEEDS[2];

        //相机设置
        cameraSetting = new PLCameraSetting();
        // Camera choice falls back from the 3rd facing to the front to the back camera; see
        // chooseCameraFacing.
        cameraSetting.setCameraId(chooseCameraFacing());
        cameraSetting.setCameraPreviewSizeRatio(RecordConfig.PREVIEW_SIZE_RATIOS[1]);
        cameraSetting.setCameraPreviewSizeLevel(RecordConfig.PREVIEW_SIZE_LEVELS[5]);

        encodeSetting = new PLMicrophoneSetting();
        // Picks one of two channel-config values depending on whether the first entry of
        // AUDIO_CHANNEL_NUMS is 1, keeping it in step with the audio encoder channels set below.
        encodeSetting.setChannelConfig(RecordConfig.AUDIO_CHANNEL_NUMS[0] == 1 ? 16 : 12);
        rotateSetting = new PLVideoEncodeSetting(getContext());
        rotateSetting.setEncodingSizeLevel(RecordConfig.ENCODING_SIZE_LEVELS[14]);
        rotateSetting.setEncodingBitrate(RecordConfig.ENCODING_BITRATES[7]);
        rotateSetting.setHWCodecEnabled(true);
        rotateSetting.setConstFrameRateEnabled(true);

        //音频设置
        audioSetting = new PLAudioEncodeSetting();
        audioSetting.setHWCodecEnabled(true);
        audioSetting.setChannels(RecordConfig.AUDIO_CHANNEL_NUMS[0]);

        //拍频设置
        recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(10 * 1000L);
        recordSetting.setRecordSpeedVariable(true);
        recordSetting.setVideoCacheDir(StoragePaths.VIDEO_CACHE_DIR);
        recordSetting.setVideoFilepath(StoragePaths.RECORD_FILE_PATH);

        // This call replaces the 10-second value just above, so 20000 ms is what
        // progressBar.setTotalTime reads at the end of this method until onSpeedClicked changes
        // it.
        recordSetting.setMaxRecordDuration(20 * 1000L);
        //设置美颜
        beautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
        //拍频配置设置
        recorder.prepare(previewView, cameraSetting, encodeSetting, rotateSetting, audioSetting, null, recordSetting);
        // The first marker at 3000 ms lines up with the 3000 ms threshold in updateButtonsEnabled
        // that enables concat.
        progressBar.setFirstPointTime(3 * 1000);
        // Starts with delete and concat disabled, since no segment exists and the total is 0.
        updateButtonsEnabled(0, 0);

        // The recorder and the progress bar get the same speed so the bar advances at the rate the
        // output grows.
        recorder.setRecordSpeed(recordSpeed);
        progressBar.setProceedingSpeed(recordSpeed);
        progressBar.setTotalTime(getContext(), recordSetting.getMaxRecordDuration());
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initListener() {
        deleteButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        superSlowSpeedView.setOnClickListener(this);
        concatButton.setOnClickListener(this);
        captureFrameButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        // A single tap computes the indicator position and starts manual focus at the raw touch
        // point; the indicator is moved only later, in onManualFocusStart.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Stores the top-left position that centres the indicator on the tap. onManualFocusStart(boolean)
                // uses it to place the indicator.
                focusLeft = (int) e.getX() - focusIndicator.getWidth() / 2;
                focusTop = (int) e.getY() - focusIndicator.getHeight() / 2;
                recorder.manualFocus(focusIndicator.getWidth(), focusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                // Returning false here does not stop the tap from reaching recorder.manualFocus,
                // which has already been called.
                return false;
            }
        });
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Consumes every touch on the preview so the detector sees each full down-up
                // sequence it needs to recognise a tap.
                return true;
            }
        });
        //监听旋转角度
        orientationListener = new OrientationEventListener(getContext(),
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation = rotationFromOrientation(orientation);
                // The metadata rotation follows the device only while nothing is recorded, so
                // every segment of one video shares the rotation from before the first start.
                if (!progressBar.isRecorded() && !isSegmentRecording) {
                    rotateSetting.setRotationInMetadata(rotation);
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.super_slow_speed_text:
                onSpeedClicked(superSlowSpeedView);
                break;
            case R.id.capture_frame_button:
                onCaptureFrame();
                break;
            case R.id.delete:
                // Only asks the recorder to drop the last section; the stacks and the breakpoint
                // are undone in onSectionDecreased when the recorder reports the decrease.
                if (!recorder.deleteLastSection()) {
                    CommonUtils.showToast("回删视频段失败");
                }
                break;
            case R.id.record:
                // Taps closer together than CommonUtils.isNotFastClick allows are dropped, so a
                // double tap cannot start and stop at once.
                if (CommonUtils.isNotFastClick()) {
                    // 短视频采用单击录制形式
                    if (isPaused) {
                        // The flag is cleared before the start check, so if the start is refused
                        // the next tap takes the stop branch, which only sets it back to true
                        // because no segment is running.
                        isPaused = false;

                        // A start is refused while a segment is already running or when
                        // recorder.beginSection() returns false.
                        if (isSegmentRecording || !recorder.beginSection()) {
                            CommonUtils.showToast("无法开始视频段录制");
                            break;
                        }
                        isSegmentRecording = true;
                        segmentStartTime = System.currentTimeMillis();

                        progressBar.setCurrentState(SectionProgressBar.State.START);

                        setRecordingUi(true);
                    } else {
                        isPaused = true;
                        if (isSegmentRecording) {
                            // Example with recordSpeed 0.5: a 2000 ms segment after earlier totals
                            // of 3000 ms and 6000 ms pushes 5000 onto segmentTimes and 2000 / 0.5
                            // + 6000 = 10000 onto segmentDurations.
                            long currentSegmentDuration = System.currentTimeMillis() - segmentStartTime;
                            long currentSegmentTime = currentSegmentDuration + (segmentTimes.isEmpty() ? 0 : segmentTimes.peek());

                            double currentSegmentDurationOfVideo = currentSegmentDuration / recordSpeed;
                            double currentSegmentDurationTimeOfVideo = currentSegmentDurationOfVideo + (segmentDurations.isEmpty() ? 0 : segmentDurations.peek());

                            segmentTimes.push(new Long(currentSegmentTime));
                            segmentDurations.push(new Double(currentSegmentDurationTimeOfVideo));

                            // The breakpoint is placed in output-duration units when
                            // recordSetting.isRecordSpeedVariable() is true and in wall-clock units otherwise. Both
                            // totals were pushed above, so either choice matches what the stacks
                            // hold.
                            if (recordSetting.isRecordSpeedVariable()) {
                                progressBar.addBreakPointTime((long) currentSegmentDurationTimeOfVideo);
                            } else {
                                progressBar.addBreakPointTime(currentSegmentTime);
                            }
                            progressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                            recorder.endSection();
                            isSegmentRecording = false;
                        }
                    }
                }
                break;
            case R.id.concat:
                // 合成视频
                loadingDialog.show();
                recorder.concatSections(this);
                break;
            case R.id.switch_camera:
                // Any focus indicator left from the other camera is cleared, since its position no
                // longer applies.
                recorder.switchCamera();
                focusIndicator.focusCancel();
                break;
            case R.id.picture_left_back_s:
                //拍照返回事件
                getActivity().finish();
                Intent intent = new Intent();
                intent.setAction("receiver_action_finish_a");
                getActivity().sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onManualFocusStart(boolean recording) {
        if (recording) {
            // Called with true when manual focus begins; the indicator is moved to the margins
            // stored by the last tap before it animates.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) focusIndicator.getLayoutParams();
            //noinspection SuspiciousNameCombination
            layoutParams.leftMargin = focusLeft;
            layoutParams.topMargin = focusTop;
            focusIndicator.setLayoutParams(layoutParams);
            focusIndicator.focus();
        } else {
            focusIndicator.focusCancel();
        }
    }

    @Override
    public void onManualFocusStop(boolean focused) {
        // Shows the indicator's success or failure state for the finished focus attempt.
        if (focused) {
            focusIndicator.focusSuccess();
        } else {
            focusIndicator.focusFail();
        }
    }

    @Override
    public void onManualFocusCancel() {
        focusIndicator.focusCancel();
    }

    @Override
    public void onAutoFocusStart() {
    }

    @Override
    public void onAutoFocusStop() {
    }

    @Override
    public void onReady() {
        // Posts to the UI thread because it touches views; resetting torchOn here keeps the flash
        // button's state in step with the freshly opened camera.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                torchOn = false;
                switchFlashButton.setActivated(torchOn);
                recordButton.setEnabled(true);
                updateExposureControls();
            }
        });
    }

    @Override
    public void onError(int err) {
    }

    @Override
    public void onDurationTooShort() {
        // Shown on the UI thread because toasts and views must be touched from the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast("该视频段太短了");
            }
        });
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onSectionRecording(long recordingDurationMs, long recordingMaxDuration, int currentSegmentIndex) {
    }

    @Override
    public void onRecordStopped() {
        // Restores the idle look (camera switch enabled, record button not activated) when the
        // recorder reports it has stopped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRecordingUi(false);
            }
        });
    }

    @Override
    public void onSectionIncreased(long durationMs, long videoDurationMs, int currentSegmentIndex) {
        // Example with recordSpeed 1 and a 20000 ms cap: a 5000 ms segment on top of a 16000 ms
        // total gives 21000, so 20000 is reported; on top of 4000 it gives 9000, below the cap, so
        // 4000 is reported.
        double currentSegmentDuration = segmentDurations.isEmpty() ? 0 : segmentDurations.peek();
        double currentVideoDuration = durationMs / recordSpeed + currentSegmentDuration;
        // Once this segment plus the earlier total reaches recordSetting.getMaxRecordDuration(), the cap is reported.
        // Below the cap only the total of finished segments is used, and the segment still in
        // progress is left out.
        long realVideoDurationMs = currentVideoDuration >= recordSetting.getMaxRecordDuration() ? recordSetting.getMaxRecordDuration() : (long) currentSegmentDuration;
        updateButtonsEnabled(currentSegmentIndex, realVideoDurationMs);
    }

    @Override
    public void onSectionDecreased(long durationMs, long videoDurationMs, int currentSegmentIndex) {
        // Undoes one breakpoint and one entry on each stack, the reverse of what a stop pushes in
        // onClick.
        progressBar.removeLastBreakPoint();
        if (!segmentDurations.isEmpty()) {
            segmentDurations.pop();
        }
        if (!segmentTimes.isEmpty()) {
            segmentTimes.pop();
        }

        // After the pop the top holds the remaining finished total, or 0 when every segment has
        // been deleted, which disables concat.
        double currentSegmentDuration = segmentDurations.isEmpty() ? 0 : segmentDurations.peek();
        updateButtonsEnabled(currentSegmentIndex, (long) currentSegmentDuration);
        updateProgress((long) currentSegmentDuration);
    }

    @Override
    public void onRecordCompleted() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast("已达到拍摄总时长");
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                int previousOrientation;

                // Any requested orientation other than landscape, including unspecified, is
                // reported as portrait.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    previousOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    previousOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_MP4_PATH, filePath);
                intent.putExtra(KEY_PREVIOUS_ORIENTATION, previousOrientation);
                // The caller receives RESULT_CODE_VIDEO with the merged file path and orientation
                // under KEY_MP4_PATH and KEY_PREVIOUS_ORIENTATION.
                getActivity().setResult(RESULT_CODE_VIDEO, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int err) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                CommonUtils.showToast("拼接视频段失败: " + err);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        // Runs after a cancelled merge, closing the dialog that the cancel listener in initView
        // reacted to.
        loadingDialog.dismiss();
    }


    private int rotationFromOrientation(int orientation) {
        // Current UI orientation decides which of the two rotation tables below applies.
        boolean isPortrait = true;
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = false;
        }
        int rotation = 0;
        // Every int lands in exactly one branch, negatives such as -1 in the first; for example
        // 100 gives 90 in portrait and 180 in landscape.
        if (orientation >= 315 || orientation < 45) {
            rotation = isPortrait ? 0 : 90;
        } else if (orientation >= 45 && orientation < 135) {
            rotation = isPortrait ? 90 : 180;
        } else if (orientation >= 135 && orientation < 225) {
            rotation = isPortrait ? 180 : 270;
        } else if (orientation >= 225 && orientation < 315) {
            rotation = isPortrait ? 270 : 0;
        }
        return rotation;
    }


    private void setRecordingUi(boolean recording) {
        // Camera switching is disabled while a segment records, and the activated state gives the
        // record button its recording look.
        switchCameraButton.setEnabled(!recording);
        recordButton.setActivated(recording);
    }

    @Override
    public void onProgressUpdate(float progress) {
    }

    private void updateExposureControls() {
        final int max = recorder.getMaxExposureCompensation();
        final int min = recorder.getMinExposureCompensation();
        // A device reporting 0 for both limits has no exposure control, so the brightness panel is
        // hidden and the listener removed.
        final boolean showSeekBar = !(max == 0 && min == 0);

        Log.e("qaz", "max/min exposure compensation: " + max + "/" + min + " brightness adjust available: " + showSeekBar);

        rootView.findViewById(R.id.brightness_panel).setVisibility(showSeekBar ? View.VISIBLE : View.GONE);

        brightnessSeekBar.setOnSeekBarChangeListener(!showSeekBar ? null :
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // With min -4 and max 4 the bar spans 0..8 and starts at 4, which maps to
                        // 0; progress 2 gives -4 + 2 = -2 and progress 6 gives 6 - 4 = 2.
                        if (progress <= Math.abs(min)) {
                            recorder.setExposureCompensation(min + progress);
                        } else {
                            recorder.setExposureCompensation(progress - max);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

        // The bar's range covers both sides of zero, and it starts at the position that maps to
        // compensation 0.
        brightnessSeekBar.setMax(Math.abs(min) + max);
        brightnessSeekBar.setProgress(Math.abs(min));
    }

    private void updateButtonsEnabled(final int currentSegmentIndex, final long allSegmentsDuration) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Delete needs at least one section; concat needs a total of at least 3000 ms.
                // Posted to the UI thread because recorder callbacks call this too.
                deleteButton.setEnabled(currentSegmentIndex > 0);
                concatButton.setEnabled(allSegmentsDuration >= 3000L);
            }
        });
    }

    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacing() {
        // Prefers the 3rd facing, then the front camera; the back camera is returned without a
        // check as the last choice.
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }


    public void onSpeedClicked(View view) {
        // The speed can only change before anything is recorded, unless both rotateSetting.isConstFrameRateEnabled() and
        // recordSetting.isRecordSpeedVariable() are true.
        if (((rotateSetting.isConstFrameRateEnabled() && recordSetting.isRecordSpeedVariable()) || !progressBar.isRecorded())) {
            // The previous choice is reset to the normal colour before the tapped view becomes the
            // highlighted selection.
            if (selectedSpeedView != null) {
                selectedSpeedView.setTextColor(getResources().getColor(R.color.speedTextNormal));
            }
            TextView selectedView = (TextView) view;
            selectedView.setTextColor(getResources().getColor(R.color.colorAccent));
            selectedSpeedView = selectedView;

            // Each speed view id maps to one entry of RECORD_SPEEDS; an unknown id keeps the
            // current speed.
            switch (view.getId()) {
                case R.id.super_slow_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEEDS[0];
                    break;
                case R.id.slow_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEEDS[1];
                    break;
                case R.id.normal_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEEDS[2];
                    break;
                case R.id.fast_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEEDS[3];
                    break;
                case R.id.super_fast_speed_text:
                    recordSpeed = RecordConfig.RECORD_SPEEDS[4];
                    break;
                default:
                    break;
            }
            // The watermark built in initView reaches the recorder here, each time a speed is
            // chosen.
            recorder.setWatermark(watermark);
            recorder.setRecordSpeed(recordSpeed);
            // In variable-speed mode the cap stays 10000 ms of output and the first marker 3000
            // ms; otherwise both scale with speed, so speed 2 gives a 20000 ms cap and a 6000 ms
            // marker.
            if (recordSetting.isRecordSpeedVariable() && rotateSetting.isConstFrameRateEnabled()) {
                progressBar.setProceedingSpeed(recordSpeed);
                recordSetting.setMaxRecordDuration(10000L);
                progressBar.setFirstPointTime(3 * 1000);
            } else {
                recordSetting.setMaxRecordDuration((long) (10000 * recordSpeed));
                progressBar.setFirstPointTime((long) (3 * 1000 * recordSpeed));
            }
            // Either branch replaces the 20000 ms cap from initView, and the bar is rescaled to
            // the new cap.
            progressBar.setTotalTime(getContext(), recordSetting.getMaxRecordDuration());
        } else {
            CommonUtils.showToast("变帧率模式下，无法在拍摄中途修改拍摄倍数！");
        }
    }

    private void updateProgress(long recordTime) {
        long currentTime = System.currentTimeMillis();
        // Integer percentage, for example 4500 of 20000 gives 22. recordSetting.getMaxRecordDuration() must not be 0,
        // or the long division throws ArithmeticException.
        int progress = (int) ((recordTime * 100) / recordSetting.getMaxRecordDuration());
        // Posts at most once per 100 ms, or on the first call while lastProgressTime is still 0;
        // the stored time is written on the UI thread.
        if ((lastProgressTime == 0) || ((currentTime - lastProgressTime) >= 100)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lastProgressTime = currentTime;
                }
            });
        }
    }

    /**
     * 截取视频某一帧
     */
    public void onCaptureFrame() {
        recorder.captureFrame(new PLCaptureFrameListener() {
            @Override
            public void onFrameCaptured(PLVideoFrame capturedFrame) {
                // A null frame is only logged and the activity stays open so the user can try
                // again.
                if (capturedFrame == null) {
                    Log.e("qaz", "capture frame failed");
                } else {
                    Intent intent = new Intent();
                    try {
                        // The JPEG at quality 100 overwrites the fixed capture path, and the scan
                        // broadcast makes the file visible to the media store.
                        FileOutputStream fos = new FileOutputStream(StoragePaths.CAPTURED_FRAME_PATH);
                        Bitmap bitmap = capturedFrame.toBitmap();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(StoragePaths.CAPTURED_FRAME_PATH))));
                        intent.putExtra(KEY_CAMERA_RESULT, StoragePaths.CAPTURED_FRAME_PATH);
                        //图片的回传码
                        getActivity().setResult(RESULT_CODE_PICTURE, intent);
                        getActivity().finish();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("qaz", "run: " + StoragePaths.CAPTURED_FRAME_PATH);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.showToast("图片保存失败");
                            }
                        });
                        // On a write failure the caller gets RESULT_CANCELED, so no path is handed
                        // back.
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * The subscription is sticky, so the last posted mode string is delivered again on each
     * register in onResume and the controls match the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String str) {
        // Only these two strings switch the mode; every other string is ignored.
        if (str != null) {
            if (str.equals("切换拍视频")) {
                captureFrameButton.setVisibility(View.GONE);
                recordButton.setVisibility(View.VISIBLE);
                concatButton.setVisibility(View.VISIBLE);
                speedLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else if (str.equals("切换拍照片")) {
                captureFrameButton.setVisibility(View.VISIBLE);
                recordButton.setVisibility(View.GONE);
                concatButton.setVisibility(View.GONE);
                speedLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

}
