/*
 * A two-method callback that a prompt calls with the user's choice, either onConfirm or onCancel.
 */
package com.common.ui;

/**
 * Answer of a confirm/cancel prompt.
 */
public interface ActionCallback {

	void onCancel();

	void onConfirm();
}
