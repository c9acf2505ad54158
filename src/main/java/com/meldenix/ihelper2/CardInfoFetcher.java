package com.meldenix.ihelper2;

import android.os.Message;

import com.base.common.ApiResponse;
import com.meldenix.ihelper2.util.RequestCodes;

/**
 * Fetches card info on a worker thread. Both outcomes put only the response message text in obj,
 * under UNBIND_SUCCESS or UNBIND_FAILURE.
 */
class CardInfoFetcher extends Thread
{

	final AccountActivity activity;

	@Override
	public void run()
	{
		super.run();
		// Uses the static card number, user and company ids as they stand when the thread runs.
		ApiResponse response = activity.ihelperApi.unbindDsCard(AccountActivity.card_no, AccountActivity.user_id,
				AccountActivity.com_id);
		if (response.isSuccess())
		{
			Message msg = new Message();
			msg.what = RequestCodes.UNBIND_SUCCESS;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		} else
		{
			Message msg = new Message();
			msg.what = RequestCodes.UNBIND_FAILURE;
			msg.obj = response.getMessage();
			activity.handler.sendMessage(msg);
		}
	}

	CardInfoFetcher(AccountActivity accountactivity)
	{
		super();
		activity = accountactivity;
	}
}
