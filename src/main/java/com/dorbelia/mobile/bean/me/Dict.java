/*
 * Holds a large set of independent String values in one mutable, Serializable object, with public
 * getter and setter pairs and no other behaviour. Nothing is computed, validated, defaulted or
 * cross-checked. A setter stores its argument as given, and the matching getter hands that same
 * reference back. Fields start out null and stay null until their setter runs, so callers must
 * expect null from any getter. No field depends on another and no call order is required, and
 * fields whose names differ only in letter case are still separate slots.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * Because the class is Serializable and declares no serialVersionUID, the JVM derives the stream
 * version from the class shape, including private instance fields. Adding, removing or retyping a
 * field therefore changes that version, and previously serialized instances then fail with an
 * InvalidClassException. The class also keeps Object's equals, hashCode and toString. Two
 * instances holding identical strings compare unequal, so they cannot act as value keys in
 * hash-based collections.
 */
public class Dict implements Serializable {
    /**
     * A4, A42, A43 and AD are stored and returned unchanged like the rest. Their setters take
     * parameters named a4, a42, a43 and ad, which differ in case from the fields. The this. prefix
     * in those setters is therefore not what resolves shadowing.
     */
    private String A4;
    private String A42;
    private String A43;
    private String AD;
    private String forfree;
    /**
     * FUNCTION and the later function field are two separate slots despite the shared spelling.
     * Java names are case-sensitive, so setFUNCTION never changes what getFunction returns, and
     * the reverse holds as well.
     */
    private String FUNCTION;
    private String allreceived;
    private String advanceSalesForCancel;
    private String outflow;
    private String TAIWAN_COMPATRIOTS_CARD;
    private String received;
    private String advanceSalesForUpdate;
    private String documentsPay;
    private String wait;
    /**
     * FIXED here and fixed further down are likewise independent. Under JavaBeans naming, getFIXED
     * exposes a property called FIXED, because a name whose first two letters are capitals is not
     * decapitalized, while getFixed exposes fixed. Bean-based tools therefore see two distinct
     * properties too.
     */
    private String FIXED;
    private String INPROCESS;
    private String payinadvance;
    private String advanceSalesForClose;
    private String STAFF;
    /**
     * year and YEAR, along with MONTH and month, form distinct pairs. Writing one member of a pair
     * leaves the other null unless that one is set separately.
     */
    private String year;
    private String MONTH;
    private String intermediary;
    private String ordinary;
    private String initPurchase;
    private String smallbusiness;
    private String purchaseupdateout;
    /**
     * PurchaseOrder starts with a capital, but its accessors getPurchaseOrder and setPurchaseOrder
     * map under JavaBeans introspection to a property named purchaseOrder. Reflection on fields
     * reports the name PurchaseOrder, while accessor-based introspection reports purchaseOrder, so
     * the two approaches disagree on the key. The same split applies to SalesOrder, NoSubmitted,
     * ThisWeek, Receipt and the other capitalized fields below.
     */
    private String PurchaseOrder;
    private String SALES;
    private String pauseDepreciate;
    private String SILVER;
    private String REQUIREMENT_ANALYSIS;
    private String jointventures;
    private String TELE;
    private String SalesOrder;
    private String salesupdateout;
    private String carryover;
    private String NoSubmitted;
    private String SALESPREPAY;
    private String otherinvoice;
    private String cheque;
    private String journalOutflow;
    private String conversion;
    private String inventoryAllocation;
    private String saleandpurchase;
    private String give;
    private String salesReturnPay;
    private String unreceived;
    private String Otherreceivable;
    private String unlimited;
    private String smallscale;
    private String INITIAL;
    private String notpaid;
    /**
     * running and RUNNING form a separate pair, as do suspend and SUSPEND, close and CLOSE, and
     * CLOSED and closed. Nothing here keeps the two values of a pair in step.
     */
    private String running;
    private String commerce;
    private String nopurchasepaid;
    private String ThisWeek;
    private String RUNNING;
    private String salesupdatein;
    private String FAIL;
    private String preparereceivables;
    private String Receipt;
    private String unincorporated;
    private String actived;
    private String generalDocuments;
    private String afhf;
    private String generalvat;
    private String COMPLAINT;
    private String onlysale;
    private String IDENTITY_CARD;
    private String CLOSED;
    private String PurchaseGeneralDocuments;
    private String expense;
    private String alipay;
    private String agentDirect;
    private String original;
    private String inputupdateout;
    private String SalesReturnDeliveryOrder;
    private String suspend;
    /**
     * normal here and normarl and NORMARL further down are three independent fields. They are
     * reached through getNormal, getNormarl and getNORMARL respectively.
     */
    private String normal;
    private String cancel;
    private String transportation;
    private String COMMITED;
    private String DISABLED;
    private String close;
    private String SUSPEND;
    private String balance;
    private String software;
    private String bankpayonline;
    private String SalesDeliveryOrder;
    private String nonprofit;
    private String paying;
    private String TIME;
    private String generalreceived;
    private String salesdelete;
    private String reimguli;
    private String electric;
    private String SOLDIER_CARD;
    private String init;
    private String wfoe;
    private String REJECT;
    private String returnclient;
    private String ACQUIRE;
    /**
     * feeincome and FeeIncome form a pair whose accessors, getFeeincome and getFeeIncome, also
     * differ only in case and give bean properties feeincome and feeIncome. A call written with
     * the wrong casing still compiles, because both methods exist, and silently reads or writes
     * the other field.
     */
    private String feeincome;
    private String upgrade;
    private String PREPAY;
    private String PURCHARSEPREPAY;
    private String finish;
    private String input;
    private String partialreceived;
    private String lease;
    private String PAAS;
    private String cash;
    private String reimsales;
    private String closedOrder;
    private String ltd;
    private String update;
    private String noverify;
    private String addedtax;
    private String stopDepreciate;
    private String mainbusiness;
    private String overchargesalespaid;
    private String COMPLETE;
    private String purchase;
    private String corp;
    private String education;
    private String partialdelivered;
    private String FeeIncome;
    private String complete;
    private String somesalespaid;
    private String HOUR;
    private String inflow;
    private String RMB;
    private String pay;
    private String debit;
    private String PurchaseReturnDeliveryOrder;
    private String all;
    private String LastMonth;
    private String MANAGEMENT;
    private String specialinvoice;
    private String delivered;
    private String CLOSE;
    private String PERSONAL;
    private String transformation;
    private String alldelivered;
    private String PurchaseOrderPay;
    private String liabilities;
    private String START;
    private String DECISION;
    private String SalesGeneralDocuments;
    private String advanceSales;
    private String notreceived;
    private String OtherAssociation;
    private String generalpay;
    private String frJournal;
    private String notCreatedSalesOrder;
    /**
     * expired and EXPIRIED differ in spelling as well as case, so they are not a case pair. Each
     * has its own accessors, getExpired and getEXPIRIED.
     */
    private String expired;
    private String documentsgetPay;
    private String nowreceivables;
    private String house;
    private String EXPIRIED;
    private String fixed;
    private String preparepayment;
    private String NEW;
    private String allsalespaid;
    private String BUTTON;
    private String reimbursement;
    private String DAY;
    private String NOAPPROVE;
    private String fail;
    private String button;
    private String journalInflow;
    private String purchaseReturnPay;
    private String initial;
    private String sales;
    private String prepay;
    private String rejected;
    private String purchasedelete;
    private String outofbusiness;
    private String DEAL;
    private String QUOTE;
    private String AFTERPAY;
    private String enclosure;
    private String menu;
    private String answerpayment;
    private String CanNotRead;
    private String scrap;
    private String ENTERPRISE;
    private String UNRELATED;
    private String Unresolved;
    private String create;
    private String PASSPORT;
    private String tryout;
    private String discount;
    private String CONSULT;
    private String Existed;
    private String salesStop;
    private String somepurchasepaid;
    private String month;
    private String auto;
    private String undelivered;
    private String PAYREIMBURSEMENT;
    private String waitsalespaid;
    private String ACTIVE;
    private String virement;
    private String NEGOTIATION;
    private String query;
    private String otherdocuments;
    private String carryoverCost;
    private String offline;
    private String paid;
    private String PREPAREWAGES;
    private String normarl;
    private String sell;
    private String delete;
    private String closed;
    private String onlypurchase;
    private String allpurchasepaid;
    private String acquire;
    private String ORIGINAL;
    private String paidNotReceive;
    private String profitQuarter;
    private String LOSTHINT;
    private String MoreOlder;
    private String unassociation;
    private String allReturn;
    private String nowpayment;
    private String finance;
    private String SalesOrderPay;
    private String answerreceivables;
    private String canceled;
    private String apply;
    private String individual;
    private String generraldocument;
    private String YEAR;
    private String someverify;
    private String IMPREST;
    private String MAIL;
    private String purchaseupdatein;
    private String function;
    private String LICENSE;
    private String returnvendor;
    private String Journal;
    private String overchargepurchasepaid;
    private String PRE;
    private String credit;
    private String nosalespaid;
    private String USAGE;
    private String QuotationOrder;
    private String OTHERADVANCE;
    private String ordinaryinvoice;
    private String Refuse;
    private String NORMARL;
    private String feeincomepay;
    private String Other;
    private String collectinadvance;
    private String IAAS;
    private String salesDirect;
    private String inputupdatein;
    private String reimyanfa;
    private String manufacture;
    private String createdSalesOrder;
    private String Today;
    private String PAY;
    private String GOLDEN;
    private String proprietorship;
    private String golden;
    private String stop;
    private String REPAYMENT;
    private String PROVISION;
    private String reject;
    private String PurchaseDeliveryOrder;
    private String stockcheck;
    private String PURCHARSE;
    private String Approved;
    private String wechatpay;
    private String PURCHARSEPAY;
    private String bankpay;
    private String SOFTWARE;
    private String FINANCE;
    private String notdelivered;
    private String allverify;
    /**
     * EXPENSEPAYMENT and expensePayment, declared below, are separate fields. So are DISCOUNT and
     * discount, and expense is a third slot unrelated to either payment field.
     */
    private String EXPENSEPAYMENT;
    private String resolved;
    private String interestincome;
    private String otherbusiness;
    private String DISCOUNT;
    private String VALUE_ADVICE;
    private String profit;
    private String OtherPay;
    private String QUALIFICATION_AUDIT;
    private String ADVANCE;
    private String depreciate;
    private String silver;
    private String othertax;
    private String SALESPAY;
    private String shorttermloan;
    private String MENU;
    private String expensePayment;
    private String ThisMonth;
    private String auditing;
    private String Pending;
    private String partialReturn;
    /**
     * The class declares no constructor, so only the implicit no-argument constructor exists and
     * every field begins as null. Values arrive afterwards through setters or through Java
     * deserialization. Deserialization runs Object's constructor and writes the fields straight
     * from the stream without calling any setter here.
     */
    private String sterilization;
    /**
     * Getters return the stored reference without copying. Since String is immutable, a caller
     * cannot alter the held value through that reference and can only replace it by calling the
     * setter.
     */
    public String getForfree() {
        return forfree;
    }

    /**
     * Here the parameter has the same name as the field and shadows it, so this. is required.
     * Without it the line would assign the parameter to itself and the field would stay null. A
     * null argument puts the slot back to its initial state. An empty string is stored as is and
     * stays distinguishable from null through the getter.
     */
    public void setForfree(String forfree) {
        this.forfree = forfree;
    }

    public String getFUNCTION() {
        return FUNCTION;
    }

    public void setFUNCTION(String FUNCTION) {
        this.FUNCTION = FUNCTION;
    }

    public String getAllreceived() { return allreceived; }

    public void setAllreceived(String allreceived) {
        this.allreceived = allreceived;
    }

    public String getAdvanceSalesForCancel() {
        return advanceSalesForCancel;
    }

    public void setAdvanceSalesForCancel(String advanceSalesForCancel) {
        this.advanceSalesForCancel = advanceSalesForCancel;
    }

    public String getOutflow() {
        return outflow;
    }

    public void setOutflow(String outflow) {
        this.outflow = outflow;
    }

    public String getTAIWAN_COMPATRIOTS_CARD() {
        return TAIWAN_COMPATRIOTS_CARD;
    }

    public void setTAIWAN_COMPATRIOTS_CARD(String TAIWAN_COMPATRIOTS_CARD) {
        this.TAIWAN_COMPATRIOTS_CARD = TAIWAN_COMPATRIOTS_CARD;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getAdvanceSalesForUpdate() {
        return advanceSalesForUpdate;
    }

    public void setAdvanceSalesForUpdate(String advanceSalesForUpdate) {
        this.advanceSalesForUpdate = advanceSalesForUpdate;
    }

    public String getDocumentsPay() {
        return documentsPay;
    }

    public void setDocumentsPay(String documentsPay) {
        this.documentsPay = documentsPay;
    }

    public String getWait() { return wait; }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getFIXED() {
        return FIXED;
    }

    public void setFIXED(String FIXED) {
        this.FIXED = FIXED;
    }

    public String getINPROCESS() {
        return INPROCESS;
    }

    public void setINPROCESS(String INPROCESS) {
        this.INPROCESS = INPROCESS;
    }

    public String getPayinadvance() {
        return payinadvance;
    }

    public void setPayinadvance(String payinadvance) {
        this.payinadvance = payinadvance;
    }

    public String getAdvanceSalesForClose() {
        return advanceSalesForClose;
    }

    public void setAdvanceSalesForClose(String advanceSalesForClose) {
        this.advanceSalesForClose = advanceSalesForClose;
    }

    public String getSTAFF() {
        return STAFF;
    }

    public void setSTAFF(String STAFF) {
        this.STAFF = STAFF;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMONTH() {
        return MONTH;
    }

    public void setMONTH(String MONTH) {
        this.MONTH = MONTH;
    }

    public String getIntermediary() {
        return intermediary;
    }

    public void setIntermediary(String intermediary) {
        this.intermediary = intermediary;
    }

    public String getOrdinary() {
        return ordinary;
    }

    public void setOrdinary(String ordinary) {
        this.ordinary = ordinary;
    }

    public String getInitPurchase() {
        return initPurchase;
    }

    public void setInitPurchase(String initPurchase) {
        this.initPurchase = initPurchase;
    }

    public String getA42() {
        return A42;
    }

    public void setA42(String a42) {
        this.A42 = a42;
    }

    public String getSmallbusiness() {
        return smallbusiness;
    }

    public void setSmallbusiness(String smallbusiness) {
        this.smallbusiness = smallbusiness;
    }

    public String getPurchaseupdateout() {
        return purchaseupdateout;
    }

    public void setPurchaseupdateout(String purchaseupdateout) {
        this.purchaseupdateout = purchaseupdateout;
    }

    public String getPurchaseOrder() {
        return PurchaseOrder;
    }

    /**
     * The parameter purchaseOrder differs from the field PurchaseOrder only in its first letter,
     * so this. is not resolving shadowing here. If the parameter were renamed to match the field
     * exactly, the this. prefix would become the only thing preventing a self-assignment.
     */
    public void setPurchaseOrder(String purchaseOrder) {
        this.PurchaseOrder = purchaseOrder;
    }

    public String getSALES() {
        return SALES;
    }

    public void setSALES(String SALES) {
        this.SALES = SALES;
    }

    public String getPauseDepreciate() {
        return pauseDepreciate;
    }

    public void setPauseDepreciate(String pauseDepreciate) {
        this.pauseDepreciate = pauseDepreciate;
    }

    public String getSILVER() {
        return SILVER;
    }

    public void setSILVER(String SILVER) {
        this.SILVER = SILVER;
    }

    public String getREQUIREMENT_ANALYSIS() {
        return REQUIREMENT_ANALYSIS;
    }

    public void setREQUIREMENT_ANALYSIS(String REQUIREMENT_ANALYSIS) {
        this.REQUIREMENT_ANALYSIS = REQUIREMENT_ANALYSIS;
    }

    public String getJointventures() {
        return jointventures;
    }

    public void setJointventures(String jointventures) {
        this.jointventures = jointventures;
    }

    public String getTELE() {
        return TELE;
    }

    public void setTELE(String TELE) {
        this.TELE = TELE;
    }

    public String getSalesOrder() {
        return SalesOrder;
    }

    public void setSalesOrder(String salesOrder) {
        this.SalesOrder = salesOrder;
    }

    public String getSalesupdateout() {
        return salesupdateout;
    }

    public void setSalesupdateout(String salesupdateout) {
        this.salesupdateout = salesupdateout;
    }

    public String getCarryover() {
        return carryover;
    }

    public void setCarryover(String carryover) {
        this.carryover = carryover;
    }

    public String getNoSubmitted() {
        return NoSubmitted;
    }

    public void setNoSubmitted(String noSubmitted) {
        this.NoSubmitted = noSubmitted;
    }

    public String getSALESPREPAY() {
        return SALESPREPAY;
    }

    public void setSALESPREPAY(String SALESPREPAY) {
        this.SALESPREPAY = SALESPREPAY;
    }

    public String getOtherinvoice() {
        return otherinvoice;
    }

    public void setOtherinvoice(String otherinvoice) {
        this.otherinvoice = otherinvoice;
    }

    public String getCheque() {
        return cheque;
    }

    public void setCheque(String cheque) {
        this.cheque = cheque;
    }

    public String getJournalOutflow() {
        return journalOutflow;
    }

    public void setJournalOutflow(String journalOutflow) {
        this.journalOutflow = journalOutflow;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public String getInventoryAllocation() {
        return inventoryAllocation;
    }

    public void setInventoryAllocation(String inventoryAllocation) {
        this.inventoryAllocation = inventoryAllocation;
    }

    public String getSaleandpurchase() {
        return saleandpurchase;
    }

    public void setSaleandpurchase(String saleandpurchase) {
        this.saleandpurchase = saleandpurchase;
    }

    public String getGive() {
        return give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public String getSalesReturnPay() {
        return salesReturnPay;
    }

    public void setSalesReturnPay(String salesReturnPay) {
        this.salesReturnPay = salesReturnPay;
    }

    public String getUnreceived() {
        return unreceived;
    }

    public void setUnreceived(String unreceived) {
        this.unreceived = unreceived;
    }

    public String getOtherreceivable() {
        return Otherreceivable;
    }

    public void setOtherreceivable(String otherreceivable) {
        this.Otherreceivable = otherreceivable;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(String unlimited) {
        this.unlimited = unlimited;
    }

    public String getSmallscale() {
        return smallscale;
    }

    public void setSmallscale(String smallscale) {
        this.smallscale = smallscale;
    }

    public String getINITIAL() {
        return INITIAL;
    }

    public void setINITIAL(String INITIAL) {
        this.INITIAL = INITIAL;
    }

    public String getNotpaid() {
        return notpaid;
    }

    public void setNotpaid(String notpaid) {
        this.notpaid = notpaid;
    }

    public String getRunning() {
        return running;
    }

    public void setRunning(String running) {
        this.running = running;
    }

    public String getCommerce() {
        return commerce;
    }

    public void setCommerce(String commerce) {
        this.commerce = commerce;
    }

    public String getNopurchasepaid() {
        return nopurchasepaid;
    }

    public void setNopurchasepaid(String nopurchasepaid) {
        this.nopurchasepaid = nopurchasepaid;
    }

    public String getThisWeek() {
        return ThisWeek;
    }

    public void setThisWeek(String thisWeek) {
        this.ThisWeek = thisWeek;
    }

    public String getRUNNING() {
        return RUNNING;
    }

    public void setRUNNING(String RUNNING) {
        this.RUNNING = RUNNING;
    }

    public String getSalesupdatein() {
        return salesupdatein;
    }

    public void setSalesupdatein(String salesupdatein) {
        this.salesupdatein = salesupdatein;
    }

    public String getFAIL() {
        return FAIL;
    }

    public void setFAIL(String FAIL) {
        this.FAIL = FAIL;
    }

    public String getPreparereceivables() {
        return preparereceivables;
    }

    public void setPreparereceivables(String preparereceivables) {
        this.preparereceivables = preparereceivables;
    }

    public String getReceipt() {
        return Receipt;
    }

    public void setReceipt(String receipt) {
        this.Receipt = receipt;
    }

    public String getUnincorporated() {
        return unincorporated;
    }

    public void setUnincorporated(String unincorporated) {
        this.unincorporated = unincorporated;
    }

    public String getActived() {
        return actived;
    }

    public void setActived(String actived) {
        this.actived = actived;
    }

    public String getGeneralDocuments() {
        return generalDocuments;
    }

    public void setGeneralDocuments(String generalDocuments) {
        this.generalDocuments = generalDocuments;
    }

    public String getAfhf() {
        return afhf;
    }

    public void setAfhf(String afhf) {
        this.afhf = afhf;
    }

    public String getGeneralvat() {
        return generalvat;
    }

    public void setGeneralvat(String generalvat) {
        this.generalvat = generalvat;
    }

    public String getCOMPLAINT() {
        return COMPLAINT;
    }

    public void setCOMPLAINT(String COMPLAINT) {
        this.COMPLAINT = COMPLAINT;
    }

    public String getOnlysale() {
        return onlysale;
    }

    public void setOnlysale(String onlysale) {
        this.onlysale = onlysale;
    }

    public String getIDENTITY_CARD() {
        return IDENTITY_CARD;
    }

    public void setIDENTITY_CARD(String IDENTITY_CARD) {
        this.IDENTITY_CARD = IDENTITY_CARD;
    }

    public String getCLOSED() {
        return CLOSED;
    }

    public void setCLOSED(String CLOSED) {
        this.CLOSED = CLOSED;
    }

    public String getPurchaseGeneralDocuments() {
        return PurchaseGeneralDocuments;
    }

    public void setPurchaseGeneralDocuments(String purchaseGeneralDocuments) {
        this.PurchaseGeneralDocuments = purchaseGeneralDocuments;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAgentDirect() {
        return agentDirect;
    }

    public void setAgentDirect(String agentDirect) {
        this.agentDirect = agentDirect;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getInputupdateout() {
        return inputupdateout;
    }

    public void setInputupdateout(String inputupdateout) {
        this.inputupdateout = inputupdateout;
    }

    public String getSalesReturnDeliveryOrder() {
        return SalesReturnDeliveryOrder;
    }

    public void setSalesReturnDeliveryOrder(String salesReturnDeliveryOrder) {
        this.SalesReturnDeliveryOrder = salesReturnDeliveryOrder;
    }

    public String getSuspend() {
        return suspend;
    }

    public void setSuspend(String suspend) {
        this.suspend = suspend;
    }

    public String getA4() {
        return A4;
    }

    public void setA4(String a4) {
        this.A4 = a4;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getTransportation() {
        return transportation;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getCOMMITED() {
        return COMMITED;
    }

    public void setCOMMITED(String COMMITED) {
        this.COMMITED = COMMITED;
    }

    public String getDISABLED() {
        return DISABLED;
    }

    public void setDISABLED(String DISABLED) {
        this.DISABLED = DISABLED;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getSUSPEND() {
        return SUSPEND;
    }

    public void setSUSPEND(String SUSPEND) {
        this.SUSPEND = SUSPEND;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    public String getBankpayonline() {
        return bankpayonline;
    }

    public void setBankpayonline(String bankpayonline) {
        this.bankpayonline = bankpayonline;
    }

    public String getSalesDeliveryOrder() {
        return SalesDeliveryOrder;
    }

    public void setSalesDeliveryOrder(String salesDeliveryOrder) {
        this.SalesDeliveryOrder = salesDeliveryOrder;
    }

    public String getNonprofit() {
        return nonprofit;
    }

    public void setNonprofit(String nonprofit) {
        this.nonprofit = nonprofit;
    }

    public String getPaying() {
        return paying;
    }

    public void setPaying(String paying) {
        this.paying = paying;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getGeneralreceived() {
        return generalreceived;
    }

    public void setGeneralreceived(String generalreceived) {
        this.generalreceived = generalreceived;
    }

    public String getSalesdelete() {
        return salesdelete;
    }

    public void setSalesdelete(String salesdelete) {
        this.salesdelete = salesdelete;
    }

    public String getReimguli() {
        return reimguli;
    }

    public void setReimguli(String reimguli) {
        this.reimguli = reimguli;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getSOLDIER_CARD() {
        return SOLDIER_CARD;
    }

    public void setSOLDIER_CARD(String SOLDIER_CARD) {
        this.SOLDIER_CARD = SOLDIER_CARD;
    }

    public String getInit() {
        return init;
    }

    public void setInit(String init) {
        this.init = init;
    }

    public String getWfoe() {
        return wfoe;
    }

    public void setWfoe(String wfoe) {
        this.wfoe = wfoe;
    }

    public String getREJECT() {
        return REJECT;
    }

    public void setREJECT(String REJECT) {
        this.REJECT = REJECT;
    }

    public String getReturnclient() {
        return returnclient;
    }

    public void setReturnclient(String returnclient) {
        this.returnclient = returnclient;
    }

    public String getACQUIRE() {
        return ACQUIRE;
    }

    public void setACQUIRE(String ACQUIRE) {
        this.ACQUIRE = ACQUIRE;
    }

    public String getFeeincome() {
        return feeincome;
    }

    public void setFeeincome(String feeincome) {
        this.feeincome = feeincome;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getPREPAY() {
        return PREPAY;
    }

    public void setPREPAY(String PREPAY) {
        this.PREPAY = PREPAY;
    }

    public String getPURCHARSEPREPAY() {
        return PURCHARSEPREPAY;
    }

    public void setPURCHARSEPREPAY(String PURCHARSEPREPAY) {
        this.PURCHARSEPREPAY = PURCHARSEPREPAY;
    }

    /**
     * getAD returns exactly what setAD last stored, or null if it was never called.
     */
    public String getAD() {
        return AD;
    }

    public void setAD(String ad) {
        this.AD = ad;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getPartialreceived() {
        return partialreceived;
    }

    public void setPartialreceived(String partialreceived) {
        this.partialreceived = partialreceived;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getPAAS() {
        return PAAS;
    }

    public void setPAAS(String PAAS) {
        this.PAAS = PAAS;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getReimsales() {
        return reimsales;
    }

    public void setReimsales(String reimsales) {
        this.reimsales = reimsales;
    }

    public String getClosedOrder() {
        return closedOrder;
    }

    public void setClosedOrder(String closedOrder) {
        this.closedOrder = closedOrder;
    }

    public String getLtd() {
        return ltd;
    }

    public void setLtd(String ltd) {
        this.ltd = ltd;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getNoverify() {
        return noverify;
    }

    public void setNoverify(String noverify) {
        this.noverify = noverify;
    }

    public String getAddedtax() {
        return addedtax;
    }

    public void setAddedtax(String addedtax) {
        this.addedtax = addedtax;
    }

    public String getStopDepreciate() {
        return stopDepreciate;
    }

    public void setStopDepreciate(String stopDepreciate) {
        this.stopDepreciate = stopDepreciate;
    }

    public String getMainbusiness() {
        return mainbusiness;
    }

    public void setMainbusiness(String mainbusiness) {
        this.mainbusiness = mainbusiness;
    }

    public String getOverchargesalespaid() {
        return overchargesalespaid;
    }

    public void setOverchargesalespaid(String overchargesalespaid) {
        this.overchargesalespaid = overchargesalespaid;
    }

    public String getCOMPLETE() {
        return COMPLETE;
    }

    public void setCOMPLETE(String COMPLETE) {
        this.COMPLETE = COMPLETE;
    }

    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getCorp() {
        return corp;
    }

    public void setCorp(String corp) {
        this.corp = corp;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getPartialdelivered() {
        return partialdelivered;
    }

    public void setPartialdelivered(String partialdelivered) {
        this.partialdelivered = partialdelivered;
    }

    public String getA43() {
        return A43;
    }

    public void setA43(String a43) {
        this.A43 = a43;
    }

    /**
     * getFeeIncome reads the FeeIncome field, not the feeincome field behind getFeeincome. Both
     * read the fields directly, with no fallback from one to the other when either is null.
     */
    public String getFeeIncome() {
        return FeeIncome;
    }

    public void setFeeIncome(String feeIncome) {
        this.FeeIncome = feeIncome;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getSomesalespaid() {
        return somesalespaid;
    }

    public void setSomesalespaid(String somesalespaid) {
        this.somesalespaid = somesalespaid;
    }

    public String getHOUR() {
        return HOUR;
    }

    public void setHOUR(String HOUR) {
        this.HOUR = HOUR;
    }

    public String getInflow() {
        return inflow;
    }

    public void setInflow(String inflow) {
        this.inflow = inflow;
    }

    public String getRMB() {
        return RMB;
    }

    public void setRMB(String RMB) {
        this.RMB = RMB;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getPurchaseReturnDeliveryOrder() {
        return PurchaseReturnDeliveryOrder;
    }

    public void setPurchaseReturnDeliveryOrder(String purchaseReturnDeliveryOrder) {
        this.PurchaseReturnDeliveryOrder = purchaseReturnDeliveryOrder;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getLastMonth() {
        return LastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.LastMonth = lastMonth;
    }

    public String getMANAGEMENT() {
        return MANAGEMENT;
    }

    public void setMANAGEMENT(String MANAGEMENT) {
        this.MANAGEMENT = MANAGEMENT;
    }

    public String getSpecialinvoice() {
        return specialinvoice;
    }

    public void setSpecialinvoice(String specialinvoice) {
        this.specialinvoice = specialinvoice;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public String getCLOSE() {
        return CLOSE;
    }

    public void setCLOSE(String CLOSE) {
        this.CLOSE = CLOSE;
    }

    public String getPERSONAL() {
        return PERSONAL;
    }

    public void setPERSONAL(String PERSONAL) {
        this.PERSONAL = PERSONAL;
    }

    public String getTransformation() {
        return transformation;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public String getAlldelivered() {
        return alldelivered;
    }

    public void setAlldelivered(String alldelivered) {
        this.alldelivered = alldelivered;
    }

    public String getPurchaseOrderPay() {
        return PurchaseOrderPay;
    }

    public void setPurchaseOrderPay(String purchaseOrderPay) {
        this.PurchaseOrderPay = purchaseOrderPay;
    }

    public String getLiabilities() {
        return liabilities;
    }

    public void setLiabilities(String liabilities) {
        this.liabilities = liabilities;
    }

    public String getSTART() {
        return START;
    }

    public void setSTART(String START) {
        this.START = START;
    }

    public String getDECISION() {
        return DECISION;
    }

    public void setDECISION(String DECISION) {
        this.DECISION = DECISION;
    }

    public String getSalesGeneralDocuments() {
        return SalesGeneralDocuments;
    }

    public void setSalesGeneralDocuments(String salesGeneralDocuments) {
        this.SalesGeneralDocuments = salesGeneralDocuments;
    }

    public String getAdvanceSales() {
        return advanceSales;
    }

    public void setAdvanceSales(String advanceSales) {
        this.advanceSales = advanceSales;
    }

    public String getNotreceived() {
        return notreceived;
    }

    public void setNotreceived(String notreceived) {
        this.notreceived = notreceived;
    }

    public String getOtherAssociation() {
        return OtherAssociation;
    }

    public void setOtherAssociation(String otherAssociation) {
        this.OtherAssociation = otherAssociation;
    }

    public String getGeneralpay() {
        return generalpay;
    }

    public void setGeneralpay(String generalpay) {
        this.generalpay = generalpay;
    }

    public String getFrJournal() {
        return frJournal;
    }

    public void setFrJournal(String frJournal) {
        this.frJournal = frJournal;
    }

    public String getNotCreatedSalesOrder() {
        return notCreatedSalesOrder;
    }

    public void setNotCreatedSalesOrder(String notCreatedSalesOrder) {
        this.notCreatedSalesOrder = notCreatedSalesOrder;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getDocumentsgetPay() {
        return documentsgetPay;
    }

    public void setDocumentsgetPay(String documentsgetPay) {
        this.documentsgetPay = documentsgetPay;
    }

    public String getNowreceivables() {
        return nowreceivables;
    }

    public void setNowreceivables(String nowreceivables) {
        this.nowreceivables = nowreceivables;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getEXPIRIED() {
        return EXPIRIED;
    }

    public void setEXPIRIED(String EXPIRIED) {
        this.EXPIRIED = EXPIRIED;
    }

    /**
     * getFixed reads the lower-case fixed field and ignores whatever was stored through setFIXED.
     */
    public String getFixed() {
        return fixed;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public String getPreparepayment() {
        return preparepayment;
    }

    public void setPreparepayment(String preparepayment) {
        this.preparepayment = preparepayment;
    }

    public String getNEW() {
        return NEW;
    }

    public void setNEW(String NEW) {
        this.NEW = NEW;
    }

    public String getAllsalespaid() {
        return allsalespaid;
    }

    public void setAllsalespaid(String allsalespaid) {
        this.allsalespaid = allsalespaid;
    }

    /**
     * getBUTTON and getButton, further below, read two distinct fields. A caller that switches
     * between the two spellings gets whatever was last stored in that particular field, and null
     * if only the other one was set.
     */
    public String getBUTTON() {
        return BUTTON;
    }

    public void setBUTTON(String BUTTON) {
        this.BUTTON = BUTTON;
    }

    public String getReimbursement() {
        return reimbursement;
    }

    public void setReimbursement(String reimbursement) {
        this.reimbursement = reimbursement;
    }

    public String getDAY() {
        return DAY;
    }

    public void setDAY(String DAY) {
        this.DAY = DAY;
    }

    public String getNOAPPROVE() {
        return NOAPPROVE;
    }

    public void setNOAPPROVE(String NOAPPROVE) {
        this.NOAPPROVE = NOAPPROVE;
    }

    public String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getJournalInflow() {
        return journalInflow;
    }

    public void setJournalInflow(String journalInflow) {
        this.journalInflow = journalInflow;
    }

    public String getPurchaseReturnPay() {
        return purchaseReturnPay;
    }

    public void setPurchaseReturnPay(String purchaseReturnPay) {
        this.purchaseReturnPay = purchaseReturnPay;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getRejected() {
        return rejected;
    }

    public void setRejected(String rejected) {
        this.rejected = rejected;
    }

    public String getPurchasedelete() {
        return purchasedelete;
    }

    public void setPurchasedelete(String purchasedelete) {
        this.purchasedelete = purchasedelete;
    }

    public String getOutofbusiness() {
        return outofbusiness;
    }

    public void setOutofbusiness(String outofbusiness) {
        this.outofbusiness = outofbusiness;
    }

    public String getDEAL() {
        return DEAL;
    }

    public void setDEAL(String DEAL) {
        this.DEAL = DEAL;
    }

    public String getQUOTE() {
        return QUOTE;
    }

    public void setQUOTE(String QUOTE) {
        this.QUOTE = QUOTE;
    }

    public String getAFTERPAY() {
        return AFTERPAY;
    }

    public void setAFTERPAY(String AFTERPAY) {
        this.AFTERPAY = AFTERPAY;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getAnswerpayment() {
        return answerpayment;
    }

    public void setAnswerpayment(String answerpayment) {
        this.answerpayment = answerpayment;
    }

    public String getCanNotRead() {
        return CanNotRead;
    }

    public void setCanNotRead(String canNotRead) {
        this.CanNotRead = canNotRead;
    }

    public String getScrap() {
        return scrap;
    }

    public void setScrap(String scrap) {
        this.scrap = scrap;
    }

    public String getENTERPRISE() {
        return ENTERPRISE;
    }

    public void setENTERPRISE(String ENTERPRISE) {
        this.ENTERPRISE = ENTERPRISE;
    }

    public String getUNRELATED() {
        return UNRELATED;
    }

    public void setUNRELATED(String UNRELATED) {
        this.UNRELATED = UNRELATED;
    }

    public String getUnresolved() {
        return Unresolved;
    }

    public void setUnresolved(String unresolved) {
        this.Unresolved = unresolved;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getPASSPORT() {
        return PASSPORT;
    }

    public void setPASSPORT(String PASSPORT) {
        this.PASSPORT = PASSPORT;
    }

    public String getTryout() {
        return tryout;
    }

    public void setTryout(String tryout) {
        this.tryout = tryout;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCONSULT() {
        return CONSULT;
    }

    public void setCONSULT(String CONSULT) {
        this.CONSULT = CONSULT;
    }

    public String getExisted() {
        return Existed;
    }

    public void setExisted(String existed) {
        this.Existed = existed;
    }

    public String getSalesStop() {
        return salesStop;
    }

    public void setSalesStop(String salesStop) {
        this.salesStop = salesStop;
    }

    public String getSomepurchasepaid() {
        return somepurchasepaid;
    }

    public void setSomepurchasepaid(String somepurchasepaid) {
        this.somepurchasepaid = somepurchasepaid;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAuto() {
        return auto;
    }

    public void setAuto(String auto) {
        this.auto = auto;
    }

    public String getUndelivered() {
        return undelivered;
    }

    public void setUndelivered(String undelivered) {
        this.undelivered = undelivered;
    }

    public String getPAYREIMBURSEMENT() {
        return PAYREIMBURSEMENT;
    }

    public void setPAYREIMBURSEMENT(String PAYREIMBURSEMENT) {
        this.PAYREIMBURSEMENT = PAYREIMBURSEMENT;
    }

    public String getWaitsalespaid() {
        return waitsalespaid;
    }

    public void setWaitsalespaid(String waitsalespaid) {
        this.waitsalespaid = waitsalespaid;
    }

    public String getACTIVE() {
        return ACTIVE;
    }

    public void setACTIVE(String ACTIVE) {
        this.ACTIVE = ACTIVE;
    }

    public String getVirement() {
        return virement;
    }

    public void setVirement(String virement) {
        this.virement = virement;
    }

    public String getNEGOTIATION() {
        return NEGOTIATION;
    }

    public void setNEGOTIATION(String NEGOTIATION) {
        this.NEGOTIATION = NEGOTIATION;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getOtherdocuments() {
        return otherdocuments;
    }

    public void setOtherdocuments(String otherdocuments) {
        this.otherdocuments = otherdocuments;
    }

    public String getCarryoverCost() {
        return carryoverCost;
    }

    public void setCarryoverCost(String carryoverCost) {
        this.carryoverCost = carryoverCost;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getPREPAREWAGES() {
        return PREPAREWAGES;
    }

    public void setPREPAREWAGES(String PREPAREWAGES) {
        this.PREPAREWAGES = PREPAREWAGES;
    }

    public String getNormarl() {
        return normarl;
    }

    public void setNormarl(String normarl) {
        this.normarl = normarl;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getOnlypurchase() {
        return onlypurchase;
    }

    public void setOnlypurchase(String onlypurchase) {
        this.onlypurchase = onlypurchase;
    }

    public String getAllpurchasepaid() {
        return allpurchasepaid;
    }

    public void setAllpurchasepaid(String allpurchasepaid) {
        this.allpurchasepaid = allpurchasepaid;
    }

    public String getAcquire() {
        return acquire;
    }

    public void setAcquire(String acquire) {
        this.acquire = acquire;
    }

    public String getORIGINAL() {
        return ORIGINAL;
    }

    public void setORIGINAL(String ORIGINAL) {
        this.ORIGINAL = ORIGINAL;
    }

    public String getPaidNotReceive() {
        return paidNotReceive;
    }

    public void setPaidNotReceive(String paidNotReceive) {
        this.paidNotReceive = paidNotReceive;
    }

    public String getProfitQuarter() {
        return profitQuarter;
    }

    public void setProfitQuarter(String profitQuarter) {
        this.profitQuarter = profitQuarter;
    }

    public String getLOSTHINT() {
        return LOSTHINT;
    }

    public void setLOSTHINT(String LOSTHINT) {
        this.LOSTHINT = LOSTHINT;
    }

    public String getMoreOlder() {
        return MoreOlder;
    }

    public void setMoreOlder(String moreOlder) {
        this.MoreOlder = moreOlder;
    }

    public String getUnassociation() {
        return unassociation;
    }

    public void setUnassociation(String unassociation) {
        this.unassociation = unassociation;
    }

    public String getAllReturn() {
        return allReturn;
    }

    public void setAllReturn(String allReturn) {
        this.allReturn = allReturn;
    }

    public String getNowpayment() {
        return nowpayment;
    }

    public void setNowpayment(String nowpayment) {
        this.nowpayment = nowpayment;
    }

    public String getFinance() {
        return finance;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

    public String getSalesOrderPay() {
        return SalesOrderPay;
    }

    public void setSalesOrderPay(String salesOrderPay) {
        this.SalesOrderPay = salesOrderPay;
    }

    public String getAnswerreceivables() {
        return answerreceivables;
    }

    public void setAnswerreceivables(String answerreceivables) {
        this.answerreceivables = answerreceivables;
    }

    public String getCanceled() {
        return canceled;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getIndividual() {
        return individual;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public String getGenerraldocument() {
        return generraldocument;
    }

    public void setGenerraldocument(String generraldocument) {
        this.generraldocument = generraldocument;
    }

    public String getYEAR() {
        return YEAR;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
    }

    public String getSomeverify() {
        return someverify;
    }

    public void setSomeverify(String someverify) {
        this.someverify = someverify;
    }

    public String getIMPREST() {
        return IMPREST;
    }

    public void setIMPREST(String IMPREST) {
        this.IMPREST = IMPREST;
    }

    public String getMAIL() {
        return MAIL;
    }

    public void setMAIL(String MAIL) {
        this.MAIL = MAIL;
    }

    public String getPurchaseupdatein() {
        return purchaseupdatein;
    }

    public void setPurchaseupdatein(String purchaseupdatein) {
        this.purchaseupdatein = purchaseupdatein;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getLICENSE() {
        return LICENSE;
    }

    public void setLICENSE(String LICENSE) {
        this.LICENSE = LICENSE;
    }

    public String getReturnvendor() {
        return returnvendor;
    }

    public void setReturnvendor(String returnvendor) {
        this.returnvendor = returnvendor;
    }

    public String getJournal() {
        return Journal;
    }

    public void setJournal(String journal) {
        this.Journal = journal;
    }

    public String getOverchargepurchasepaid() {
        return overchargepurchasepaid;
    }

    public void setOverchargepurchasepaid(String overchargepurchasepaid) {
        this.overchargepurchasepaid = overchargepurchasepaid;
    }

    public String getPRE() {
        return PRE;
    }

    public void setPRE(String PRE) {
        this.PRE = PRE;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getNosalespaid() {
        return nosalespaid;
    }

    public void setNosalespaid(String nosalespaid) {
        this.nosalespaid = nosalespaid;
    }

    public String getUSAGE() {
        return USAGE;
    }

    public void setUSAGE(String USAGE) {
        this.USAGE = USAGE;
    }

    public String getQuotationOrder() {
        return QuotationOrder;
    }

    public void setQuotationOrder(String quotationOrder) {
        this.QuotationOrder = quotationOrder;
    }

    public String getOTHERADVANCE() {
        return OTHERADVANCE;
    }

    public void setOTHERADVANCE(String OTHERADVANCE) {
        this.OTHERADVANCE = OTHERADVANCE;
    }

    public String getOrdinaryinvoice() {
        return ordinaryinvoice;
    }

    public void setOrdinaryinvoice(String ordinaryinvoice) {
        this.ordinaryinvoice = ordinaryinvoice;
    }

    public String getRefuse() {
        return Refuse;
    }

    public void setRefuse(String refuse) {
        this.Refuse = refuse;
    }

    /**
     * getNORMARL returns the upper-case NORMARL field, separate from both normarl and normal.
     */
    public String getNORMARL() {
        return NORMARL;
    }

    public void setNORMARL(String NORMARL) {
        this.NORMARL = NORMARL;
    }

    public String getFeeincomepay() {
        return feeincomepay;
    }

    public void setFeeincomepay(String feeincomepay) {
        this.feeincomepay = feeincomepay;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        this.Other = other;
    }

    public String getCollectinadvance() {
        return collectinadvance;
    }

    public void setCollectinadvance(String collectinadvance) {
        this.collectinadvance = collectinadvance;
    }

    public String getIAAS() {
        return IAAS;
    }

    public void setIAAS(String IAAS) {
        this.IAAS = IAAS;
    }

    public String getSalesDirect() {
        return salesDirect;
    }

    public void setSalesDirect(String salesDirect) {
        this.salesDirect = salesDirect;
    }

    public String getInputupdatein() {
        return inputupdatein;
    }

    public void setInputupdatein(String inputupdatein) {
        this.inputupdatein = inputupdatein;
    }

    public String getReimyanfa() {
        return reimyanfa;
    }

    public void setReimyanfa(String reimyanfa) {
        this.reimyanfa = reimyanfa;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getCreatedSalesOrder() {
        return createdSalesOrder;
    }

    public void setCreatedSalesOrder(String createdSalesOrder) {
        this.createdSalesOrder = createdSalesOrder;
    }

    public String getToday() {
        return Today;
    }

    public void setToday(String today) {
        this.Today = today;
    }

    /**
     * getPAY reads the upper-case PAY field, not the pay field behind getPay. setPay and setPAY do
     * not affect each other.
     */
    public String getPAY() {
        return PAY;
    }

    public void setPAY(String PAY) {
        this.PAY = PAY;
    }

    public String getGOLDEN() {
        return GOLDEN;
    }

    public void setGOLDEN(String GOLDEN) {
        this.GOLDEN = GOLDEN;
    }

    public String getProprietorship() {
        return proprietorship;
    }

    public void setProprietorship(String proprietorship) {
        this.proprietorship = proprietorship;
    }

    /**
     * getGolden and getGOLDEN return independent values, as do getSilver and getSILVER.
     */
    public String getGolden() {
        return golden;
    }

    public void setGolden(String golden) {
        this.golden = golden;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getREPAYMENT() {
        return REPAYMENT;
    }

    public void setREPAYMENT(String REPAYMENT) {
        this.REPAYMENT = REPAYMENT;
    }

    public String getPROVISION() {
        return PROVISION;
    }

    public void setPROVISION(String PROVISION) {
        this.PROVISION = PROVISION;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getPurchaseDeliveryOrder() {
        return PurchaseDeliveryOrder;
    }

    public void setPurchaseDeliveryOrder(String purchaseDeliveryOrder) {
        this.PurchaseDeliveryOrder = purchaseDeliveryOrder;
    }

    public String getStockcheck() {
        return stockcheck;
    }

    public void setStockcheck(String stockcheck) {
        this.stockcheck = stockcheck;
    }

    public String getPURCHARSE() {
        return PURCHARSE;
    }

    public void setPURCHARSE(String PURCHARSE) {
        this.PURCHARSE = PURCHARSE;
    }

    public String getApproved() {
        return Approved;
    }

    public void setApproved(String approved) {
        this.Approved = approved;
    }

    public String getWechatpay() {
        return wechatpay;
    }

    public void setWechatpay(String wechatpay) {
        this.wechatpay = wechatpay;
    }

    public String getPURCHARSEPAY() {
        return PURCHARSEPAY;
    }

    public void setPURCHARSEPAY(String PURCHARSEPAY) {
        this.PURCHARSEPAY = PURCHARSEPAY;
    }

    public String getBankpay() {
        return bankpay;
    }

    public void setBankpay(String bankpay) {
        this.bankpay = bankpay;
    }

    public String getSOFTWARE() {
        return SOFTWARE;
    }

    public void setSOFTWARE(String SOFTWARE) {
        this.SOFTWARE = SOFTWARE;
    }

    /**
     * getFINANCE and getFinance read different fields. Code that fills one of them and reads the
     * other sees null.
     */
    public String getFINANCE() {
        return FINANCE;
    }

    public void setFINANCE(String FINANCE) {
        this.FINANCE = FINANCE;
    }

    public String getNotdelivered() {
        return notdelivered;
    }

    public void setNotdelivered(String notdelivered) {
        this.notdelivered = notdelivered;
    }

    public String getAllverify() {
        return allverify;
    }

    public void setAllverify(String allverify) {
        this.allverify = allverify;
    }

    public String getEXPENSEPAYMENT() {
        return EXPENSEPAYMENT;
    }

    public void setEXPENSEPAYMENT(String EXPENSEPAYMENT) {
        this.EXPENSEPAYMENT = EXPENSEPAYMENT;
    }

    public String getResolved() {
        return resolved;
    }

    public void setResolved(String resolved) {
        this.resolved = resolved;
    }

    public String getInterestincome() {
        return interestincome;
    }

    public void setInterestincome(String interestincome) {
        this.interestincome = interestincome;
    }

    public String getOtherbusiness() {
        return otherbusiness;
    }

    public void setOtherbusiness(String otherbusiness) {
        this.otherbusiness = otherbusiness;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public String getVALUE_ADVICE() {
        return VALUE_ADVICE;
    }

    public void setVALUE_ADVICE(String VALUE_ADVICE) {
        this.VALUE_ADVICE = VALUE_ADVICE;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getOtherPay() {
        return OtherPay;
    }

    public void setOtherPay(String otherPay) {
        this.OtherPay = otherPay;
    }

    public String getQUALIFICATION_AUDIT() {
        return QUALIFICATION_AUDIT;
    }

    public void setQUALIFICATION_AUDIT(String QUALIFICATION_AUDIT) {
        this.QUALIFICATION_AUDIT = QUALIFICATION_AUDIT;
    }

    public String getADVANCE() {
        return ADVANCE;
    }

    public void setADVANCE(String ADVANCE) {
        this.ADVANCE = ADVANCE;
    }

    public String getDepreciate() {
        return depreciate;
    }

    public void setDepreciate(String depreciate) {
        this.depreciate = depreciate;
    }

    public String getSilver() {
        return silver;
    }

    public void setSilver(String silver) {
        this.silver = silver;
    }

    public String getOthertax() {
        return othertax;
    }

    public void setOthertax(String othertax) {
        this.othertax = othertax;
    }

    public String getSALESPAY() {
        return SALESPAY;
    }

    public void setSALESPAY(String SALESPAY) {
        this.SALESPAY = SALESPAY;
    }

    public String getShorttermloan() {
        return shorttermloan;
    }

    public void setShorttermloan(String shorttermloan) {
        this.shorttermloan = shorttermloan;
    }

    /**
     * getMENU is distinct from getMenu in the same way, mapping to bean properties MENU and menu.
     */
    public String getMENU() {
        return MENU;
    }

    public void setMENU(String MENU) {
        this.MENU = MENU;
    }

    public String getExpensePayment() {
        return expensePayment;
    }

    public void setExpensePayment(String expensePayment) {
        this.expensePayment = expensePayment;
    }

    public String getThisMonth() {
        return ThisMonth;
    }

    public void setThisMonth(String thisMonth) {
        this.ThisMonth = thisMonth;
    }

    public String getAuditing() {
        return auditing;
    }

    public void setAuditing(String auditing) {
        this.auditing = auditing;
    }

    public String getPending() {
        return Pending;
    }

    public void setPending(String pending) {
        this.Pending = pending;
    }

    public String getPartialReturn() {
        return partialReturn;
    }

    public void setPartialReturn(String partialReturn) {
        this.partialReturn = partialReturn;
    }

    public String getSterilization() {
        return sterilization;
    }

    /**
     * All fields are private, so any field added after this one is unreachable from outside unless
     * it gets an accessor pair like this. Adding it also changes the derived serialization version
     * noted at the class declaration.
     */
    public void setSterilization(String sterilization) {
        this.sterilization = sterilization;
    }
}
