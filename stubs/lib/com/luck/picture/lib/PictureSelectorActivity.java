// Stand-in for PictureSelector 2.x's picking screen. The gallery lists the image (and, where asked,
// video) files in the device's Pictures, DCIM and Movies folders; in multiple mode a tap toggles a
// file and the last row hands the choice back. The camera, which this host has not, takes a plain
// grey frame. A chosen image is cropped to the asked aspect ratio and re-encoded when asked, and
// handed back as the activity result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String CAMERA = "camera";
    static final String COMPRESS = "compress";
    static final String CROP = "crop";
    static final String ASPECT_X = "aspect_x";
    static final String ASPECT_Y = "aspect_y";
    static final String MULTIPLE = "multiple";
    static final String MAX = "max";
    static final String SELECTED = "selected";
    static final String MIME_TYPE = "mime_type";

    private final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            try {
                File photo = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.GRAY);
                write(frame, photo);
                choose(Collections.singletonList(photo));
            } catch (IOException e) {
                finish();
            }
            return;
        }
        int mimeType = getIntent().getIntExtra(MIME_TYPE, PictureMimeType.ofImage());
        // Only the files directly in each folder are listed, not those in subfolders, while
        // PictureSelector reads the device's media store.
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
            if (files != null) {
                for (File file : files) {
                    int type = PictureMimeType.pictureToVideo(typeOf(file));
                    if (file.isFile() && !typeOf(file).isEmpty() && (mimeType == PictureMimeType.ofAll() || type == mimeType)) {
                        images.add(file);
                    }
                }
            }
        }
        final boolean multiple = getIntent().getBooleanExtra(MULTIPLE, false);
        final int max = getIntent().getIntExtra(MAX, 9);
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        if (multiple) {
            names.add("完成");
        }
        final ListView list = new ListView(this);
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(SELECTED);
        for (int i = 0; multiple && selected != null && i < images.size(); i++) {
            list.setItemChecked(i, selected.contains(images.get(i).getPath()));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!multiple) {
                        choose(Collections.singletonList(images.get(position)));
                    } else if (position == images.size()) {
                        List<File> chosen = new ArrayList<>();
                        // Checks past max are dropped here without notice, while PictureSelector
                        // refuses the extra pick when it is made.
                        for (int i = 0; i < images.size() && chosen.size() < max; i++) {
                            if (list.isItemChecked(i)) {
                                chosen.add(images.get(i));
                            }
                        }
                        choose(chosen);
                    }
                } catch (IOException e) {
                    finish();
                }
            }
        });
        setContentView(list);
    }

    private static String typeOf(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".mp4") || name.endsWith(".3gp")) {
            return "video/mp4";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return name.endsWith(".png") ? "image/png" : "";
    }

    private void choose(List<File> files) throws IOException {
        ArrayList<LocalMedia> result = new ArrayList<>();
        Intent intent = getIntent();
        for (File image : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(image.getPath());
            media.setPictureType(typeOf(image));
            Bitmap bitmap = PictureMimeType.pictureToVideo(media.getPictureType()) == PictureMimeType.ofImage()
                    ? BitmapFactory.decodeFile(image.getPath()) : null;
            if (bitmap != null && (intent.getBooleanExtra(CROP, false) || intent.getBooleanExtra(COMPRESS, false))) {
                if (intent.getBooleanExtra(CROP, false)) {
                    bitmap = crop(bitmap, intent.getIntExtra(ASPECT_X, 1), intent.getIntExtra(ASPECT_Y, 1));
                }
                // Cropping and compressing alike write a new JPEG at quality 80 and report it as
                // the compress path, while PictureSelector compresses with its own compressor and
                // keeps a cropped file as the cut path.
                File out = new File(getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
                write(bitmap, out);
                media.setCompressPath(out.getPath());
            } else {
                media.setCompressPath(image.getPath());
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    /**
     * Cuts the largest centred x:y area with no user input, while PictureSelector opens its crop
     * screen. For example, a 4000x3000 bitmap at 1:1 gives 4000 > 3000, so w = 3000 and the cut
     * starts at x = 500.
     */
    private static Bitmap crop(Bitmap bitmap, int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width * y > height * x) {
            int w = height * x / y;
            return Bitmap.createBitmap(bitmap, (width - w) / 2, 0, w, height);
        }
        int h = width * y / x;
        return Bitmap.createBitmap(bitmap, 0, (height - h) / 2, width, h);
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
