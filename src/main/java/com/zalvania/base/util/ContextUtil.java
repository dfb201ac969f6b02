/*
 * The nested class adds nothing, so all its behaviour comes from the inherited ActivityHolder.
 */
package com.zalvania.base.util;

/**
 * Access to the current activity: ContextUtil.ActivityHolder.getInstance().getActivity().
 */
public class ContextUtil {

    public static class ActivityHolder extends com.zalvania.base.util.activity.ActivityHolder {
    }
}
