/*
 * Gson model of a PM check reply; rt reads 0 when the key is absent.
 */
package com.aldarix.gamejob.lib.domain;

import com.google.gson.annotations.SerializedName;

public class PMDomain {

    @SerializedName("pm_msg")
    private String pm_msg;

    @SerializedName("rt")
    private int rt;



    public String getPm_msg() {
        return pm_msg;
    }

    public int getRt() {
        return rt;
    }

}
