/*
 * Request body with eight keys, in which isForgot and isSocial are int flags and the social and
 * device fields are plain strings that Gson omits when null under default settings.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestValidateMobileNumber {
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("isForgot")
    private int isForgot;
    @SerializedName("isSocial")
    private int isSocial;
    @SerializedName("socialType")
    private String socialType;
    @SerializedName("socialId")
    private String socialId;
    @SerializedName("platform")
    private String platform;
    @SerializedName("androidId")
    private String androidId;
    @SerializedName("versionCode")
    private int versionCode;

    /**
     * socialType, socialId, platform and androidId are four string arguments in a row, so swapping
     * them compiles without error.
     */
    public PojoRequestValidateMobileNumber(String mobileNumber, int isForgot, int isSocial, String socialType, String socialId,
                                           String platform, String androidId, int versionCode) {
        this.mobileNumber = mobileNumber;
        this.isForgot = isForgot;
        this.isSocial = isSocial;
        this.socialType = socialType;
        this.socialId = socialId;
        this.platform = platform;
        this.androidId = androidId;
        this.versionCode = versionCode;
    }
}
