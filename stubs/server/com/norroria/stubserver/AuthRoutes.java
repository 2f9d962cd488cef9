package com.norroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

/**
 * Sign-in and registration: number check, OTPs, PIN, profile and interests. OTPs come from a random
 * source, are kept in the store's data under "otps" (number -> last code) and printed to stdout,
 * standing in for the SMS gateway.
 */
class AuthRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("validateMobileNumber", request -> {
            String number = Store.string(request.json, "mobileNumber");
            if (!number.matches("\\d{10}"))
                return ApiServer.reply(100, "Please enter a valid 10-digit mobile number");
            JsonObject user = userByNumber(store, number);
            if (user == null)
                newUser(store, number);
            else if (request.json.get("isForgot").getAsInt() != 1 && !Store.string(user, "pin").isEmpty()) {
                boolean update = request.json.get("versionCode").getAsInt()
                        < store.data.getAsJsonObject("settings").get("minVersionCode").getAsInt();
                JsonObject reply = ApiServer.reply(106, update ? "Please update the app to continue" : "Please enter your PIN");
                reply.addProperty("isForceUpdate", update ? 1 : 0);
                return reply;
            }
            sendOtp(store, number);
            return ApiServer.reply(102, "An OTP has been sent to " + number);
        });
        server.route("reSendOTP", request -> {
            String number = Store.string(request.json, "mobileNumber");
            if (userByNumber(store, number) == null)
                return ApiServer.reply(100, "This mobile number is not registered");
            sendOtp(store, number);
            return ApiServer.reply(200, "A new OTP has been sent to " + number);
        });
        server.route("validateOTP", request -> {
            String number = Store.string(request.json, "mobileNumber");
            JsonObject user = userByNumber(store, number);
            if (user == null || !Store.string(request.json, "otp").equals(Store.string(otps(store), number)))
                return ApiServer.reply(100, "The OTP is not correct");
            otps(store).remove(number);
            // Forgot: reset the PIN; otherwise what the account still lacks: profile, interests, else a PIN.
            int status = request.json.get("isForgot").getAsInt() == 1 ? 107
                    : Store.string(user, "name").isEmpty() ? 104
                    : user.getAsJsonArray("interests").size() == 0 ? 105 : 103;
            return withAuthorizeCode(ApiServer.reply(status, "OTP verified"), user);
        });
        server.route("validatePinNumber", request -> {
            JsonObject user = userByNumber(store, Store.string(request.json, "mobileNumber"));
            if (user == null || Store.string(user, "pin").isEmpty() || !Store.string(user, "pin").equals(Store.string(request.json, "pin")))
                return ApiServer.reply(100, "The PIN is not correct");
            if (Store.string(user, "name").isEmpty())
                return withAuthorizeCode(ApiServer.reply(104, "Please complete your profile"), user);
            if (user.getAsJsonArray("interests").size() == 0)
                return withAuthorizeCode(ApiServer.reply(105, "Please choose your interests"), user);
            return profile(ApiServer.reply(200, "Signed in"), user);
        });
        server.route("registerProfile", request -> {
            JsonObject json = request.json, user = authorized(store, json);
            if (user == null)
                return ApiServer.reply(100, "Your session has expired. Please sign in again");
            String email = Store.string(json, "email"), referralCode = Store.string(json, "referralCode");
            if (Store.string(json, "fullName").isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                    || Store.string(json, "dob").isEmpty() || Store.string(json, "gender").isEmpty())
                return ApiServer.reply(100, "Please fill in your name, a valid e-mail, your birth date and gender");
            if (!referralCode.isEmpty() && userBy(store, "referralCode", referralCode) == null)
                return ApiServer.reply(100, "The referral code is not valid");
            user.addProperty("name", Store.string(json, "fullName"));
            user.addProperty("email", email);
            user.addProperty("dob", Store.string(json, "dob"));
            user.addProperty("gender", Store.string(json, "gender"));
            user.addProperty("referredBy", referralCode);
            return ApiServer.reply(105, "Profile saved");
        });
        server.route("getMyInterest", request -> {
            JsonObject user = store.user(request.json.get("userId").getAsInt());
            JsonObject reply = ApiServer.replyStatus(user == null ? "Failed" : "Success", user == null ? "User not found" : "Interests");
            JsonArray list = new JsonArray();
            if (user != null)
                for (JsonElement element : store.array("interests")) {
                    JsonObject interest = element.getAsJsonObject().deepCopy();
                    interest.addProperty("isSelected", user.getAsJsonArray("interests").contains(interest.get("interestId")) ? 1 : 0);
                    list.add(interest);
                }
            reply.add("myInterest", list);
            return reply;
        });
        server.route("setMyInterest", request -> {
            JsonObject user = authorized(store, request.json);
            if (user == null)
                return ApiServer.reply(100, "Your session has expired. Please sign in again");
            JsonArray chosen = new JsonArray();
            for (JsonElement element : request.json.getAsJsonArray("interests")) {
                JsonObject interest = element.getAsJsonObject();
                if (interest.get("isSelected").getAsInt() == 1
                        && store.find("interests", "interestId", interest.get("interestId").getAsInt()) != null)
                    chosen.add(interest.get("interestId"));
            }
            if (chosen.size() == 0)
                return ApiServer.reply(100, "Please choose at least one interest");
            user.add("interests", chosen);
            return profile(ApiServer.reply(200, "Interests saved"), user);
        });
    }

    private static JsonObject userBy(Store store, String field, String value) {
        for (JsonElement element : store.array("users"))
            if (Store.string(element.getAsJsonObject(), field).equals(value))
                return element.getAsJsonObject();
        return null;
    }

    private static JsonObject userByNumber(Store store, String number) {
        return userBy(store, "mobileNumber", number);
    }

    /** The user named by "userId" when "authorizeCode" is the code last handed to that user. */
    private static JsonObject authorized(Store store, JsonObject json) {
        JsonObject user = store.user(json.get("userId").getAsInt());
        return user != null && !Store.string(user, "authorizeCode").isEmpty()
                && Store.string(user, "authorizeCode").equals(Store.string(json, "authorizeCode")) ? user : null;
    }

    private static void newUser(Store store, String number) {
        int userId = store.nextId("users", "userId");
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("mobileNumber", number);
        for (String key : new String[]{"pin", "name", "email", "dob", "gender", "profileImage", "profileBg"})
            user.addProperty(key, "");
        user.addProperty("uniqueId", "NOR" + userId);
        user.addProperty("referralCode", "REF" + userId);
        user.addProperty("contact", number);
        user.add("interests", new JsonArray());
        user.addProperty("createPage", "0");
        user.addProperty("createEvent", "0");
        user.addProperty("allowVideoUpload", 0);
        user.addProperty("currentProfile", 0);
        store.array("users").add(user);
    }

    private static JsonObject otps(Store store) {
        if (!store.data.has("otps"))
            store.data.add("otps", new JsonObject());
        return store.data.getAsJsonObject("otps");
    }

    private static void sendOtp(Store store, String number) {
        String otp = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        otps(store).addProperty(number, otp);
        System.out.println("SMS to " + number + ": your Norroria OTP is " + otp);
    }

    private static JsonObject withAuthorizeCode(JsonObject reply, JsonObject user) {
        String code = UUID.randomUUID().toString();
        user.addProperty("authorizeCode", code);
        reply.add("userId", user.get("userId"));
        reply.addProperty("authorizeCode", code);
        return reply;
    }

    /** The user's profile and a new access token, as the sign-in replies carry them. */
    private static JsonObject profile(JsonObject reply, JsonObject user) {
        String token = UUID.randomUUID().toString();
        user.addProperty("accessToken", token);
        reply.add("userId", user.get("userId"));
        reply.addProperty("username", Store.string(user, "name"));
        for (String key : new String[]{"uniqueId", "profileImage", "referralCode", "profileBg", "email", "contact"})
            reply.addProperty(key, Store.string(user, key));
        reply.addProperty("accessToken", token);
        return reply;
    }
}
