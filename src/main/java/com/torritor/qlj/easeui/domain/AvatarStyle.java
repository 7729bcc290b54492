package com.torritor.qlj.easeui.domain;

/**
 * How the chat avatars are drawn: shape, border and corner radius; 0 leaves a property as the
 * layout has it.
 */
public class AvatarStyle {
    private int shape;
    private int borderWidth;
    private int borderColor;
    private int radius;

    public int getShape() {
        return shape;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getRadius() {
        return radius;
    }
}
