/*
 * Moves an Activity's android.R.id.content view into a DrawerLayout built on the fly, then finds
 * that layout again by walking up from the content view so it can be driven. wrapContent must run
 * first: until then openDrawer, closeDrawer and setDrawerContent return without effect and
 * getDrawerLayout returns null. The drawer's side is stored as an Integer tag on the DrawerLayout.
 * The drawer pane is a FrameLayout tagged "ROOT_SLIDE_TAG", which setDrawerContent and
 * getSlideContainer find by that tag. Wrapping is skipped when a DrawerLayout is already an
 * ancestor, so repeated calls keep a single layout.
 */
package com.dorbelia.mobile.report.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 抽屉布局工具类
 */
public class DrawerUtils {

    /**
     * 将Activity内容包装到DrawerLayout中
     */
    public static void wrapContent(Activity activity) {
        if (null == activity) return;
        // Gravity.END places the drawer on the trailing edge, which is the right side in
        // left-to-right layouts.
        wrapInDrawer(activity.getWindow().findViewById(android.R.id.content), Gravity.END);
    }

    private static void wrapInDrawer(View contentView, int gravity) {
        // A DrawerLayout ancestor means the content is already wrapped, and wrapping again would
        // nest a second drawer.
        if (findDrawerLayout(contentView) != null) return;

        ViewParent parent = contentView.getParent();
        if (!(parent instanceof ViewGroup)) return;

        ViewGroup container = (ViewGroup) parent;
        // The index is taken before removal so the new layout goes back in the same place among
        // its siblings.
        int index = container.indexOfChild(contentView);
        // The content must be detached here because a view can have only one parent, and the
        // DrawerLayout adds it next.
        container.removeView(contentView);

        View drawerLayout = createDrawerLayout(contentView.getContext(), contentView, gravity);
        container.addView(drawerLayout, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static View createDrawerLayout(Context context, View contentView, int gravity) {
        DrawerLayout drawerLayout = new DrawerLayout(context);
        // openDrawer and closeDrawer read this tag back and do nothing if it is not an Integer.
        drawerLayout.setTag(gravity);

        // Added first and without a drawer gravity, so the DrawerLayout treats it as the main
        // content.
        drawerLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout slideContainer = new FrameLayout(context);
        slideContainer.setTag("ROOT_SLIDE_TAG");

        float density = context.getResources().getDisplayMetrics().density;
        // Converts 300 dp to pixels with rounding: at density 2.0 this is (int)(600 + 0.5) = 600
        // px, and at 1.5 it is 450 px.
        int drawerWidth = (int) (300 * density + 0.5f);
        DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(drawerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // The gravity on the layout params marks this child as the sliding drawer pane.
        lp.gravity = gravity;
        drawerLayout.addView(slideContainer, lp);

        return drawerLayout;
    }

    /**
     * 打开滑窗
     */
    public static void openDrawer(Activity activity) {
        if (null == activity) return;

        View contentMain = activity.getWindow().findViewById(android.R.id.content);
        View drawerView = findDrawerLayout(contentMain);
        if (drawerView == null) return;

        DrawerLayout drawerLayout = (DrawerLayout) drawerView;
        Object tag = drawerLayout.getTag();
        if (!(tag instanceof Integer)) return;
        int gravity = (int) tag;

        // The drawer is opened only when it is closed, so calling this again has no effect.
        if (!drawerLayout.isDrawerOpen(gravity)) {
            drawerLayout.openDrawer(gravity);
        }
    }

    /**
     * 关闭滑窗
     */
    public static void closeDrawer(Activity activity) {
        if (null == activity) return;

        View contentMain = activity.getWindow().findViewById(android.R.id.content);
        View drawerView = findDrawerLayout(contentMain);
        if (drawerView == null) return;

        DrawerLayout drawerLayout = (DrawerLayout) drawerView;
        Object tag = drawerLayout.getTag();
        if (!(tag instanceof Integer)) return;
        int gravity = (int) tag;

        if (drawerLayout.isDrawerOpen(gravity)) {
            drawerLayout.closeDrawer(gravity);
        }
    }

    /**
     * 设置滑窗内容
     */
    public static void setDrawerContent(Activity activity, View contentView) {
        if (null == activity) return;

        View contentMain = activity.getWindow().findViewById(android.R.id.content);
        View drawerView = findDrawerLayout(contentMain);
        if (drawerView == null) return;

        // findViewWithTag matches by tag equality against the DrawerLayout and its descendants.
        View slideContainer = drawerView.findViewWithTag("ROOT_SLIDE_TAG");
        // Removing the old children first means the pane holds one view at a time.
        if (slideContainer instanceof FrameLayout) {
            ((FrameLayout) slideContainer).removeAllViews();
            ((FrameLayout) slideContainer).addView(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 获取DrawerLayout
     */
    public static DrawerLayout getDrawerLayout(Activity activity) {
        if (null == activity) return null;

        View contentMain = activity.getWindow().findViewById(android.R.id.content);
        View drawerView = findDrawerLayout(contentMain);
        // Casting null gives null, so the caller gets null when the content is not wrapped.
        return (DrawerLayout) drawerView;
    }

    /**
     * 获取滑窗容器
     */
    public static FrameLayout getSlideContainer(DrawerLayout drawerLayout) {
        if (drawerLayout == null) return null;
        View container = drawerLayout.findViewWithTag("ROOT_SLIDE_TAG");
        return (container instanceof FrameLayout) ? (FrameLayout) container : null;
    }

    private static DrawerLayout findDrawerLayout(View view) {
        // The search starts at the parent, so the passed view itself is never tested.
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof DrawerLayout) {
                return (DrawerLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
