/*
 * Dialog that streams a Song's URL through the MainActivity's shared MediaPlayer. onCreate reads
 * the serialized track from the arguments that newInstance set. onCreateView wires the controls,
 * resets the player to the track and prepares it asynchronously, and PlayerPreparedListener takes
 * over once it is ready. A main-looper Handler runs progressUpdater every second until the view is
 * destroyed, and dismissing resets the shared player.
 */
package app.player;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelnotra.galaxy.MainActivity;
import com.pelnotra.galaxy.R;

import java.io.IOException;

import app.music.SettingsActions;
import app.music.Song;
import unnamed.MainActivityLongClickListener;

/**
 * The player dialog of a found song: it streams the track with the search screen's player, with
 * play/pause, a seek bar and a download button.
 */
public class PlayerFragment extends DialogFragment {
    public Song track;
    public MediaPlayer mediaPlayer;
    public View playerControls, loadingView;
    public ImageView playPauseImage;
    public TextView currentTimeText, durationText;
    public SeekBar seekBar;
    public Button downloadButton;
    public ProgressBar downloadProgress;
    public boolean downloadStarted;

    /**
     * Bound to the main looper, so the updater touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Moves the elapsed time and the seek bar along while the track plays.
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // While the track is paused or still preparing, nothing changes and only the next tick
            // is scheduled.
            if (mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                currentTimeText.setText(SettingsActions.formatTime("mm:ss", mediaPlayer.getCurrentPosition()));
            }
            // Reposts itself every time; only the removeCallbacks in onDestroyView ends the cycle.
            handler.postDelayed(this, 1000);
        }
    };

    public static PlayerFragment newInstance(Song song) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        // The Song is stored as Serializable so it survives the fragment being recreated.
        args.putSerializable("track", song);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was made without arguments instead of through
        // newInstance.
        track = (Song) requireArguments().getSerializable("track");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(track.title + " - " + track.artist);
        playerControls = view.findViewById(R.id.player_controls);
        loadingView = view.findViewById(R.id.loading);
        playPauseImage = view.findViewById(R.id.iv_play_pause);
        currentTimeText = view.findViewById(R.id.tv_current_time);
        durationText = view.findViewById(R.id.tv_duration);
        seekBar = view.findViewById(R.id.seek_bar);
        downloadButton = view.findViewById(R.id.btn_download);
        downloadProgress = view.findViewById(R.id.download_progress);

        playPauseImage.setOnClickListener(new PlayPauseClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        // The two time labels pass 0 and 1 to tell their long clicks apart.
        currentTimeText.setOnLongClickListener(new MainActivityLongClickListener(0, getActivity()));
        durationText.setOnLongClickListener(new MainActivityLongClickListener(1, getActivity()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek; the updater's setProgress arrives with fromUser
                // false, so the two cannot feed back into each other.
                if (fromUser) {
                    // The bar's progress is in milliseconds, the same unit as getCurrentPosition.
                    mediaPlayer.seekTo(progress);
                    currentTimeText.setText(SettingsActions.formatTime("mm:ss", progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });

        // The search screen owns the player, so its onDestroy releases it.
        MainActivity activity = (MainActivity) requireActivity();
        // Created on first use and kept on the activity, so every player dialog reuses one
        // MediaPlayer.
        if (activity.mediaPlayer == null) {
            activity.mediaPlayer = new MediaPlayer();
        }
        mediaPlayer = activity.mediaPlayer;
        // reset drops whatever the previous dialog played, so a new data source can be set.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(track.url);
        } catch (IOException e) {
            e.printStackTrace();
            // If the URL cannot be set, the dialog closes at once and preparing is skipped.
            dismiss();
            return view;
        }
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        // prepareAsync returns at once, so buffering the stream does not block the UI thread.
        mediaPlayer.prepareAsync();
        // The updater starts now and keeps ticking while the track is still preparing.
        handler.post(progressUpdater);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Closing the dialog stops the track.
        mediaPlayer.reset();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // Stops the once-a-second cycle, which would otherwise keep running after the views are
        // gone.
        handler.removeCallbacks(progressUpdater);
        super.onDestroyView();
    }
}
