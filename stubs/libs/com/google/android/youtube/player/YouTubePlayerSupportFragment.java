// Stand-in for the YouTube Android Player API (not served here): an androidx Fragment whose
// player renders, instead of a video, the id of the cued video as text.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String mVideoId = "";
    private TextView mTextVideo;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> {
            mVideoId = videoId;
            if (mTextVideo != null) mTextVideo.setText(videoId);
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTextVideo = new TextView(inflater.getContext());
        mTextVideo.setGravity(Gravity.CENTER);
        mTextVideo.setTextColor(Color.WHITE);
        mTextVideo.setTextSize(20);
        mTextVideo.setText(mVideoId);
        return mTextVideo;
    }
}
