/*
 * Response of the academics call as Gson reads it: a status, a message, a packageCount and a list
 * of academy profiles, each one a PojoResponseData carrying that profile's ids. Fields are filled
 * only by deserialization and read through getters, since there are no setters.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoAcademics {

    @SerializedName("status") @Expose private String status;
    @SerializedName("message") @Expose private String message;
    /**
     * An int, so an absent key reads as 0.
     */
    @SerializedName("packageCount") @Expose private int packageCount;
    /**
     * Null when the JSON lacks the academies key, because Gson leaves absent fields at their
     * default; callers should treat null and empty alike.
     */
    @SerializedName("academies") @Expose private List<PojoResponseData> academies;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public int getPackageCount() { return packageCount; }
    public List<PojoResponseData> getAcademies() { return academies; }

    /**
     * One profile row; FragmentManageUserBinding shows its name, role, academyName and
     * academyLogo, and hands the whole object to the row click listener.
     */
    public static class PojoResponseData {
        /**
         * An int flag that reads 0 when the key is absent.
         */
        @SerializedName("isCurrent") @Expose private int isCurrent;
        @SerializedName("name") @Expose private String name;
        @SerializedName("role") @Expose private String role;
        @SerializedName("roleId") @Expose private int roleId;
        @SerializedName("userPageID") @Expose private int userPageID;
        @SerializedName("parentId") @Expose private int parentId;
        @SerializedName("relationId") @Expose private int relationId;
        @SerializedName("academyId") @Expose private int academyId;
        @SerializedName("academyType") @Expose private String academyType;
        @SerializedName("academyLogo") @Expose private String academyLogo;
        @SerializedName("academyName") @Expose private String academyName;
        @SerializedName("hashId") @Expose private String hashId;

        public int getIsCurrent() { return isCurrent; }
        public String getName() { return name; }
        public String getRole() { return role; }
        public int getRoleId() { return roleId; }
        public int getUserPageID() { return userPageID; }
        public int getParentId() { return parentId; }
        public int getRelationId() { return relationId; }
        public int getAcademyId() { return academyId; }
        public String getAcademyType() { return academyType; }
        public String getAcademyLogo() { return academyLogo; }
        public String getAcademyName() { return academyName; }
        public String getHashId() { return hashId; }
    }
}
