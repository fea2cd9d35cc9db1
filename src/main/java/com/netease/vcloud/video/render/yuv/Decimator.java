/*
 * Measures the incoming frame rate and decides which frames to drop to reach a target rate.
 * updateIncomingFrame() records a timestamp in a fixed-size history, and processIncomingFrame()
 * turns the recent entries into a rate. dropFrame() compares that rate with the target and uses
 * keep/drop counters plus a carry-over correction to spread the drops evenly.
 */
package com.netease.vcloud.video.render.yuv;

import android.os.SystemClock;

import com.netease.vcloud.video.AbstractLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * adaptive or constant frame rate control
 */
public class Decimator {
	public final static String TAG = "Decimator";

	public static final int kFrameRateHistoryWindowMs = 2000;
	/**
	 * History holds 90 timestamps; only those newer than 2000 ms count toward the rate.
	 */
	public static final int kFrameRateCountHistorySize = 90;

	public int mOvershootModifier = 0;
	public int mDropCount = 0;
	public int mKeepCount = 0;
	public AtomicInteger mTargetFrameRate = new AtomicInteger(20);
	public float mIncomingFrameRate = 0f;
	/**
	 * Newest timestamp sits at index 0; a zero entry marks an unused slot.
	 */
	public long[] mIncomingFrameTimes;

	public Decimator() {
		mIncomingFrameTimes = new long[kFrameRateCountHistorySize];
	}

	public void setTargetFrameRate(int maxFps) {
		AbstractLog.i(TAG, "set target frame rate:" + maxFps);
		mTargetFrameRate.set(maxFps);
	}

	public boolean dropFrame() {
		if (mIncomingFrameRate <= 0) {
			return false;
		}

		// Example: incoming 30 and target 20 give overshoot 10, and since 20 < 30 it uses keep
		// mode: keep = 3, so after the first cycle it keeps two and drops one, which is 20 fps.
		int incomingFrameRate = (int) (mIncomingFrameRate + 0.5f);
		if (mTargetFrameRate.get() == 0) {
			return true;
		}

		if (incomingFrameRate > mTargetFrameRate.get()) {
			int overshoot = mOvershootModifier + (incomingFrameRate - mTargetFrameRate.get());
			if (overshoot < 0) {
				mOvershootModifier = 0;
				overshoot = 0;
			}

			if (overshoot != 0 && overshoot * 2 < incomingFrameRate) {
				// mostly keep frames, dropping one after every "keep" kept frames
				if (mDropCount != 0) {
					mDropCount = 0;
					return true;
				}
				int keep = incomingFrameRate / overshoot;
				if (mKeepCount < keep) {
					// just keep.
					mKeepCount++;
					return false;
				}
				mOvershootModifier = -(incomingFrameRate % overshoot) / 3;
				mKeepCount = 1;
				return true;
			}
			// mostly drop frames, keeping one after every "drop" dropped frames
			mKeepCount = 0;
			// Example: incoming 60 and target 20 give overshoot 40, so drop = 2; it drops two
			// frames and keeps one, which is 20 fps.
			int drop = overshoot / mTargetFrameRate.get();
			if (mDropCount < drop) {
				// just drop.
				mDropCount++;
				return true;
			}

			mOvershootModifier = overshoot % mTargetFrameRate.get();
			mDropCount = 0;
			return false;
		}
		return false;
	}

	public int getDecimatedFrameRate() {
		long now = SystemClock.elapsedRealtime();
		processIncomingFrame(now);
		return Math.min(mTargetFrameRate.get(), (int) (mIncomingFrameRate + 0.5f));
	}

	public int getInputFrameRate() {
		long now = SystemClock.elapsedRealtime();
		processIncomingFrame(now);
		// Recomputed against the current time, so the rate falls to 0 once no frame has arrived
		// for 2000 ms.
		return (int) (mIncomingFrameRate + 0.5f);
	}

	public void updateIncomingFrame() {
		long nowTimestamp = SystemClock.elapsedRealtime();
		// The shift starts only after the first timestamp is stored.
		if (mIncomingFrameTimes[0] != 0) {
			for (int i = kFrameRateCountHistorySize - 2; i >= 0; i--) {
				mIncomingFrameTimes[i + 1] = mIncomingFrameTimes[i];
			}
		}
		mIncomingFrameTimes[0] = nowTimestamp;
		processIncomingFrame(nowTimestamp);
	}

	private void processIncomingFrame(long now) {
		int i = 1;
		int num = 0;

		// Index 0 is skipped. Example: frames at 0, 50, 100 and 150 ms give num = 2 over 150 − 50
		// = 100 ms, which is 20 fps.
		for (; i < kFrameRateCountHistorySize - 1; i++) {
			if (mIncomingFrameTimes[i] <= 0 || now - mIncomingFrameTimes[i] > kFrameRateHistoryWindowMs) {
				break;
			}
			num++;
		}

		if (i > 1) {
			long diff = now - mIncomingFrameTimes[i - 1];
			mIncomingFrameRate = 1.0f;
			// A zero span (same-millisecond stamps) falls back to 1.0 to avoid dividing by zero.
			if (diff > 0) {
				mIncomingFrameRate = num * 1000.0f / diff;
			}
		} else {
			mIncomingFrameRate = num;
		}
	}

}
