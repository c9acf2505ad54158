/*
 * Picks a prize and drives one spin of the wheel off the UI thread. While luckyPan is not
 * spinning, it turns the activity's four spin angles into six static prize weights, lets
 * WeightedRandom choose a sector index into activity.prizeCode, and aims the wheel at that sector.
 * After three seconds it resets the wheel unless it is already slowing, waits three more seconds,
 * and posts ROLL to resultHandler so the UI thread can carry on.
 */
package com.meldenix.ihelper2;

import android.os.Message;

import com.meldenix.ihelper2.util.MessageCode;
import com.meldenix.ihelper2.util.WeightedRandom;

class ChoujiangInitThread extends Thread {

	final DonghuChoujiangActivity activity;

	ChoujiangInitThread(DonghuChoujiangActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();

// 控制概率
		if (!activity.luckyPan.isSpinning()) {
			// spinAngle3 and spinAngle4 are each split evenly over two sectors, while spinAngle1
			// and spinAngle2 go whole to sectors one and four; e.g. spinAngle3 = 40 gives sectors
			// two and five a weight of 20 each.
			DonghuChoujiangActivity.prizeWeight1 = activity.spinAngle1;
			DonghuChoujiangActivity.prizeWeight2 = activity.spinAngle3 / 2.0;
			DonghuChoujiangActivity.prizeWeight3 = activity.spinAngle4 / 2.0;
			DonghuChoujiangActivity.prizeWeight4 = activity.spinAngle2;
			DonghuChoujiangActivity.prizeWeight5 = activity.spinAngle3 / 2.0;
			DonghuChoujiangActivity.prizeWeight6 = activity.spinAngle4 / 2.0;
			// prizeCode must be set here before ChoujiangSubmitThread reads it, and the static
			// weight fields keep the values of the last draw.
			activity.prizeCode = WeightedRandom.pickIndex(
					DonghuChoujiangActivity.prizeWeight1,
					DonghuChoujiangActivity.prizeWeight2,
					DonghuChoujiangActivity.prizeWeight3,
					DonghuChoujiangActivity.prizeWeight4,
					DonghuChoujiangActivity.prizeWeight5,
					DonghuChoujiangActivity.prizeWeight6);

			activity.luckyPan.setTargetSector(activity.prizeCode);
		}
		// An interrupted sleep is only logged, and the sequence goes on to the reset and the ROLL
		// message.
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (!activity.luckyPan.isSlowing()) {
			activity.luckyPan.reset();
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		Message msg = new Message();
		msg.what = MessageCode.ROLL;
		activity.resultHandler.sendMessage(msg);
	}

}
