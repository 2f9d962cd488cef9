/*
 * Request body of three ints that Gson writes as userId, exploreCatId and visibility; visibility
 * is sent as a plain int with no range check here.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestExploreVisibility {

    @SerializedName("userId")
    private int userId;
    @SerializedName("exploreCatId")
    private int exploreCatId;
    @SerializedName("visibility")
    private int visibility;

    public PojoRequestExploreVisibility(int userId, int exploreCatId, int visibility) {
        this.userId = userId;
        this.exploreCatId = exploreCatId;
        this.visibility = visibility;
    }
}
