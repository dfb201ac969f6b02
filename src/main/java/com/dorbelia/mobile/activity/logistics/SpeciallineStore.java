/*
 * A process-wide singleton cache for logistics special-line data: carrier and dealer ids, the
 * unload list, the match list and a ready flag. Callers set the parts one by one. The unload list
 * has no setter, so it is filled by changing the list returned from getUnloadVOList. clearAll
 * resets every part in one call.
 */
package com.dorbelia.mobile.activity.logistics;

import android.util.Log;

import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.logistic.SpeciallineMatchVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流数据全局缓存类
 * **/
public class SpeciallineStore {

    private static SpeciallineStore instance;
    private Long dealerId;
    private Long carrierId;

    List<EnterpriseSpeciallineUnloadVO> unloadVOList = new ArrayList<>();
    private List<SpeciallineMatchVO> matchList = new ArrayList<>();
    private boolean dataReady = false;


    /**
     * 获取单例实例
     */
    public static SpeciallineStore getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from both creating one.
        if (instance == null) {
            synchronized (SpeciallineStore.class) {
                if (instance == null) {
                    instance = new SpeciallineStore();
                }
            }
        }
        return instance;
    }

    public void clearAll() {
        Log.e("ch_http", "--- logisticDataCache clear all data ---");
        // Both lists are cleared in place, so any reference obtained earlier from the getters also
        // becomes empty.
        this.unloadVOList.clear();
        this.matchList.clear();
        this.dealerId = null;
        this.carrierId = null;
        this.dataReady = false;
    }

    public void setDataReady(boolean ready) {
        this.dataReady = ready;
    }

    /**
     * The argument order is carrier first, then dealer.
     */
    public void setIds(Long carrierId, Long dealerId) {
        this.carrierId = carrierId;
        this.dealerId = dealerId;
    }

    public Long getDealerId() {
        return dealerId;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public List<EnterpriseSpeciallineUnloadVO> getUnloadVOList() {
        return unloadVOList;
    }

    public List<SpeciallineMatchVO> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<SpeciallineMatchVO> matchList) {
        // Replaces the reference, so the store and the caller then share the same list object.
        this.matchList = matchList;
    }

    public int getUnloadCount() {return unloadVOList.size();}

    public boolean hasMatchList() {
        // A null list and an empty list both count as having no matches.
        return matchList != null && !matchList.isEmpty();
    }

    public boolean isDataReady() {
        return dataReady;
    }
}
