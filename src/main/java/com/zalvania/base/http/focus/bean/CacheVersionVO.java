/*
 * Plain serializable holder of two strings, read and written through its getters and setters; both
 * stay null until set.
 */
package com.zalvania.base.http.focus.bean;

import java.io.Serializable;

/**
 * One entry of the envelope's cacheVersions map: the server's current version of a cache and the
 * text describing what changed.
 */
public class CacheVersionVO implements Serializable {
    /**
     * Version text as received; nothing in this class compares or parses it.
     */
    private String cacheVersion;
    private String cacheVersionChangeHist;

    public String getCacheVersion() {
        return cacheVersion;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public String getCacheVersionChangeHist() {
        return cacheVersionChangeHist;
    }

    public void setCacheVersionChangeHist(String cacheVersionChangeHist) {
        this.cacheVersionChangeHist = cacheVersionChangeHist;
    }
}
