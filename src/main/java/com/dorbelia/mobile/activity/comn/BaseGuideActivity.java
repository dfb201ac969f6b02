/*
 * Shows a four-page image walkthrough when the stored flag is false, and otherwise hands off to a
 * subclass's requestToken. onCreate reads the flag from LoginPrefs, applies the saved locale and
 * then picks the branch. showGuide inflates the layout, builds the pages and dots through
 * initPages, and wires a ViewPager whose scroll callback slides the red indicator by
 * indicatorStep, which is measured once after layout. Tapping skip or start sets the flag and
 * calls logout from BaseLoginActivity, which opens the login screen and finishes this activity.
 */
package com.dorbelia.mobile.activity.comn;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.LoginPrefs;
import com.zalvania.base.util.activity.LocaleUtil;

import java.util.ArrayList;

public class BaseGuideActivity extends BaseLoginActivity implements View.OnClickListener {

    /**
     * Drawable ids in page order; the array length decides how many pages and dots initPages
     * creates.
     */
    private int[] guideImages = new int[4];             //存储需要显示的引导图
    private ArrayList<ImageView> pageViews;            //需要显示的view的集合
    private ViewPager guidePager;                        //viewpager控件，页面切换
    private LinearLayout dotContainer;                 //小圆点的容器
    private Button startButton;                         //开始按钮
    private ImageView indicator;                       //红色指示器图片
    /**
     * Pixel distance between the left edges of two neighbouring dots; it stays 0 until the first
     * layout pass, so scroll callbacks before then leave the indicator at the left.
     */
    private int indicatorStep;                          //红色指示点移动的距离
    private TextView skipText;                          //引导页跳过文字
    protected LoginPrefs preferenceStore;               //配置
    /**
     * Read from LoginPrefs in onCreate; when false the guide is shown, and when true requestToken
     * runs instead.
     */
    protected boolean isLoggedIn = true;                //是否登录了
    /**
     * Set to true only at the end of showGuide, after the pager and all listeners are wired.
     */
    protected boolean guideReady = false;               //引导页是否准备好了

    protected long lastTick = 0;

    /**
     * 打印距上一次记录的耗时
     */
    protected void logStage(String stage) {
        // Prints the milliseconds since lastTick and then moves lastTick to now, so consecutive
        // calls give the duration of each stage.
        Log.e("ch_start", stage + " - take: " + (System.currentTimeMillis() - lastTick));
        lastTick = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        logStage("sp start");
        preferenceStore = new LoginPrefs(this);
        isLoggedIn = preferenceStore.isLoggedIn();
        logStage("sp end");

        // Runs before either branch, so the guide layout inflated in showGuide comes after the
        // saved locale is applied.
        applyLocale();

        if(!isLoggedIn) {
            showGuide();
        } else {
            requestToken();
        }
    }

    public void applyLocale() {
        LocaleUtil.applySavedLocale(this);
    }

    /**
     * 不显示引导页时调用，由子类实现
     */
    protected void requestToken(){}

    /**
     * 显示引导页
     */
    protected void showGuide() {
        setContentView(R.layout.activity_welcome);
        guidePager = (ViewPager) findViewById(R.id.vp_guide);
        dotContainer = (LinearLayout) findViewById(R.id.ll_container);
        indicator = (ImageView) findViewById(R.id.iv_red);
        startButton = (Button) findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);
        skipText = (TextView) findViewById(R.id.tv_jump_guide);
        skipText.setOnClickListener(this);

        // Must run before the adapter is set, since getCount reads pageViews, and the dots must be
        // in dotContainer before the layout listener measures them.
        initPages();
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        guidePager.setAdapter(adapter);
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the step is measured only
                // once; the measurement needs at least two dots in dotContainer, and initPages
                // adds four.
                indicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                indicatorStep = dotContainer.getChildAt(1).getLeft() - dotContainer.getChildAt(0).getLeft();
            }
        });

        //做一个viewpager的监听器，实现滑动，底部变化的效果
        guidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //滑动的回调方法
            // @param position 当前页的位置
            // @param positionOffset 代表百分比   0到1
            // @param positionOffsetPixels 像素点
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 获取百分比是为了不断的得到红色指示点移动的距离
                int leftMargin = (int) (positionOffset * indicatorStep) + position * indicatorStep;
                // 得到布局参数，重新设置左边距
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                // The margin is the number of whole pages passed times the step, plus the fraction
                // of the current swipe; with a step of 50 px, page 1 and offset 0.5 give 0.5*50 +
                // 1*50 = 75 px.
                params.leftMargin = leftMargin;
                indicator.setLayoutParams(params); // 重新设置布局参数
            }

            //当某个节点被选中的时候进行回调，position 代表被选中的节点
            @Override
            public void onPageSelected(int position) {
                // The start button appears only on the last page, which is index 3 with four
                // images, and hides again if the user swipes back.
                if (position == pageViews.size() - 1) {
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.INVISIBLE);
                }
            }

            //滑动状态改变的回调
            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("state:" + state);
            }
        });

        guideReady = true;
    }

    /**
     * 初始化viewpager中，需要显示的页面
     */
    private void initPages() {
        guideImages[0] = R.drawable.startone;
        guideImages[1] = R.drawable.starttwo;
        guideImages[2] = R.drawable.startthree;
        guideImages[3] = R.drawable.startfour;

        pageViews = new ArrayList<ImageView>();
        //通过for循环初始化图片和底部小圆点
        for (int i = 0; i < guideImages.length; i++) {
            ImageView image = new ImageView(this);
            int resId = guideImages[i];
            // Each page is a plain ImageView built once here; the adapter reuses these same
            // instances instead of creating new views.
            image.setBackgroundResource(resId);
            pageViews.add(image);

            //创建底部小圆点
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.shape_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every dot except the first gets a 20 px left gap, which is part of the spacing that
            // indicatorStep later measures.
            if (i > 0) {
                //使用px做单位。
                params.leftMargin = 20;
            }
            dot.setLayoutParams(params);
            // 将圆点加入到dotContainer中
            dotContainer.addView(dot);
        }
    }

    protected void onFinishGuide() { }

    /**
     * 处理各种点击事件
     */
    @Override
    public void onClick(View v) {
        // Skip and start act the same: the LoginPrefs flag is set, then logout opens the login
        // screen and finishes this activity.
        switch (v.getId()) {
            case R.id.tv_jump_guide:
            case R.id.start_btn:
                preferenceStore.setLoggedIn();
                logout();
                break;
        }
    }

    /**
     * 适配器
     */
    class GuidePagerAdapter extends PagerAdapter {

        //返回pageView中页卡的个数
        @Override
        public int getCount() {
            return pageViews.size();
        }

        //通过object对象来判断当前显示的view与标志对象的view是否一致
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        //实例化viewpager中的页卡
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = pageViews.get(position);
            // The cached view is attached directly, so destroyItem must detach it first; adding a
            // view that already has a parent to the container again would throw.
            container.addView(image);
            return image;
        }

        //销毁视图中的页卡
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
