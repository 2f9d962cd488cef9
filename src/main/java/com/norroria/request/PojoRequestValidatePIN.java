/*
 * Request body with nine keys covering the mobile number, the pin, device and notification ids,
 * social login fields, the platform and appId; pin is a String, so leading zeros are kept.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestValidatePIN {
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("pin")
    private String pin;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("notificationToken")
    private String notificationToken;
    @SerializedName("isSocial")
    private int isSocial;
    @SerializedName("socialType")
    private String socialType;
    @SerializedName("socialId")
    private String socialId;
    @SerializedName("platform")
    private String platform;
    @SerializedName("appId")
    private int appId;

    /**
     * The first four arguments are all strings, as are three of the last four, so argument order
     * is the only check; under default Gson settings null strings are left out of the JSON.
     */
    public PojoRequestValidatePIN(String mobileNumber, String pin, String deviceId, String notificationToken, int isSocial,
                                  String socialType, String socialId, String platform, int appId) {
        this.mobileNumber = mobileNumber;
        this.pin = pin;
        this.deviceId = deviceId;
        this.notificationToken = notificationToken;
        this.isSocial = isSocial;
        this.socialType = socialType;
        this.socialId = socialId;
        this.platform = platform;
        this.appId = appId;
    }
}
