/*
 * Request body of three ints and a userType string that Gson writes under the field names; under
 * Gson's default settings a null userType is left out of the JSON.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestExplore {

    @SerializedName("userId")
    private int userId;
    @SerializedName("relationId")
    private int relationId;
    @SerializedName("userType")
    private String userType;
    @SerializedName("academyId")
    private int academyId;

    public PojoRequestExplore(int userId, int relationId, String userType, int academyId) {
        this.userId = userId;
        this.relationId = relationId;
        this.userType = userType;
        this.academyId = academyId;
    }
}
