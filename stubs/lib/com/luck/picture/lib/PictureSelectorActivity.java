// Stand-in for PictureSelector 2.x's picking screen. The gallery lists the image files in the
// device's Pictures and DCIM folders; the camera, which this host has not, takes a plain grey
// frame. The chosen image is cropped to the asked aspect ratio and re-encoded when asked, and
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

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String CAMERA = "camera";
    static final String COMPRESS = "compress";
    static final String CROP = "crop";
    static final String ASPECT_X = "aspect_x";
    static final String ASPECT_Y = "aspect_y";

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
                choose(photo);
            } catch (IOException e) {
                finish();
            }
            return;
        }
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName().toLowerCase();
                    if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                        images.add(file);
                    }
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    choose(images.get(position));
                } catch (IOException e) {
                    finish();
                }
            }
        });
        setContentView(list);
    }

    private void choose(File image) throws IOException {
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setPictureType(image.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        Intent intent = getIntent();
        if (intent.getBooleanExtra(CROP, false) || intent.getBooleanExtra(COMPRESS, false)) {
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
            if (intent.getBooleanExtra(CROP, false)) {
                bitmap = crop(bitmap, intent.getIntExtra(ASPECT_X, 1), intent.getIntExtra(ASPECT_Y, 1));
            }
            File out = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            write(bitmap, out);
            media.setCompressPath(out.getPath());
        } else {
            media.setCompressPath(image.getPath());
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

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
