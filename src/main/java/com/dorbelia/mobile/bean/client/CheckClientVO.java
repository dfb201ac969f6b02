/*
 * Value object for a client check: it extends BaseVO and adds two strings, a result type and a
 * content text. Its accessors neither validate nor convert either string.
 */
package com.dorbelia.mobile.bean.client;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.io.Serializable;

public class CheckClientVO extends BaseVO implements Serializable {
    private String cloudClientCheckResultType;
    private String content;

    public String getCloudClientCheckResultType() {
        return cloudClientCheckResultType;
    }

    public void setCloudClientCheckResultType(String cloudClientCheckResultType) {
        this.cloudClientCheckResultType = cloudClientCheckResultType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
