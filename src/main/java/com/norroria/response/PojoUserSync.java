/*
 * Reads a reply that combines a status code and message, maintenance and update flags, a user's
 * account fields, the createPage, createEvent, versionCode and allowVideoUpload values, and four
 * lists. Gson fills every field by its key, and there are no setters. The three module lists share
 * the CommonModules type, so the same code can read any of them.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoUserSync {

    @SerializedName("statusCode") @Expose private int statusCode;
    @SerializedName("message") @Expose private String message;
    /**
     * isMaintenance is a String, so a JSON number or boolean here is kept as its text, for example
     * 1 becomes "1". isForceUpdate is an int and needs a numeric value.
     */
    @SerializedName("isMaintenance") @Expose private String isMaintenance;
    @SerializedName("maintenanceMessage") @Expose private String maintenanceMessage;
    @SerializedName("isForceUpdate") @Expose private int isForceUpdate;
    @SerializedName("userId") @Expose private int userId;
    @SerializedName("username") @Expose private String username;
    @SerializedName("uniqueId") @Expose private String uniqueId;
    @SerializedName("profileImage") @Expose private String profileImage;
    @SerializedName("referralCode") @Expose private String referralCode;
    @SerializedName("profileBg") @Expose private String profileBg;
    @SerializedName("email") @Expose private String email;
    @SerializedName("contact") @Expose private String contact;
    @SerializedName("createPage") @Expose private String createPage;
    @SerializedName("createEvent") @Expose private String createEvent;
    /**
     * versionCode is kept as a String, so comparing it with a number needs parsing first. Compared
     * as text, "10" sorts before "9".
     */
    @SerializedName("versionCode") @Expose private String versionCode;
    @SerializedName("allowVideoUpload") @Expose private int allowVideoUpload;
    /**
     * Each OctoFire is read from one object in the array. A missing key leaves the list null.
     */
    @SerializedName("octoFireList") @Expose private List<OctoFire> octoFireList;
    @SerializedName("commonModulesList") @Expose private List<CommonModules> commonModulesList;
    @SerializedName("studentModulesList") @Expose private List<CommonModules> studentModulesList;
    @SerializedName("facultyModulesList") @Expose private List<CommonModules> facultyModulesList;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public String getIsMaintenance() { return isMaintenance; }
    public String getMaintenanceMessage() { return maintenanceMessage; }
    public int getIsForceUpdate() { return isForceUpdate; }
    public int getUserId() { return userId; }
    public String getUsername() { return username; }
    public String getUniqueId() { return uniqueId; }
    public String getProfileImage() { return profileImage; }
    public String getReferralCode() { return referralCode; }
    public String getProfileBg() { return profileBg; }
    public String getEmail() { return email; }
    public String getContact() { return contact; }
    public String getCreatePage() { return createPage; }
    public String getCreateEvent() { return createEvent; }
    public String getVersionCode() { return versionCode; }
    public int getAllowVideoUpload() { return allowVideoUpload; }
    public List<OctoFire> getOctoFireList() { return octoFireList; }
    public List<CommonModules> getCommonModulesList() { return commonModulesList; }
    public List<CommonModules> getStudentModulesList() { return studentModulesList; }
    public List<CommonModules> getFacultyModulesList() { return facultyModulesList; }

    public static class OctoFire {
        /**
         * contestId is a String here, while PojoSearch.SearchContests reads the same key as an
         * int, so a value moved between the two must be converted.
         */
        @SerializedName("contestId") @Expose private String contestId;
        @SerializedName("contestTitle") @Expose private String contestTitle;
        @SerializedName("contestDetail") @Expose private String contestDetail;
        @SerializedName("contestImage") @Expose private String contestImage;

        public String getContestId() { return contestId; }
        public String getContestTitle() { return contestTitle; }
        public String getContestDetail() { return contestDetail; }
        public String getContestImage() { return contestImage; }
    }

    /**
     * One module entry: an identifier, a label and an int isActive. The same type serves the
     * common, student and faculty lists.
     */
    public static class CommonModules {
        @SerializedName("moduleIdentifier") @Expose private String moduleIdentifier;
        @SerializedName("moduleLabel") @Expose private String moduleLabel;
        /**
         * isActive reads as 0 when absent, so a missing key looks the same as a 0 the server
         * actually sent.
         */
        @SerializedName("isActive") @Expose private int isActive;

        public String getModuleIdentifier() { return moduleIdentifier; }
        public String getModuleLabel() { return moduleLabel; }
        public int getIsActive() { return isActive; }
    }
}
