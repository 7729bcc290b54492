package com.torritor.qlj.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the recorder keeps its sections, the finished recording and a captured frame.
 */
public class StoragePaths {

    private static final String ROOT = Environment.getExternalStorageDirectory() + "/torritor/";

    public static final String VIDEO_CACHE_DIR = ROOT + "cache";

    public static final String RECORD_FILE_PATH = ROOT + "record.mp4";

    public static final String CAPTURED_FRAME_PATH = ROOT + "captured_frame.jpg";

    static {
        new File(VIDEO_CACHE_DIR).mkdirs();
    }
}
