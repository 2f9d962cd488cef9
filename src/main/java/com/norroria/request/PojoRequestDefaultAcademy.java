/*
 * Request body of four ints that Gson writes as userPageID, userId, roleId and relationId, the
 * same keys as the matching fields of PojoAcademics.PojoResponseData.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestDefaultAcademy {
    @SerializedName("userPageID")
    private int userPageID;
    @SerializedName("userId")
    private int userId;
    @SerializedName("roleId")
    private int roleId;
    @SerializedName("relationId")
    private int relationId;

    public PojoRequestDefaultAcademy(int userPageID, int userId, int roleId, int relationId) {
        this.userPageID = userPageID;
        this.userId = userId;
        this.roleId = roleId;
        this.relationId = relationId;
    }
}
