/*
 * Sets up the process-wide services in onCreate, which runs before any activity is created:
 * Firebase from string resources, the Facebook SDK, and the Retrofit interface over one shared
 * OkHttp client.
 */
package com.norroria.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.norroria.R;
import com.norroria.api.ApiInterface;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Initialises Firebase and the Facebook SDK and builds the one Retrofit interface every screen
 * reaches through getRetroFitInterface(). Replies are delivered on the main thread.
 */
public class MyApplication extends Application {

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private ApiInterface mRetroFitInterface;

    @Override
    public void onCreate() {
        super.onCreate();
        // initializeApp under the default name throws if that app already exists, so this check
        // keeps a second setup from failing.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firebase_application_id))
                    .setApiKey(getString(R.string.firebase_api_key))
                    .setProjectId(getString(R.string.firebase_project_id))
                    .setGcmSenderId(getString(R.string.firebase_sender_id))
                    .build());
        }
        // The id and client token are set before sdkInitialize so that the SDK has them when it
        // starts.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(this);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The base_url resource must end in a slash, or the Retrofit builder throws. The callback
        // executor posts each enqueue() callback to the main looper, so those callbacks may touch
        // views.
        mRetroFitInterface = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiInterface.class);
    }

    /**
     * Returns null until onCreate has run.
     */
    public ApiInterface getRetroFitInterface() {
        return mRetroFitInterface;
    }
}
