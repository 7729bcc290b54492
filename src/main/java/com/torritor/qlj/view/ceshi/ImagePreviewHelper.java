/*
 * Holds one Activity and builds a new PictureSelector on it for each call. The gallery and camera
 * methods return the selection model so the caller can configure and start the picker.
 * obtainResult is static, so the caller can read the chosen media back from the returned intent
 * without an instance.
 */
package com.torritor.qlj.view.ceshi;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The app's way to PictureSelector: picking and taking pictures, and showing them full screen.
 */
public class ImagePreviewHelper {
    private final Activity activity;

    private ImagePreviewHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImagePreviewHelper create(Activity activity) {
        return new ImagePreviewHelper(activity);
    }

    /**
     * mimeType is passed straight to PictureSelector, so its values are the library's own.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return PictureSelector.create(activity).openGallery(mimeType);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return PictureSelector.create(activity).openCamera(mimeType);
    }

    /** Shows the pictures from the given position on. */
    public void previewImages(int position, List<LocalMedia> medias) {
        // position indexes into medias, so it must lie within the list's bounds.
        PictureSelector.create(activity).externalPicturePreview(position, medias);
    }

    public void previewVideo(String path) {
        PictureSelector.create(activity).externalPictureVideo(path);
    }

    public static List<LocalMedia> obtainResult(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }
}
