package com.dorbelia.mobile.presenter2;

/**
 * 逻辑处理类，无UI操作
 */
public interface ModelContract {
}
