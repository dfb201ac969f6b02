/*
 * Callback for a click on a list item view at a given position.
 */
package com.dorbelia.mobile.view;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
