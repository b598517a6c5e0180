/*
 * The payload of the service info call; kf_value mirrors its JSON key.
 */
package com.ixlelia.htx.vo;

public class ServiceVo {

    private String kf_value;

    public String getKf_value() {
        return kf_value;
    }
}
