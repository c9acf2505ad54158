/*
 * Carries one precomputed scroll position from SmoothScrollThread to the layout's thread, where
 * StickyLayout.applyScrollPosition receives it.
 */
package com.meldenix.ihelper2.util;

class ScrollStep implements Runnable {
	final SmoothScrollThread owner;
	private final int position;

	ScrollStep(final SmoothScrollThread owner, int _position) {
		this.owner = owner;
		this.position = _position;
	}

	@Override
	public void run() {
		owner.layout.applyScrollPosition(this.position);
	}
}
