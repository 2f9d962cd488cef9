/*
 * Request body Gson writes with the keys userId, packageId, mediumName and appId, taken by the
 * constructor in that order; under default settings a null mediumName is left out.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestExplorePackage {

    @SerializedName("userId")
    private int userId;
    @SerializedName("packageId")
    private int packageId;
    @SerializedName("mediumName")
    private String mediumName;
    @SerializedName("appId")
    private int appId;

    public PojoRequestExplorePackage(int userId, int packageId, String mediumName, int appId) {
        this.userId = userId;
        this.packageId = packageId;
        this.mediumName = mediumName;
        this.appId = appId;
    }
}
