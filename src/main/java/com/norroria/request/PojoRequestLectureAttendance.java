/*
 * Request body with the keys lectureId, relationId, userId and userType; the three ints come first
 * in the constructor, so their order is the only guard against mixing them up.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestLectureAttendance {

    @SerializedName("lectureId")
    private int lectureId;
    @SerializedName("relationId")
    private int relationId;
    @SerializedName("userId")
    private int userId;
    @SerializedName("userType")
    private String userType;

    public PojoRequestLectureAttendance(int lectureId, int relationId, int userId, String userType) {
        this.lectureId = lectureId;
        this.relationId = relationId;
        this.userId = userId;
        this.userType = userType;
    }
}
