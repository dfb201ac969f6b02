/*
 * Backs a contact list where each row shows a name, a number and a check box, all taken from the
 * contact at that position. Clicks on a box go to an optional listener set through
 * setOnCheckChangedListener, along with the row position, the clicked view and the contact's
 * stored check flag. The adapter never writes that flag itself. Each bind resets the box from the
 * contact, so a toggle lasts past the next bind only if the contact's flag is updated elsewhere.
 */
package com.dorbelia.mobile.adapter.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.ContactsInfo;

import java.util.List;

/**
 * 通讯录Adapter
 */
public class ContactsAdapter extends BaseAdapter {
	private final List<ContactsInfo> contacts;
	private Context context;
	/**
	 * Holds the flag last passed to the listener; it is written only in the click handler.
	 */
	private boolean checked;

	public ContactsAdapter(List<ContactsInfo> contacts, Context context) {
		this.contacts = contacts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int i) {
		return contacts.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.listview_contact, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.contactName);
			holder.numberView = (TextView) view.findViewById(R.id.phoneNumber);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.nameView.setText(contacts.get(position).getName());
		holder.numberView.setText(contacts.get(position).getNumber());
		holder.checkBox.setChecked(contacts.get(position).isCheck());
		// Each bind sets a new click listener, replacing the one on a recycled box, so the
		// captured position is always the row's current one.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener set, a click still toggles the box on screen, but nothing is
				// reported.
				if (listener != null) {
					// Reads the contact's stored flag at click time, not the box's freshly toggled
					// state.
					checked = contacts.get(position).isCheck();
					listener.onCheckChanged(position, view, checked);
				}
			}
		});
		return view;
	}

	public static class ViewHolder {
		public TextView nameView;
		public TextView numberView;
		public CheckBox checkBox;
	}

	private OnCheckChangedListener listener;

	public void setOnCheckChangedListener(OnCheckChangedListener listener) {
		this.listener = listener;
	}

	public interface OnCheckChangedListener {
		void onCheckChanged(int position, View view, boolean checked);
	}

}
