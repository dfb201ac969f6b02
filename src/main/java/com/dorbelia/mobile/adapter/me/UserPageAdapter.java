/*
 * Reuses StafferUserAdapter's rows and overrides its three click hooks, so edit, lock and unlock
 * clicks go to an OnRoleClickListener with the row position.
 */
package com.dorbelia.mobile.adapter.me;

import android.app.Activity;

import com.dorbelia.mobile.bean.user.PageListUserVO;

import java.util.List;

/**
 * The staff list rows of the older staff screen: as StafferUserAdapter, reporting the row actions
 * to an OnRoleClickListener.
 */
public class UserPageAdapter extends StafferUserAdapter {

    private OnRoleClickListener roleListener;

    public UserPageAdapter(Activity activity, List<PageListUserVO> users, OnRoleClickListener listener, int layoutId) {
        // The base listener is null, so the base hooks would do nothing. Every click goes through
        // the overrides below, and a null roleListener ignores it.
        super(activity, users, null, layoutId);
        this.roleListener = listener;
    }

    @Override
    protected void onEdit(int position) {
        if (roleListener != null) {
            roleListener.onEditClick(position);
        }
    }

    @Override
    protected void onLock(int position) {
        if (roleListener != null) {
            roleListener.onLockClick(position);
        }
    }

    @Override
    protected void onUnlock(int position) {
        if (roleListener != null) {
            roleListener.onUnlockClick(position);
        }
    }

    public interface OnRoleClickListener {
        void onEditClick(int position);

        void onUnlockClick(int position);

        void onLockClick(int position);
    }
}
