/*
 * Event message that pairs a type string with a payload of any type, plus an optional TAG. The
 * constants name add, delete, forbid and refresh events for colors, specs, classifications, units
 * and warehouses. Nothing here ties a constant to a payload type; sender and receiver must agree
 * on that.
 */
package com.dorbelia.mobile.bean.product;

public class ProdRxbusBean<T> {

  /**
   * Starts as an empty string rather than null, and the two-argument constructor leaves it that
   * way.
   */
  public String TAG = "";

  public static final String TYPE_ADD_COLOR = "TYPE_ADD_COLOR";
  public static final String TYPE_ADD_SPEC = "TYPE_ADD_SPEC";
  public static final String TYPE_DELETE_COLOR = "TYPE_DELETE_COLOR";
  public static final String TYPE_DELETE_SPEC = "TYPE_DELETE_SPEC";
  public static final String TYPE_DELETE_CLASSIFY = "TYPE_DELETE_CLASSIFY";
  public static final String TYPE_DELETE_UNIT = "TYPE_DELETE_UNIT";
  public static final String TYPE_DELETE_WAREHOUSE = "TYPE_DELETE_WAREHOUSE";
  public static final String TYPE_FORBID_WAREHOUSE = "TYPE_FORBID_WAREHOUSE";

  public static final String TYPE_REFRESH_SPEC = "TYPE_REFRESH_SPEC";
  public static final String TYPE_REFRESH_COLOR = "TYPE_REFRESH_COLOR";

  public String type;
  public T object;

  public ProdRxbusBean(String type, T object) {
    this.type = type;
    this.object = object;
  }

  public ProdRxbusBean(String type, T object, String TAG) {
    this.type = type;
    this.object = object;
    this.TAG = TAG;
  }
}
