/*
 * Describes one total or summary item for display: its content, label and unit text, a font
 * format, whether an amount symbol is shown, an icon, a type, and editable and visible flags. All
 * fields are plain values with simple accessors.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class TotalInfoBean implements Serializable {
    private String content;
    private String label;
    private String unit;
    private String fontFormat;
    private boolean amountSymbol;
    /**
     * An int, not an object, so an unset icon reads as 0.
     */
    private int icon;
    private String type;
    /**
     * Both flags are primitive booleans, so a new bean starts as not editable and not visible
     * until the setters are called.
     */
    private boolean editEnable;
    private boolean visible;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFontFormat() {
        return fontFormat;
    }

    public void setFontFormat(String fontFormat) {
        this.fontFormat = fontFormat;
    }

    public boolean isAmountSymbol() {
        return amountSymbol;
    }

    public void setAmountSymbol(boolean amountSymbol) {
        this.amountSymbol = amountSymbol;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEditEnable() {
        return editEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
