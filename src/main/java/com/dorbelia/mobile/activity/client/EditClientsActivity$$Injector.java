/*
 * Locks the client edit screen into read-only mode when the target's canEditClient returns false.
 * On that path it hides the submit bar and removes click handling from the category row, the
 * address row and the address list. It greys the text of seven input fields and disables those
 * fields. It calls canEditClient again before each of its five blocks, so all of them read the
 * same client state. EditClientsActivity runs it through ViewInjector.bind once client details
 * have loaded, which means canEditClient can already read the loaded client.
 */
package com.dorbelia.mobile.activity.client;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

public class EditClientsActivity$$Injector implements Injector<EditClientsActivity> {
    @Override
    public void inject(final EditClientsActivity target, Object source, Finder finder) {
        // Hiding the submit bar is the first step; later blocks leave it untouched.
        if (!target.canEditClient()) {
            // Each view is found twice, first to test for null and then to act on it, so a layout
            // without that id is skipped rather than crashing.
            View view = finder.findView(source, R.id.ll_submit);
            if (view != null) {
                finder.findView(source, R.id.ll_submit).setVisibility(View.GONE);
            }

        }
        // Both the clickable category row and the address row lose their click listener and are
        // then made unclickable, so taps neither fire a handler nor show press feedback.
        if (!target.canEditClient()) {
            View view = finder.findView(source, R.id.rl_client_kinds);
            if (view != null) {
                finder.findView(source, R.id.rl_client_kinds).setOnClickListener(null);
            }

            view = finder.findView(source, R.id.rl_client_kinds);
            if (view != null) {
                finder.findView(source, R.id.rl_client_kinds).setClickable(false);
            }

            view = finder.findView(source, R.id.ll_et_client_address);
            if (view != null) {
                finder.findView(source, R.id.ll_et_client_address).setOnClickListener(null);
            }

            view = finder.findView(source, R.id.ll_et_client_address);
            if (view != null) {
                finder.findView(source, R.id.ll_et_client_address).setClickable(false);
            }
        }
        if (!target.canEditClient()) {
            // The null test uses the plain view lookup, but the listener is cleared through
            // findListView, because setOnItemClickListener exists only on AdapterView.
            View view = finder.findView(source, R.id.listviewAddress);
            if (view != null) {
                finder.findListView(source, R.id.listviewAddress).setOnItemClickListener(null);
            }

            view = finder.findView(source, R.id.listviewAddress);
            if (view != null) {
                finder.findView(source, R.id.listviewAddress).setClickable(false);
            }
        }

        // These are the same seven fields that the next block disables; each gets color_666,
        // resolved through getColor2, as its text colour.
        if (!target.canEditClient()) {
            if (finder.findTextView(source, R.id.et_clientName) != null) {
                finder.findTextView(source, R.id.et_clientName).setTextColor(finder.getColor2(source, R.color.color_666));
            }
            if (finder.findTextView(source, R.id.client_kind_text) != null) {
                finder.findTextView(source, R.id.client_kind_text).setTextColor(finder.getColor2(source, R.color.color_666));
            }
            if (finder.findTextView(source, R.id.et_client_phone) != null) {
                finder.findTextView(source, R.id.et_client_phone).setTextColor(finder.getColor2(source, R.color.color_666));
            }
            if (finder.findTextView(source, R.id.et_client_back_phone) != null) {
                finder.findTextView(source, R.id.et_client_back_phone).setTextColor(finder.getColor2(source, R.color.color_666));
            }
            if (finder.findTextView(source, R.id.et_client_fax) != null) {
                finder.findTextView(source, R.id.et_client_fax).setTextColor(finder.getColor2(source, R.color.color_666));
            }
            if (finder.findTextView(source, R.id.et_client_email) != null) {
                finder.findTextView(source, R.id.et_client_email).setTextColor(finder.getColor2(source, R.color.color_666));
            }
            if (finder.findTextView(source, R.id.et_client_remark) != null) {
                finder.findTextView(source, R.id.et_client_remark).setTextColor(finder.getColor2(source, R.color.color_666));
            }
        }


        // The address row is also disabled here, on top of being made unclickable above; the other
        // fields only get setEnabled(false), with no click changes.
        if (!target.canEditClient()) {

            if (finder.findView(source, R.id.et_clientName) != null) {
                finder.findView(source, R.id.et_clientName).setEnabled(false);
            }
            if (finder.findView(source, R.id.client_kind_text) != null) {
                finder.findView(source, R.id.client_kind_text).setEnabled(false);
            }
            if (finder.findView(source, R.id.et_client_phone) != null) {
                finder.findView(source, R.id.et_client_phone).setEnabled(false);
            }
            if (finder.findView(source, R.id.et_client_back_phone) != null) {
                finder.findView(source, R.id.et_client_back_phone).setEnabled(false);
            }
            if (finder.findView(source, R.id.et_client_fax) != null) {
                finder.findView(source, R.id.et_client_fax).setEnabled(false);
            }
            if (finder.findView(source, R.id.et_client_email) != null) {
                finder.findView(source, R.id.et_client_email).setEnabled(false);
            }
            if (finder.findView(source, R.id.et_client_remark) != null) {
                finder.findView(source, R.id.et_client_remark).setEnabled(false);
            }
            if (finder.findView(source, R.id.ll_et_client_address) != null) {
                finder.findView(source, R.id.ll_et_client_address).setEnabled(false);
            }

        }
    }
}
