package com.norroria.service;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Keeps the current Firebase token under "firebase token", where every user sync reads it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String token) {
        getSharedPreferences("prefApplication", MODE_PRIVATE).edit().putString("firebase token", token).apply();
    }
}
