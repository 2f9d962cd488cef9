package com.norroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The user sync and the user's academy profiles. */
class SyncRoutes {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("userSync", request -> {
            JsonObject user = store.user(request.json.get("userId").getAsInt());
            if (user == null) {
                return ApiServer.reply(100, "User not found");
            }
            user.addProperty("notificationToken", Store.string(request.json, "notificationToken"));
            JsonObject settings = store.data.getAsJsonObject("settings");
            JsonObject reply = ApiServer.reply(200, "Success");
            reply.addProperty("isMaintenance", settings.get("isMaintenance").getAsString());
            reply.addProperty("maintenanceMessage", Store.string(settings, "maintenanceMessage"));
            reply.addProperty("isForceUpdate",
                    request.json.get("versionCode").getAsInt() < settings.get("minVersionCode").getAsInt() ? 1 : 0);
            reply.addProperty("userId", user.get("userId").getAsInt());
            reply.addProperty("username", Store.string(user, "name"));
            for (String field : new String[]{"uniqueId", "profileImage", "referralCode", "profileBg", "email", "contact",
                    "createPage", "createEvent"}) {
                reply.addProperty(field, Store.string(user, field));
            }
            reply.addProperty("versionCode", settings.get("minVersionCode").getAsString());
            reply.addProperty("allowVideoUpload", user.get("allowVideoUpload").getAsInt());
            JsonArray contests = new JsonArray();
            for (JsonElement contest : store.array("contests")) {
                if (contest.getAsJsonObject().get("isLive").getAsInt() == 1) {
                    contests.add(contest);
                }
            }
            reply.add("octoFireList", contests);
            JsonObject modules = store.data.getAsJsonObject("modules");
            reply.add("commonModulesList", modules.get("commonModules"));
            reply.add("studentModulesList", modules.get("studentModules"));
            reply.add("facultyModulesList", modules.get("facultyModules"));
            return reply;
        });

        server.route("academies", request -> {
            JsonObject user = store.user(request.json.get("userId").getAsInt());
            if (user == null) {
                return ApiServer.replyStatus("Failed", "User not found");
            }
            int current = user.has("currentProfile") ? user.get("currentProfile").getAsInt() : 0;
            JsonArray academies = new JsonArray();
            for (JsonElement element : store.array("academyProfiles")) {
                JsonObject profile = element.getAsJsonObject();
                if (profile.get("userId").getAsInt() == user.get("userId").getAsInt()) {
                    JsonObject academy = profile.deepCopy();
                    academy.addProperty("isCurrent", profile.get("userPageID").getAsInt() == current ? 1 : 0);
                    academies.add(academy);
                }
            }
            JsonObject reply = ApiServer.replyStatus("Success", "Success");
            reply.add("academies", academies);
            reply.addProperty("packageCount", user.has("packages") ? user.getAsJsonArray("packages").size() : 0);
            return reply;
        });
    }
}
