// Stand-in for PictureSelector 2.x's option builder (com.luck.picture.lib.PictureSelectionModel).
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, boolean camera, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.CAMERA, camera);
        intent.putExtra(PictureSelectorActivity.MIME_TYPE, mimeType);
    }

    /** 1 (PictureConfig.SINGLE) picks one image, 2 several up to maxSelectNum. */
    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureSelectorActivity.MULTIPLE, mode != PictureConfig.SINGLE);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureSelectorActivity.MAX, max);
        return this;
    }

    /**
     * The argument is ignored in this stub, as it is by every setter below that only returns this.
     * In PictureSelector each of these options changes the picker, for example a minimum count to
     * pick, a theme, a camera tile or GIF support.
     */
    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel theme(int style) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel overrideSize(int width, int height) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean audio) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean preview) {
        return this;
    }

    /** The media chosen before; they start out chosen. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        // Only the paths go on to the picker, so a file starts out chosen when its path matches.
        ArrayList<String> paths = new ArrayList<>();
        if (selected != null) {
            for (LocalMedia media : selected) {
                paths.add(media.getPath());
            }
        }
        intent.putStringArrayListExtra(PictureSelectorActivity.SELECTED, paths);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.COMPRESS, compress);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        intent.putExtra(PictureSelectorActivity.CROP, crop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(PictureSelectorActivity.ASPECT_X, x);
        intent.putExtra(PictureSelectorActivity.ASPECT_Y, y);
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
