/*
 * Wraps a single boxed id, which is null until set.
 */
package com.dorbelia.mobile.bean.logistic;

import java.io.Serializable;

public class LogisticOrderCancelVO implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
