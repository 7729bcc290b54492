/*
 * Scans the public Pictures, DCIM and Movies folders once in initData and builds the media list;
 * initView shows the file names as multiple-choice rows in that order, and the confirm tap sends
 * the checked entries back with result code 3 through PictureSelector. initData has to run before
 * initView, because the adapter is built from the list as it stands at that moment.
 */
package com.torritor.qlj.fragment;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseFragment;
import com.torritor.qlj.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 相册: the pictures and videos on the device; the checked ones go back to the caller of the
 * capture screen.
 */
public class SelectAlbumFragment extends BaseFragment implements View.OnClickListener {
    private static final int RESULT_CODE_PICTURE = 3;

    private View rootView;
    private ListView albumList;
    private TextView confirmButton;
    private final List<LocalMedia> medias = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_select_album, null);
        return rootView;
    }

    @Override
    public void initData() {
        // getExternalStoragePublicDirectory names a folder that may not exist; listFiles then
        // gives null, which the loop guard handles.
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES}) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
            // files is replaced by a longer array as the loop runs, and the loop reads
            // files.length again on each pass, so the entries appended to it are visited too.
            for (int i = 0; files != null && i < files.length; i++) {
                // Each non-hidden folder adds its children to the end of the array, which walks
                // nested folders level by level to any depth; hidden folders are not opened.
                File[] children = files[i].isDirectory() && !files[i].isHidden() ? files[i].listFiles() : null;
                if (children != null) {
                    // E.g. 3 entries plus a folder holding 2 children give a 5-entry array with
                    // the children at indexes 3 and 4.
                    File[] merged = Arrays.copyOf(files, files.length + children.length);
                    System.arraycopy(children, 0, merged, files.length, children.length);
                    files = merged;
                }
                // Lower-casing makes the extension match ignore case, so "IMG.JPG" counts as
                // image/jpeg.
                String type = typeOf(files[i].getName().toLowerCase());
                if (files[i].isFile() && type != null) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(files[i].getPath());
                    media.setPictureType(type);
                    medias.add(media);
                }
            }
        }
    }

    @Override
    public void initView() {
        albumList = (ListView) rootView.findViewById(R.id.lv_select_album);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_select_album_confirm);
        List<String> names = new ArrayList<>();
        for (LocalMedia media : medias) {
            names.add(new File(media.getPath()).getName());
        }
        albumList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        albumList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    public void initListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<LocalMedia> chosen = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            // Row i stands for medias.get(i), because the names in the adapter were built in the
            // same order.
            if (albumList.isItemChecked(i)) {
                chosen.add(medias.get(i));
            }
        }
        // With nothing checked, the screen stays open after the toast.
        if (chosen.isEmpty()) {
            CommonUtils.showToast("请选择图片或视频");
            return;
        }
        getActivity().setResult(RESULT_CODE_PICTURE, PictureSelector.putIntentResult(chosen));
        getActivity().finish();
    }

    private static String typeOf(String name) {
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        }
        // Any other extension, such as .gif or .mov, gives null and the file is left out.
        return null;
    }
}
