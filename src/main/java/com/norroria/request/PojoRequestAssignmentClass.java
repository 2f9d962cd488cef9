/*
 * Request body whose three fields Gson writes under academyId, userRole and relationId; they are
 * set only in the constructor and have no getters.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestAssignmentClass {

    @SerializedName("academyId")
    private int academyId;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("relationId")
    private int relationId;

    public PojoRequestAssignmentClass(int academyId, String userRole, int relationId) {
        this.academyId = academyId;
        this.userRole = userRole;
        this.relationId = relationId;
    }
}
