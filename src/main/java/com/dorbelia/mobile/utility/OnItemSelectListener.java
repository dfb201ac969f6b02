/*
 * Callback that DebouncedItemClickListener invokes only for the clicks it accepts.
 */
package com.dorbelia.mobile.utility;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemSelectListener {
	void onItemSelected(AdapterView<?> parent, View view, int position, long id);
}
