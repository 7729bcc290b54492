/*
 * Holds a typeId and a list of image strings, with setters but no getters.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class SpaceImageModel {
    private String typeId;
    private List<String> image;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
