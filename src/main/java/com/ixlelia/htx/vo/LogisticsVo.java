/*
 * One logistics history entry parsed from JSON; only its status text is kept.
 */
package com.ixlelia.htx.vo;

public class LogisticsVo {

    private String statusStr;

    public String getStatusStr() {
        return statusStr;
    }
}
