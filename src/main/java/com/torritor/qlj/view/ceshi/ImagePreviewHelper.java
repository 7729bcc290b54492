package com.torritor.qlj.view.ceshi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.utils.CommonUtils;

import java.io.File;
import java.util.List;

/**
 * The app's way to PictureSelector: picking and taking pictures, and showing one full size.
 */
public class ImagePreviewHelper {
    private final Activity activity;

    private ImagePreviewHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImagePreviewHelper create(Activity activity) {
        return new ImagePreviewHelper(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return PictureSelector.create(activity).openGallery(mimeType);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return PictureSelector.create(activity).openCamera(mimeType);
    }

    /** Opens the picture at position in the image viewer. */
    public void previewImages(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        Uri uri = CommonUtils.isUrl(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }

    public static List<LocalMedia> obtainResult(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }
}
