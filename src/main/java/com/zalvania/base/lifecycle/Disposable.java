package com.zalvania.base.lifecycle;

/**
 * 用于生命周期结束时 回收资源
 */

public interface Disposable {

    /**
     * 释放资源
     */
    void dispose();
}
