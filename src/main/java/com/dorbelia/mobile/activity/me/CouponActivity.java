/*
 * Shows the user's coupons as three pages in a ViewPager, each a separate CouponFragment, under
 * three text tabs and a cursor image that slides beneath the active tab. onCreate sets things up
 * in a fixed order: tabs, cursor geometry, fragments, then the pager, which needs both the
 * fragment list and the tabs. Tab clicks only change the pager's page. onPageSelected then moves
 * the cursor and recolors the tabs, using currentPage as the previous position.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.me.coupon.CouponFragment;

import java.util.ArrayList;

/**
 * 我的优惠券
 *
 */
public class CouponActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate.
     */
    public Context context;

    private LinearLayout backView;

    //标示
    private ImageView cursor;// 动画图片
    private TextView pictureTab, movieTab, musicTab;
    /**
     * Left edges of the three tabs in pixels, filled by initCursor; the cursor animates between
     * them.
     */
    private int tabOffset0 = 0;
    private int tabOffset1;
    private int tabOffset2;


    private int cursorWidth;



    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;


    private ViewPager viewPager;// 页面栏


    /**
     * Page the cursor currently sits under; onPageSelected reads it as the starting point and then
     * updates it.
     */
    private int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        context = this;

        initTabs();
        initCursor();
        initFragments();
        initViewPager();

        initBackButton();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        // The cursor width and tab offsets are computed once from the screen width in onCreate, so
        // holding the screen in portrait keeps them in line with the layout.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    protected void initBackButton() {
        backView = (LinearLayout) findViewById(R.id.title_back_img);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is routed through this listener.
            case R.id.title_back_img:
                onBackPressed();
        }
    }


    /***
     * 初始化标签
     */
    private void initTabs() {
        //标签
        pictureTab = (TextView) findViewById(R.id.picture_text);
        movieTab = (TextView) findViewById(R.id.movie_text);
        musicTab = (TextView) findViewById(R.id.music_text);

        // The index passed to each listener is the pager position it selects, so tab order must
        // match fragment order.
        pictureTab.setOnClickListener(new TabClickListener(0));
        movieTab.setOnClickListener(new TabClickListener(1));
        musicTab.setOnClickListener(new TabClickListener(2));

    }

    /***
     * 初始化viewPager对象
     */
    private void initViewPager() {
        //ViewPager 事件
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // The adapter uses the list and fragment manager that initFragments set up, so
        // initFragments must have run first.
        viewPager.setAdapter(new CouponPageAdapter(fragmentManager, fragments));

        // With a limit of 2 on three pages, every page stays attached once created.
        viewPager.setOffscreenPageLimit(2); // 预加载三个页面
        viewPager.setCurrentItem(0);// 设置当前项目
        // The first tab is highlighted by hand because setCurrentItem(0) runs before the
        // page-change listener is registered, so onPageSelected does not color it.
        resetTabColors();
        pictureTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));
        viewPager.setOnPageChangeListener(new PageChangeListener());

    }

    /***
     * 初始化光标图片
     */
    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width of the default display, not of the activity's layout.
        int screenW = dm.widthPixels; // 获取分辨率的宽

        // Each tab takes a third of the width; on a 1080-pixel screen the cursor is 360 pixels
        // wide and the offsets are 0, 360 and 720.
        cursorWidth = screenW / 3;
        setCursorWidth(cursor, cursorWidth);

        tabOffset0 = 0;
        // Truncated to an int and then doubled, so any rounding in the first offset carries into
        // the second; 1081 pixels gives 360 and 720.
        tabOffset1 = (int) (screenW / 3.0);
        tabOffset2 = tabOffset1 * 2;

    }

    /***
     * 初始化Fragment列表
     */
    private void initFragments() {
        // Three CouponFragment instances with no arguments; the pages differ only by position.
        fragments = new ArrayList<>();
        Fragment fragmentTemp = new CouponFragment();
        fragments.add(fragmentTemp);
        fragmentTemp = new CouponFragment();
        fragments.add(fragmentTemp);
        fragmentTemp = new CouponFragment();
        fragments.add(fragmentTemp);
        fragmentManager = getSupportFragmentManager();
    }

    /***
     * 设置底部 光标图片宽度
     */
    private void setCursorWidth(ImageView cursor, int width) {
        // The cursor's existing layout params are edited and set again so the new width takes
        // effect.
        ViewGroup.LayoutParams params2 = cursor.getLayoutParams();
        params2.width = width;
        cursor.setLayoutParams(params2);
    }

    /***
     * 重置颜色
     */
    private void resetTabColors() {
        // Sets all three tabs to gray so the caller can then color just the selected one.
        pictureTab.setTextColor(getResources().getColor(R.color.gray));
        movieTab.setTextColor(getResources().getColor(R.color.gray));
        musicTab.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Fragment 适配器
     *
     */
    public static class CouponPageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        /**
         * Keeps the list reference that was passed in rather than a copy.
         */
        public CouponPageAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments come straight from the prebuilt list instead of being created on demand.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    // 点击事件
    public class TabClickListener implements View.OnClickListener {
        /**
         * Pager position this tab selects.
         */
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // Changing the page fires onPageSelected, which moves the cursor and recolors the
            // tabs, so this listener does not repeat that work.
            viewPager.setCurrentItem(tabIndex);
        }

    }

    //页卡切换监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each case animates from the previous tab's offset to the new one; going from page 2
            // to page 0 slides the cursor from tabOffset2 to 0, for example from 720 to 0.
            Animation animation = null;
            switch (position) {
                case 0:
                    if (currentPage == 1) {
                        animation = new TranslateAnimation(
                                tabOffset1, 0, 0, 0);
                        resetTabColors();
                        pictureTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));

                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(
                                tabOffset2, 0, 0, 0);
                        resetTabColors();
                        pictureTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));

                    }
                    break;
                case 1:
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(
                                tabOffset0, tabOffset1, 0, 0);
                        resetTabColors();
                        movieTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));

                    } else if (currentPage == 2) {
                        animation = new TranslateAnimation(
                                tabOffset2, tabOffset1, 0, 0);
                        resetTabColors();
                        movieTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));

                    }
                    break;
                case 2:
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(
                                tabOffset0, tabOffset2, 0, 0);
                        resetTabColors();
                        musicTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));

                    } else if (currentPage == 1) {
                        animation = new TranslateAnimation(
                                tabOffset1, tabOffset2, 0, 0);
                        resetTabColors();
                        musicTab.setTextColor(getResources().getColor(R.color.main_top_tab_color_3));

                    }
                    break;
            }
            // Updated only after the animation is chosen, because the start offset depends on the
            // previous page.
            currentPage = position;
            // The translation does not move the view's layout position, so setFillAfter keeps the
            // cursor drawn at the end offset after the 300 ms run; the next animation starts from
            // that same offset.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
        }
    }

}
