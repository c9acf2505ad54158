/*
 * Pairs an input field's text with its cursor position so that SpaceFormatter can rewrite both in
 * place.
 */
package com.zenbevio.secure.custom.util;

/** 输入框文字及光标位置，格式化时一起改写 */
public class CursorText {

	public String text;
	public int selection;

	public CursorText(String text, int selection) {
		this.text = text;
		this.selection = selection;
	}
}
