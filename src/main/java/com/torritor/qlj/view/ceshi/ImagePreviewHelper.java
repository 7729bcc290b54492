package com.torritor.qlj.view.ceshi;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens PictureSelector's full-screen preview of a list of pictures.
 */
public class ImagePreviewHelper {
    private final Activity activity;

    private ImagePreviewHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImagePreviewHelper with(Activity activity) {
        return new ImagePreviewHelper(activity);
    }

    /** Shows the pictures from the given position on. */
    public void show(int position, List<LocalMedia> medias) {
        PictureSelector.create(activity).externalPicturePreview(position, medias);
    }
}
