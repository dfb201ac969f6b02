/*
 * Each method gets the position of the row whose content or menu button was tapped.
 */
package com.dorbelia.mobile.utility.swipedrag;

/**
 * Clicks on a product row and on its swipe menu buttons (delete, copy, batch).
 */
public interface SwipeMenuListener {

    void onItemClick(int position);

    void onDelete(int position);

    void onCopy(int position);

    void onBatch(int position);
}
