/*
 * Room entity for the user_info table. Each private field is a column of the same name, read and
 * written through its getter and setter, and an instance is a plain holder with no behaviour.
 */
package com.norroria.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The signed-in user; the table holds at most one row, keyed by the server's user id. */
@Entity(tableName = "user_info")
public class BeanUserInfo {

    /**
     * The key is not generated, so the row is keyed by whatever id is set before insert; an unset
     * id is 0. Two inserts with the same id target the same row, and the DAO's conflict strategy
     * decides the outcome.
     */
    @PrimaryKey
    private int userId;
    /**
     * String columns are nullable and stay null on a new bean until they are set.
     */
    private String userLoginName;
    private String uniqueId;
    private String profileImage;
    private String profileReferralCode;
    private String profileBG;
    private String profileEmail;
    private String profileContactNumber;
    private String userAccountToke;
    /**
     * int fields become NOT NULL integer columns; a new bean holds 0 here until it is set.
     */
    private int userLoggedIn;
    private String createPageFlag;
    private String createEventFlag;
    private String versionCode;
    private int allowVideoUpload;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUserLoginName() { return userLoginName; }
    public void setUserLoginName(String userLoginName) { this.userLoginName = userLoginName; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public String getProfileImage() { return profileImage; }
    public void setProfileImage(String profileImage) { this.profileImage = profileImage; }
    public String getProfileReferralCode() { return profileReferralCode; }
    public void setProfileReferralCode(String profileReferralCode) { this.profileReferralCode = profileReferralCode; }
    public String getProfileBG() { return profileBG; }
    public void setProfileBG(String profileBG) { this.profileBG = profileBG; }
    public String getProfileEmail() { return profileEmail; }
    public void setProfileEmail(String profileEmail) { this.profileEmail = profileEmail; }
    public String getProfileContactNumber() { return profileContactNumber; }
    public void setProfileContactNumber(String profileContactNumber) { this.profileContactNumber = profileContactNumber; }
    /**
     * Room pairs this getter and setter with the userAccountToke field by name, so renaming one
     * side without the other leaves Room unable to map the column.
     */
    public String getUserAccountToke() { return userAccountToke; }
    public void setUserAccountToke(String userAccountToke) { this.userAccountToke = userAccountToke; }
    public int getUserLoggedIn() { return userLoggedIn; }
    public void setUserLoggedIn(int userLoggedIn) { this.userLoggedIn = userLoggedIn; }
    public String getCreatePageFlag() { return createPageFlag; }
    public void setCreatePageFlag(String createPageFlag) { this.createPageFlag = createPageFlag; }
    public String getCreateEventFlag() { return createEventFlag; }
    public void setCreateEventFlag(String createEventFlag) { this.createEventFlag = createEventFlag; }
    public String getVersionCode() { return versionCode; }
    public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
    public int getAllowVideoUpload() { return allowVideoUpload; }
    public void setAllowVideoUpload(int allowVideoUpload) { this.allowVideoUpload = allowVideoUpload; }
}
