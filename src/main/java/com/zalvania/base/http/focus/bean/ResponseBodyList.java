/*
 * Adds a list field to ResponseBody. Its elements are typed Object, not T, so readers cast each
 * item themselves.
 */
package com.zalvania.base.http.focus.bean;

import java.util.List;

/**
 * Reply whose JSON body is a bare array (saxHttpType 1): the parsed items are kept in list.
 */
public class ResponseBodyList<T> extends ResponseBody<T> {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
