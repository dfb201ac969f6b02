/*
 * Pairs a kind string with a file name. Both stay null until set, and nothing here checks or links
 * the two values.
 */
package com.dorbelia.mobile.bean.email;

import java.io.Serializable;

public class GetEmailFiles implements Serializable {
    private String kind;
    private String fileName;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
