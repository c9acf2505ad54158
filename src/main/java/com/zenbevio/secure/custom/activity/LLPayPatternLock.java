/*
 * Sets up the gesture password in two rounds: the first valid drawing is kept in memory, and the
 * second must equal it. Only then is its SHA-1 hex digest saved under PREF_PATTERN, and the
 * "gesture_pwd" flag is set. The static shake and hash helpers, along with the key and minimum
 * length, are shared with LLPayCheckPatternLock so both pages hash and check the same way.
 */
package com.zenbevio.secure.custom.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.widget.LLLockPatternView;
import com.zenbevio.secure.custom.widget.LLLockPatternView.DisplayMode;

import java.security.MessageDigest;

/**
 * 设置手势密码：画两次相同的手势（至少 4 个点）后保存，只保存其摘要。
 */
public class LLPayPatternLock extends BaseActivity implements
		LLLockPatternView.OnPatternListener {

	/**
	 * Preference key for the stored digest; the check page reads the same key, so renaming it
	 * orphans existing passwords.
	 */
	static final String PREF_PATTERN = "gesture_pattern";
	/**
	 * Minimum number of cells; drawings shorter than this are rejected in both rounds here and
	 * shake the header on the check page.
	 */
	static final int MIN_CELLS = 4;

	/** 0 第一次绘制，1 再次绘制确认 */
	int step;
	/**
	 * The first-round drawing in plain form, kept only in memory for the confirming round.
	 */
	String savedPattern = "";
	TextView titleText;
	LLLockPatternView patternView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("ll_set_pattern"));
		titleText = (TextView) findViewById(getResId("ll_pattern_title"));
		patternView = (LLLockPatternView) findViewById(getResId("ll_pattern_view"));
		titleText.setText(getResources().getString(getStringId("ll_pattern_setting")));
		patternView.setOnPatternListener(this);
		findViewById(getResId("ll_title_back")).setOnClickListener(
				new PatternLockBackListener(this));
	}

	@Override
	public void onPatternDetected(String pattern) {
		// A too-short drawing never changes step, so the user retries the same round.
		if (pattern.length() < MIN_CELLS) {
			titleText.setText("至少连接" + MIN_CELLS + "个点，请重新绘制");
			showWrong(new PatternResetAnimationListener(this));
		} else if (step == 0) {
			savedPattern = pattern;
			step = 1;
			titleText.setText(getResources().getString(getStringId("ll_reset_pattern_setting")));
			patternView.clearPattern();
		} else if (pattern.equals(savedPattern)) {
			// commit() writes synchronously, so the digest is on disk before the page closes and
			// the check page can read it.
			LLPayBankList.getPrefs(this).edit().putString(PREF_PATTERN, hash(pattern))
					.putBoolean("gesture_pwd", true).commit();
			showToast("手势密码设置成功");
			setResult(Activity.RESULT_OK);
			closeWithAnim();
		} else {
			titleText.setText("与上次绘制不一致，请重新设置");
			showWrong(new PatternClearAnimationListener(this));
		}
	}

	private void showWrong(Animation.AnimationListener listener) {
		patternView.setDisplayMode(DisplayMode.Wrong);
		titleText.startAnimation(shake(listener));
	}

	/** 手势画错时标题左右晃动，结束后由 listener 复位 */
	static Animation shake(Animation.AnimationListener listener) {
		// Moves 20 px each way for 80 ms. With 4 reverse repeats it runs 5 passes, about 400 ms,
		// before the listener's end callback resets the view.
		Animation shake = new TranslateAnimation(-20, 20, 0, 0);
		shake.setDuration(80);
		shake.setRepeatCount(4);
		shake.setRepeatMode(Animation.REVERSE);
		shake.setAnimationListener(listener);
		return shake;
	}

	/** 手势的 SHA-1 摘要（十六进制） */
	static String hash(String pattern) {
		try {
			// UTF-8 bytes of the pattern go through SHA-1, giving 20 bytes and so 40 hex
			// characters.
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(pattern.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops sign extension, so byte -1 becomes "ff", not a longer
				// negative form.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
