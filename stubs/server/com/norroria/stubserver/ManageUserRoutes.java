package com.norroria.stubserver;

import com.google.gson.JsonObject;

/** Manage user: makes one of the user's academy profiles the current one. */
class ManageUserRoutes {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("defaultAcademy", request -> {
            int userId = request.json.get("userId").getAsInt();
            JsonObject user = store.user(userId);
            JsonObject profile = store.find("academyProfiles", "userPageID", request.json.get("userPageID").getAsInt());
            if (user == null || profile == null || profile.get("userId").getAsInt() != userId) {
                return ApiServer.reply(100, "Profile not found");
            }
            user.addProperty("currentProfile", profile.get("userPageID").getAsInt());
            return ApiServer.reply(200, "Default academy set");
        });
    }
}
