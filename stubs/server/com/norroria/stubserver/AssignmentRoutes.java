package com.norroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Create assignment: a faculty's classes with their subjects ("assignmentClasses"), the worksheets,
 * quizzes and students of a class and subject ("assignmentWorksheets", "assignmentQuizzes",
 * "classStudents"), and the multipart publish, stored in "assignments" (read by explore too)
 * with its file in the uploads.
 */
class AssignmentRoutes {

    static void register(ApiServer server) {
        Store store = server.store;

        // Faculty get the classes they teach (their relationId in "facultyRelationIds"), other roles all of the academy's.
        server.route("assignmentClass", request -> {
            int academyId = request.json.get("academyId").getAsInt();
            int relationId = request.json.get("relationId").getAsInt();
            boolean faculty = "Faculty".equalsIgnoreCase(request.json.get("userRole").getAsString());
            JsonArray classes = new JsonArray();
            for (JsonElement element : store.array("assignmentClasses")) {
                JsonObject schoolClass = element.getAsJsonObject();
                if (schoolClass.get("academyId").getAsInt() == academyId
                        && (!faculty || schoolClass.getAsJsonArray("facultyRelationIds").contains(new JsonPrimitive(relationId))))
                    classes.add(schoolClass);
            }
            JsonObject reply = classes.size() > 0 ? ApiServer.replyStatus("Success", classes.size() + " classes")
                    : ApiServer.replyStatus("Failed", "No class is assigned to you");
            reply.add("classResponse", classes);
            return reply;
        });

        server.route("subjectWorksheets", request -> {
            JsonObject json = request.json;
            JsonObject reply = ApiServer.replyStatus("Success", "Worksheets");
            reply.add("worksheetsList", select(store.array("assignmentWorksheets"), json, true));
            reply.add("quizList", select(store.array("assignmentQuizzes"), json, true));
            reply.add("students", select(store.array("classStudents"), json, false));
            return reply;
        });

        server.route("createAssignment", request -> {
            int academyId = number(request.fields.get("academicsId"));
            int standardId = number(request.fields.get("standardId"));
            int divisionId = number(request.fields.get("divisionId"));
            int subjectId = number(request.fields.get("subjectId"));
            String title = request.fields.getOrDefault("title", "").trim();
            if (title.isEmpty()) return ApiServer.replyStatus("Failed", "Please enter the title");
            JsonObject schoolClass = null;
            for (JsonElement element : store.array("assignmentClasses")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("academyId").getAsInt() == academyId && candidate.get("standardID").getAsInt() == standardId
                        && candidate.get("divisionID").getAsInt() == divisionId)
                    schoolClass = candidate;
            }
            if (schoolClass == null) return ApiServer.replyStatus("Failed", "Please select a class of your academy");
            String subjectName = null;
            for (JsonElement subject : schoolClass.getAsJsonArray("subjects"))
                if (subject.getAsJsonObject().get("subjectID").getAsInt() == subjectId)
                    subjectName = subject.getAsJsonObject().get("subjectName").getAsString();
            if (subjectName == null) return ApiServer.replyStatus("Failed", "Please select a subject of this class");

            JsonObject assignment = new JsonObject();
            assignment.addProperty("assignmentId", store.nextId("assignments", "assignmentId"));
            assignment.addProperty("academyId", academyId);
            assignment.addProperty("standardId", standardId);
            assignment.addProperty("divisionId", divisionId);
            assignment.addProperty("subjectId", subjectId);
            assignment.addProperty("subjectName", subjectName);
            assignment.addProperty("relationId", number(request.fields.get("relationId")));
            assignment.addProperty("title", title);
            assignment.addProperty("note", request.fields.getOrDefault("note", "").trim());
            assignment.addProperty("date", request.fields.getOrDefault("date", ""));
            assignment.addProperty("isGradable", number(request.fields.get("isGradable")));
            assignment.addProperty("marks", number(request.fields.get("marks")));
            assignment.addProperty("worksheet", number(request.fields.get("worksheet")));
            assignment.addProperty("quiz", number(request.fields.get("quiz")));
            // The students come as a list's text, e.g. "[3, 7]".
            JsonArray students = new JsonArray();
            for (String id : request.fields.getOrDefault("studentIds", "").replaceAll("[\\[\\] ]", "").split(","))
                if (!id.isEmpty()) students.add(Integer.parseInt(id));
            assignment.add("students", students);
            assignment.addProperty("attachment", request.fileNames.getOrDefault("attachmentFile", ""));
            if (request.files.containsKey("attachmentFile"))
                store.uploads.put(request.fileNames.get("attachmentFile"), request.files.get("attachmentFile"));
            assignment.addProperty("status", "Pending");
            store.array("assignments").add(assignment);
            return ApiServer.replyStatus("Success", "Assignment \"" + title + "\" is published");
        });
    }

    /** The rows of the request's academy and standard (and subject). */
    private static JsonArray select(JsonArray rows, JsonObject request, boolean bySubject) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("academyId").getAsInt() == request.get("academyId").getAsInt()
                    && row.get("standardId").getAsInt() == request.get("standardId").getAsInt()
                    && (!bySubject || row.get("subjectId").getAsInt() == request.get("subjectId").getAsInt()))
                selected.add(row);
        }
        return selected;
    }

    private static int number(String text) {
        return text == null || text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
    }
}
