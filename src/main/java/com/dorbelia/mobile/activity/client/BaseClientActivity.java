/*
 * Runs a customer or vendor list screen, chosen by clientType, with five tab buttons over a pager
 * of client-list fragments, a side drawer of state and classification filters, a date-range
 * picker, a sort popup per tab and a search popup. Each tab has a code (11, 12, 15, 13, 14 for
 * positions 0 to 4), and currentTabCode is the shared key that picks the sort popup, column
 * titles, stored sort label and totals to show. Filter, date and sort choices are pushed into the
 * ClientListFragment instances in fragments, and fragments send totals back through updateInfo.
 * clientType and fragments must be ready before initViews runs; onCreate calls initExtra just
 * before it, which gives subclasses that chance.
 */
package com.dorbelia.mobile.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.comn.ContactPersonListActivity;
import com.dorbelia.mobile.adapter.data.FragmentTabAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVO;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.fragment.client.ClientListFragment;
import com.dorbelia.mobile.permission.ClientPermissionManager;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.OrderTitleUtils;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.BillFilterButton;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动客户---基本Activity
 */

public class BaseClientActivity extends BaseHttpActivity {
    //线型布局
    @BindView(R.id.pop_header)
    protected LinearLayout pop_header;
    /**
     * Hidden when the count permission is missing: GONE in the injector, INVISIBLE in initViews,
     * which keeps its layout space.
     */
    @BindView(R.id.ll_total_money)
    protected LinearLayout ll_total_money;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    //五个标签
    @BindView(R.id.button1)
    protected TextView button1;
    @BindView(R.id.button2)
    protected TextView button2;
    @BindView(R.id.button3)
    protected TextView button3;
    @BindView(R.id.button3_divider)
    protected View button3Divider;

    @BindView(R.id.button4)
    protected TextView button4;
    @BindView(R.id.button5)
    protected TextView button5;
    //显示 累计欠账  或者预收款 累计欠款
    @BindView(R.id.tv_unpaidAmtOutOfDate)
    TextView tv_unpaidAmtOutOfDate;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer_layout;
    @BindView(R.id.rl_left)
    protected RelativeLayout rl_left;
    //导航栏的筛选
    @BindView(R.id.slide_title_view)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.slide_view)
    protected SlideSelectView slideSelectView;
    @BindView(R.id.tv_contal_money)
    protected TextView tv_contal_money;
    @BindView(R.id.tv_contal_money1)
    TextView tv_contal_money1;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    //筛选控件栏
    @BindView(R.id.viewpager_client)
    protected CustomViewPager viewpager_client;

    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    //客户或供应商类型
    protected String clientType;
    //分类名称list
    List<String> classifyNameList = new ArrayList<>();
    /**
     * Pages in position order 0 to 4. Every element is cast to ClientListFragment, so only that
     * type may be added, and the list must be filled before initViews builds the adapter.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * Built on the first date click and reused afterwards.
     */
    private TimeRangePickerView datePicker;
    /**
     * Range shown in the title and preselected in the picker; getDateRange seeds it with a fixed
     * start and today, and each picker selection replaces it.
     */
    private String pickedStartDate;
    private String pickedEndDate;
    /**
     * One sort popup per tab code. showSortPopup creates each on first use for its tab and keeps
     * it, so that tab's sort state survives tab switches.
     */
    private SortPopupWindow contractSortPopup;
    private SortPopupWindow deliveredSortPopup;
    private SortPopupWindow advanceSortPopup;
    private SortPopupWindow unpaidSortPopup;
    private SortPopupWindow paidSortPopup;
    /**
     * Drawer classification labels; index i matches classifyList.get(i) when the cache holds
     * entries, otherwise this holds one default label with no classification behind it.
     */
    private String[] classifyNames;
    private List<ClientClassifyVO> classifyList;
    /**
     * Sort rows for the current tab; updateColumnTitles must fill this before showSortPopup reads
     * it.
     */
    private String[] columnTitles;
    private CustomPopupWindow addPopup;
    /**
     * Search popup from the title bar, built once; onDestroy dismisses it if it is still visible.
     */
    private SearchPopWindow pagePopup = null;
    /**
     * Notified of picked ranges before the fragments, only when non-null.
     */
    private BillFilterButton.DateRangeListener filterListener;
    /**
     * State tag last reported by the drawer; -1 means no choice since creation or the last cancel,
     * which onConfirm treats as no state filter.
     */
    private int selectedStateIndex = -1;

    /**
     * Last range pushed to the fragments by onDateRangeChanged.
     */
    private String filterStartDate;
    private String filterEndDate;
    /**
     * A tab code, not a pager position; it starts at 11, the code for position 0, which initViews
     * shows first.
     */
    protected int currentTabCode = 11;
    /**
     * Search text, written by the search callback and setFilterKeyword, emptied by the popup's
     * clear button, and copied into the popup each time it opens.
     */
    private String keyword = "";
    /**
     * Set on every resume, so the time logged in onDestroy counts only from the latest resume.
     */
    private long startTime;

    private String popupPageName;
    protected boolean initialized2 = false;
    /**
     * Totals reported by fragments, keyed by tab code; updateInfo seeds all five codes on first
     * use so updateAmountViews finds an entry for the current code.
     */
    private Map<Integer, ClientInfoQueryVO> infoByTab = new HashMap();
    private int pageIndex = 0;
    private List<SortModel> sortModels = new ArrayList<>();
    private String sortColumnName = "";
    private String ascSortLabel;
    private String descSortLabel;

    /**
     * Drawer selection as option index to checked flag, replaced whole by each SlideSelectView
     * callback and emptied on cancel.
     */
    private Map<Integer, Boolean> stateFilter = new HashMap<>();
    private Map<Integer, Boolean> classifyFilter = new HashMap<>();
    /**
     * Sort label per tab code, so selectTab can restore each tab's label when it is shown again.
     */
    private Map<Integer, String> sortContents = new HashMap<>();
    private String[] stateOptions;
    /**
     * Two fixed decimals without grouping: 1234.5 becomes 1234.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Shared by the title buttons and the add popup; both drop the click when its check returns
     * true for the view id.
     */
    protected CallThrottle fastClickGuard = new CallThrottle();

    // 监听页面滑动改变button的颜色
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        /**
         * Highlights the button for the page, converts the position to its tab code and gives that
         * page's fragment the picked range with its own code. Both swipes and setCurrentItem calls
         * that change the page arrive here.
         */
        @Override
        public void onPageSelected(int i) {
            switch (i) {
                case 0:
                    highlightTab(0);
                    break;
                case 1:
                    highlightTab(1);
                    break;
                case 2:
                    highlightTab(2);
                    break;
                case 3:
                    highlightTab(3);
                    break;
                case 4:
                    highlightTab(4);
                    break;
            }
            // Example: showing position 2 sets currentTabCode to 15 and sends pickedStartDate,
            // pickedEndDate and 15 to fragments.get(2); i must be below fragments.size().
            currentTabCode = tabCodeForPosition(i);
            ((ClientListFragment) fragments.get(i)).setDateRangeByType(pickedStartDate, pickedEndDate, currentTabCode);
        }
    }


    /**
     * Routes the back arrow, the five tab buttons and the two title actions. Codes 15 and 13,
     * whose amounts have an overdue part, show the extra amount line; the other tabs hide it.
     */
    @OnClick({R.id.title_back_img, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.ll_print,
            R.id.ll_submit})
    protected void clientClick(View view) {
        if (fastClickGuard.isAllowed(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            // Buttons pass tab codes, not positions: button3 selects code 15, which
            // positionForTabCode maps to page 2.
            case R.id.button1:
                selectTab(11);
                hideOverdueAmount();
                break;
            case R.id.button2:
                selectTab(12);
                hideOverdueAmount();
                break;
            case R.id.button3:
                selectTab(15);
                showOverdueAmount();
                break;
            case R.id.button4:
                selectTab(13);
                showOverdueAmount();
                break;
            case R.id.button5:
                selectTab(14);
                hideOverdueAmount();
                break;

            //更多弹框
            case R.id.ll_print:
                showMorePopup();
                break;
            //更多新建
            case R.id.ll_submit:
                showAddPopup();
                break;
        }
    }

    /**
     * 显示金额累计
     */
    public void showOverdueAmount() {
        tv_unpaidAmtOutOfDate.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏金额累计
     */
    public void hideOverdueAmount() {
        tv_unpaidAmtOutOfDate.setVisibility(View.GONE);
    }

    /**
     * 页面位置转换为标签码
     */
    public int tabCodeForPosition(int position) {
        // Position to code: 0→11, 1→12, 2→15, 3→13, 4→14; any other position falls back to 11.
        int result = 11;
        switch (position) {
            case 0:
                result = 11;
                break;
            case 1:
                result = 12;
                break;
            case 2:
                result = 15;
                break;
            case 3:
                result = 13;
                break;
            case 4:
                result = 14;
                break;
        }
        return result;
    }

    /**
     * 标签码转换为页面位置
     */
    public int positionForTabCode(int tabCode) {
        // Inverse of tabCodeForPosition, with unknown codes falling back to position 0. Both
        // switches must stay in step, or the page shown and the code used for totals, sorting and
        // titles will differ.
        int result = 0;
        switch (tabCode) {
            case 11:
                result = 0;
                break;
            case 12:
                result = 1;
                break;
            case 15:
                result = 2;
                break;
            case 13:
                result = 3;
                break;
            case 14:
                result = 4;
                break;
        }
        return result;
    }

    /**
     * Sets currentTabCode itself as well as moving the pager, because setCurrentItem on the page
     * already shown fires no page-selected callback; then it restores that tab's stored sort
     * label.
     */
    private void selectTab(int tabCode) {
        int i = positionForTabCode(tabCode);
        viewpager_client.setCurrentItem(i);
        currentTabCode = tabCode;
        slideTitleView.setSortContent(sortContents.get(currentTabCode));
    }

    /**
     * Called once from onCreate. It reads clientType and fragments, so both must be set.
     * getDateRange also seeds pickedStartDate and pickedEndDate here, before any page callback or
     * the picker reads them.
     */
    protected void initViews() {
        tv_contal_money1.setText(CurrencySymbols.getCurrencySymbol(activity));

        // Every tab gets the default label before selectTab first reads sortContents.
        resetSortContents();

        getStateOptions();

        //侧开的菜单栏放开
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        //判断是客户还是供应商页面，没有新建权限时隐藏新建按钮
        String clientKind = clientType.contains("customer") ? "customer" : "vendor";
        // The create button follows the create permission for the kind: a clientType containing
        // customer checks customer, anything else checks vendor.
        if (ClientPermissionManager.getInstance().hasCreatePermission(activity, clientKind, false)) {
            ll_submit.setVisibility(View.VISIBLE);
        } else {
            ll_submit.setVisibility(View.GONE);
        }

        if (!hasCountPermission()) {
            ll_total_money.setVisibility(View.INVISIBLE);
        } else {
            ll_total_money.setVisibility(View.VISIBLE);
        }

        ll_print.setVisibility(View.VISIBLE);

        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);

        slideTitleView.setVisibility(View.VISIBLE);

        //监听sort事件
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onClick6() {
                //判断选中的我哪个fragment  展示不同的popwindow
                updateColumnTitles(currentTabCode);
                // Titles are refreshed for the current tab first, because showSortPopup builds its
                // rows from columnTitles. A null field here makes showSortPopup create that tab's
                // popup and store it.
                if (11 == currentTabCode) {
                    showSortPopup(contractSortPopup);
                } else if (12 == currentTabCode) {
                    showSortPopup(deliveredSortPopup);
                } else if (15 == currentTabCode) {
                    showSortPopup(advanceSortPopup);
                } else if (13 == currentTabCode) {
                    showSortPopup(unpaidSortPopup);
                } else if (14 == currentTabCode) {
                    showSortPopup(paidSortPopup);
                }
            }
        }).setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onClick5() {
                drawer_layout.openDrawer(rl_left);
            }
        }).setContentWithListener(getDateRange(), new SlideTitleView.ContentClickListener() {
            @Override
            public void onClick3() {
                showDatePicker(ll_view);
            }
        });

        // Drawer content depends on clientType and the cached classifications; onResume builds it
        // again.
        setupFilterView();

        // An offscreen limit equal to the page count keeps every page's fragment in memory, so
        // filters and dates sent to all fragments reach pages not on screen.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewpager_client.setAdapter(fragmentTabAdapter);
        //直接加载fragment 里面的数据（全部数据，包括欠款的）
        viewpager_client.setOffscreenPageLimit(fragments.size());
        viewpager_client.setCurrentItem(0);
        //设置标签的选中效果
        highlightTab(0);

        //监听viewpager的滑动事件
        viewpager_client.setOnPageChangeListener(new PageChangeListener());

        //供应商页面的修改
        if (!"customer".equals(clientType)) {
            // For any clientType other than exactly customer, buttons 2 to 5 get supplier labels;
            // button1 keeps its layout text.
            button2.setText(activity.getResources().getString(R.string.received));
            button3.setText(activity.getResources().getString(R.string.pre_pay));
            button4.setText(activity.getResources().getString(R.string.unpayAmt));
            button5.setText(activity.getResources().getString(R.string.paidAmt));
        }
    }

    /**
     * Puts the default sort label under all five tab codes; refreshData also calls this to undo
     * stored per-tab labels.
     */
    public void resetSortContents() {
        sortContents.put(11, activity.getResources().getString(R.string.sort));
        sortContents.put(12, activity.getResources().getString(R.string.sort));
        sortContents.put(15, activity.getResources().getString(R.string.sort));
        sortContents.put(13, activity.getResources().getString(R.string.sort));
        sortContents.put(14, activity.getResources().getString(R.string.sort));
    }

    /**
     * 初始化筛选布局
     */
    public void setupFilterView() {
        // Clears earlier sections first, since this runs from initViews and again on every
        // onResume.
        if (slideSelectView != null) {
            slideSelectView.clearAllViews();
        }

        //初始化选款布局
        slideSelectView.addSquareView(activity.getResources().getString(R.string.state), getStateOptions(),
                11, new SlideSelectView.SelectionListener() {
                    // The 11 and 12 passed here are drawer section tags, not tab codes. The state
                    // callback stores the map and the tag it reports, which onConfirm reads as 0,
                    // 1 or other.
                    @Override
                    public void onSelectionChanged(int tag, HashMap<Integer, Boolean> value) {
                        stateFilter = value;
                        selectedStateIndex = tag;
                    }
                }).addFoldView(clientType.contains("customer") ? activity.getResources().getString(R.string.clientkindsname) : activity.getResources().getString(R.string.supplierkindsname),
                getClassifyNames(), 12,
                new SlideSelectView.SelectionListener() {
                    @Override
                    public void onSelectionChanged(int tag, HashMap<Integer, Boolean> value) {
                        classifyFilter = value;
                    }
                }).setButtonListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Maps the state choice to the filter value: tag -1 gives true; tag 0 gives true
                // only if its entry is checked, else false; tag 1 gives false if checked, else
                // true; any other tag gives null if checked, else true. A missing entry counts as
                // unchecked, since null never equals Boolean.TRUE.
                Boolean stateSelected;
                if (selectedStateIndex == -1) {
                    // No filter
                    stateSelected = true;
                } else if (selectedStateIndex == 0) {
                    stateSelected = stateFilter.get(selectedStateIndex) == Boolean.TRUE ? true : false;
                } else if (selectedStateIndex == 1) {
                    stateSelected = stateFilter.get(selectedStateIndex) == Boolean.TRUE ? false : true;
                } else {
                    stateSelected = stateFilter.get(selectedStateIndex) == Boolean.TRUE ? null : true;
                }

                List<String> classifySelected = new ArrayList<String>();
                classifySelected.addAll(Arrays.asList(classifyNames));
                List<Long> classifyIds = new ArrayList<>();
                // Turns checked indexes into classification ids, skipping indexes past the end of
                // classifyList and all indexes when it is null. Example: with three cached
                // classifications and {0: true, 2: false}, only the first one's id is sent.
                for (Integer i : classifyFilter.keySet()) {
                    if (classifyList != null && i < classifyList.size()
                            && classifyFilter.get(i).booleanValue() == Boolean.TRUE.booleanValue()) {
                        classifyIds.add(classifyList.get(i).getId());
                    }
                }
                // All fragments get the same filter, so every tab matches after a switch.
                for (Fragment fragment : fragments) {
                    ((ClientListFragment) fragment).filterClients(stateSelected, classifyIds);
                }
                drawer_layout.closeDrawers();
            }

            @Override
            public void onCancel() {
                // Cancel clears the drawer widgets and the stored selection, then sends the
                // unfiltered values true and null to every fragment.
                slideSelectView.resetAllViews();
                stateFilter = new HashMap<>();
                classifyFilter = new HashMap<>();
                selectedStateIndex = -1;
                for (Fragment fragment : fragments) {
                    ((ClientListFragment) fragment).filterClients(true, null);
                }
                drawer_layout.closeDrawers();
            }
        });
    }

    /**
     * 获取状态的list 值
     */
    public String[] getStateOptions() {
        // Builds a new two-entry array on each call, yes at index 0 and no at index 1, and keeps
        // it in stateOptions.
        stateOptions = new String[]{getResources().getString(R.string.yes), getResources().getString(R.string.noes)};
        return stateOptions;
    }

    /**
     * 筛选布局
     * <p>
     * 获取企业客户的分类 根据tag 是供应商还是企业客户 获取
     */
    public String[] getClassifyNames() {
        // Reads classifications from cached JSON in shared preferences, one key for customers and
        // another for every other type; this test uses exact equality with customer where several
        // others use contains.
        classifyNameList.clear();
        Type t = new TypeToken<List<ClientClassifyVO>>() {
        }.getType();
        //判断是客户还是供应商  去缓存中拿去分类信息
        if ("customer".equals(clientType)) {
            // A null result from Gson falls into the default branch below.
            classifyList = gson.fromJson(SpUtil.getString(activity, "SP_CLIENT_CUSTOMER"), t);
        } else {
            classifyList = gson.fromJson(SpUtil.getString(activity, "SP_CLIENT_VENDOR"), t);
        }

        // Names are copied in list order, so index i in the drawer matches classifyList.get(i),
        // which onConfirm relies on when it turns indexes into ids.
        if (classifyList != null) {
            if (classifyList.size() > 0) {
                for (ClientClassifyVO classifyVO : classifyList) {
                    String clientClassify = classifyVO.getClientClassify();
                    classifyNameList.add(clientClassify);
                }
                classifyNames = classifyNameList.toArray(new String[classifyNameList.size()]);

            } else {
                // An empty or missing cache gives one default label, so the section never has zero
                // options; that index 0 has no classification, and onConfirm's size check skips
                // it.
                classifyNames = new String[]{activity.getResources().getString(R.string.default_client)};
            }

        } else {
            classifyNames = new String[]{activity.getResources().getString(R.string.default_client)};
        }
        return classifyNames;
    }

    /**
     * 显示sort popup
     */
    private void showSortPopup(SortPopupWindow sortPopup) {
        // Rows are rebuilt from columnTitles on every open, but they reach a popup only when one
        // is created below.
        sortModels = SortPopupWindow.toSortModels(columnTitles);

        // The argument is the tab's stored field, so null means the first open for this tab. The
        // new popup must be written back to the field for currentTabCode, because assigning the
        // parameter alone leaves the field null.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(this, sortModels, new SortPopupWindow.DismissListener() {
                @Override
                public void onDismiss() {
                    if (slideTitleView != null) {
                        slideTitleView.setSortImage(false);
                    }
                }
            });

            if (11 == currentTabCode) {
                contractSortPopup = sortPopup;
            } else if (12 == currentTabCode) {
                deliveredSortPopup = sortPopup;
            } else if (15 == currentTabCode) {
                advanceSortPopup = sortPopup;
            } else if (13 == currentTabCode) {
                unpaidSortPopup = sortPopup;
            } else if (14 == currentTabCode) {
                paidSortPopup = sortPopup;
            }

            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModels, int position) {
                    List<SortListBean> sorts = new ArrayList<>();

                    SortListBean sort = new SortListBean();
                    // Builds a one-column sort from the tapped row: the row title is mapped to a
                    // field name, and sort state true means ascending. Example: a row in state
                    // true gives order asc, and the title shows the row name with the asc text,
                    // which is also stored for this tab.
                    SortModel model = sortModels.get(position);
                    sortColumnName = model.getName();
                    sort.setSortColumn(OrderTitleUtils.toSortField(sortColumnName, "client", activity));
                    if (model.getSortState() == Boolean.TRUE.booleanValue()) {
                        sort.setSortOrder("asc");
                        slideTitleView.setSortContent(sortColumnName + activity.getResources().getString(R.string.asc));
                        ascSortLabel = sortColumnName + activity.getResources().getString(R.string.asc);
                        sortContents.put(currentTabCode, ascSortLabel);
                    } else {
                        sort.setSortOrder("desc");
                        slideTitleView.setSortContent(sortColumnName + activity.getResources().getString(R.string.desc));
                        descSortLabel = sortColumnName + activity.getResources().getString(R.string.desc);
                        sortContents.put(currentTabCode, descSortLabel);
                    }
                    // Only the current tab's fragment is re-sorted, looked up by position, and
                    // then that tab's popup is closed.
                    sorts.add(sort);

                    ((ClientListFragment) fragments.get(positionForTabCode(currentTabCode))).sortClients(sorts);
                    //判断选中的fragment,选中不同的fragment
                    if (11 == currentTabCode) {
                        contractSortPopup.dismiss();
                    } else if (12 == currentTabCode) {
                        deliveredSortPopup.dismiss();
                    } else if (15 == currentTabCode) {
                        advanceSortPopup.dismiss();
                    } else if (13 == currentTabCode) {
                        unpaidSortPopup.dismiss();
                    } else if (14 == currentTabCode) {
                        paidSortPopup.dismiss();
                    }
                }

                @Override
                public void onReset() {
                    // Reset clears and closes the current tab's popup, removes sorting from its
                    // fragment by passing null, and puts the default text back in the title.
                    if (11 == currentTabCode) {
                        contractSortPopup.clearSortStates();
                        contractSortPopup.dismiss();
                    } else if (12 == currentTabCode) {
                        deliveredSortPopup.clearSortStates();
                        deliveredSortPopup.dismiss();
                    } else if (15 == currentTabCode) {
                        advanceSortPopup.clearSortStates();
                        advanceSortPopup.dismiss();
                    } else if (13 == currentTabCode) {
                        unpaidSortPopup.clearSortStates();
                        unpaidSortPopup.dismiss();
                    } else if (14 == currentTabCode) {
                        paidSortPopup.clearSortStates();
                        paidSortPopup.dismiss();
                    }
                    ((ClientListFragment) fragments.get(positionForTabCode(currentTabCode))).sortClients(null);
                    slideTitleView.setSortContent(activity.getResources().getString(R.string.sort));
                }
            });
        }

        // A popup that is not showing opens under ll_view and flips the title's sort icon, and the
        // dismiss listener flips it back; the else branch runs only for a popup already showing.
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(ll_view);
            slideTitleView.setSortImage(true);
        } else {
            sortPopup.showAsDropDown(slideTitleView);
        }
    }

    /**
     * 根据不同类型更新sort title
     *
     * @param tabCode 客户tag
     */
    public void updateColumnTitles(int tabCode) {
        //条目的名称
        String[] titles1 = new String[]{activity.getResources().getString(R.string.clientname),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.contract_amt)};

        // All ten arrays share the name and phone columns and differ only in the amount column;
        // the first five use the client name title, the last five the supplier name title.
        String[] titles2 = new String[]{activity.getResources().getString(R.string.clientname),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.deliveried)};

        String[] titles3 = new String[]{activity.getResources().getString(R.string.clientname),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.pr_btn_yushoukuan)};

        String[] titles4 = new String[]{activity.getResources().getString(R.string.clientname),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.unreceivables)};

        String[] titles5 = new String[]{activity.getResources().getString(R.string.clientname),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.receivablesed)};

        String[] titles6 = new String[]{activity.getResources().getString(R.string.supplier_name),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.contract_amt)};

        String[] titles7 = new String[]{activity.getResources().getString(R.string.supplier_name),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.received)};

        String[] titles8 = new String[]{activity.getResources().getString(R.string.supplier_name),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.pre_pay)};

        String[] titles9 = new String[]{activity.getResources().getString(R.string.supplier_name),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.unpayAmt)};

        String[] titles10 = new String[]{activity.getResources().getString(R.string.supplier_name),
                activity.getResources().getString(R.string.phone), activity.getResources().getString(R.string.paidAmt)};

        // Chooses by clientType and tab code; a code outside the five leaves columnTitles
        // unchanged. Example: a vendor screen on code 13 gets supplier name, phone and unpaid
        // amount.
        if ("customer".equals(clientType)) {
            if (11 == tabCode) {
                columnTitles = titles1;
            } else if (12 == tabCode) {
                columnTitles = titles2;
            } else if (15 == tabCode) {
                columnTitles = titles3;
            } else if (13 == tabCode) {
                columnTitles = titles4;
            } else if (14 == tabCode) {
                columnTitles = titles5;
            }
        } else {
            if (11 == tabCode) {
                columnTitles = titles6;
            } else if (12 == tabCode) {
                columnTitles = titles7;
            } else if (15 == tabCode) {
                columnTitles = titles8;
            } else if (13 == tabCode) {
                columnTitles = titles9;
            } else if (14 == tabCode) {
                columnTitles = titles10;
            }
        }
    }

    /**
     * 重置
     */
    public void refreshData() {
        // Resets every fragment's filters, then the title date and sort text; getDateRange here
        // also puts the picked range back to its defaults.
        for (Fragment fragment : fragments) {
            ((ClientListFragment) fragment).resetFilters();
        }

        slideTitleView.setDefaultDate(getDateRange());
        slideTitleView.setSortContent(activity.getResources().getString(R.string.sort));
        resetSortContents();

        //清除当前标签的排序状态
        if (11 == currentTabCode) {
            // Only the current tab's popup loses its sort state, though resetSortContents has
            // already reset every tab's label. The null checks cover tabs whose popup was never
            // opened.
            if (contractSortPopup != null) {
                contractSortPopup.clearSortStates();
            }
        } else if (12 == currentTabCode) {
            if (deliveredSortPopup != null) {
                deliveredSortPopup.clearSortStates();
            }

        } else if (15 == currentTabCode) {
            if (advanceSortPopup != null) {
                advanceSortPopup.clearSortStates();
            }
        } else if (13 == currentTabCode) {
            if (unpaidSortPopup != null) {
                unpaidSortPopup.clearSortStates();
            }
        } else if (14 == currentTabCode) {
            if (paidSortPopup != null) {
                paidSortPopup.clearSortStates();
            }
        }

        //重置选款页面初始状态
        slideSelectView.resetAllViews();
    }

    private void showDatePicker(View view) {
        // Built once; each later open reuses it and preselects the current picked range.
        if (datePicker == null) {
            datePicker = new TimeRangePickerBuilder(this, new OnTimeRangeSelectListener() {
                @Override
                public void onTimeRangeSelect(String started, String ended) {

                    // A selection stores the range first, then notifies the optional listener,
                    // pushes the range to all fragments and writes start~end into the title.
                    pickedStartDate = started;
                    pickedEndDate = ended;
                    if (filterListener != null) {
                        filterListener.onDateRangeChanged(pickedStartDate, pickedEndDate);
                    }
                    onDateRangeChanged(pickedStartDate, pickedEndDate);
                    //设置日期
                    slideTitleView.setContent(pickedStartDate + "~" + pickedEndDate);
                }
            }).setDateType().build();
            //初始话时间控件
        }
        datePicker.show(pickedStartDate, pickedEndDate);
    }

    protected void onDateRangeChanged(String start, String end) {
        // Every fragment receives currentTabCode, not its own page's code; onPageSelected sends
        // the picked range again with the page's code when a page is shown.
        filterStartDate = start;
        filterEndDate = end;
        for (Fragment fragment : fragments) {
            ((ClientListFragment) fragment).setDateRangeByType(filterStartDate, filterEndDate, currentTabCode);
        }

    }

    /**
     * 获取时间范围
     */
    private String getDateRange() {
        //填充时间
        String dateRange = null;
        // Side effect: pickedStartDate becomes a fixed start and pickedEndDate today's date, both
        // yyyy-MM-dd, so each call also resets the picker's preselection.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        pickedStartDate = "2018-01-01";
        pickedEndDate = simpleDateFormat.format(new Date());
        dateRange = pickedStartDate + "~" + pickedEndDate;
        return dateRange;
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind looks up each @BindView id in it. The
        // activity field is set before initExtra and initViews, which may read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draweractivity_client2);

        ButterKnife.bind(this);

        activity = this;

        initStatusBar();
        initExtra();
        // initExtra runs first, so a subclass can set clientType and fill fragments before
        // initViews reads them.
        initViews();

        //保证只加载一次
        initialized2 = false;
    }

    /**
     * 如果子类需要添加初始化界面数据则复写此方法
     */
    protected void initExtra(){}

    @Override
    protected void onResume() {
        // Start of the visible time reported in onDestroy.
        startTime = System.currentTimeMillis();
        super.onResume();

        // Rebuilds the drawer on each resume, reading the cached classifications again.
        setupFilterView();
    }

    @Override
    protected void onDestroy() {
        // Closes the search popup if it is still showing before the activity goes away.
        if (pagePopup != null && pagePopup.isShowing()) {
            pagePopup.dismiss();
        }

        long currentTimeMillis = System.currentTimeMillis();

        // Whole seconds since the latest onResume, truncated: 125,900 ms gives 125.
        long timeDiff = (currentTimeMillis - startTime) / 1000;
        String activityName;
        int id;
        // Customer screens log id 1 with the client label, all others id 2 with the supplier
        // label; the label is passed as both name arguments.
        if (clientType.contains("customer")) {
            activityName = getResources().getString(R.string.client);
            id = 1;
        } else {
            activityName = getResources().getString(R.string.menu_gongyshang);
            id = 2;
        }

        AccessLogUtils.sendAccessLog(activity, timeDiff, activityName, activityName, id);
        super.onDestroy();
    }

    /**
     * 设置关键字
     */
    public void onFavoriteToggle(String searchWord) {
        // Only stores the word; showMorePopup puts it into the search box on its next open.
        keyword = searchWord;
    }

    /**
     * 更新信息
     */
    public void updateInfo(int tag, ClientInfoQueryVO info) {
        // On the first call every tab code gets an empty info object, so reads by code never
        // return null; a null info is replaced by an empty one the same way.
        if (infoByTab.isEmpty()) {
            infoByTab.put(11, new ClientInfoQueryVO());
            infoByTab.put(12, new ClientInfoQueryVO());
            infoByTab.put(15, new ClientInfoQueryVO());
            infoByTab.put(13, new ClientInfoQueryVO());
            infoByTab.put(14, new ClientInfoQueryVO());
        }
        if (info == null)
            info = new ClientInfoQueryVO();
        infoByTab.put(tag, info);
        // The display refreshes for currentTabCode, not for tag, so an update for a hidden tab
        // redraws the visible tab's values.
        updateAmountViews();
    }

    /**
     * 更新总金额
     */
    private void updateAmountViews() {
        // Starts with the overdue line hidden; only codes 15 and 13 show it again. Code 14 and any
        // other code reach the final branch and show the paid amount.
        tv_unpaidAmtOutOfDate.setVisibility(View.GONE);
        ClientInfoQueryVO info = infoByTab.get(currentTabCode);
        //红色数据更新
        String redStr = "";
        // %.2f rounds to two decimals in the default locale, so 1234.567 becomes 1234.57.
        if (11 == currentTabCode) {
            tv_contal_money.setText(String.format("%.2f", info.getContractAmt()));
        } else if (12 == currentTabCode) {
            tv_contal_money.setText(String.format("%.2f", info.getDeldAmt()));
        } else if (15 == currentTabCode) {
            tv_contal_money.setText(String.format("%.2f", info.getAdvanceAmt()));

            // 显示累计欠款详情
            tv_unpaidAmtOutOfDate.setVisibility(View.VISIBLE);
            // Non-customer screens use the pre-pay label, customer screens the pre-receive label;
            // both add the currency symbol and the overdue advance amount.
            if (!"customer".equals(clientType)) {
                tv_unpaidAmtOutOfDate.setText(getResources().getString(R.string.pre_pay_arrears) +
                        CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(info.getAdvanceAmtOutOfDate()));
            } else {
                tv_unpaidAmtOutOfDate.setText(getResources().getString(R.string.pre_receive_arrears) +
                        CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(info.getAdvanceAmtOutOfDate()));
            }
            // redStr holds the formatted number so it can be swapped for %s in the line's text and
            // passed to RichTextUtil on its own. Example: an overdue amount of 12.5 gives a line
            // ending in the symbol and 12.50, sent as that text with %s and the argument 12.50.
            redStr = amountFormat.format(info.getAdvanceAmtOutOfDate());
        } else if (13 == currentTabCode) {
            tv_contal_money.setText(String.format("%.2f", info.getUnpaidAmt()));

            // 显示累计欠账的详情
            tv_unpaidAmtOutOfDate.setVisibility(View.VISIBLE);

            // A missing overdue amount is set to zero on the cached info object, so DecimalFormat
            // gets a number and later redraws reuse it.
            if (info.getUnpaidAmtOutOfDate() == null) {
                info.setUnpaidAmtOutOfDate(BigDecimal.ZERO);
            }

            tv_unpaidAmtOutOfDate.setText(getResources().getString(R.string.accumulative_arrears_act) +
                    CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(info.getUnpaidAmtOutOfDate()));

            redStr = amountFormat.format(info.getUnpaidAmtOutOfDate());
        } else {
            tv_contal_money.setText(String.format("%.2f", info.getPaidAmt()));
        }

        //设置红色字体部分数据
        RichTextUtil.setRichText(tv_contal_money, true, tv_contal_money.getText().toString());
        //设置红色字体
        RichTextUtil.setRichText(tv_unpaidAmtOutOfDate, true, tv_unpaidAmtOutOfDate.getText().toString().replace(redStr, "%s"), redStr);
    }

    /**
     * 新建客户，供应商
     */
    private void showAddPopup() {
        // The popup and its click listener are built once and reused.
        if (addPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.addpopu_window, null);

            //点击新建各个分类的view
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //创建客户需要传递参数
                    String createClient;
                    // Targets follow clientType: containing customer sends addClient to the edit
                    // screen or customer to the contact list; anything else sends addSupplier or
                    // vendor.
                    String createFrom;
                    if (clientType.contains("customer")) {
                        createClient = "addClient";
                        createFrom = "customer";
                    } else {
                        createClient = "addSupplier";
                        createFrom = "vendor";
                    }

                    // Throttled like the title buttons; a throttled click returns before the
                    // dismiss below, so the popup stays open.
                    if (fastClickGuard.isAllowed(view.getId())) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.ll_addpersional:
                            Intent it = new Intent(activity, EditClientsActivity.class);
                            it.putExtra("Client", createClient);
                            // Request codes 1003 and 1004 tell the two screens apart;
                            // onActivityResult here only calls super.
                            startActivityForResult(it, 1003);
                            break;
                        case R.id.ll_addcontacts:
                            Intent intent_contact = new Intent(activity, ContactPersonListActivity.class);
                            intent_contact.putExtra("from", createFrom);
                            startActivityForResult(intent_contact, 1004);
                            break;
                    }
                    if (addPopup != null) {
                        addPopup.dismiss();
                    }
                }
            };

            //监听对应的view
            contentView.findViewById(R.id.ll_addpersional).setOnClickListener(listener);
            contentView.findViewById(R.id.ll_addcontacts).setOnClickListener(listener);

            // Dims the background to 0.7 behind the popup, which opens 20 pixels below the
            // ll_print row.
            addPopup = new CustomPopupWindow.Builder(activity)
                    .setContentView(contentView)
                    .setDimBackground(true)
                    .setDimAmount(0.7f)
                    .build();
        }

        //绑定需要pop的控件
        if (addPopup != null) {
            addPopup.showAsDropDown(ll_print, 0, 20);
        }
    }

    /**
     * 作用: 点击更多弹出popuwindow
     */
    private void showMorePopup() {
        //创建一个activity源的popuwindow,作为背景
        if (pagePopup == null) {
            // The page name passed to the search popup follows clientType and is fixed at the
            // first build.
            if (clientType.contains("customer")) {
                popupPageName = "ClientActivity";
            } else {
                popupPageName = "SupplierActivity";
            }
            pagePopup = new SearchPopWindow(this, popupPageName);

            // Dismissing puts the window alpha back to 1; showMorePopup lowers it after each show,
            // so the two must stay paired.
            pagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //pop消失执行
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });

            //弹框之后如果输入框有收藏的内容
            pagePopup.setSearchListener(new SearchPopWindow.SearchListener() {
                //回调弹出pop后，应该输入的值
                @Override
                public void onSearch(String query) {
                    // A search from the popup only stores the keyword.
                    onFavoriteToggle(query);
                }
            }).setSelectListener(new SearchPopWindow.OptionSelectListener() {
                @Override
                public void onOptionSelected(String option) {
                }
            });
        }

        //设置文本框
        pagePopup.setSearchText(keyword);

        // The clear listener is attached again on every open; clearing empties both the stored
        // keyword and the search box.
        pagePopup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                keyword = "";
                pagePopup.setSearchText(keyword);
            }
        });

        //显示popuwindow ,弹出友窗体
        pagePopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);

        ///定义弹框后主的背景图片
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.4 with FLAG_DIM_BEHIND darkens the window while the popup shows; the dismiss
        // listener above undoes it.
        lp.alpha = .4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 在fragment中将关键字设置
     */
    public void setFilterKeyword(String keyword) {
        // Same effect as onFavoriteToggle: only the stored keyword changes.
        this.keyword = keyword;
    }


    /**
     * 设置标签突出
     */
    private void highlightTab(int index) {
        // All five buttons are reset to the plain color with no background before one is marked,
        // so only one tab looks selected.
        button1.setTextColor(getResources().getColor(R.color.statusBar_bg));
        button1.setBackground(null);

        button2.setTextColor(getResources().getColor(R.color.statusBar_bg));
        button2.setBackground(null);

        button3.setTextColor(getResources().getColor(R.color.statusBar_bg));
        button3.setBackground(null);

        button4.setTextColor(getResources().getColor(R.color.statusBar_bg));
        button4.setBackground(null);

        button5.setTextColor(getResources().getColor(R.color.statusBar_bg));
        button5.setBackground(null);

        // The end buttons use left and right shapes and the middle three share one; any index
        // other than 0 to 3 marks button5.
        if (index == 0) {
            button1.setTextColor(getResources().getColor(R.color.white));
            button1.setBackgroundResource(R.drawable.left_button_click_shape);
        } else if (1 == index) {
            button2.setTextColor(getResources().getColor(R.color.white));
            button2.setBackgroundResource(R.drawable.client_mid_select);
        } else if (2 == index) {
            button3.setTextColor(getResources().getColor(R.color.white));
            button3.setBackgroundResource(R.drawable.client_mid_select);
        } else if (3 == index) {
            button4.setTextColor(getResources().getColor(R.color.white));
            button4.setBackgroundResource(R.drawable.client_mid_select);
        } else {
            button5.setTextColor(getResources().getColor(R.color.white));
            button5.setBackgroundResource(R.drawable.right_button_click_shape);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The key follows clientType: containing customer checks the customer count permission,
     * anything else the vendor one, for the role saved under roleName. initViews and the injector
     * both hide the totals row when this returns false.
     */
    public boolean hasCountPermission() {
        // 查看累计金额列表权限
        String viewCountPermission = clientType.contains("customer") ?
                "view:customer:info:count" : "view:vendor:info:count";

        return PermissionChecker.checkPermission(activity, SpUtil.getString(activity, "roleName"), new Gson(), viewCountPermission, "",
                false, false, false, "", "");
    }

}
