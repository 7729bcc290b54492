/*
 * On a tap, writes a 480x640 grey JPEG to a fixed storage path and ends the activity with result
 * code 4, passing the path under "CAMERA_RESULT"; if the write fails it shows a toast and ends
 * with RESULT_CANCELED instead.
 */
package com.torritor.qlj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照: takes a picture and hands its path back to the caller of the capture screen. This host has
 * no camera, so the picture is a plain grey frame.
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener {
    private static final int RESULT_CODE_CAMERA = 4;

    private View rootView;

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_camera, null);
        return rootView;
    }

    @Override
    public void initListener() {
        rootView.findViewById(R.id.iv_camera_take).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        File file = new File(StoragePaths.CAPTURED_FRAME_PATH);
        // The result of mkdirs is not checked; a folder that could not be made shows up as the
        // IOException from opening the stream.
        file.getParentFile().mkdirs();
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false rather than throwing, so that case
            // becomes an IOException and takes the same failure path.
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + file.getPath());
            }
        } catch (IOException e) {
            CommonUtils.showToast("图片保存失败");
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
            // Returning here keeps the success result below from replacing the cancel.
            return;
        }
        getActivity().setResult(RESULT_CODE_CAMERA, new Intent().putExtra("CAMERA_RESULT", file.getPath()));
        getActivity().finish();
    }
}
