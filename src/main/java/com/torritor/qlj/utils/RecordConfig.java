/*
 * Fixed option arrays for the recorder: camera preview ratio and size, encoding size and bitrate,
 * audio channel count and speed. A chosen index is looked up in its own array, and the arrays
 * differ in length.
 */
package com.torritor.qlj.utils;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * The choices of the short video recorder; VideoFragment picks its settings from these by index.
 */
public class RecordConfig {

    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] PREVIEW_SIZE_RATIOS = {
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3,
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9
    };

    /**
     * values() returns every constant in declaration order, so an index here follows the SDK
     * enum's order.
     */
    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] PREVIEW_SIZE_LEVELS =
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.values();

    public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVELS =
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.values();

    public static final int[] ENCODING_BITRATES = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000
    };

    public static final int[] AUDIO_CHANNEL_NUMS = {1, 2};

    /**
     * Index 2 is normal speed.
     */
    public static final double[] RECORD_SPEEDS = {0.5, 0.75, 1.0, 1.5, 2.0};
}
