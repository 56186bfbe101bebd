/*
 * dotsCount circles are drawn in equal slots across the width. A Runnable on the main looper
 * reposts itself every 300 ms, advancing litDot and invalidating, until stop removes it.
 */
package com.Android.stopbulimia.Model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots with one lit that steps along while started. stop() may be called from any
 * thread: it only removes the pending step from the main thread's Handler.
 */
public class DotsProgressBar extends View {

	private static final long STEP_MILLIS = 300;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int dotsCount = 3;
	private int litDot = 0;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			// Wraps with modulo, so with 3 dots the lit index runs 0, 1, 2, 0. dotsCount must be
			// above zero.
			litDot = (litDot + 1) % dotsCount;
			invalidate();
			handler.postDelayed(this, STEP_MILLIS);
		}
	};

	public DotsProgressBar(Context context) {
		super(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDotsCount(int count) {
		// Resetting litDot keeps the index inside the new count. Nothing is redrawn until the next
		// step or layout.
		dotsCount = count;
		litDot = 0;
	}

	public void start() {
		// Removing the step first keeps repeated start calls from queueing a second chain that
		// would advance twice as often.
		handler.removeCallbacks(step);
		handler.postDelayed(step, STEP_MILLIS);
	}

	public void stop() {
		handler.removeCallbacks(step);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each dot is centred in its own slot of width divided by dotsCount. Width 300 with 3 dots
		// puts the centres at 50, 150 and 250.
		float spacing = getWidth() / (float) dotsCount;
		// A quarter of the smaller of slot width and height, so dots fit both ways. 100-wide slots
		// in a 40-high view give radius 10.
		float radius = Math.min(spacing, getHeight()) / 4f;
		for (int i = 0; i < dotsCount; i++) {
			paint.setColor(i == litDot ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(spacing * (i + 0.5f), getHeight() / 2f, radius, paint);
		}
	}
}
