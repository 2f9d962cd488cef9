/*
 * Request body with the keys mobileNumber, otp, isSocial, socialType, socialId and isForgot; the
 * otp is a String, so leading zeros survive, and the two flags are ints.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestValidateOTP {
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("otp")
    private String otp;
    @SerializedName("isSocial")
    private int isSocial;
    @SerializedName("socialType")
    private String socialType;
    @SerializedName("socialId")
    private String socialId;
    @SerializedName("isForgot")
    private int isForgot;

    public PojoRequestValidateOTP(String mobileNumber, String otp, int isSocial, String socialType, String socialId, int isForgot) {
        this.mobileNumber = mobileNumber;
        this.otp = otp;
        this.isSocial = isSocial;
        this.socialType = socialType;
        this.socialId = socialId;
        this.isForgot = isForgot;
    }
}
