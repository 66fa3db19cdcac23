/*
 * Plays one video from a URL, with the title, URL, feature name and navigation id handed in as
 * launch extras by the static intent factory. onCreate reads these values from the saved state
 * bundle after recreation, or from the intent extras on first launch, then attaches a
 * MediaController to the VideoView. The playback position is kept in mVideoTime, written to saved
 * state, and sought to in onResume. The prepared listener hides the spinner and starts playback.
 */
package com.taltelin.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.util.log.Log;

public class VideoPlayerActivity extends AbstractMenuFragmentActivity {

    private static final String EXTRA_VIDEO_TITLE = "EXTRA_VIDEO_TITLE";
    private static final String EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL";
    private static final String EXTRA_VIDEO_TIME = "EXTRA_VIDEO_TIME";
    private static final String EXTRA_FEATURE_NAME = "EXTRA_FEATURE_NAME";
    private static final String EXTRA_NAVIGATION_ID = "EXTRA_NAVIGATION_ID";
    private String mVideoTitle;
    private String mVideoUrl;
    private String mFeatureName;
    private int mVideoTime;
    private int mNavigationId;
    private VideoView mVideoView;
    private MediaController mVideoController;
    private ProgressBar mVideoProgress;

    /**
     * Packs values under the keys that onCreate reads. No time extra is set, so a fresh launch
     * starts at position 0, the int field's default.
     */
    public static Intent createVideoPlayerIntent(final Context context, final String video,
                                                 final String url, String featureName, int navigationId) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_TITLE, video);
        intent.putExtra(EXTRA_VIDEO_URL, url);
        intent.putExtra(EXTRA_FEATURE_NAME, featureName);
        intent.putExtra(EXTRA_NAVIGATION_ID, navigationId);
        return intent;
    }

    @NonNull
    @Override
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Uses mNavigationId, which is only assigned in onCreate, to choose the drawer item
        // reported as selected.
        return ApplicationNavigationFactory.getApplicationNavigationItemById(mNavigationId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred so that a recreated activity keeps the position stored by
        // onSaveInstanceState; the intent path never sets mVideoTime.
        if (savedInstanceState != null) {
            mVideoTitle = savedInstanceState.getString(EXTRA_VIDEO_TITLE);
            mVideoUrl = savedInstanceState.getString(EXTRA_VIDEO_URL);
            mVideoTime = savedInstanceState.getInt(EXTRA_VIDEO_TIME);
            mFeatureName = savedInstanceState.getString(EXTRA_FEATURE_NAME);
            mNavigationId = savedInstanceState.getInt(EXTRA_NAVIGATION_ID);
        } else {
            Bundle extras = getIntent().getExtras();
            mVideoTitle = extras.getString(EXTRA_VIDEO_TITLE);
            mVideoUrl = extras.getString(EXTRA_VIDEO_URL);
            mFeatureName = extras.getString(EXTRA_FEATURE_NAME);
            mNavigationId = extras.getInt(EXTRA_NAVIGATION_ID);
        }
        // A missing title is shown as an empty string instead of null.
        setTitle(mVideoTitle == null ? "" : mVideoTitle);
        replaceDrawerIconWithBackButton();

        mVideoView = (VideoView) findViewById(R.id.video_dialog_view);
        mVideoProgress = (ProgressBar) findViewById(R.id.video_dialog_progress);

        // Uri.parse throws on a null URL, so a launch without a URL falls into the catch and the
        // activity finishes.
        try {
            Uri video = Uri.parse(mVideoUrl);
            mVideoController = new MediaController(this);
            mVideoView.setMediaController(mVideoController);
            mVideoView.setVideoURI(video);
        } catch (Exception e) {
            // If logging the first failure itself throws, the inner handler logs a fixed message
            // and still finishes, so each failure path closes the activity.
            try {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
                finish();
            } catch (Exception e2) {
                Log.e("VideoDialogFragment", "Invalid Video Url");
                finish();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // VideoView keeps a seek requested before the media is prepared and applies it once
        // preparation completes. For example, pausing at 42 s stores 42000 ms, and playback
        // resumes there.
        mVideoView.seekTo(mVideoTime);
        mVideoView.requestFocus();
        // Set again on each resume, replacing the earlier listener; playback and the controls
        // start only once the media is ready.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoProgress.setVisibility(View.GONE);
                mVideoView.start();
                mVideoController.show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Falls back to 0 when there is no view, so a later seek restarts from the beginning.
        mVideoTime = (mVideoView != null) ? mVideoView.getCurrentPosition() : 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This is needed to handle presses on the back button
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Records the position again when a configuration change is delivered to this activity
        // rather than recreating it.
        mVideoTime = (mVideoView != null) ? mVideoView.getCurrentPosition() : 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_VIDEO_TITLE, mVideoTitle);
        outState.putString(EXTRA_VIDEO_URL, mVideoUrl);
        // Saves the position captured in onPause, since the player may already be released by the
        // time state is saved.
        outState.putInt(EXTRA_VIDEO_TIME, mVideoTime);
        outState.putString(EXTRA_FEATURE_NAME, mFeatureName);
        outState.putInt(EXTRA_NAVIGATION_ID, mNavigationId);
    }

}
