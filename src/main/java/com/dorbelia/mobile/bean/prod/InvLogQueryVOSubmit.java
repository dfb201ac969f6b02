/*
 * A paged query that adds one nullable inventory id to the paging fields from PageParams.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.http.PageParams;

import java.io.Serializable;

public class InvLogQueryVOSubmit extends PageParams implements Serializable {
    private Long invId;

    public Long getInvId() {
        return invId;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }
}
