/*
 * Shows a dimmed drop-down popup with two entries: one opens the edit-client screen, the other
 * opens the contact-person list. The extras each entry passes depend on whether queryType contains
 * "customer". The owning Activity does the launching, and only if it implements
 * IntentResultHandler; the stored result callback goes along with each launch, so
 * setResultCallback should be called before the user clicks. show must run first, because it
 * inflates the view, wires the listener and stores the popup that the listener later dismisses.
 */
package com.dorbelia.mobile.client_supplier.addmenu;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.EditClientsActivity;
import com.dorbelia.mobile.activity.comn.ContactPersonListActivity;
import com.dorbelia.mobile.client_supplier.base.ActivityResultListener;
import com.dorbelia.mobile.client_supplier.base.IntentResultHandler;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.view.CustomPopupWindow;

public class AddMenuPopup {
	private CallThrottle clickThrottle = new CallThrottle();
	private String queryType;
	private Activity activity;
	private CustomPopupWindow popup;
	private IntentResultHandler launcher;
	private ActivityResultListener resultCallback;

	public static AddMenuPopup create(Activity activity, String queryType) {
		return new AddMenuPopup(activity, queryType);
	}

	private AddMenuPopup(Activity activity, String queryType) {
		this.activity = activity;
		this.queryType = queryType;
		// If the activity does not implement this interface, launcher stays null and every click
		// returns early without launching anything.
		if (activity instanceof IntentResultHandler) {
			launcher = (IntentResultHandler) activity;
		}
	}

	public void setResultCallback(ActivityResultListener resultCallback) {
		this.resultCallback = resultCallback;
	}

	public void show(View anchor) {
		View view = LayoutInflater.from(activity).inflate(R.layout.addpopu_window, null);
		bindItemClicks(view);
		popup = new CustomPopupWindow.Builder(activity)
			.setContentView(view)
			.setDimBackground(true) // Set dim background
			.setDimAmount(0.7f)
			.build();
		popup.showAsDropDown(anchor, 0, 20);
	}

	private void bindItemClicks(View view) {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: "customer" gives addClient and customer; any other value, such as
				// "vendor", gives addSupplier and vendor. queryType must not be null.
				boolean isClient = queryType.contains("customer");
				String addType = isClient ? "addClient" : "addSupplier";
				String fromType = isClient ? "customer" : "vendor";
				// When the throttle's isAllowed returns true for this view id, or there is no
				// launcher, the click returns before the switch and the popup stays open.
				if (clickThrottle.isAllowed(v.getId()) || launcher == null) return;
				Intent intent;
				switch (v.getId()) {
					case R.id.ll_addpersional:
						intent = new Intent(activity, EditClientsActivity.class);
						intent.putExtra("Client", addType);
						launcher.handleResult(intent, resultCallback);
						break;
					case R.id.ll_addcontacts:
						intent = new Intent(activity, ContactPersonListActivity.class);
						intent.putExtra("from", fromType);
						launcher.handleResult(intent, resultCallback);
						break;
					default:
						break;
				}
				// The field holds the popup from the most recent show call, so only that one is
				// dismissed.
				if (popup != null) {
					popup.dismiss();
				}
			}
		};
		view.findViewById(R.id.ll_addpersional).setOnClickListener(listener);
		view.findViewById(R.id.ll_addcontacts).setOnClickListener(listener);
	}
}
