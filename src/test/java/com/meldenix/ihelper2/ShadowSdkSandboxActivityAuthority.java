/*
 * Replaces the platform's SDK-sandbox intent check under Robolectric with one that always answers
 * false, so embedded activities started through LocalActivityManager take the ordinary start path.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric lacks the package manager call that SDK 35 makes when LocalActivityManager starts an
 * embedded activity; no intent of this app targets the SDK sandbox.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
