/*
 * Animates a StickyLayout scroll from a background thread. Each step's position is computed here
 * and posted to the layout as a ScrollStep 10 ms apart, and the optional finish callback runs
 * after the last post.
 */
package com.meldenix.ihelper2.util;

class SmoothScrollThread extends Thread {
	final StickyLayout layout;
	private final int steps;
	private final int targetPosition;
	private final int startPosition;
	private final float stepSize;
	private final boolean callbackOnEnd;

	SmoothScrollThread(final StickyLayout stickyLayout,
			final String name,
			final int steps,
			final int targetPosition,
			final int startPosition,
			final float stepSize,
			final boolean callbackOnEnd) {
		super(name);

		this.layout = stickyLayout;
		this.steps = steps;
		this.targetPosition = targetPosition;
		this.startPosition = startPosition;
		this.stepSize = stepSize;
		this.callbackOnEnd = callbackOnEnd;
	}

	/**
	 * Posts one scroll step to the layout every 10 ms; the last step lands
	 * exactly on the target position.
	 */
	@Override
	public void run() {

		// With steps of 0 or less, no step is posted, yet the finish callback below still fires
		// when requested.
		for (int k = 0; k < steps; k++) {
			// For example, start 0, stepSize 12.5 and steps 5 give 0, 12, 25, 37, and then the
			// target itself, so truncation never leaves the final position short.
			int pos = (k == steps - 1) ? this.targetPosition : (int) (this.startPosition + this.stepSize * k);
			layout.post(new ScrollStep(this, pos));
			try {
				sleep(10);
			} catch (InterruptedException e) {
				// An interrupt only cuts the current pause short; the remaining steps are still
				// posted.
				e.printStackTrace();
			}
		}

		// Called directly on this background thread rather than posted to the layout.
		if (callbackOnEnd) {
			layout.onSmoothScrollFinished(this.targetPosition);
		}

	}
}
