/*
 * Request body that Gson serializes with the keys userId and appId, both set once in the
 * constructor.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestAcademics {

    @SerializedName("userId")
    private int userId;
    @SerializedName("appId")
    private int appId;

    public PojoRequestAcademics(int userId, int appId) {
        this.userId = userId;
        this.appId = appId;
    }
}
