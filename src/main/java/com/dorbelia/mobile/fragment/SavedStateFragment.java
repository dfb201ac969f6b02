package com.dorbelia.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 所有需要{@link #onSaveInstanceState(Bundle)} 变量的Fragment需要继承<br />
 * 适合数据量不大的情况下使用
 */
public class SavedStateFragment extends Fragment {

    /**
     * Holds the saved state while the view is gone; it is copied into the arguments so that it
     * outlives the fragment instance.
     */
    Bundle savedViewState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewReady is called only when there is no saved state to restore.
        if (!restoreViewState()) {
            onViewReady();
        }
    }

    protected void onViewReady() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        saveViewState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // State is saved when the view is destroyed too, so a back-stack return can restore it
        // without onSaveInstanceState.
        saveViewState();
    }

    private void saveViewState() {
        final Fragment fragment = this;
        // Without a view, the last captured state is kept rather than replaced with an empty one.
        if (fragment.getView() != null) {
            savedViewState = captureViewState();
        }

        // if the view state was already saved then store it somewhere
        // in this case in the arguments so that it survives screen rotates
        if (savedViewState != null) {
            Bundle args = getArguments();
            // Without arguments, nothing is stored and the state does not survive re-creation.
            if (args != null) {
                args.putBundle("internalSavedViewState8954201239547",
                        savedViewState);
            }
        }
    }

    private boolean restoreViewState() {
        boolean result = false;

        // did we save it some time before?
        final Bundle args = getArguments();
        if (args != null) {
            savedViewState = args
                    .getBundle("internalSavedViewState8954201239547");
            if (savedViewState != null) {
                applyRestoredState();
                result = true;
            }
        }
        return result;
    }

    private void applyRestoredState() {
        if (savedViewState != null) {
            // 状态 has been saved, so restore it
            onRestoreViewState(savedViewState);
        }
    }

    /**
     * Override this if you you wish to manually save the 状态.
     * 需要保存的状态放到可序列化的Bundle里面
     */
    protected void onSaveViewState(Bundle outState) {

    }

    private Bundle captureViewState() {
        Bundle outState = new Bundle();
        onSaveViewState(outState);
        return outState;
    }

    /**
     * 需要保存的状态保存到这个方法中恢复
     */
    protected void onRestoreViewState(Bundle inState) {
    }
}
