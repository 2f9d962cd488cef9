package com.norroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/** Explore package: a package's items of one medium, with the user's purchase and assignment of it. */
class PackageRoutes {

    /** Medium name, reply list, reply label. */
    private static final String[][] MEDIUMS = {{"Offline", "offlineTestList", "labelOfflineTest"},
            {"Online", "onlineTestList", "labelOnlineTest"}, {"LearningAids", "learningAidsList", "labelLearningAids"}};

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("packageContents", request -> {
            int userId = request.json.get("userId").getAsInt();
            int packageId = request.json.get("packageId").getAsInt();
            JsonObject pack = store.find("packages", "packageId", packageId);
            if (pack == null) {
                return ApiServer.reply(100, "Package not found");
            }
            JsonObject reply = ApiServer.reply(200, "Success");
            reply.addProperty("isPurchased", purchased(store, userId, packageId) ? 1 : 0);
            reply.addProperty("isAssigned", assigned(store, store.user(userId), packageId) ? 1 : 0);
            reply.add("labelOrder", pack.get("labelOrder"));
            JsonObject items = pack.getAsJsonObject("items");
            Set<Integer> subjectIds = new HashSet<>();
            for (String[] medium : MEDIUMS) {
                reply.addProperty(medium[2], Store.string(pack.getAsJsonObject("labels"), medium[0]));
                JsonArray list = new JsonArray();
                if (medium[0].equalsIgnoreCase(Store.string(request.json, "mediumName")) && items.has(medium[0])) {
                    list = items.getAsJsonArray(medium[0]).deepCopy();
                }
                for (JsonElement item : list) {
                    subjectIds.add(item.getAsJsonObject().get("subjectId").getAsInt());
                }
                reply.add(medium[1], list);
            }
            // the package's subjects that the medium's items belong to
            JsonArray subjects = new JsonArray();
            for (JsonElement subject : pack.getAsJsonArray("subjects")) {
                if (subjectIds.contains(subject.getAsJsonObject().get("subjectId").getAsInt())) {
                    subjects.add(subject);
                }
            }
            reply.add("packageSubjectsList", subjects);
            return reply;
        });
    }

    /** Purchases start empty: only test code records one. */
    private static boolean purchased(Store store, int userId, int packageId) {
        for (JsonElement element : store.array("packagePurchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("userId").getAsInt() == userId && purchase.get("packageId").getAsInt() == packageId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigned to a class (academy and standard) of the user's current profile: a student in it,
     * or a faculty teaching it.
     */
    private static boolean assigned(Store store, JsonObject user, int packageId) {
        JsonObject profile = user == null ? null : store.find("academyProfiles", "userPageID", user.get("currentProfile").getAsInt());
        if (profile == null) {
            return false;
        }
        int academyId = profile.get("academyId").getAsInt();
        JsonElement relationId = profile.get("relationId");
        boolean faculty = Store.string(profile, "role").equalsIgnoreCase("Faculty");
        for (JsonElement element : store.array("packageClasses")) {
            JsonObject packageClass = element.getAsJsonObject();
            if (packageClass.get("packageId").getAsInt() != packageId || packageClass.get("academyId").getAsInt() != academyId) {
                continue;
            }
            int standardId = packageClass.get("standardId").getAsInt();
            for (JsonElement classElement : store.array(faculty ? "assignmentClasses" : "classStudents")) {
                JsonObject member = classElement.getAsJsonObject();
                if (member.get("academyId").getAsInt() == academyId
                        && member.get(faculty ? "standardID" : "standardId").getAsInt() == standardId
                        && (faculty ? member.getAsJsonArray("facultyRelationIds").contains(relationId)
                        : member.get("studentId").equals(relationId))) {
                    return true;
                }
            }
        }
        return false;
    }
}
