/*
 * Holds the nine preview views that LLPayCheckPatternLock lights according to the drawn gesture.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;

/** 手势验证页顶部的九个小圆点，显示刚画出的手势 */
class PatternCells {
	View cell_1;
	View cell_2;
	View cell_3;
	View cell_4;
	View cell_5;
	View cell_6;
	View cell_7;
	View cell_8;
	View cell_9;

	/**
	 * Order matters: index i stands for the pattern character '0'+i, so index 0 is cell_1.
	 */
	View[] all() {
		return new View[] { cell_1, cell_2, cell_3, cell_4, cell_5, cell_6, cell_7, cell_8,
				cell_9 };
	}
}
