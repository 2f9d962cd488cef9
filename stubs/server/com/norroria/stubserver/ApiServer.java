package com.norroria.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MultipartReader;
import okio.Okio;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * answering the app's POST /api/<name> calls from an in-memory store seeded from stubs/seed.json.
 * Run alone: see README.
 */
public class ApiServer {

    public interface Route {
        JsonElement handle(Request request) throws Exception;
    }

    public static class Request {
        public final JsonObject json;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Request(JsonObject json) {
            this.json = json;
        }
    }

    public final Store store = new Store();
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final HttpServer mServer;
    private final Gson mGson = new Gson();

    public ApiServer(int port) throws IOException {
        SyncRoutes.register(this);
        // Each feature's endpoints register here.
        AuthRoutes.register(this);
        ManageUserRoutes.register(this);
        AssignmentRoutes.register(this);
        PackageRoutes.register(this);
        SearchRoutes.register(this);
        ExploreRoutes.register(this);
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mServer.createContext("/api/", this::serve);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    public void route(String name, Route route) {
        mRoutes.put(name, route);
    }

    public static JsonObject reply(int statusCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", statusCode);
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject replyStatus(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = HttpURLConnection.HTTP_OK;
        String body;
        try {
            Route route = mRoutes.get(exchange.getRequestURI().getPath().substring("/api/".length()));
            if (route == null) {
                code = HttpURLConnection.HTTP_NOT_FOUND;
                body = mGson.toJson(reply(code, "Unknown endpoint"));
            } else {
                Request request = read(exchange);
                synchronized (store) {
                    body = mGson.toJson(route.handle(request));
                }
            }
        } catch (Exception e) {
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = mGson.toJson(reply(code, String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/")) {
            JsonElement json = bytes.length == 0 ? new JsonObject() : JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            return new Request(json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
        }
        Request request = new Request(new JsonObject());
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(new ByteArrayInputStream(bytes))), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                Headers headers = part.headers();
                String disposition = String.valueOf(headers.get("Content-Disposition"));
                String name = attribute(disposition, "name");
                String fileName = attribute(disposition, "filename");
                byte[] content = part.body().readByteArray();
                if (fileName != null) {
                    request.fileNames.put(name, fileName);
                    request.files.put(name, content);
                } else {
                    request.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }
        return request;
    }

    private static String attribute(String disposition, String key) {
        for (String piece : disposition.split(";")) {
            String[] pair = piece.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(key)) {
                return pair[1].replace("\"", "");
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("API stand-in listening on http://localhost:" + port + "/api/");
    }
}
