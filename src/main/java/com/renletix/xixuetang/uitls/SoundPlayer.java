/*
 * Plays one audio URL at a time. Each play, completion or failure releases the current MediaPlayer
 * through stop.
 */
package com.renletix.xixuetang.uitls;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 播放网络音频；再次播放或 stop 时释放上一个播放器
 */
public class SoundPlayer {
	private MediaPlayer mediaPlayer;

	public void play(Context context, String url) {
		// Releases the previous player, so a new play stops the old sound.
		stop();
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(context, Uri.parse(url));
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop();
				}
			});
			// prepare is synchronous, so a network URL blocks the calling thread until buffering
			// is done.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			// Releases the player after any setup or playback error before showing the toast.
			stop();
			CommonUtils.showToast("播放失败");
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
