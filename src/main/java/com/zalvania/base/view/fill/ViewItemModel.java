/*
 * A serializable holder that CustomFillLayout.fillData reads through getFillText, isSingleLine and
 * getColorId. reportName is carried along with the item.
 */
package com.zalvania.base.view.fill;

import java.io.Serializable;

/**
 * One item shown by CustomFillLayout: its text, its colour resource (0 = the layout's default),
 * whether it is a short single-line cell (true, the default) or a full-width text that may wrap
 * (false), and the report it belongs to.
 */
public class ViewItemModel implements Serializable {

    private String fillText;
    /**
     * Defaults to true, so a model whose flag was never set becomes a shared row cell rather than
     * a full-width row.
     */
    private boolean singleLine = true;
    /**
     * CustomFillLayout reads this as an Android colour resource id. The default 0 means no colour
     * is applied.
     */
    private int colorId;
    private String reportName;

    public String getFillText() {
        return fillText;
    }

    public void setFillText(String fillText) {
        this.fillText = fillText;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
