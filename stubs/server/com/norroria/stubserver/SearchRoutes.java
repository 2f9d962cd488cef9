package com.norroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Search endpoints: search, searchFilter, recentSearch, sendConnection. Rows come from the seed's
 * "searchContent" (by search type; a row with "repeat": n stands for n numbered rows) and, for
 * people, from "users"; recent keywords are kept in "recentSearches", requests in "connections".
 */
class SearchRoutes {
    static final int PAGE_SIZE = 20;
    /** Search type, key in the search reply, id field, name field. */
    static final String[][] CATEGORIES = {
            {"Explore", "explore", "feedId", "feedTitle"},
            {"Contest", "contests", "contestId", "contestTitle"},
            {"Feed", "feeds", "feedId", "feedTitle"},
            {"Gallery", "gallery", "feedId", "feedTitle"},
            {"Person", "user", "profileId", "name"},
            {"Page", "pages", "pageId", "pageName"},
            {"Event", "event", "eventId", "eventName"},
            {"Group", "groups", "groupId", "groupName"}};

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("search", request -> {
            String keyword = request.json.get("keyword").getAsString().trim();
            JsonArray recent = store.array("recentSearches");
            for (int i = recent.size() - 1; i >= 0; i--)
                if (recent.get(i).getAsJsonObject().get("keyword").getAsString().equalsIgnoreCase(keyword))
                    recent.remove(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("keyword", keyword);
            recent.add(entry);
            JsonObject search = new JsonObject();
            for (String[] category : CATEGORIES)
                search.add(category[1], page(store, category, request.json.get("userId").getAsInt(), keyword, 0));
            JsonObject reply = ApiServer.reply(200, "Success");
            reply.add("search", search);
            return reply;
        });
        server.route("searchFilter", request -> {
            String type = request.json.get("searchType").getAsString();
            for (String[] category : CATEGORIES)
                if (category[0].equals(type)) {
                    JsonObject reply = ApiServer.reply(200, "Success");
                    reply.add("search", page(store, category, request.json.get("userId").getAsInt(),
                            request.json.get("keyword").getAsString().trim(), request.json.get("pageIndex").getAsInt()));
                    return reply;
                }
            return ApiServer.reply(100, "Unknown search type " + type);
        });
        server.route("recentSearch", request -> {
            JsonArray recent = store.array("recentSearches"), list = new JsonArray();
            for (int i = recent.size() - 1; i >= 0 && list.size() < request.json.get("limit").getAsInt(); i--)
                list.add(recent.get(i));
            JsonObject reply = new JsonObject();
            reply.add("recentSearchList", list);
            return reply;
        });
        server.route("sendConnection", request -> {
            int senderId = request.json.get("senderId").getAsInt(), receiverId = request.json.get("receiverId").getAsInt();
            if (senderId == receiverId)
                return ApiServer.replyStatus("Failed", "You cannot connect with yourself");
            if (connection(store, senderId, receiverId) != null)
                return ApiServer.replyStatus("Failed", "A request between you already exists");
            JsonObject connection = new JsonObject();
            connection.addProperty("senderId", senderId);
            connection.addProperty("receiverId", receiverId);
            connection.addProperty("status", "Pending");
            store.array("connections").add(connection);
            return ApiServer.replyStatus("Success", "Request sent");
        });
    }

    /** Page pageIndex (0 is the first) of the category's rows whose name holds the keyword. */
    static JsonArray page(Store store, String[] category, int userId, String keyword, int pageIndex) {
        JsonArray matches = new JsonArray(), page = new JsonArray();
        for (JsonElement element : rows(store, category, userId)) {
            JsonElement name = element.getAsJsonObject().get(category[3]);
            if (name != null && name.isJsonPrimitive() && name.getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))
                matches.add(element);
        }
        for (int i = pageIndex * PAGE_SIZE; i < matches.size() && page.size() < PAGE_SIZE; i++)
            page.add(matches.get(i));
        return page;
    }

    static JsonArray rows(Store store, String[] category, int userId) {
        JsonArray rows = new JsonArray();
        if (category[0].equals("Person")) {
            for (JsonElement element : store.array("users")) {
                JsonObject user = element.getAsJsonObject(), row = new JsonObject();
                int profileId = user.get("userId").getAsInt();
                row.addProperty("profileId", profileId);
                row.add("name", user.get("name"));
                row.add("profileImage", user.get("profileImage"));
                JsonObject connection = connection(store, userId, profileId);
                row.addProperty("isConnected", connection != null && connection.get("status").getAsString().equals("Connected") ? 1 : 0);
                if (connection != null)
                    row.add("connectionStatus", connection.get("status"));
                rows.add(row);
            }
            return rows;
        }
        for (JsonElement element : store.data.getAsJsonObject("searchContent").getAsJsonArray(category[0])) {
            JsonObject row = element.getAsJsonObject();
            if (!row.has("repeat")) {
                rows.add(row);
                continue;
            }
            for (int i = 0; i < row.get("repeat").getAsInt(); i++) {
                JsonObject copy = row.deepCopy();
                copy.remove("repeat");
                copy.addProperty(category[2], row.get(category[2]).getAsInt() + i);
                copy.addProperty(category[3], row.get(category[3]).getAsString() + " " + (i + 1));
                rows.add(copy);
            }
        }
        return rows;
    }

    /** The request between the two users, whichever sent it, or null. */
    static JsonObject connection(Store store, int userId, int otherId) {
        for (JsonElement element : store.array("connections")) {
            JsonObject connection = element.getAsJsonObject();
            int senderId = connection.get("senderId").getAsInt(), receiverId = connection.get("receiverId").getAsInt();
            if (senderId == userId && receiverId == otherId || senderId == otherId && receiverId == userId)
                return connection;
        }
        return null;
    }
}
