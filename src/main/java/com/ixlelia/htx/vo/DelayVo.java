/*
 * Serializable so it can travel in a Bundle as the "vo" argument of DelayContractFragment.
 */
package com.ixlelia.htx.vo;

import java.io.Serializable;

public class DelayVo implements Serializable {

    private String loanEndTime;

    public String getLoanEndTime() {
        return loanEndTime;
    }
}
