package com.dorbelia.mobile.presenter;

/**
 * Marker interface for the views a presenter is attached to.
 */
public interface PresenterView {

}
