/*
 * An order as Gson parses it from the list and detail JSON. Fields are filled by reflection, so
 * their names must match the JSON keys. Row bindings use title and statusText; the detail binding
 * uses the three status texts.
 */
package com.ixlelia.htx.vo;

import java.util.List;

public class OrderVo {

    private String id;
    private String title;
    /**
     * A numeric status. The tests serve statuses 3 and 5 and expect the rows and the detail page
     * to change with it.
     */
    private int status;
    private String statusTitle;
    private String statusDesc;
    private String statusText;
    private String userCardType;
    private String userCardCode;
    private String loanEndTime;
    /**
     * Null when the JSON has no such key.
     */
    private List<LogisticsVo> historyList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getUserCardType() {
        return userCardType;
    }

    public String getUserCardCode() {
        return userCardCode;
    }

    public String getLoanEndTime() {
        return loanEndTime;
    }

    public List<LogisticsVo> getHistoryList() {
        return historyList;
    }
}
