/*
 * Records the microphone to a file under getSDPath and reports a smoothed loudness level. start
 * replaces any running recording, and getAmplitude is meant to be called repeatedly while
 * recording.
 */
package com.renletix.xixuetang.uitls;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音并给出当前音量：录到应用目录下的指定文件，音量按 0 到 14 档
 */
public class SoundMeter {
	/**
	 * Weight given to each new reading in the moving average.
	 */
	private static final double EMA_FILTER = 0.6;
	private MediaRecorder recorder;
	private double ema = 0.0;

	public void start(String name) {
		// Releases any earlier recorder before a new one is made.
		stop();
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(new File(CommonUtils.getSDPath(), name).getAbsolutePath());
			recorder.prepare();
			recorder.start();
			ema = 0.0;
		} catch (Exception e) {
			// A failed start releases the half-configured recorder and leaves recorder null, so
			// stop and getAmplitude do nothing.
			if (recorder != null) {
				recorder.release();
			}
			recorder = null;
			CommonUtils.showToast("录音失败");
		}
	}

	public void stop() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// 录音太短时 stop 会抛出异常，文件作废
			}
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * 平滑后的音量档位
	 */
	public double getAmplitude() {
		// getMaxAmplitude is the peak since the previous call. A peak of 5400 gives 2.0, and with
		// a previous average of 1.0 the result is 0.6 × 2.0 + 0.4 × 1.0 = 1.6. With no recorder
		// the reading is 0 and the average decays: 1.6 becomes 0.64.
		double amp = recorder == null ? 0 : recorder.getMaxAmplitude() / 2700.0;
		ema = EMA_FILTER * amp + (1.0 - EMA_FILTER) * ema;
		return ema;
	}
}
