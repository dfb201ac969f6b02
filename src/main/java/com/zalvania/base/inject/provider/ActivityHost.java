/*
 * Adds nothing to ActivityProvider; implementers supply only getActivity.
 */
package com.zalvania.base.inject.provider;

public interface ActivityHost extends ActivityProvider {
}
