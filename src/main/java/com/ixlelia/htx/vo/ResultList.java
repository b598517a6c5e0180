/*
 * A paged list payload that Gson fills from the "list" key; the list is null if that key is
 * absent.
 */
package com.ixlelia.htx.vo;

import java.util.List;

public class ResultList<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
