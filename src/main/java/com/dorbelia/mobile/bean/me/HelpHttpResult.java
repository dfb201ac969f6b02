/*
 * Pairs a title with a document URL string. Despite its name it does not extend HttpResult, so it
 * carries no response fields.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class HelpHttpResult implements Serializable {
    private String title;
    private String docUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

}
