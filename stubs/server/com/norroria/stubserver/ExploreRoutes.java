package com.norroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The explore home: sections of cards, slider, top feeds, assignments and lectures for the user's
 * profile; hiding a card; the per-subject test performance; lecture attendance.
 */
class ExploreRoutes {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("explorePackage", request -> {
            int userId = request.json.get("userId").getAsInt();
            int relationId = request.json.get("relationId").getAsInt();
            String userType = Store.string(request.json, "userType");
            int academyId = request.json.get("academyId").getAsInt();
            boolean generic = academyId == 0;

            // sections in the order their first card comes in the store
            Map<String, JsonArray> sections = new LinkedHashMap<>();
            for (JsonElement element : store.array("exploreCards")) {
                JsonObject card = element.getAsJsonObject().deepCopy();
                int cardAcademy = card.get("academyId").getAsInt();
                String cardUserType = Store.string(card, "userType");
                // the generic explore (no academy) gets the packages alone
                if ((generic ? !Store.string(card, "exploreType").equals("Package") : cardAcademy != 0 && cardAcademy != academyId)
                        || (!cardUserType.isEmpty() && !cardUserType.equals(userType))
                        || hidden(store, userId, card.get("eCatId").getAsInt())) {
                    continue;
                }
                if (Store.string(card, "exploreType").equals("Academies")) {
                    card.add(cardUserType.equals("Faculty") ? "facultyList" : "classesList",
                            cardUserType.equals("Faculty") ? faculty(store, academyId) : classes(store, relationId));
                }
                sections.computeIfAbsent(Store.string(card, "section"), section -> new JsonArray()).add(card);
            }
            JsonArray explore = new JsonArray();
            for (Map.Entry<String, JsonArray> section : sections.entrySet()) {
                JsonObject object = new JsonObject();
                object.addProperty("exploreType", section.getKey());
                object.add("exploreCats", section.getValue());
                explore.add(object);
            }

            JsonArray sliders = new JsonArray();
            JsonArray topFeeds = new JsonArray();
            JsonArray recent = new JsonArray();
            JsonArray upcoming = new JsonArray();
            JsonArray lectures = new JsonArray();
            if (!generic) {
                for (JsonElement element : store.array("exploreSliders")) {
                    int sliderAcademy = element.getAsJsonObject().get("academyId").getAsInt();
                    if (sliderAcademy == 0 || sliderAcademy == academyId) {
                        sliders.add(element);
                    }
                }
                // the live contests as Octofire slides
                for (JsonElement element : store.array("contests")) {
                    JsonObject contest = element.getAsJsonObject();
                    if (contest.get("isLive").getAsInt() == 1) {
                        JsonObject slide = new JsonObject();
                        slide.addProperty("sliderId", contest.get("contestId").getAsInt());
                        slide.addProperty("sliderTitle", Store.string(contest, "contestTitle"));
                        slide.addProperty("sliderType", "Octofire");
                        slide.addProperty("sliderImage", Store.string(contest, "contestImage"));
                        slide.addProperty("isCombined", 0);
                        sliders.add(slide);
                    }
                }
                List<JsonObject> feeds = new ArrayList<>();
                for (JsonElement element : store.array("feeds")) {
                    int feedAcademy = element.getAsJsonObject().get("academyId").getAsInt();
                    if (feedAcademy == 0 || feedAcademy == academyId) {
                        feeds.add(element.getAsJsonObject());
                    }
                }
                feeds.sort((a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
                feeds.stream().limit(5).forEach(topFeeds::add);

                if (userType.equals("Student")) {
                    JsonArray studentClasses = classes(store, relationId);
                    for (JsonElement element : store.array("assignments")) {
                        JsonObject assignment = element.getAsJsonObject();
                        if (assignment.get("academyId").getAsInt() == academyId && assigned(assignment, relationId, studentClasses)
                                && submission(store, assignment.get("assignmentId").getAsInt(), relationId) == null) {
                            JsonObject pending = new JsonObject();
                            pending.addProperty("subjectName", Store.string(assignment, "subjectName"));
                            pending.addProperty("dueDate", Store.string(assignment, "date"));
                            pending.addProperty("subjectId", assignment.get("subjectId").getAsInt());
                            upcoming.add(pending);
                        }
                    }
                    for (JsonElement element : store.array("lectures")) {
                        for (JsonElement studentClass : studentClasses) {
                            if (sameClass(element.getAsJsonObject(), studentClass.getAsJsonObject())) {
                                lectures.add(lecture(store, element.getAsJsonObject()));
                                break;
                            }
                        }
                    }
                } else {
                    // submissions to this faculty's assignments, newest first
                    JsonArray submissions = store.array("submissions");
                    for (int i = submissions.size() - 1; i >= 0; i--) {
                        JsonObject submission = submissions.get(i).getAsJsonObject();
                        JsonObject assignment = store.find("assignments", "assignmentId", submission.get("assignmentId").getAsInt());
                        if (assignment != null && assignment.get("relationId").getAsInt() == relationId) {
                            JsonObject row = new JsonObject();
                            JsonObject student = store.find("classStudents", "studentId", submission.get("relationId").getAsInt());
                            row.addProperty("studentName", student == null ? "" : Store.string(student, "studentName"));
                            row.addProperty("subjectName", Store.string(assignment, "subjectName"));
                            row.addProperty("academyId", assignment.get("academyId").getAsInt());
                            row.addProperty("assignmentsubjectId", assignment.get("assignmentId").getAsInt());
                            row.addProperty("status", Store.string(submission, "status"));
                            recent.add(row);
                        }
                    }
                    for (JsonElement element : store.array("lectures")) {
                        if (element.getAsJsonObject().get("facultyRelationId").getAsInt() == relationId) {
                            lectures.add(lecture(store, element.getAsJsonObject()));
                        }
                    }
                }
            }
            JsonObject reply = ApiServer.reply(200, "Success");
            reply.add("explore", explore);
            reply.add("exploreSliders", sliders);
            reply.add("topFeeds", topFeeds);
            reply.add("recentAssignmentsList", recent);
            reply.add("upcomingAssignmentsList", upcoming);
            reply.add("liveLectures", lectures);
            return reply;
        });

        server.route("exploreVisibility", request -> {
            int eCatId = request.json.get("exploreCatId").getAsInt();
            if (store.find("exploreCards", "eCatId", eCatId) == null) {
                return ApiServer.reply(100, "Card not found");
            }
            JsonObject hidden = new JsonObject();
            hidden.addProperty("userId", request.json.get("userId").getAsInt());
            hidden.addProperty("eCatId", eCatId);
            store.array("exploreHidden").add(hidden);
            return ApiServer.reply(200, "Success");
        });

        server.route("graphSubjects", request -> {
            int relationId = request.json.get("relationId").getAsInt();
            if (store.find("academyProfiles", "relationId", relationId) == null) {
                return ApiServer.replyStatus("Failed", "No record found");
            }
            // obtained and total marks per subject in that month
            Map<String, float[]> subjects = new LinkedHashMap<>();
            for (JsonElement element : store.array("marks")) {
                JsonObject mark = element.getAsJsonObject();
                if (mark.get("relationId").getAsInt() == relationId
                        && mark.get("academyId").getAsInt() == request.json.get("academyId").getAsInt()
                        && mark.get("month").getAsInt() == request.json.get("monthId").getAsInt()
                        && mark.get("year").getAsInt() == request.json.get("yearId").getAsInt()) {
                    float[] sums = subjects.computeIfAbsent(Store.string(mark, "subjectName"), subject -> new float[2]);
                    sums[0] += mark.get("obtained").getAsFloat();
                    sums[1] += mark.get("total").getAsFloat();
                }
            }
            JsonArray graphSubjects = new JsonArray();
            for (Map.Entry<String, float[]> subject : subjects.entrySet()) {
                JsonObject object = new JsonObject();
                object.addProperty("subjectName", subject.getKey());
                object.addProperty("totalPercent", Math.round(subject.getValue()[0] * 1000 / subject.getValue()[1]) / 10f);
                graphSubjects.add(object);
            }
            JsonObject reply = ApiServer.replyStatus("Success", "Success");
            reply.add("graphSubjects", graphSubjects);
            return reply;
        });

        server.route("lectureAttendance", request -> {
            if (store.find("lectures", "lectureId", request.json.get("lectureId").getAsInt()) == null) {
                return ApiServer.reply(100, "Lecture not found");
            }
            store.array("lectureAttendance").add(request.json.deepCopy());
            return ApiServer.reply(200, "Success");
        });
    }

    private static boolean hidden(Store store, int userId, int eCatId) {
        for (JsonElement element : store.array("exploreHidden")) {
            JsonObject hidden = element.getAsJsonObject();
            if (hidden.get("userId").getAsInt() == userId && hidden.get("eCatId").getAsInt() == eCatId) {
                return true;
            }
        }
        return false;
    }

    /** The classes the student (relation) is in, as per-class cards show them. */
    private static JsonArray classes(Store store, int relationId) {
        JsonArray classes = new JsonArray();
        for (JsonElement element : store.array("classStudents")) {
            JsonObject student = element.getAsJsonObject();
            if (student.get("studentId").getAsInt() != relationId) {
                continue;
            }
            for (JsonElement classElement : store.array("assignmentClasses")) {
                JsonObject schoolClass = classElement.getAsJsonObject();
                if (schoolClass.get("academyId").getAsInt() == student.get("academyId").getAsInt()
                        && schoolClass.get("standardID").getAsInt() == student.get("standardId").getAsInt()) {
                    JsonObject academy = store.find("academyProfiles", "academyId", student.get("academyId").getAsInt());
                    JsonObject card = new JsonObject();
                    card.addProperty("academyId", schoolClass.get("academyId").getAsInt());
                    card.addProperty("classID", schoolClass.get("standardID").getAsInt());
                    card.addProperty("divisionId", schoolClass.get("divisionID").getAsInt());
                    card.addProperty("className", Store.string(schoolClass, "className"));
                    card.addProperty("classs", Store.string(schoolClass, "className"));
                    card.addProperty("classImage", "");
                    card.addProperty("isInstitute", academy != null && Store.string(academy, "academyType").equals("Institute") ? 1 : 0);
                    card.addProperty("studentName", Store.string(student, "studentName"));
                    classes.add(card);
                    break;
                }
            }
        }
        return classes;
    }

    /** The academy's faculty, from their academy profiles. */
    private static JsonArray faculty(Store store, int academyId) {
        JsonArray faculty = new JsonArray();
        for (JsonElement element : store.array("academyProfiles")) {
            JsonObject profile = element.getAsJsonObject();
            if (profile.get("academyId").getAsInt() == academyId && Store.string(profile, "role").equals("Faculty")) {
                JsonObject member = new JsonObject();
                member.addProperty("facultyId", profile.get("relationId").getAsInt());
                member.addProperty("facultyName", Store.string(profile, "name"));
                faculty.add(member);
            }
        }
        return faculty;
    }

    /** Given to the student by name, or (no students named) to a whole class of theirs. */
    private static boolean assigned(JsonObject assignment, int relationId, JsonArray studentClasses) {
        JsonArray students = assignment.getAsJsonArray("students");
        if (students.size() > 0) {
            for (JsonElement student : students) {
                if (student.getAsInt() == relationId) {
                    return true;
                }
            }
            return false;
        }
        for (JsonElement studentClass : studentClasses) {
            if (sameClass(assignment, studentClass.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameClass(JsonObject item, JsonObject studentClass) {
        return item.get("academyId").getAsInt() == studentClass.get("academyId").getAsInt()
                && item.get("standardId").getAsInt() == studentClass.get("classID").getAsInt()
                && item.get("divisionId").getAsInt() == studentClass.get("divisionId").getAsInt();
    }

    private static JsonObject submission(Store store, int assignmentId, int relationId) {
        for (JsonElement element : store.array("submissions")) {
            JsonObject submission = element.getAsJsonObject();
            if (submission.get("assignmentId").getAsInt() == assignmentId && submission.get("relationId").getAsInt() == relationId) {
                return submission;
            }
        }
        return null;
    }

    private static JsonObject lecture(Store store, JsonObject lecture) {
        JsonObject row = lecture.deepCopy();
        JsonObject academy = store.find("academyProfiles", "academyId", lecture.get("academyId").getAsInt());
        row.addProperty("academyName", academy == null ? "" : Store.string(academy, "academyName"));
        return row;
    }
}
