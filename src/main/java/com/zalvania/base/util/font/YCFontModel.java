/*
 * Serializable value object holding a piece of text with an optional colour, an optional size and
 * a flag for a custom font, settable through constructors or setters.
 */
package com.zalvania.base.util.font;

import java.io.Serializable;

/**
 * Being Serializable, instances can travel as Intent or Bundle extras.
 */
public class YCFontModel implements Serializable {
    private String originText;
    /**
     * Colour and size are kept as raw strings; nothing here parses or checks them, so their format
     * is whatever the reader of the model expects.
     */
    private String fontColor;
    private String fontSize;
    /**
     * False under every constructor that doesn't take the flag.
     */
    private boolean customFontType;

    /**
     * Constructors with fewer arguments leave colour and size null, so readers must handle null
     * for those fields.
     */
    public YCFontModel(String originText) {
        this.originText = originText;
    }

    public YCFontModel(String originText, boolean customFontType) {
        this.originText = originText;
        this.customFontType = customFontType;
    }

    public YCFontModel(String originText, String fontColor) {
        this.originText = originText;
        this.fontColor = fontColor;
    }

    public YCFontModel(String originText, String fontColor, String fontSize) {
        this.originText = originText;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
    }

    public YCFontModel(String originText, String fontColor, String fontSize, boolean customFontType) {
        this.originText = originText;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.customFontType = customFontType;
    }

    public String getOriginText() {
        return originText;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isCustomFontType() {
        return customFontType;
    }

    public void setCustomFontType(boolean customFontType) {
        this.customFontType = customFontType;
    }
}
