/*
 * Shows a product's disabled specs and colors and lets the user re-enable one by swiping its row.
 * onCreate reads the intent extras and the product draft, binds two SpecColorAdapter instances to
 * the shared specs and colors lists, then posts one list request. acceptsEventCode stores each
 * reply's URL in requestUrl, and handleResult branches on that stored URL. A list reply refills
 * both lists by item type. An enable reply removes the row whose id appears in the URL and posts a
 * ProdRxbusBean carrying rxBusTag. Enable replies are matched against the current lists, so a
 * reply whose row is gone is not accepted.
 */
package com.dorbelia.mobile.product.ui.activity;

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
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecColorVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.product.ui.adapter.SpecColorAdapter;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;
import com.zalvania.base.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductForbiddenHistoryActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.title_txt)
    TextView tv_title;

    @BindView(R.id.title_back_img)
    LinearLayout ll_back;

    @BindView(R.id.ll_forbid_spec)
    LinearLayout ll_forbid_spec;

    @BindView(R.id.ll_forbid_color)
    LinearLayout ll_forbid_color;

    @BindView(R.id.lv_spec)
    NoRollSwipeMenuListView lv_spec;

    @BindView(R.id.lv_color)
    NoRollSwipeMenuListView lv_color;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    protected SpecColorAdapter specAdapter;
    protected SpecColorAdapter colorAdapter;

    /**
     * Set to the swiped row when a request starts, then overwritten in handleResult by the index
     * found from the reply's URL; a failed lookup there leaves -1.
     */
    protected int selectedSpecPosition;
    protected int selectedColorPosition;

    protected String productId;
    private String rxBusTag;

    /**
     * An anonymous TypeToken subclass keeps the generic arguments that erasure would drop, so the
     * reply's data can be parsed as a typed list; booleanResultType below does the same for enable
     * replies.
     */
    protected Type specColorListType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
    }.getType();

    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * The URL last seen by acceptsEventCode; handleResult branches on it rather than on anything
     * in the result.
     */
    protected String requestUrl;

    /**
     * These lists are the adapters' backing data, so they are cleared and refilled in place and
     * never reassigned.
     */
    protected List<ProdSpecColorVO> specs = new ArrayList<>();
    protected List<ProdSpecColorVO> colors = new ArrayList<>();

    protected String specId = "";
    protected String colorId = "";

    /**
     * Replaced in readIntentExtras by whatever TransDataStore holds; when that is null, the
     * duplicate-name checks are skipped.
     */
    protected ProdVOSubmit productSubmit = new ProdVOSubmit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flavor = ProductForbiddenHistoryActivity.class.getSimpleName();
        setContentView(R.layout.activity_product_forbid_history);
        ButterKnife.bind(this);
        initStatusBar();
        ll_back.setOnClickListener(this);
        tv_title.setText(getResources().getText(R.string.product_forbid_title));
        // Must run before loadSpecColorList, which parses productId; the adapters are set up
        // before the request so handleResult can notify them.
        readIntentExtras();
        setupAdapters();
        loadSpecColorList();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
          // Accepts the list reply, or an enable reply whose URL contains the enable path for some
          // row still listed. Example: with a color of id 42 present, a URL containing
          // /prod/color/42/enable gives index 0 or more and is accepted.
          return  url.contains("/prod/specColor/list")
                || indexOfEnabled(colors, "/prod/color/{colorId}/enable", url) >= 0
                  || indexOfEnabled(specs, "/prod/spec/{specId}/enable", url) >= 0;
    }

    /** The row whose enable URL this is, so a reply still matches after a later swipe. */
    private int indexOfEnabled(List<ProdSpecColorVO> list, String pattern, String url) {
        // Linear scan that skips null rows and returns the first row whose filled-in enable path
        // occurs in the URL, or -1 when none does.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && url.contains(UrlUtils.fillPlaceholder(pattern, String.valueOf(list.get(i).getId())))) return i;
        }
        return -1;
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The list reply rebuilds both lists from scratch; null items and types other than "color"
        // or "spec" are dropped.
        if (requestUrl.contains("/prod/specColor/list")) {
            List<ProdSpecColorVO> specColors = (List<ProdSpecColorVO>) result.getData();
            specs.clear();
            colors.clear();
            for (ProdSpecColorVO item : specColors) {
                if (item == null) continue;
                if (item.getType().equals("color")) {
                    colors.add(item);
                } else if (item.getType().equals("spec")) {
                    specs.add(item);
                }
            }
            updateVisibility();
            specAdapter.notifyDataSetChanged();
            colorAdapter.notifyDataSetChanged();
        } else if ((selectedColorPosition = indexOfEnabled(colors, "/prod/color/{colorId}/enable", requestUrl)) >= 0) {
            // A false result only shows a toast, and the row stays listed.
            if ((Boolean) result.getData()) {
                ProdColorVOSubmit prod = new ProdColorVOSubmit();
                // selectedColorPosition is the row whose id is in this reply's URL.
                ProdSpecColorVO child = colors.get(selectedColorPosition);
                if (child != null) {
                    prod.setName(child.getName());
                    // A photo or id of 0 is sent as null, so a row with id 0 yields a submit
                    // object with no id.
                    prod.setPhoto(child.getPhoto()==0 ? null : child.getPhoto());
                    prod.setBizFlag(true);
                    prod.setId(child.getId()==0 ? null : child.getId());
                    RxBus.getInstance().post(
                            new ProdRxbusBean("TYPE_ADD_COLOR", prod, rxBusTag));
                    // The row is removed only after the event is posted, and updateVisibility runs
                    // after the removal so a section hides when its last row goes.
                    colors.remove(selectedColorPosition);
                    updateVisibility();
                    colorAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToast(this, getString(R.string.enable_fail));
            }
        } else if ((selectedSpecPosition = indexOfEnabled(specs, "/prod/spec/{specId}/enable", requestUrl)) >= 0) {
            // Mirrors the color branch, but a spec submit carries no photo.
            if ((Boolean) result.getData()) {
                ProdSpecVOSubmit prod = new ProdSpecVOSubmit();
                // Same lookup by the reply's URL as the color branch.
                ProdSpecColorVO child = specs.get(selectedSpecPosition);
                if (child != null) {
                    prod.setName(child.getName());
                    prod.setBizFlag(true);
                    prod.setId(child.getId()==0 ? null : child.getId());
                    RxBus.getInstance().post(
                            new ProdRxbusBean("TYPE_ADD_SPEC", prod, rxBusTag));
                    specs.remove(selectedSpecPosition);
                    updateVisibility();
                    specAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showToast(this, getString(R.string.enable_fail));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
        }
    }

    private void updateVisibility() {
        int rlVisibility;
        // Example: no colors and two specs shows only the spec section; both lists empty hides
        // both sections and shows the no-data view.
        rlVisibility = colors.size() == 0 && specs.size() == 0 ? View.VISIBLE : View.GONE;
        rl_no_data.setVisibility(rlVisibility);
        int spVisibility;
        spVisibility = colors.size() == 0 ? View.GONE : View.VISIBLE;
        ll_forbid_color.setVisibility(spVisibility);
        spVisibility = specs.size() == 0 ? View.GONE : View.VISIBLE;
        ll_forbid_spec.setVisibility(spVisibility);
    }



    private void setupAdapters() {
        // Both lists share one row layout and get the same one-item swipe menu, whose index 0
        // triggers the enable request.
        specAdapter = new SpecColorAdapter(this, specs, R.layout.listview_product_unit);
        lv_spec.setAdapter(specAdapter);
        colorAdapter = new SpecColorAdapter(this, colors, R.layout.listview_product_unit);
        lv_color.setAdapter(colorAdapter);
        setupSpecMenu();
        setupColorMenu();
    }

    private void setupSpecMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                buildDeleteItem(menu, getResources().getString(R.string.yes));
            }
        };
        lv_spec.setMenuCreator(creator);
        lv_spec.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        enableSpec(position);
                        break;
                }

                return false;
            }
        });
    }

    private void setupColorMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                buildDeleteItem(menu, getResources().getString(R.string.yes));
            }
        };
        lv_color.setMenuCreator(creator);
        lv_color.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        enableColor(position);
                        break;
                }

                return false;
            }
        });
    }

    private void buildDeleteItem(SwipeMenu menu, String itemName) {
        // Builds the single swipe action; its width of 90 dp is converted to pixels for the screen
        // density.
        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(DensityUtil.dip2px(getApplicationContext(), 90));
        // set item title
        deleteItem.setTitle(itemName);
        // set item title fontsize
        deleteItem.setTitleSize(14);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

    private void readIntentExtras() {
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        productId = getIntent().getStringExtra("proID");
        // Whatever TransDataStore holds replaces the empty default set at the field.
        productSubmit = TransDataStore.getInstance(false).getData(ProdVOSubmit.class);
    }

    private void loadSpecColorList() {
        ProdSpecVOSubmit categoryVOSubmit = new ProdSpecVOSubmit();
        // The proID extra must be a decimal number; Long.parseLong throws NumberFormatException on
        // null or non-numeric text.
        categoryVOSubmit.setProdId(Long.parseLong(productId));
        // A single request asks for both kinds, and handleResult splits the reply by each item's
        // type.
        categoryVOSubmit.setType("both");
        categoryVOSubmit.setAvailable(false);
        httpClient.postJson("/prod/specColor/list", new Gson().toJson(categoryVOSubmit),
                specColorListType, flavor);
    }

    private void enableColor(int position) {
        // If the draft already has a color with the swiped row's name, a toast is shown and no
        // request is sent. Example: draft color "Red" and swiped row "Red" returns early; draft
        // entries with null names are ignored.
        if (productSubmit != null) {
            List<ProdColorVOSubmit> colorList = productSubmit.getColorList();
            if (colorList != null)
                for (ProdColorVOSubmit item : colorList) {
                    if (item == null) continue;
                    if (item.getName() != null
                            && item.getName().equals(colors.get(position).getName())) {
                        ToastUtil.showToast(this, getString(R.string.product_color_repeat));
                        return;
                    }
                }
        }
        // Position and id are stored before the request because the response handler needs both;
        // colorId is also used to build the URL that acceptsEventCode and handleResult match
        // against.
        selectedColorPosition = position;
        colorId = String.valueOf(colors.get(position).getId());
        // The body is the id serialized by Gson as a JSON string, for example "42" in quotes; the
        // id is also placed in the path, which acceptsEventCode later matches.
        httpClient.postJson(UrlUtils.fillPlaceholder("/prod/color/{colorId}/enable", colorId),
                new Gson().toJson(colorId), booleanResultType, flavor);
    }

    private void enableSpec(int position) {
        if (productSubmit != null) {
            List<ProdSpecVOSubmit> specList = productSubmit.getSpecList();
            if (specList != null)
                for (ProdSpecVOSubmit item : specList) {
                    if (item == null) continue;
                    if (item.getName() != null
                            && item.getName().equals(specs.get(position).getName())) {
                        ToastUtil.showToast(this, getString(R.string.product_spec_repeat));
                        return;
                    }
                }
        }
        // As in enableColor, the position and id are stored before the request, and the id also
        // goes into the URL.
        selectedSpecPosition = position;
        specId = String.valueOf(specs.get(position).getId());
        httpClient.postJson(UrlUtils.fillPlaceholder("/prod/spec/{specId}/enable", specId),
                new Gson().toJson(specId), booleanResultType, flavor);
    }


}
