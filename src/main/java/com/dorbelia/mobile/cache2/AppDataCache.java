/*
 * Keeps one shared in-memory store of session data: the logged-in user's token, owner profile,
 * permissions, bill print settings, a key-to-text dictionary, colour and spec lists, and the
 * current order. Several of these are mirrored as Gson JSON through SpUtil. Getters such as
 * getOwner and getUserToken read the stored JSON only while the in-memory value is null. Save
 * methods replace the in-memory value, then write the JSON. The owner and print-setting update
 * methods load the whole object, change one part and save it back. Reads that use appContext need
 * setContext or an initContext call with a non-null context to have run first.
 */
package com.dorbelia.mobile.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.crm.owner.EnterpriseInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerBizVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerIndustryVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerItemVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerMZServiceVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSubVO;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.product.CommonColor;
import com.dorbelia.mobile.bean.product.CommonSpe;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.SpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppDataCache {

    /**
     * Created lazily by getInstance; every caller then shares this one object and all of its
     * fields.
     */
    private static AppDataCache instance;
    /**
     * Used by the stored-data reads and writes that take no Context. setContext may store any
     * Context here, while initContext only ever stores an application context.
     */
    private Context appContext;
    private Gson gson = new Gson();
    private Type colorListType = new TypeToken<List<CommonColor>>(){}.getType();
    private Type specListType = new TypeToken<List<ProdSpecVOSubmit>>(){}.getType();
    private Type speListType = new TypeToken<List<CommonSpe>>(){}.getType();
    private Type prodSpecListType = new TypeToken<List<ProdSpecVOSubmit>>(){}.getType();
    /**
     * Needed because Gson cannot recover the generic Map<String, String> type from a raw class
     * when loadDict parses the stored dictionary.
     */
    private Type dictMapType = new TypeToken<Map<String, String>>(){}.getType();


    public String sourceTag;
    private OrderVO order;

    public List<ProdUnitGroupVO> prodUnitGroups;


    // 销售单打印
    public SalesPrintModel salesPrint;

    private String accountName;

    public List<ProdUnitGroupVO> getProdUnitGroups() {
        return prodUnitGroups;
    }
    public void setProdUnitGroups(List<ProdUnitGroupVO> prodUnitGroups) {
        this.prodUnitGroups = prodUnitGroups;
    }


    public OrderVO getOrder() {
        return order;
    }
    /**
     * Keeps whatever DataUtil.deepCopy returns rather than the caller's reference. Later edits the
     * caller makes to its own object therefore do not pass through this field.
     */
    public void setOrder(OrderVO order) {
        this.order = DataUtil.deepCopy(order);
    }

    /**
     * 获取对象实例
     */
    public static AppDataCache getInstance() {
        if (null == instance) {
            // The second null check inside the lock covers two threads that both passed the first
            // check. The one that gets the lock second finds the instance already set and does not
            // create another.
            synchronized (AppDataCache.class) {
                if (null == instance) {
                    instance = new AppDataCache();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void setContext(Context context) {
        // Overwrites any earlier context unconditionally, unlike initContext, which only fills an
        // empty slot.
        appContext = context;
    }

    public void clear() {
        // After this, any read that uses appContext gets a null context until setContext or
        // initContext supplies one again.
        appContext = null;
    }

    private void initContext(Context context) {
        // Only the first non-null context is kept, and as its application context. Later calls
        // with other contexts leave appContext unchanged, so later screens reuse it.
        if (null == appContext && null != context) {
            appContext = context.getApplicationContext();
        }
    }


    // owner
    private OwnerVO owner;
    private String ownerKey;

    // 登陆账号信息
    private UserTokenVO userToken;


    // common args
    public Map<String, String> dict = new HashMap<>();
    public List<CommonColor> commonColors = new ArrayList<>();
    public List<ProdColorVOSubmit> prodColors = new ArrayList<>();
    public List<CommonSpe> commonSpecs = new ArrayList<>();
    public List<ProdSpecVOSubmit> prodSpecs = new ArrayList<>();

    public ProdSubVO prodSub = new ProdSubVO();

    private String lastKey = null;
    private long lastTimestamp = 0;


    /**
     * Filled by savePermissions. getPermissions hands out this same map, so callers see later
     * saves and any change they make to it.
     */
    private Map<String, Boolean> permissions = new HashMap<>();

    public String getDataState() {
        return dataState;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    /**
     * Held as the string "false" rather than a boolean; setDataState may replace it with any
     * string.
     */
    private String dataState = "false";



    private AtomicBoolean loaded = new AtomicBoolean(false);

    private Map<String, OrderVO> orderCache = new HashMap<>();

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setSalesPrint(SalesPrintModel salesPrint) {
        this.salesPrint = salesPrint;
    }

    public SalesPrintModel getSalesPrint() {
        return this.salesPrint;
    }

    public void savePermissions(Context context, Map<String, Boolean> permissions) {
        // Cleared before copying, so a null or empty argument leaves the in-memory map empty
        // rather than keeping old entries.
        this.permissions.clear();
        initContext(context);

        String data = null;
        if (null != permissions && !permissions.isEmpty()) {
            this.permissions.putAll(permissions);
            data = gson.toJson(permissions);
        }

        // When the argument was null or empty, data stays null. An empty string is then stored
        // under "all_permissions" in place of any earlier JSON.
        if (TextUtils.isEmpty(data)) {
            SpUtil.putString(appContext, "", "all_permissions");
        } else {
            SpUtil.putString(appContext, data, "all_permissions");
        }
    }
    public Map<String, Boolean> getPermissions() {
        return permissions;
    }

    private OwnerALLPrintVO allPrint;

    /**
     * The logged-in user's token data (getUserToken) under the name some screens use.
     */
    public UserTokenVO getUserInfo() {
        return getUserToken();
    }

    /**
     * Lazy load: the first call reads "SP_USER_INFO" through appContext. If nothing is stored,
     * null is returned and userToken stays null, so the next call reads storage again.
     */
    public UserTokenVO getUserToken() {
        if (null == userToken) {
            String jsonString = SpUtil.getString(appContext, "SP_USER_INFO");
            if (TextUtils.isEmpty(jsonString)) return userToken;
            userToken = gson.fromJson(jsonString, UserTokenVO.class);
        }

        return userToken;
    }
    /**
     * The in-memory field is set before the write, so getUserToken returns the new value even
     * though the JSON is written afterwards. A null token is serialised as well.
     */
    public void saveUserToken(Context context, UserTokenVO userToken) {
        this.userToken = userToken;

        initContext(context);

        String jsonString = gson.toJson(userToken, UserTokenVO.class);
        SpUtil.putString(appContext, jsonString, "SP_USER_INFO");
    }


    /**
     * Same lazy pattern as getUserToken, using the key "SP_OWNER_INFO" and appContext.
     */
    public OwnerVO getOwner() {
        if (null == owner) {
            String jsonString = SpUtil.getString(appContext, "SP_OWNER_INFO");
            if (TextUtils.isEmpty(jsonString)) return owner;
            owner = gson.fromJson(jsonString, OwnerVO.class);
        }

        return owner;
    }
    public void saveOwner(Context context, OwnerVO owner) {
        this.owner = owner;

        initContext(context);

        String jsonString = gson.toJson(owner, OwnerVO.class);
        SpUtil.putString(appContext, jsonString, "SP_OWNER_INFO");
    }

    /**
     * Each update method follows the same path. It skips a null argument, loads the owner through
     * getOwner (memory first, then storage), replaces one section and rewrites the whole owner
     * JSON via saveOwner.
     */
    public void updateOwnerIndustry(OwnerIndustryVO industry) {
        if (null == industry) return;

        OwnerVO ownerVO = getOwner();
        ownerVO.setOwnerIndustryVO(industry);
        saveOwner(appContext, ownerVO);
    }
    public void updateOwnerBiz(OwnerBizVO biz) {
        if (null == biz) return;

        OwnerVO ownerVO = getOwner();
        ownerVO.setOwnerBizVO(biz);
        saveOwner(appContext, ownerVO);
    }
    public void updateOwnerService(OwnerMZServiceVO service) {
        if (null == service) return;

        OwnerVO ownerVO = getOwner();
        ownerVO.setOwnerMZServiceVO(service);
        saveOwner(appContext, ownerVO);
    }
    /**
     * Unlike the methods around it, this takes a primitive flag, so there is no null check. Only
     * the logistics flag inside the owner's other-settings object changes before the full owner is
     * saved.
     */
    public void updateLogisticsAlter(boolean logisticsAlter) {
        OwnerVO ownerVO = getOwner();
        ownerVO.getOwnerOtherVO().setLogisticsAlterFlag(logisticsAlter);
        saveOwner(appContext, ownerVO);
    }
    /**
     * The same update under the name the order screens call.
     */
    public void setAdverAlterFlag(boolean adverAlter) {
        updateAdverAlter(adverAlter);
    }

    public void updateAdverAlter(boolean adverAlter) {
        OwnerVO ownerVO = getOwner();
        ownerVO.getOwnerOtherVO().setAdverAlterFlag(adverAlter);
        saveOwner(appContext, ownerVO);
    }
    public void updateOwnerOther(OwnerOtherVO other) {
        if (null == other) return;

        OwnerVO ownerVO = getOwner();
        ownerVO.setOwnerOtherVO(other);
        saveOwner(appContext, ownerVO);
    }
    public void updateOwnerItem(OwnerItemVO item) {
        if (null == item) return;

        OwnerVO ownerVO = getOwner();
        ownerVO.setOwnerItemVO(item);
        saveOwner(appContext, ownerVO);
    }
    public void updateEnterpriseInfo(EnterpriseInfoVO enterpriseInfo) {
        if (null == enterpriseInfo) return;

        OwnerVO ownerVO = getOwner();
        ownerVO.setEnterpriseInfoVO(enterpriseInfo);
        saveOwner(appContext, ownerVO);
    }
    /**
     * Replaces only the address list inside the owner's enterprise info, then sets that same
     * enterprise object back and persists the owner.
     */
    public void updateAddresses(List<AddressVO> addresses) {
        if (null == addresses) return;

        OwnerVO ownerVO = getOwner();
        EnterpriseInfoVO enterpriseInfoVO = ownerVO.getEnterpriseInfoVO();
        enterpriseInfoVO.setAddressVOs(addresses);
        ownerVO.setEnterpriseInfoVO(enterpriseInfoVO);
        saveOwner(appContext, ownerVO);
    }

    public ProdSubVO getProdSub() {
        return this.prodSub;
    }
    public void setOwnerKey(String owner) {
        this.ownerKey = owner;
    }

    /**
     * Shorthand for lookupTranslation with isLoadFromSp false, so an empty dictionary is first
     * filled from storage.
     */
    public String translate(final String key) {
       return lookupTranslation(key, false);
    }

    /**
     * isLoadFromSp marks the one recursive call made after loading. It stops a second reload, so
     * the recursion is at most one level deep.
     */
    public String lookupTranslation(final String key, boolean isLoadFromSp) {
        String value = "";
        // Example: dict is empty and translate("k") is called. This branch reads "SP_DICT",
        // loadDict fills dict, and the nested call takes the else branch and returns dict's value
        // for "k". If the stored dictionary is also empty, every later call reads storage again.
        if (!isLoadFromSp && dict.isEmpty()) {
            String jsonString = SpUtil.getString(appContext, "SP_DICT");
            loadDict(jsonString);
            value = lookupTranslation(key, true);
        } else {
            // A key missing from the dictionary gives an empty string rather than null.
            value = !dict.containsKey(key) ? "" : dict.get(key);
        }



        return value;
    }


    /**
     * The four save methods each clear their list and copy the argument only when it is non-empty.
     * They write JSON only when a context is given; otherwise only memory changes.
     */
    public void saveCommonColors(Context context, List<CommonColor> colors) {
        commonColors.clear();
        if (null != colors && !colors.isEmpty()) {
            commonColors.addAll(colors);
        }
        if (null != context) {
            // This serialises the argument itself, so a null list is written as the JSON text
            // null.
            SpUtil.putString(context, gson.toJson(colors), "commonColorList");
        }
    }
    public void saveProdColors(Context context, List<ProdColorVOSubmit> colors) {
        prodColors.clear();
        if (null != colors && !colors.isEmpty()) {
            prodColors.addAll(colors);
        }
        if (null != context) {
            SpUtil.putString(context, gson.toJson(colors), "SP_PROD_COLOR_INFO");
        }
    }
    public void saveCommonSpecs(Context context, List<CommonSpe> specs) {
        commonSpecs.clear();
        if (null != specs && !specs.isEmpty()) {
            commonSpecs.addAll(specs);
        }
        if (null != context) {
            SpUtil.putString(context, gson.toJson(specs), "commonSpeList");
        }
    }
    public void saveProdSpecs(Context context, List<ProdSpecVOSubmit> specs) {
        prodSpecs.clear();
        if (null != specs && !specs.isEmpty()) {
            prodSpecs.addAll(specs);
        }
        if (null != context) {
            // Unlike the colour and common-spec saves, this serialises the in-memory list after
            // the copy. A null argument therefore stores an empty JSON array.
            SpUtil.putString(context, gson.toJson(prodSpecs), "SP_PROD_SPEC_INFO");
        }
    }

    /**
     * Always clears first, so an empty or null string leaves the dictionary empty instead of
     * keeping earlier entries.
     */
    public void loadDict(String data) {
        dict.clear();
        if (!TextUtils.isEmpty(data)) {
            Map<String, String> temp = gson.fromJson(data, dictMapType);
            dict.putAll(temp);
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * The owner's print settings of every bill type (getAllPrint) under the name the order
     * screens call.
     */
    public OwnerALLPrintVO getOwnerConfig(Context context) {
        return getAllPrint(context);
    }

    /**
     * Loads "SP_OWNER_ALL_PRINT_INFO" once and caches the result. Gson returns null for null
     * input, so with nothing stored the result is null, and a later call tries storage again.
     */
    public OwnerALLPrintVO getAllPrint(Context context) {
        initContext(context);

        if (null == this.allPrint) {
            // Reads with the passed context rather than appContext.
            String jsonString = SpUtil.getString(context, "SP_OWNER_ALL_PRINT_INFO");
            this.allPrint = gson.fromJson(jsonString, OwnerALLPrintVO.class);
        }

        return this.allPrint;
    }
    /**
     * The field is set before the null check. Passing null clears the cache but leaves the stored
     * JSON untouched, so the next getAllPrint reloads the stored settings.
     */
    public void saveAllPrint(Context context, OwnerALLPrintVO allPrint) {
        this.allPrint = allPrint;
        initContext(context);

        if (null == allPrint) return;

        String jsonString = gson.toJson(allPrint, OwnerALLPrintVO.class);
        SpUtil.putString(appContext, jsonString, "SP_OWNER_ALL_PRINT_INFO");
    }

    /**
     * Each set*Param method does the same read-modify-write on the shared print settings. It loads
     * them through getAllPrint, replaces one bill type's parameters in that same object and writes
     * the whole object back through saveAllPrint.
     */
    public void setSalesPrintParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        // The object returned is the cached one, so the setter below changes the cache directly.
        // saveAllPrint then writes it out.
        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setSales(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setPurchasePrintParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setPurchase(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setProcessPrintParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setProcess(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setSalesRefundPrintParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setSalesRefund(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setPurchaseRefundPrintParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setPurchaseRefund(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setClientStatementParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setClientStatement(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setVendorStatementParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setVendorStatement(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setTransferParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setTransfer(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setDeliveryParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setDelivery(printParam);
        saveAllPrint(context, allPrint);
    }
    public void setReceiveParam(Context context, OwnerPrintParamVO printParam) {
        initContext(context);

        if (null == printParam) return;

        OwnerALLPrintVO allPrint = getAllPrint(context);
        allPrint.setReceive(printParam);
        saveAllPrint(context, allPrint);
    }

    /**
     * Unlike getOwner, this does not depend on appContext. It reads storage through the given
     * context's application context and leaves appContext unchanged.
     */
    public OwnerVO loadOwner(Context context) {
        OwnerVO owner = null;
        if (null != this.owner) return this.owner;
        if (null != context) {
            String jsonString = SpUtil.getString(context.getApplicationContext(), "SP_OWNER_INFO");
            if (!TextUtils.isEmpty(jsonString)) {
                owner = gson.fromJson(jsonString, OwnerVO.class);
                this.owner = owner;
            }
        }
        // With nothing cached or stored, a new empty OwnerVO is returned but not cached. Each such
        // call returns a fresh object, and nothing is written to storage.
        if (null == this.owner) {
            owner = new OwnerVO();
        }

        // this.owner wins whenever it was set from storage. Otherwise the empty owner built above
        // is returned.
        return (null != this.owner) ? this.owner : owner;
    }

}
