/*
 * Callbacks a list row uses to report an action, a selection or a click on one of its views, each
 * by adapter position.
 */
package com.dorbelia.mobile.utility.swipedrag;

import android.view.View;

public interface ItemOperationListener {
    void onItemAction(int position);

    void onItemSelect(int position);

    void onItemClick(int position, View view);
}
