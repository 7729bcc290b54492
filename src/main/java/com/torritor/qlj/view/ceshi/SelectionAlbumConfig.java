package com.torritor.qlj.view.ceshi;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The album choices a screen keeps for its picker: how many pictures, which are chosen, and how
 * they are compressed.
 */
public class SelectionAlbumConfig {
    private static final SelectionAlbumConfig INSTANCE = new SelectionAlbumConfig();

    public int maxSelectNum;
    public List<LocalMedia> selectionMedias = new ArrayList<>();
    public boolean showBase64Loading;
    public boolean isBase64;
    public boolean isCompress;
    public int chooseMode;
    public int compressSizeKb;
    public int compressDeviation;

    public static SelectionAlbumConfig getInstance() {
        return INSTANCE;
    }
}
