/*
 * Tab button made of an icon and two cloud images inflated from view_main_tab, whose icon
 * background comes from the first attribute of the MainTabView styleable. hideClouds stops the
 * cloud animations and hides both clouds, and it also runs when the view leaves its window.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbelia.mobile.R;

public class MainTabView extends FrameLayout {
    private static final String TAG = MainTabView.class.getSimpleName();
    ImageView leftCloud;
    ImageView rightCloud;
    ImageView tabIcon;

    /**
     * This constructor inflates the layout with no attributes.
     */
    public MainTabView(@NonNull Context context) {
        this(context, null);
    }

    public MainTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_main_tab,this);

        leftCloud = (ImageView) findViewById(R.id.iv_cloud_left);
        rightCloud = (ImageView) findViewById(R.id.iv_cloud_right);
        tabIcon = (ImageView) findViewById(R.id.iv_tab_icon);

        // Read with defStyleAttr so theme defaults apply; recycle sits in finally so the
        // TypedArray is returned even if setting the background throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTabView,defStyleAttr,0);
        try {
            // Null when the attribute is unset, which leaves the icon with no background.
            Drawable tabBg = typedArray.getDrawable(0);
            tabIcon.setBackground(tabBg);
        }finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
    }

    public void hideClouds() {
        leftCloud.clearAnimation();
        rightCloud.clearAnimation();
        leftCloud.setVisibility(GONE);
        rightCloud.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Hides the clouds on detach, so a reattached tab shows none until they are made visible
        // again.
        hideClouds();
    }
}
