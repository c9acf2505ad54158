/*
 * Reformats a phone or bank-card number as the user types. format strips everything but digits,
 * regroups them with single spaces and moves the cursor so that it stays after the same digit. The
 * two public methods differ only in their group sizes.
 */
package com.zenbevio.secure.custom.util;

/**
 * 输入号码分段显示：只保留数字，段间加空格，光标停在原来那位数字之后。
 */
public class SpaceFormatter {

	/** 手机号：3 4 4 */
	public static void formatCardNumber(CursorText cursorText) {
		// Example: "13812345678" becomes "138 1234 5678"; a twelfth digit starts another group of
		// four.
		format(cursorText, new int[] { 3, 4, 4 });
	}

	/** 银行卡号：每 4 位一段 */
	public static void formatBankCard(CursorText cursorText) {
		format(cursorText, new int[] { 4 });
	}

	/** groups 的最后一段长度一直重复下去 */
	private static void format(CursorText cursorText, int[] groups) {
		String text = cursorText.text == null ? "" : cursorText.text;
		// Clamped so that an out-of-range selection cannot count past the end of the text.
		int selection = Math.max(0, Math.min(cursorText.selection, text.length()));
		// 光标前的数字个数
		int digitsBefore = 0;
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				digits.append(c);
				if (i < selection) {
					digitsBefore++;
				}
			}
		}
		StringBuilder out = new StringBuilder();
		int newSelection = 0;
		int group = 0;
		int inGroup = 0;
		for (int i = 0; i < digits.length(); i++) {
			// Group indexes past the end reuse the last size, so {4} gives endless groups of four.
			int size = groups[Math.min(group, groups.length - 1)];
			if (inGroup == size) {
				out.append(' ');
				group++;
				inGroup = 0;
			}
			out.append(digits.charAt(i));
			inGroup++;
			// Example: for text "1381234" with selection 4 there are 4 digits before the cursor.
			// When the fourth digit is appended, out is "138 1", so the cursor moves to 5. With no
			// digits before the cursor it stays at 0.
			if (i + 1 == digitsBefore) {
				newSelection = out.length();
			}
		}
		cursorText.text = out.toString();
		cursorText.selection = newSelection;
	}
}
