package com.dorbelia.mobile.presenter2;

/**
 * UI展示类，只做展示，不做逻辑处理
 */
public interface ViewContract {

}
