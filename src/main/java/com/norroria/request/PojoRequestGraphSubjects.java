/*
 * Request body Gson writes with the field names as keys: six ints and one recordType string, all
 * fixed in the constructor.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestGraphSubjects {

    @SerializedName("recordId")
    private int recordId;
    @SerializedName("academyId")
    private int academyId;
    @SerializedName("recordType")
    private String recordType;
    @SerializedName("monthId")
    private int monthId;
    @SerializedName("yearId")
    private int yearId;
    @SerializedName("relationId")
    private int relationId;
    @SerializedName("userId")
    private int userId;

    /**
     * Seven positional arguments, and the four after recordType are all ints, so swapping monthId
     * and yearId, or relationId and userId, compiles without error.
     */
    public PojoRequestGraphSubjects(int recordId, int academyId, String recordType, int monthId, int yearId, int relationId, int userId) {
        this.recordId = recordId;
        this.academyId = academyId;
        this.recordType = recordType;
        this.monthId = monthId;
        this.yearId = yearId;
        this.relationId = relationId;
        this.userId = userId;
    }
}
