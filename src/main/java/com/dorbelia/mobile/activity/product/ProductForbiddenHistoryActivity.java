/*
 * Shows a product's specs and colors that are filtered with available set to false, and lets the
 * user re-enable one by swiping its row. onCreate reads the intent extras, builds two swipe lists
 * over specList and colorList, and posts one list request. Each reply passes through
 * shouldHandleUrl, which stores the URL, and then through onResultReceived, which picks its branch
 * from that stored URL. A list reply sorts items into the two lists by type. An enable reply finds
 * the row whose id is in the URL, posts the enabled item on RxBus, removes the row and refreshes
 * the views.
 */
package com.dorbelia.mobile.activity.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.product.ui.adapter.SpecColorAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecColorVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.http.UrlFormatter;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.ToastUtils;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;
import com.zalvania.base.util.DensityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks only to handle the title's back button.
 */
public class ProductForbiddenHistoryActivity extends BaseHttpActivity implements View.OnClickListener {
    @BindView(R.id.ll_forbid_spec)
    LinearLayout ll_forbid_spec;
    @BindView(R.id.ll_forbid_color)
    LinearLayout ll_forbid_color;
    @BindView(R.id.lv_spec)
    NoRollSwipeMenuListView lv_spec;
    @BindView(R.id.lv_color)
    NoRollSwipeMenuListView lv_color;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.title_back_img)
    LinearLayout ll_back;

    /**
     * Taken from the "rxBusTag" extra and copied into every ProdRxbusBean this screen posts.
     */
    private String rxBusTag;
    /**
     * Written on every shouldHandleUrl call, matched or not, and read by onResultReceived to
     * choose which reply branch runs.
     */
    protected String lastRequestUrl;
    protected String productId;
    /**
     * Set again from the reply's URL when the reply comes in, so the row that gets removed is the
     * one that was swiped.
     */
    protected int selectedSpecPos;
    /**
     * Color counterpart of selectedSpecPos: set when the swipe button is clicked and overwritten
     * from the reply URL.
     */
    protected int selectedColorPos;
    /**
     * Gson types for the two reply shapes: the list request returns spec and color items, and each
     * enable request returns a Boolean.
     */
    protected Type specColorListType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
    }.getType();
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * Both lists are handed to the adapters in initLists and are only cleared, added to or removed
     * from in place, never reassigned.
     */
    protected List<ProdSpecColorVO> specList = new ArrayList<>();
    protected List<ProdSpecColorVO> colorList = new ArrayList<>();
    protected SpecColorAdapter specAdapter;
    protected SpecColorAdapter colorAdapter;
    /**
     * Hold the id of the most recently requested spec and color.
     */
    protected String specId = "", colorId = "";
    /**
     * Replaced in readIntentExtras by the "bean" extra, which may be null; both enable checks then
     * skip the duplicate-name test.
     */
    protected ProdVOSubmit product = new ProdVOSubmit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is passed with every httpUtil.post this screen makes.
        requestTag = ProductForbiddenHistoryActivity.class.getSimpleName();
        setContentView(R.layout.activity_product_forbid_history);
        ButterKnife.bind(this);
        initBaseView();
        ll_back.setOnClickListener(this);
        tv_title.setText(getResources().getText(R.string.product_forbid_title));
        // Extras must be read before loadSpecColorList, which parses productId; a missing or
        // non-numeric "proID" makes Long.parseLong throw there.
        readIntentExtras();
        // Adapters must exist before any reply arrives, because onResultReceived calls
        // notifyDataSetChanged on them.
        initLists();
        loadSpecColorList();
    }

    @Override
    protected boolean shouldHandleUrl(String url) {
        lastRequestUrl = url;
        // The enable URLs are matched against every listed spec and color, so each reply still
        // matches when another enable request was sent after it.
        return url.contains("/prod/specColor/list")
                || indexOfEnabled(colorList, "/prod/color/{colorId}/enable", url) >= 0
                || indexOfEnabled(specList, "/prod/spec/{specId}/enable", url) >= 0;
    }

    /**
     * Returns the index of the first non-null item whose id, formatted into pattern, occurs in
     * url, or -1 when none does. An empty list always gives -1.
     */
    private int indexOfEnabled(List<ProdSpecColorVO> list, String pattern, String url) {
        for (int i = 0; i < list.size(); i++) {
            ProdSpecColorVO item = list.get(i);
            if (item != null && url.contains(UrlFormatter.format(pattern, String.valueOf(item.getId())))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onResultReceived(HttpResult result) {
        // A list reply replaces the contents of both lists; null items are skipped, and items
        // whose type is neither "color" nor "spec" are dropped.
        if (lastRequestUrl.contains("/prod/specColor/list")) {
            List<ProdSpecColorVO> list = (List<ProdSpecColorVO>) result.getData();
            specList.clear();
            colorList.clear();
            for (ProdSpecColorVO prodSpecColorVO : list) {
                if (null == prodSpecColorVO) {
                    continue;
                }
                if (prodSpecColorVO.getType().equals("color")) {
                    colorList.add(prodSpecColorVO);
                } else if (prodSpecColorVO.getType().equals("spec")) {
                    specList.add(prodSpecColorVO);
                }
            }
            // Section visibility is set from the new sizes before the adapters redraw.
            updateEmptyViews();
            specAdapter.notifyDataSetChanged();
            colorAdapter.notifyDataSetChanged();
        } else if ((selectedColorPos = indexOfEnabled(colorList, "/prod/color/{colorId}/enable", lastRequestUrl)) >= 0) {
            boolean res = (Boolean) result.getData();

            if (res) {
                // 接口返回true，表示请求成功
                ProdColorVOSubmit colorVOSubmit = new ProdColorVOSubmit();
                ProdSpecColorVO selectItem = colorList.get(selectedColorPos);
                if (selectItem != null) {
                    colorVOSubmit.setName(selectItem.getName());
                    // A photo or id of 0 is submitted as null rather than 0.
                    colorVOSubmit.setPhoto(selectItem.getPhoto() == 0 ? null : selectItem.getPhoto());
                    colorVOSubmit.setBizFlag(true);
                    colorVOSubmit.setId(selectItem.getId() == 0 ? null : selectItem.getId());
                    // The enabled color is posted before its row is dropped from this screen.
                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_ADD_COLOR", colorVOSubmit, rxBusTag));
                    // The row is removed by the position found for this reply's URL.
                    colorList.remove(selectedColorPos);
                    updateEmptyViews();
                    colorAdapter.notifyDataSetChanged();
                }
            } else {
                // On a false reply the row stays listed.
                ToastUtils.show(this, getString(R.string.enable_fail));
            }
        } else if ((selectedSpecPos = indexOfEnabled(specList, "/prod/spec/{specId}/enable", lastRequestUrl)) >= 0) {
            // Mirrors the color branch, except that a spec carries no photo.
            boolean res = (boolean) result.getData();
            if (res) {
                // 接口返回true，表示请求成功
                ProdSpecVOSubmit specVOSubmit = new ProdSpecVOSubmit();
                ProdSpecColorVO selectItem = specList.get(selectedSpecPos);
                if (selectItem != null) {
                    specVOSubmit.setName(selectItem.getName());
                    specVOSubmit.setBizFlag(true);
                    specVOSubmit.setId(selectItem.getId() == 0 ? null : selectItem.getId());
                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_ADD_SPEC", specVOSubmit, rxBusTag));
                    specList.remove(selectedSpecPos);
                    updateEmptyViews();
                    specAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(this, getString(R.string.enable_fail));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
        }
    }

    /**
     * The no-data view shows only when both lists are empty, and each section hides when its own
     * list is empty. For example, 0 specs and 2 colors gives no-data GONE, color VISIBLE and spec
     * GONE.
     */
    private void updateEmptyViews() {
        int hideAll = (specList.size() == 0 && colorList.size() == 0) ?
                View.VISIBLE : View.GONE;
        rl_no_data.setVisibility(hideAll);
        int hideColor = (colorList.size() == 0) ?
                View.GONE : View.VISIBLE;
        ll_forbid_color.setVisibility(hideColor);
        int hideSpec = (specList.size() == 0) ?
                View.GONE : View.VISIBLE;
        ll_forbid_spec.setVisibility(hideSpec);
    }

    /**
     * 初始化listview
     */
    private void initLists() {
        // Both lists use the same row layout.
        specAdapter = new SpecColorAdapter(this, specList, R.layout.listview_product_unit);
        lv_spec.setAdapter(specAdapter);
        colorAdapter = new SpecColorAdapter(this, colorList, R.layout.listview_product_unit);
        lv_color.setAdapter(colorAdapter);
        initSpecMenu();
        initColorMenu();
    }

    /**
     * 初始化 spec list 的菜单
     */
    private void initSpecMenu() {
        // Every spec row gets a single swipe button, so only index 0 is handled below.
        SwipeMenuCreator specCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                String enableId = getResources().getString(R.string.yes);
                addEnableMenuItem(menu, enableId);
            }
        };

        // set creator
        lv_spec.setMenuCreator(specCreator);

        // 监听列表项点击事件
        lv_spec.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        checkAndEnableSpec(position);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * 初始化color list 的菜单
     */
    private void initColorMenu() {
        // Same single-button setup as the spec list, with clicks routed to checkAndEnableColor.
        SwipeMenuCreator colorCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                String enableId = getResources().getString(R.string.yes);
                addEnableMenuItem(menu, enableId);
            }
        };

        // set creator
        lv_color.setMenuCreator(colorCreator);

        // 监听列表项点击事件
        lv_color.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        checkAndEnableColor(position);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Builds the one swipe button: a red-orange background, 90 dp converted to pixels wide, and
     * the given text as a white title of size 14.
     */
    private void addEnableMenuItem(SwipeMenu menu, String enableId) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
        // 背景颜色
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(DensityUtils.dip2px(getApplicationContext(), 90));
        deleteItem.setTitle(enableId);
        // 字体大小
        deleteItem.setTitleSize(14);
        // 字体颜色
        deleteItem.setTitleColor(0xFFFFFFFF);
        menu.addMenuItem(deleteItem);
    }

    /**
     * A missing extra leaves the matching field null.
     */
    private void readIntentExtras() {
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        productId = getIntent().getStringExtra("proID");
        product = (ProdVOSubmit) getIntent().getSerializableExtra("bean");
    }

    /**
     * 加载规格和颜色
     */
    private void loadSpecColorList() {
        // Asks for both types of the product's items, filtered with available set to false.
        ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
        prodSpecVOSubmit.setProdId(Long.parseLong(productId));
        prodSpecVOSubmit.setType("both");
        prodSpecVOSubmit.setAvailable(false);

        httpUtil.post("/prod/specColor/list", new Gson()
                .toJson(prodSpecVOSubmit), specColorListType, requestTag);
    }

    /**
     * Sends the enable request for the color at position unless the product already holds a color
     * with exactly the same name. In that case a toast is shown and nothing is sent.
     */
    private void checkAndEnableColor(int position) {
        if (product == null || product.getColorList() == null) {
            selectedColorPos = position;
            colorId = String.valueOf(colorList.get(position).getId());
            httpUtil.post(UrlFormatter.format("/prod/color/{colorId}/enable", colorId), new Gson()
                    .toJson(colorId), booleanResultType, requestTag);
            return;
        }

        // 校验名称是否重复
        for (ProdColorVOSubmit p : product.getColorList()) {
            // Null entries and entries with no name are never counted as duplicates.
            if (p == null || p.getName() == null) {
                continue;
            }

            if (p.getName().equals(colorList.get(position).getName())) {
                ToastUtils.show(this, getString(R.string.product_color_repeat));
                return;
            }
        }
        // The stored position and colorId record the request; the reply handler finds the row
        // again from the URL. The body is the id as a JSON string.
        selectedColorPos = position;
        colorId = String.valueOf(colorList.get(position).getId());
        httpUtil.post(UrlFormatter.format("/prod/color/{colorId}/enable", colorId), new Gson()
                .toJson(colorId), booleanResultType, requestTag);
    }

    /**
     * Spec counterpart of checkAndEnableColor: a name already in the product's spec list shows a
     * toast instead of sending the request.
     */
    private void checkAndEnableSpec(int position) {
        if (product == null || product.getSpecList() == null) {
            selectedSpecPos = position;
            specId = String.valueOf(specList.get(position).getId());
            httpUtil.post(UrlFormatter.format("/prod/spec/{specId}/enable", specId), new Gson()
                    .toJson(specId), booleanResultType, requestTag);
            return;
        }

        for (ProdSpecVOSubmit p : product.getSpecList()) {

            if (p == null || p.getName() == null) {
                continue;
            }

            if (p.getName().equals(specList.get(position).getName())) {
                ToastUtils.show(this, getString(R.string.product_spec_repeat));
                return;
            }
        }
        selectedSpecPos = position;
        specId = String.valueOf(specList.get(position).getId());
        httpUtil.post(UrlFormatter.format("/prod/spec/{specId}/enable", specId), new Gson()
                .toJson(specId), booleanResultType, requestTag);
    }
}
