/*
 * Receives a single notification each time a shake is detected.
 */
package com.meldenix.ihelper2.util;

public interface OnShakeListener {
    void onShake();
}
