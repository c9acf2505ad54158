/*
 * Starts at most one draw per granted chance. A click does nothing unless chanceGranted is set;
 * otherwise it starts the draw, clears the flag, sets chances to zero and rewrites the
 * remaining-chances label.
 */
package com.meldenix.ihelper2;

import android.view.View;

class LotteryClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        if(activity.chanceGranted)
        {
            activity.startDraw();
            activity.chanceGranted = false;
            activity.chances = 0;
            activity.numberText.setText((new StringBuilder("您还有")).append(activity.chances).append("次机会").toString());
        }
    }

    LotteryClickListener(DonghuChoujiangActivity activity)
    {
        this.activity = activity;
    }

    final DonghuChoujiangActivity activity;
}
