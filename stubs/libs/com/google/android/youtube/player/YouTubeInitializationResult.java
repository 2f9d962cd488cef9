// Stand-in for the YouTube Android Player API (not served here): the result type handed to
// OnInitializedListener.onInitializationFailure, which this stand-in never calls.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult { }
