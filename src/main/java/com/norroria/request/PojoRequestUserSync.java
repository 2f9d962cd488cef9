/*
 * Gson body of a user sync: user id, notification token, and the app's version code and name.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestUserSync {

    @SerializedName("userId")
    private int userId;
    /**
     * Gson leaves this key out of the JSON when the token is null, unless its Gson instance
     * serializes nulls.
     */
    @SerializedName("notificationToken")
    private String notificationToken;
    @SerializedName("versionCode")
    private int versionCode;
    @SerializedName("versionName")
    private String versionName;

    public PojoRequestUserSync(int userId, String notificationToken, int versionCode, String versionName) {
        this.userId = userId;
        this.notificationToken = notificationToken;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
