/*
 * Drives a drill-down list of product types, one level at a time. Tapping a row toggles its
 * selection when it is a leaf or sits at maxLevel; otherwise its children are fetched from
 * "/prod/type/pageList". After the fetch, level rises, the row becomes currentType, a tab is added
 * to the bound ProductTypeIndicator, and the list is replaced. Tapping an indicator tab jumps back
 * to that level and reloads it. setTypes sorts the list, filters it by the excluded type and
 * role-based sale and purchase flags, and rebuilds the side bar index. In mode 1 each level's list
 * is cached by parent id.
 */
package com.dorbelia.mobile.view.productTypeLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.StockListActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.picker.HttpActionCallback;
import com.dorbelia.mobile.picker.HttpRequestManager;
import com.dorbelia.mobile.product.ui.adapter.ProdTypeAdapter2;
import com.dorbelia.mobile.product.ui.activity.BaseProductActivity;
import com.dorbelia.mobile.utility.DensityUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.zalvania.base.http.focus.bean.RequestBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductTypeLayout {

    @BindView(R.id.lv_product_type)
    ListView lvProductType;

    private View rootView;
    private ProdTypeAdapter2 typeAdapter;
    private List<ProdTypeVO> types = new ArrayList<>();
    private Context context;
    /**
     * Current 1-based depth, kept in step with the indicator's tab positions.
     */
    private int level = 1;
    /**
     * The parent whose children are shown; it starts as the "all types" entry.
     */
    private ProdTypeVO currentType;
    /**
     * Lists keyed by parent id. Only mode 1 writes here during navigation, while getSelectedTypes
     * writes in every mode.
     */
    private Map<Long, List<ProdTypeVO>> typeCache = new HashMap<>();
    /**
     * At this depth rows toggle selection instead of loading children.
     */
    private int maxLevel = 5;
    /**
     * 模式：为 1 时缓存各层级已加载的数据；为 2 时查询不显示默认类型
     */
    private int mode = 0;
    /**
     * 是否正向移动（获取更下一层级数据）
     */
    private boolean loading = false;
    private ProductTypeIndicator indicator;
    private HttpRequestManager httpManager;
    private TypeSelectedListener listener;

    private ProdTypeListSideBar sideBar;
    /**
     * The last tapped row; advanceLevel makes it the new currentType.
     */
    private ProdTypeVO selectedType;

    public ProductTypeLayout(Context context, List<ProdTypeVO> types, int level, TypeSelectedListener listener) {
        this(context, types, level);
        this.listener = listener;
    }

    /**
     * The level argument reaches only the adapter; the level field keeps its initial 1.
     */
    public ProductTypeLayout(Context context, List<ProdTypeVO> types, int level) {
        this.context = context;
        this.types = types;
        currentType = AllTypeFactory.createAllType(this.context);
        httpManager = HttpRequestManager.create();
        // Requests and the progress dialog go through this manager until cancelRequests detaches
        // it.
        httpManager.attach(this.context);
        setupViews(level);
    }

    private void setupViews(int level) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_product_type, null);
        ButterKnife.bind(this, rootView);
        typeAdapter = new ProdTypeAdapter2(context, types, level);
        lvProductType.setAdapter(typeAdapter);
        lvProductType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
    }

    private void selectItem(int position) {
        // The highlight is set before the null checks, so a null row is still highlighted.
        typeAdapter.setSelectedIndex(position);
        if (null == types || null == types.get(position)) {
            return;
        }
        selectedType = types.get(position);
        // At the depth limit, or on a leaf, the row's selection is toggled and nothing is loaded.
        if (level >= maxLevel || selectedType.isLeaf()) {
            typeAdapter.toggleSelected(selectedType);
        } else {
            loading = true;
            // On a cache hit advanceLevel runs before setTypes, so the adapter receives the new
            // level with the new list.
            if (mode == 1 && typeCache.get(selectedType.getId()) != null) {
                advanceLevel();
                setTypes(typeCache.get(selectedType.getId()));
                loading = false;
            } else {
                // Here the level advances later, inside onSuccess.
                loadTypes((int) selectedType.getId(), true);
            }
        }
        if (listener != null && selectedType != null) {
            // Reports the level at the time of the tap. Drilling from level 1 over the network
            // reports 1, while a cache hit has already advanced and reports 2.
            listener.onTypeSelected(level, selectedType);
        }
    }

    private void loadTypes(int parentId, boolean showProgress) {
        // Passed as true for taps and reloads, and as false when resetToRoot loads.
        if (showProgress) {
            httpManager.showDialog();
        }
        RequestBody requestBody = new RequestBody("/prod/type/pageList", new Gson().toJson(buildQuery(parentId)), new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
        }.getType());
        httpManager.postRequest(requestBody, new HttpActionCallback<PageVO<ProdTypeVO>>() {
            @Override
            public void onSuccess(String action, PageVO<ProdTypeVO> result) {
                httpManager.dismissDialogIfNeeded();
                // An empty result leaves the list, level and tabs unchanged.
                if (!ValueUtil.isEmptyList(result.getList())) {
                    // Stores the displayed list under currentType before currentType changes.
                    cacheCurrent();
                    advanceLevel();
                    setTypes(result.getList());
                }
                loading = false;
            }

            @Override
            public void onFailure(String error) {
                httpManager.dismissDialogIfNeeded();
                // loading is cleared on failure too, so the next cache hit or success does not
                // deepen by mistake.
                loading = false;
                ToastUtil.showToast(context, error);
            }
        });
    }

    private void advanceLevel() {
        // level only moves while loading is set; selectItem sets it just before drilling. Tab
        // jumps and reloads call loadTypes with loading false, so they replace the list without
        // adding a level or a tab.
        if (loading) {
            level++;
            currentType = selectedType;
            if (indicator != null) {
                indicator.addTypeTab(currentType);
            }
        }
    }

    protected ProdTypeQueryVO buildQuery(int parentId) {
        ProdTypeQueryVO query = new ProdTypeQueryVO();
        // Asks for one page of up to 5000 types.
        query.setPageNum(0);
        query.setPageSize(5000);
        query.setParentId(0);
        // Mode 2 leaves out the default-type flag.
        if (mode != 2) {
            query.setShowDefaultType(true);
        }
        if (saleOnly) {
            query.setCanSale(true);
        }
        if (purchaseOnly) {
            query.setCanPurchase(true);
        }
        // The parent id sent is the one passed in.
        query.setParentId(parentId);
        return query;
    }

    /**
     * Removed by id from every list given to setTypes.
     */
    ProdTypeVO excludedType;
    boolean saleOnly = false;
    boolean purchaseOnly = false;

    public void setSaleOnly(boolean saleOnly) {
        this.saleOnly = saleOnly;
    }

    public void setPurchaseOnly(boolean purchaseOnly) {
        this.purchaseOnly = purchaseOnly;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        // Also forwarded to the adapter, which the constructor always creates.
        typeAdapter.setMaxLevel(maxLevel);
    }

    public void setTypes(List<ProdTypeVO> types) {
        List<String> pinyinList = new ArrayList<>();
        int cl = 0, pl = 0;
        boolean hasHash = false;
        //排序-同时判断是否有默认客户 "未定义"
        if (null != types) {
            // Several entries are sorted with PinyinComparator. A single entry whose name matches
            // the default client string, ignoring case, gets "#" as its index key.
            if (types.size() > 1) {
                Collections.sort(types, new PinyinComparator());
            } else if (types.size() == 1) {
                String defaultName = context.getString(R.string.default_client);
                if (types.get(0).getName().equalsIgnoreCase(defaultName)) {
                    types.get(0).setNamePinYin("#");
                    types.get(0).setNamePY("#");
                }
            }
        }
        // The field points at the caller's list, and the filtering below removes entries from that
        // same list. It must support Iterator.remove whenever an entry is filtered out.
        this.types = types;
        // Role filtering applies only inside these two activities, and never to a role string
        // containing the administrator role.
        if (context instanceof BaseProductActivity || context instanceof StockListActivity) {
            String roleName = SpUtil.getString(context, "roleName");
            if (!roleName.contains(RoleNames.administratorRole(context))) {//不是系统管理员
                // cl turns on the filter that drops types that are not marked saleable.
                if (roleName.contains(RoleNames.superPurchaseStaffRole(context)) || roleName.contains(RoleNames.purchaseStaffRole(context))) {
                    cl = 1;
                }
                // pl turns on the filter that drops types that are not marked purchasable.
                if (roleName.contains(RoleNames.procurementStaffRole(context))) {
                    pl = 1;
                }
            }
        }
        if (this.types != null) {
            Iterator<ProdTypeVO> iterator = this.types.iterator();
            while (iterator.hasNext()) {
                ProdTypeVO type = iterator.next();
                if (excludedType != null && type.getId() == excludedType.getId()) {
                    iterator.remove();
                } else if (cl == 1 && !type.isCanSale()) {
                    iterator.remove();
                } else if (pl == 1 && !type.isCanPurchase()) {
                    iterator.remove();
                } else {
                    //排序-pinyinList
                    type.setNamePinYin(type.getNamePY());
                    // The index letter of each kept entry is collected once.
                    String first = type.getFirstPinyin();
                    if (!pinyinList.contains(first)) {
                        // "#" entries only set hasHash, so after the sort "#" is appended last:
                        // keys {"B", "#", "A"} become [A, B, #].
                        if (first.equals("#")) {
                            hasHash = true;
                            continue;
                        }
                        pinyinList.add(first);
                    }
                }
            }
        }

        if (sideBar != null) {
            if (pinyinList.size() > 0) {
                Collections.sort(pinyinList);
                if (hasHash) {
                    pinyinList.add("#");
                }
                // The cast works because pinyinList was created as an ArrayList.
                sideBar.setIndexText((ArrayList<String>) pinyinList);
                sideBar.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
                // Each letter gets 18 dp, so 5 letters make the bar 90 dp tall, converted to
                // pixels.
                lp.height = DensityUtil.dpToPx(context, 18) * pinyinList.size();
            } else {
                sideBar.setVisibility(View.GONE);
            }
        }
        // Clears the highlight, gives the adapter the current level and list, and scrolls to the
        // top.
        typeAdapter.setSelectedIndex(-1);
        typeAdapter.setLevelData(level, this.types);
        lvProductType.setSelection(0);
    }

    public void clearSelection() {
        typeAdapter.setSelectedIndex(-1);
    }

    public void bindSideBar(ProdTypeListSideBar sideBar) {
        this.sideBar = sideBar;
        this.sideBar.setOnTouchingLetterChangedListener(new ProdTypeListSideBar.LetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // A letter with no matching row returns -1 and is ignored; otherwise that row is
                // scrolled to the top.
                int position = typeAdapter.findPositionByPinyin(s);
                if (position != -1) {
                    typeAdapter.notifyDataSetChanged();
                    lvProductType.setSelectionFromTop(position, 0);
                }
            }
        });
    }

    public void bindIndicator(ProductTypeIndicator indicator) {
        // Runs the filters and builds the side bar index for the initial list. Bind the side bar
        // before this call so it receives the index.
        setTypes(types);
        this.indicator = indicator;
        this.indicator.setListener(new TypeSelectedListener() {
            @Override
            public void onTypeSelected(int level, ProdTypeVO vo) {
                cacheCurrent();
                // The tab's position becomes the level. loading stays false, so no tab is
                // re-added; the indicator has already trimmed the later ones.
                ProductTypeLayout.this.level = level;
                currentType = vo;
                if (mode == 1 && typeCache.get(vo.getId()) != null) {
                    setTypes(typeCache.get(vo.getId()));
                } else {
                    loadTypes((int) currentType.getId(), true);
                }
                if (listener != null && currentType != null) {
                    listener.onTypeSelected(level, currentType);
                }
            }
        });
    }

    public void restoreTrail(List<ProdTypeVO> goods) {
        // goods is the path from the root, and its last entry is the parent to show. It must be
        // non-empty, and an indicator must already be bound.
        currentType = goods.get(goods.size() - 1);
        if (goods != null) {
            level = goods.size();
            indicator.setItem(goods);
        }
        loadTypes((int) currentType.getId(), true);
    }

    public void setMode(int mode) {
        this.mode = mode;
        typeAdapter.setMode(mode);
    }

    public void setExcludedType(ProdTypeVO excludedType) {
        this.excludedType = excludedType;
    }

    public View getRootView() {
        return rootView;
    }

    private void cacheCurrent() {
        if (mode == 1 && typeCache != null) {
            // Only mode 1 caches.
            typeCache.put(currentType.getId(), types);
        }
    }

    public void resetToRoot() {
        // Returns to level 1 under a fresh "all types" entry, drops the cache and selection ticks,
        // and loads without a dialog. The indicator's tabs are left as they are.
        level = 1;
        currentType = AllTypeFactory.createAllType(context);
        clearCache();
        loadTypes((int) currentType.getId(), false);
    }

    public void reloadCurrent() {
        if (currentType != null) {
            loadTypes((int) currentType.getId(), true);
        }
    }

    private void clearCache() {
        // The old map is replaced, and only the displayed list has its ticks cleared.
        typeCache = new HashMap<>();
        if (types != null) {
            for (ProdTypeVO vo : types) {
                vo.setSelected(false);
            }
        }
        typeAdapter.notifyDataSetChanged();
    }

    public List<ProdTypeVO> getSelectedTypes() {
        // The visible list is stored first, so the current level counts in every mode. A type
        // ticked in two cached lists is returned twice.
        typeCache.put(currentType.getId(), types);
        List<ProdTypeVO> result = new ArrayList<>();

        for (List<ProdTypeVO> list : typeCache.values()) {
            if (list != null) {
                for (ProdTypeVO vo : list) {
                    if (vo.isSelected()) {
                        result.add(vo);
                    }
                }
            }
        }
        return result;
    }

    public void setListener(TypeSelectedListener listener) {
        this.listener = listener;
    }

    public void cancelRequests() {
        // After this, loadTypes goes through a detached manager.
        httpManager.detach();
    }

    // The names the product list (activity/product) calls the methods above by.

    public View getView() {
        // Same as getRootView.
        return getRootView();
    }

    public void setData(List<ProdTypeVO> types) {
        // Same as setTypes.
        setTypes(types);
    }

    public void setSalesMode(boolean saleOnly) {
        // Same as setSaleOnly.
        setSaleOnly(saleOnly);
    }

    public void setPurchaseMode(boolean purchaseOnly) {
        // Same as setPurchaseOnly.
        setPurchaseOnly(purchaseOnly);
    }

    public void setSpanCount(int maxLevel) {
        // Forwards to setMaxLevel.
        setMaxLevel(maxLevel);
    }

    public void onResume() {
        // Reloads the current level with a progress dialog.
        reloadCurrent();
    }

    public void release() {
        // Same as cancelRequests.
        cancelRequests();
    }
}
