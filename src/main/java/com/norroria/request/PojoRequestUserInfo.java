/*
 * Request body Gson writes with nine keys from the profile fields; dob and gender travel as plain
 * strings and termsAndCondition as an int, with no format check in this class.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestUserInfo {
    @SerializedName("userId")
    private int userId;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("email")
    private String email;
    @SerializedName("dob")
    private String dob;
    @SerializedName("referralCode")
    private String referralCode;
    @SerializedName("gender")
    private String gender;
    @SerializedName("authorizeCode")
    private String authorizeCode;
    @SerializedName("termsAndCondition")
    private int termsAndCondition;
    @SerializedName("appId")
    private int appId;

    /**
     * Six string arguments come in a row after userId, so a swapped email and dob still compiles;
     * under Gson's default settings null strings are dropped from the JSON.
     */
    public PojoRequestUserInfo(int userId, String fullName, String email, String dob, String referralCode, String gender,
                               String authorizeCode, int termsAndCondition, int appId) {
        this.userId = userId;
        this.fullName = fullName;
        this.email = email;
        this.dob = dob;
        this.referralCode = referralCode;
        this.gender = gender;
        this.authorizeCode = authorizeCode;
        this.termsAndCondition = termsAndCondition;
        this.appId = appId;
    }
}
