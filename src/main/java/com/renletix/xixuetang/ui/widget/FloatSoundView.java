/*
 * Plays an audio URI while showing a small overlay icon centred on the screen through the
 * WindowManager. createFloatView must run first: it adds the overlay invisible, and without it
 * show and hide do nothing. playSound releases any earlier player, prepares a new one and shows
 * the overlay. A touch on the overlay or the end of playback stops the sound and hides the
 * overlay. isPlaying and currentPosition are shared with a polling thread started in start.
 */
package com.renletix.xixuetang.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.renletix.xixuetang.R;

public class FloatSoundView {
    private View view;
    private Context context;
    private WindowManager wm;
    private int height = 0;
    private int width = 0;
    WindowManager.LayoutParams params;
    private ImageView imgSound;
    private String soundPath;
    private MediaPlayer mediaPlayer;
    private boolean isPlaying = false;
    private int currentPosition = 0;

    public FloatSoundView(Context context) {
        this.context = context;
    }

    public void createFloatView() {
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();

        view = LayoutInflater.from(context).inflate(
                R.layout.widget_float_sound_view, null);

        imgSound = (ImageView)view.findViewById(R.id.imgSound);

        params = new WindowManager.LayoutParams();

        // The overlay never takes focus, and touches outside it go to the windows behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Above API level N, the phone window type replaces the toast type.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.CENTER;

        // The overlay is added invisible, so it is in the window manager but stays unseen until
        // showFloatView.
        view.setVisibility(View.INVISIBLE);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed after stopping playback.
                stop();
                return false;
            }
        });
        wm.addView(view, params);

    }

    public void removeFloatView() {
        if (wm != null && view != null) {
            // After this, wm and view are null, so show and hide do nothing until createFloatView
            // runs again.
            wm.removeViewImmediate(view);
            view = null;
            wm = null;
        }
    }

    public void hideFloatView() {
        if (wm != null && view != null && view.isShown()) {
            view.setVisibility(View.GONE);
        }
    }

    public void playSound(String soundPath) {
        this.soundPath = soundPath;
        // Resetting first releases any earlier player, so two sounds never overlap, and the start
        // position returns to 0.
        resetPlayStatus();

        play();
        showFloatView();
    }

    public void stop() {
        resetPlayStatus();
        hideFloatView();
    }

    public void showFloatView() {
        if (wm != null && view != null && !view.isShown()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Seeks to currentPosition, which resetPlayStatus has set to 0.
     */
    private void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            mediaPlayer.seekTo(currentPosition);
            isPlaying = true;

            new Thread() {
                @Override
                public void run() {
                    // Polls every 500 ms and ends within one sleep after isPlaying turns false.
                    while (isPlaying) {
                        if (mediaPlayer != null) {
                            currentPosition = mediaPlayer.getCurrentPosition();
                        }
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
    }

    private void play() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, Uri.parse(soundPath));
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Playing to the end goes through the same stop path as a touch: reset, then
                    // hide.
                    stop();
                }
            });
        } catch (Exception e) {
            // Any failure while creating, loading or preparing the player shows a toast instead of
            // throwing.
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Clearing isPlaying also ends the polling thread. Releasing and nulling the player lets a
     * later playSound start fresh.
     */
    private void resetPlayStatus() {
        currentPosition = 0;
        isPlaying = false;

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Removes the overlay as well as stopping playback, so the object needs createFloatView before
     * it can show anything again.
     */
    public void dispose() {
        removeFloatView();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
