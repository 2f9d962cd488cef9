/*
 * Plays a help video. It reads the "VideoURL" extra, adds a YouTube player fragment, and cues the
 * video id extracted from that URL once the player initializes. Missing intent extras make
 * requireNonNull throw during onCreate.
 */
package com.norroria.view.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.norroria.R;
import com.norroria.base.BaseActivity;
import com.norroria.databinding.ActivityHelpYoutubeBinding;
import com.norroria.utils.Utils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Activity_Help_YouTube extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpYoutubeBinding youtubeBinding = DataBindingUtil.setContentView
                (this, R.layout.activity_help_youtube);

        Utils.setFirebaseAnalyticsName(this, "Explore Youtube");

        String videoURL = Objects.requireNonNull(getIntent().getExtras()).getString("VideoURL");

        YouTubePlayerSupportFragment youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.youtube_fragment, youTubePlayerSupportFragment).commit();
        youTubePlayerSupportFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // A restored player keeps its own state, so the video is cued only on a fresh
                // initialization.
                if(!wasRestored) {
                    youTubePlayer.cueVideo(getYouTubeId(videoURL));
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
    }

    /**
     * Returns the text that follows "youtu.be/", "watch?v=", "/videos/" or "embed/", stopping at
     * the first "#", "&" or "?". For example, "watch?v=abc123&t=5" gives "abc123". With no match,
     * the literal "error" is returned and passed to cueVideo.
     */
    private String getYouTubeId (String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if(matcher.find()){
            return matcher.group();
        } else{
            return "error";
        }
    }
}
