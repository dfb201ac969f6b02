/*
 * Serializable file-info bean holding an id, ocrUserName, a thumbnail flag, isPrint and a display
 * name, all read and written through plain getters and setters.
 */
package com.zalvania.base.http.focus.bean;

import java.io.Serializable;

public class YCBaseFileInfoVO implements Serializable {


    /**
     * id : 0
     * ocrUserName : ocrUserName
     * needThumbnail : false
     * isPrint : isPrint
     * showName : showName
     */

    private long id;
    private String ocrUserName;
    /**
     * A primitive boolean, so it defaults to false, which matches the sample above.
     */
    private boolean needThumbnail;
    /**
     * This is a String, not a boolean, so its accessors are getIsPrint and setIsPrint rather than
     * an is-style getter.
     */
    private String isPrint;
    private String showName;


    /**
     * Returns 0 until setId is called.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOcrUserName() {
        return ocrUserName;
    }

    public void setOcrUserName(String ocrUserName) {
        this.ocrUserName = ocrUserName;
    }

    public boolean isNeedThumbnail() {
        return needThumbnail;
    }

    public void setNeedThumbnail(boolean needThumbnail) {
        this.needThumbnail = needThumbnail;
    }

    public String getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
