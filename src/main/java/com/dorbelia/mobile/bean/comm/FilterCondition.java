package com.dorbelia.mobile.bean.comm;

/**
 * 列表分页Bean
 */

public class FilterCondition {


    /**
     * Public fields are written directly by callers as well as through set, so nothing checks page
     * or count values.
     */
    public int filterscount;
    public int groupscount;
    public int pagenum;
    public int pagesize;
    public Condition[] condition;
    public String sortorder;
    public String sortdatafield;


    /**
     * set(Condition[]  condition, String sortorder, String sortdatafield, int filterscount, int groupscount, int pagenum, int pagesize)
     */
    public void set(Condition[] condition, String sortorder, String sortdatafield, int filterscount, int groupscount, int pagenum, int pagesize) {
        this.condition = condition;
        this.filterscount = filterscount;
        this.groupscount = groupscount;
        this.pagenum = pagenum;
        this.pagesize = pagesize;
        this.sortorder = sortorder;
        this.sortdatafield = sortdatafield;
    }

    /**
     * set(Condition[] condition,  int filterscount, int groupscount, int pagenum, int pagesize)
     */

    public void set(Condition[] condition, int filterscount, int groupscount, int pagenum, int pagesize) {
        this.condition = condition;
        this.filterscount = filterscount;
        this.groupscount = groupscount;
        this.pagenum = pagenum;
        this.pagesize = pagesize;
    }

}
