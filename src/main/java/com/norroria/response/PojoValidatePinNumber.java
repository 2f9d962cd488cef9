package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoValidatePinNumber {
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("authorizeCode")
    @Expose
    private String authorizeCode;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("referralCode")
    @Expose
    private String referralCode;
    @SerializedName("profileBg")
    @Expose
    private String profileBg;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("contact")
    @Expose
    private String contact;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public int getUserId() { return userId; }
    public String getAuthorizeCode() { return authorizeCode; }
    public String getUsername() { return username; }
    public String getUniqueId() { return uniqueId; }
    public String getProfileImage() { return profileImage; }
    public String getReferralCode() { return referralCode; }
    public String getProfileBg() { return profileBg; }
    public String getEmail() { return email; }
    public String getAccessToken() { return accessToken; }
    public String getContact() { return contact; }
}
