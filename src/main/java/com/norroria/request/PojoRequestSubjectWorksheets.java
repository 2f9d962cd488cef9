/*
 * Request body of four ints written as academyId, standardId, subjectId and userId; because all
 * four share one type, constructor argument order is the only guard against mixing them up.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestSubjectWorksheets {

    @SerializedName("academyId")
    private int academyId;
    @SerializedName("standardId")
    private int standardId;
    @SerializedName("subjectId")
    private int subjectId;
    @SerializedName("userId")
    private int userId;

    public PojoRequestSubjectWorksheets(int academyId, int standardId, int subjectId, int userId) {
        this.academyId = academyId;
        this.standardId = standardId;
        this.subjectId = subjectId;
        this.userId = userId;
    }
}
