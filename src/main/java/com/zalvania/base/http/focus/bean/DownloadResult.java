/*
 * Mutable, serializable record of a download's status. downloadCode holds one of the STATE_DOWN_
 * constants, and the other fields carry the event tag and code, an error message, the saved file
 * path, the total length and the progress.
 */
package com.zalvania.base.http.focus.bean;

import java.io.Serializable;

public class DownloadResult implements Serializable {
    /**
     * Allowed values for downloadCode, in order from 0 for init through 4 for fail.
     */
    public static final int STATE_DOWN_INIT = 0;
    public static final int STATE_DOWN_START = 1;
    public static final int STATE_DOWN_PROGRESS = 2;
    public static final int STATE_DOWN_SUCCESS = 3;
    public static final int STATE_DOWN_FAIL = 4;

    private String eventTag;
    private String eventCode;
    private String errorMessage;
    /**
     * The no-arg constructor leaves this at 0, which equals STATE_DOWN_INIT.
     */
    private int downloadCode;
    private String filePath;
    /**
     * A long, so lengths above 2 GB fit; the value stays 0 until it is set.
     */
    private long maxDownloadLength;
    /**
     * No range is enforced here, so whoever sets the value decides whether it is a fraction or a
     * percent.
     */
    private double downloadProgress;

    public DownloadResult() {
    }

    /**
     * Sets only the code and tags; the error message and path stay null, and the length and
     * progress stay 0.
     */
    public DownloadResult(int downloadCode, String eventTag, String eventCode) {
        this.downloadCode = downloadCode;
        this.eventTag = eventTag;
        this.eventCode = eventCode;
    }

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getDownloadCode() {
        return downloadCode;
    }

    public void setDownloadCode(int downloadCode) {
        this.downloadCode = downloadCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getMaxDownloadLength() {
        return maxDownloadLength;
    }

    public void setMaxDownloadLength(long maxDownloadLength) {
        this.maxDownloadLength = maxDownloadLength;
    }

    public double getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(double downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}
