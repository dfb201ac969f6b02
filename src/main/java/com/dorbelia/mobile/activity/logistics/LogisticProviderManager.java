/*
 * Keeps the logistics provider (special line) list on screen in step with the shared store
 * returned by SpeciallineStore.getInstance(), and sends the two provider queries.
 * requestSpeciallineMatch and requestFeeQuery send requests through the client given to init. When
 * a response arrives, the caller passes its code to isProviderEvent and then the result to
 * handleProviderResult. Fee-query results replace the store's match list, which is flattened into
 * one unload list, re-selected by stored ids and posted on EventBus through publishUnloadList. The
 * flags firstLoad and needRefresh are state that the hosting screen reads and resets.
 */
package com.dorbelia.mobile.activity.logistics;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineVO;
import com.dorbelia.mobile.bean.logistic.LogisticDefaultVO;
import com.dorbelia.mobile.bean.logistic.LogisticFeeQueryVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;
import com.dorbelia.mobile.bean.logistic.SpeciallineMatchQueryVO;
import com.dorbelia.mobile.bean.logistic.SpeciallineMatchVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.zalvania.base.bus.EventObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Encapsulates the shared logic used when interacting with the logistics
 * provider listing endpoints.
 */
public class LogisticProviderManager {

    /**
     * Used only by handleProviderResult, to call back LogisticsDetailActivity after a fee-query
     * result.
     */
    private Activity activity;
    /**
     * Set by init and cleared by release; both request methods dereference it, so they need init
     * to have run and release not yet.
     */
    private HttpRequestClient httpRequester = null;
    protected String tag;
    /**
     * Passed with both requests, so both endpoints' results are expected as a list of
     * SpeciallineMatchVO, which is what handleProviderResult casts getData() to.
     */
    private Type resultType = new TypeToken<HttpResult<List<SpeciallineMatchVO>>>() {
    }.getType();
    /**
     * Written by isProviderEvent and read by handleProviderResult, so the two must be called in
     * that order for each response.
     */
    private String eventCode;

    /**
     * Set true whenever the store's match list is replaced and back to false once the picker has
     * been opened.
     */
    private boolean listUpdated = false;
    /**
     * True until the first fee-query result has been applied or resetFlags(false) runs;
     * handleProviderResult reports its old value to the screen.
     */
    private boolean firstLoad = true;
    private boolean needRefresh = true;

    public static LogisticProviderManager newInstance() {
        return new LogisticProviderManager();
    }

    public void init(Activity activity, HttpRequestClient httpRequester, String tag) {
        this.activity = activity;
        this.httpRequester = httpRequester;
        this.tag = tag;
    }

    public void release() {
        this.httpRequester = null;
    }

    public int getUnloadCount() {
        return SpeciallineStore.getInstance().getUnloadCount();
    }

    /**
     * Opens the provider selection screen using the shared provider list.
     *
     * @param activity       caller activity
     * @param editable       whether the page is editable
     * @param showAddrBtnBar whether the address bar is visible
     * @param orderTmpVO     the current order
     */
    public void openProviderPicker(Activity activity, boolean editable, boolean showAddrBtnBar,
                                   LogisticOrderVO orderTmpVO) {
        SelectLogisticProviderActivity.start(activity, getUnloadList(), editable, showAddrBtnBar, orderTmpVO);
        // Marks the current list as shown once the picker has been handed it.
        listUpdated = false;
    }

    public List<EnterpriseSpeciallineUnloadVO> getUnloadList() {
        return SpeciallineStore.getInstance().getUnloadVOList();
    }

    /**
     * Updates the selection flags locally when a provider has been picked by
     * the user.
     */
    public void selectUnloadAt(int position) {
        // Every flag is cleared first, so at most one unload ends up selected; an out-of-range
        // position such as -1 leaves none selected.
        List<EnterpriseSpeciallineUnloadVO> unloadVOs = getUnloadList();
        for (EnterpriseSpeciallineUnloadVO unloadVO : unloadVOs) {
            unloadVO.setLocalSelectFlag(false);
        }
        if (position >= 0 && position < unloadVOs.size()) {
            unloadVOs.get(position).setLocalSelectFlag(true);
        }
    }

    /**
     * Reads element 0 without a size check, so the list must hold at least one match; only that
     * first match's unloads are used.
     */
    public void applyMatchList(List<SpeciallineMatchVO> speciallineMatchVOList) {
        if (speciallineMatchVOList.get(0).getEnterpriseSpeciallineUnloadVOList() != null &&
                !speciallineMatchVOList.get(0).getEnterpriseSpeciallineUnloadVOList().isEmpty()) {
            EnterpriseSpeciallineUnloadVO unloadVO = speciallineMatchVOList.get(0).getEnterpriseSpeciallineUnloadVOList().get(0);
            unloadVO.setLocalSelectFlag(true);
            unloadVO.setLocalEnterpriseId(speciallineMatchVOList.get(0).getId());
            unloadVO.setLocalEnterpriseName(speciallineMatchVOList.get(0).getName());
        }
        // With clear set, the cached list is always replaced; if the first match has no unloads,
        // the cache is emptied and a null selection is posted.
        publishUnloadList(speciallineMatchVOList.get(0).getEnterpriseSpeciallineUnloadVOList(), true);
    }

    public int selectLineById(Long enterpriseId, Long enterpriseSpeciallineUnloadId, boolean clear) {
        // selected is the returned index; pos counts how far the search went and differs from
        // selected only when no unload matched.
        int selected = -1;
        int pos = -1;
        List<EnterpriseSpeciallineUnloadVO> unloadVOList = new ArrayList<>();
        List<SpeciallineMatchVO> list = SpeciallineStore.getInstance().getMatchList();
        if (list == null || list.isEmpty()) {
            publishUnloadList(unloadVOList, clear);
            return selected;
        }

        // collectUnloads resets every selection flag while flattening, so only the id search below
        // can leave an item selected.
        for (SpeciallineMatchVO matchVO : list) {
            if (matchVO.getEnterpriseSpeciallineUnloadVOList() != null &&
                    !matchVO.getEnterpriseSpeciallineUnloadVOList().isEmpty()) {
                unloadVOList = collectUnloads(matchVO, unloadVOList);
            }
        }

        if (enterpriseSpeciallineUnloadId != null) {
            for (EnterpriseSpeciallineUnloadVO unloadVO : unloadVOList) {
                pos++;
                if (enterpriseSpeciallineUnloadId.equals(unloadVO.getId())) {
                    unloadVO.setLocalSelectFlag(true);
                    selected = pos;
                    break;
                }
            }
        }

        publishUnloadList(unloadVOList, clear);
        Log.e("ch_logistc", "--- selected special line == " + pos);
        // The result is the matched index or -1. For example, with three unloads and a matching id
        // on the second, selected and pos are both 1 and 1 is returned; with no match, pos ends at
        // 2 and selected (-1) is returned; with a null id, -1 is returned without searching.
        if (enterpriseSpeciallineUnloadId == null ||
                (unloadVOList != null && unloadVOList.size() > 0) && selected != pos) {
            return selected;
        } else {
            return pos;
        }
    }

    /**
     * Returns null for any out-of-range position, including the -1 that selectLineById gives when
     * nothing is selected.
     */
    public EnterpriseSpeciallineUnloadVO getUnloadAt(int position) {
        List<EnterpriseSpeciallineUnloadVO> unloadVOS = getUnloadList();
        if (position >= 0 && position < unloadVOS.size()) {
            return unloadVOS.get(position);
        }
        return null;
    }

    /**
     * Pushes the latest list of specialline unloads into the cache and
     * broadcasts the selected item.
     */
    public void publishUnloadList(List<EnterpriseSpeciallineUnloadVO> enterpriseSpeciallineUnloadVOS, boolean clear) {
        // With clear false, the cache is replaced only by a non-empty list, so passing null or an
        // empty list keeps the current items.
        List<EnterpriseSpeciallineUnloadVO> tempList = getUnloadList();
        if (clear) {
            tempList.clear();
        } else if (enterpriseSpeciallineUnloadVOS != null && !enterpriseSpeciallineUnloadVOS.isEmpty()) {
            tempList.clear();
        }
        if (enterpriseSpeciallineUnloadVOS != null && !enterpriseSpeciallineUnloadVOS.isEmpty()) {
            tempList.addAll(enterpriseSpeciallineUnloadVOS);
        }
        EnterpriseSpeciallineUnloadVO unloadVO = null;
        // Only the first flagged item is posted; a null flag counts as unselected, and null is
        // posted when nothing is flagged.
        for (EnterpriseSpeciallineUnloadVO eU : tempList) {
            if (eU.getLocalSelectFlag() != null && eU.getLocalSelectFlag()) {
                unloadVO = eU;
                break;
            }
        }
        EventObject event = new EventObject("unloadVO", unloadVO);
        //定义事件类型为仅仅刷新ui
        event.setEventParam("onlyRefreshUI");
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Mutates each unload in place: resets its flag, copies the enterprise id, name and fee from
     * its match, and appends it to pool, which is returned as the same instance.
     */
    private List<EnterpriseSpeciallineUnloadVO> collectUnloads(SpeciallineMatchVO matchVO,
                                                               List<EnterpriseSpeciallineUnloadVO> pool) {
        for (EnterpriseSpeciallineUnloadVO unloadVO : matchVO.getEnterpriseSpeciallineUnloadVOList()) {
            unloadVO.setLocalSelectFlag(false);
            unloadVO.setLocalEnterpriseId(matchVO.getId());
            unloadVO.setLocalEnterpriseName(matchVO.getName());
            unloadVO.setLocalFeeVO(matchVO.getLogisticFeeVO());
            pool.add(unloadVO);
        }
        return pool;
    }

    public void loadMatchesFromOrder(LogisticOrderVO logisticOrderTemp) {
        // Runs only when the order already names an unload and an enterprise; otherwise the store
        // is left untouched.
        if (logisticOrderTemp.getEnterpriseSpeciallineUnloadId() != null && logisticOrderTemp.getEnterpriseVO() != null) {
            List<SpeciallineMatchVO> list = SpeciallineStore.getInstance().getMatchList();
            list.clear();
            for (EnterpriseSpeciallineVO enterpriseSpeciallineVO : logisticOrderTemp.getEnterpriseVO().getEnterpriseSpeciallineVOList()) {
                enterpriseSpeciallineVO.setEnterpriseName(logisticOrderTemp.getEnterpriseVO().getName());
                // Each of the enterprise's special lines is converted with the order's unload
                // address and distance, replacing the store's previous matches.
                list.add(SpeciallineMatchVO.transferTo(enterpriseSpeciallineVO,
                        logisticOrderTemp.getDetailVO().getUnloadAddressVO(), logisticOrderTemp.getDetailVO().getDistance()));
            }
            listUpdated = true;
            // applyMatchList selects the first unload of the first line, not the unload id stored
            // on the order, and needs at least one special line.
            applyMatchList(list);
        }
    }

    public boolean hasUnloadItems() {
        return SpeciallineStore.getInstance().hasMatchList();
    }

    public boolean hasMatches() {
        return SpeciallineStore.getInstance().isDataReady();
    }

    public EnterpriseSpeciallineUnloadVO applyDefaultLine(LogisticDefaultVO logisticDefaultVO) {
        EnterpriseSpeciallineUnloadVO unloadVO = null;
        List<SpeciallineMatchVO> list = SpeciallineStore.getInstance().getMatchList();
        // Matches carried by the default VO replace the store's list; with none, the matches
        // already in the store are used.
        if (logisticDefaultVO.getSpeciallineMatchVOList() != null
                && !logisticDefaultVO.getSpeciallineMatchVOList().isEmpty()) {
            listUpdated = true;
            list = logisticDefaultVO.getSpeciallineMatchVOList();
            SpeciallineStore.getInstance().setMatchList(list);
        }
        if (list != null && !list.isEmpty()) {
            // With null ids, selectLineById rebuilds and publishes the flattened list with every
            // selection flag reset.
            unloadVO = getUnloadAt(selectLineById(null, null, false));
        }
        return unloadVO;
    }

    /**
     * Returns the minimum cost of the first match whose special line id equals the order's, or
     * ZERO when the order has no line id, nothing matches or that cost is null.
     */
    public BigDecimal getMinCostForOrder(LogisticOrderVO logisticOrderTemp) {
        BigDecimal minCost = BigDecimal.ZERO;
        List<SpeciallineMatchVO> list = SpeciallineStore.getInstance().getMatchList();
        if (logisticOrderTemp.getEnterpriseSpeciallineId() != null && list != null &&
                list.size() > 0) {
            for (SpeciallineMatchVO speciallineMatchVO : list) {
                if (logisticOrderTemp.getEnterpriseSpeciallineId().equals(speciallineMatchVO.getEnterpriseSpeciallineId())) {
                    minCost = speciallineMatchVO.getMinCost();
                    break;
                }
            }
        }
        return minCost == null ? BigDecimal.ZERO : minCost;
    }

    protected int applyMatchesAndSelect(List<SpeciallineMatchVO> matchVOS) {
        // The store's list is emptied and refilled in place, so a null matchVOS leaves it empty.
        List<SpeciallineMatchVO> list = SpeciallineStore.getInstance().getMatchList();
        list.clear();
        listUpdated = true;
        if (list != null && matchVOS != null) {
            list.addAll(matchVOS);
        }
        // Re-selects using the ids saved by syncSelection or syncStoreFromOrder, with clear set so
        // the cached unload list is always rebuilt.
        int selectPos = selectLineById(SpeciallineStore.getInstance().getCarrierId(), SpeciallineStore.getInstance().getDealerId(), true);
        if (firstLoad) {
            firstLoad = false;
        }
        // The saved ids are dropped after one use, so a later refresh re-selects only if they are
        // saved again first.
        SpeciallineStore.getInstance().setIds(null, null);
        return selectPos;
    }

    /**
     * Saves the order's enterprise id and unload id for the next applyMatchesAndSelect; unlike
     * syncStoreFromOrder, it needs a non-null order.
     */
    public void syncSelection(LogisticOrderVO logisticOrderTemp) {
        Long enterpriseSpeciallineUnloadId = logisticOrderTemp.getEnterpriseSpeciallineUnloadId();
        Long enterpriseId = null;
        if (logisticOrderTemp.getEnterpriseVO() != null) {
            enterpriseId = logisticOrderTemp.getEnterpriseVO().getId();
        }
        SpeciallineStore.getInstance().setIds(enterpriseId, enterpriseSpeciallineUnloadId);
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * A select event keeps both flags; any other event clears needRefresh and firstLoad.
     */
    public void resetFlags(boolean selectEvent) {
        if (!selectEvent) {
            needRefresh = false;
            firstLoad = false;
        }
    }

    /**
     * Same as syncSelection, but a null order leaves the saved ids unchanged.
     */
    public void syncStoreFromOrder(LogisticOrderVO orderVO) {
        if (orderVO != null) {
            Long id = orderVO.getEnterpriseSpeciallineUnloadId();
            Long ids = orderVO.getEnterpriseVO() != null ? orderVO.getEnterpriseVO().getId() : null;
            SpeciallineStore.getInstance()
                    .setIds(ids, id);
        }
    }

    /**
     * Records the code even when false is returned; the code must not be null, since contains is
     * called on it.
     */
    public boolean isProviderEvent(String eventCode) {
        this.eventCode = eventCode;
        Log.e("ch_tttt", "--- eventCode == " + eventCode);
        return eventCode.contains("/order/logistic/specialline/match") ||
                eventCode.contains("/order/logistic/speciallineAndFee/query");
    }

    public boolean handleProviderResult(HttpResult resultVO) {
        boolean handled = true;
        // A match result only updates the store's data-ready flag read by hasMatches; the match
        // list itself is not replaced.
        if (eventCode.contains("/order/logistic/specialline/match")) {
            Log.e("ch_tttt", "---provider handle net result---");
            List<SpeciallineMatchVO> matchVOS = (List<SpeciallineMatchVO>) resultVO.getData();
            boolean noData = matchVOS == null || matchVOS.isEmpty();
            SpeciallineStore.getInstance().setDataReady(!noData);
        } else if (eventCode.contains("/order/logistic/speciallineAndFee/query")) {
            List<SpeciallineMatchVO> matchVOS = (List<SpeciallineMatchVO>) resultVO.getData();
            // Read before applyMatchesAndSelect clears firstLoad, so the screen learns whether
            // this result was the first one loaded.
            boolean firstLoadSnapshot = firstLoad;
            int selectedIndex = applyMatchesAndSelect(matchVOS);
            if (activity instanceof LogisticsDetailActivity) {
                ((LogisticsDetailActivity) activity).onSpecialLineRefreshed(selectedIndex, firstLoadSnapshot);
            }
        } else {
            // Any other code is left to the caller, which sees false.
            handled = false;
        }
        return handled;
    }

    /**
     * Returns false without sending when the order lacks a delivery or receiving address.
     */
    public boolean requestSpeciallineMatch(LogisticOrderVO logisticOrder) {
        SpeciallineMatchQueryVO queryVO = new SpeciallineMatchQueryVO();
        queryVO.setFromAddressVO(logisticOrder.getDetailVO().getDelyAddressVO());
        queryVO.setToAddressVO(logisticOrder.getDetailVO().getRecvAddressVO());
        if (queryVO.getFromAddressVO() == null || queryVO.getToAddressVO() == null) {
            return false;
        }
        // Gson's default settings omit null fields, so clearing these local flags keeps them out
        // of the request body.
        queryVO.getFromAddressVO().setFlag(null);
        queryVO.getFromAddressVO().setLocalIsCheckFlag(null);
        queryVO.getToAddressVO().setFlag(null);
        queryVO.getToAddressVO().setLocalIsCheckFlag(null);
        httpRequester.putRequest("/order/logistic/specialline/match", new Gson().toJson(queryVO), resultType, tag);
        return true;
    }

    /**
     * Returns false without sending when either address is missing; the goods figures are copied
     * before that check.
     */
    public boolean requestFeeQuery(LogisticOrderVO logisticOrder) {
        LogisticFeeQueryVO logisticFeeQueryVO = new LogisticFeeQueryVO();
        logisticFeeQueryVO.setFromAddressVO(logisticOrder.getDetailVO().getDelyAddressVO());
        logisticFeeQueryVO.setToAddressVO(logisticOrder.getDetailVO().getRecvAddressVO());
        logisticFeeQueryVO.setDoorQuotn(logisticOrder.isDoorQuotn());
        // Empty quantity text is sent as zero; other text goes through new BigDecimal(String),
        // which throws NumberFormatException on non-numeric input.
        if (TextUtils.isEmpty(logisticOrder.getDetailVO().getGoodsQty())) {
            logisticFeeQueryVO.setGoodsQty(BigDecimal.valueOf(0.0));
        } else {
            logisticFeeQueryVO.setGoodsQty(new BigDecimal(logisticOrder.getDetailVO().getGoodsQty()));
        }
        logisticFeeQueryVO.setGoodsWeight(logisticOrder.getDetailVO().getGoodsWeight());
        logisticFeeQueryVO.setGoodsVolume(logisticOrder.getDetailVO().getGoodsVolume());
        if (logisticFeeQueryVO.getFromAddressVO() == null || logisticFeeQueryVO.getToAddressVO() == null) {
            return false;
        }
        logisticFeeQueryVO.getFromAddressVO().setFlag(null);
        logisticFeeQueryVO.getFromAddressVO().setLocalIsCheckFlag(null);
        logisticFeeQueryVO.getToAddressVO().setFlag(null);
        logisticFeeQueryVO.getToAddressVO().setLocalIsCheckFlag(null);
        httpRequester.putRequest("/order/logistic/speciallineAndFee/query",
                new Gson().toJson(logisticFeeQueryVO), resultType, tag);
        return true;
    }
}
