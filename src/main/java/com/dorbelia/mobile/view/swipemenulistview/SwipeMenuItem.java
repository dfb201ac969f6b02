/*
 * Plain holder of one menu button's settings; nothing here draws it, and every field stays null or
 * 0 until set.
 */
package com.dorbelia.mobile.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: background, width in pixels, title and its size (sp) and colour, an
 * optional icon.
 */
public class SwipeMenuItem {

    private Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    /**
     * A colour int; 0 if never set, which is fully transparent.
     */
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Looks the string up through the context given to the constructor.
     */
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
