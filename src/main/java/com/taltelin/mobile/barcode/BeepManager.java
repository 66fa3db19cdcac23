package com.taltelin.mobile.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.user.util.AppSettingsUtil;

import java.io.IOException;

/**
 * Manages beeps and vibrations.
 */
final class BeepManager {

    /**
     * TAG.
     */
    private static final String TAG = BeepManager.class.getSimpleName();

    /**
     * BEEP_VOLUME.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * VIBRATE_DURATION.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * BEEP_PREF.
     */
    private static final String BEEP_PREF = "barcode_scan_beep";

    /**
     * VIBRATE_PREF.
     */
    private static final String VIBRATE_PREF = "barcode_scan_vibrate";

    /**
     * activity.
     */
    private Activity activity;

    /**
     * taltelinContext.
     */
    private TaltelinContext taltelinContext;

    /**
     * mediaPlayer.
     */
    private MediaPlayer mediaPlayer;

    /**
     * playBeep.
     */
    private boolean playBeep;

    /**
     * vibrate.
     */
    private boolean vibrate;

    /**
     * @param activity activity.
     * @param taltelinContext taltelinContext.
     */
    BeepManager(Activity activity, TaltelinContext taltelinContext) {
        this.activity = activity;
        this.taltelinContext = taltelinContext;
        this.mediaPlayer = null;
        // Preferences are loaded at construction so a beep or vibration is possible before the
        // first onResume.
        updatePrefs();
    }

    /**
     * Reloads the beep and vibrate settings and prepares the player if needed.
     */
    final void updatePrefs() {
        playBeep = shouldBeep(taltelinContext);
        vibrate = taltelinContext.getPreferencesManager().getBoolean(VIBRATE_PREF,
                                                                   false);
        //
        // Prepare the beep player
        //
        if (playBeep && mediaPlayer == null) {
            // Play on the music stream.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = buildMediaPlayer(activity);
        }
    }

    /**
     * Plays the beep and vibrates, depending on the settings.
     */
    final void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Vibration happens if either the vibrate preference or the app scan setting is on; the
        // app setting alone is enough.
        if (vibrate || AppSettingsUtil.getPreferenceSoundVibrateOnScan(taltelinContext)) {

            ((Vibrator) taltelinContext.getApplicationContext()
                             .getSystemService(Context.VIBRATOR_SERVICE))
                                          .vibrate(VIBRATE_DURATION + 300L);
        }
    }

    /**
     * Releases the beep player, if one was prepared.
     */
    final void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * @param taltelinContext taltelinContext.
     * @return True if we should beep to the user.
     */
    private static boolean shouldBeep(TaltelinContext taltelinContext) {
        TaltelinPreferencesManager prefMan = taltelinContext.getPreferencesManager();

        boolean shouldPlayBeep = prefMan.getBoolean(BEEP_PREF, true);

        boolean systemSoundEnabled = AppSettingsUtil
            .getPreferenceSoundVibrateOnScan(taltelinContext);

        // A silent or vibrate ringer mode suppresses the beep even when both settings allow it.
        if (shouldPlayBeep && systemSoundEnabled) {
            // See if sound settings overrides this
            AudioManager audioService = (AudioManager) taltelinContext.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                shouldPlayBeep = false;
            }
        }
        // Both the beep preference (default true) and the app scan setting must be on.
        return shouldPlayBeep && systemSoundEnabled;
    }

    /**
     * @param activity activity.
     * @return mediaPlayer
     */
    private static MediaPlayer buildMediaPlayer(Context activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // When the beep has finished playing, rewind to queue up another one.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Rewinding after each play lets start() replay the same prepared player on the
                // next scan.
                player.seekTo(0);
            }
        });

        AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The descriptor is closed once the player has its data source.
            file.close();
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            // A player that fails to load is discarded; callers check for null and simply stay
            // silent.
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

}
