// Stand-in for the LL secure-pay SDK's MobileSecurePayer and the secure-pay service it binds
// (payment = billing, not rebuilt). It opens the app's own bank-card pay screens through the app's
// callback, by class name, the way the service does; the result comes back through the callback's
// payEnd and a Message(what, resultJson) to the handler. Nothing is ever paid here: only a test's
// own setTestResult call makes pay() end at once with the result the test gives.
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.zenbevio.secure.aidl.IPaymentCallback;
import com.zenbevio.secure.aidl.PaymentCallbackStub;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

	private static final String PAY_SCREENS = "com.zenbevio.secure.custom.activity.";

	/** set only by a test: the result JSON the next pay() ends with at once */
	private static String testResult;
	/** the user's signed cards as the service would know them (JSON array), default none */
	private static String signedCards = "[]";
	/** whether the user pays with a gesture password ("1") as the service would know it, default "0" */
	private static String modPasswd = "0";

	public static synchronized void setTestResult(String resultJson) {
		testResult = resultJson;
	}

	public static synchronized void setSignedCards(String cardsJson) {
		signedCards = cardsJson == null ? "[]" : cardsJson;
	}

	public static synchronized void setModPasswd(String mode) {
		modPasswd = mode == null ? "0" : mode;
	}

	public boolean pay(String content, Handler handler, int what, Activity activity,
			IPaymentCallback callback) {
		ServiceCallback service = new ServiceCallback(callback, handler, what);
		String result;
		String cards;
		String mode;
		synchronized (MobileSecurePayer.class) {
			result = testResult;
			testResult = null;
			cards = signedCards;
			mode = modPasswd;
		}
		try {
			callback.isHideLoadingScreen();
			if (result != null) {
				JSONObject json = new JSONObject(result);
				service.payEnd(ErrorCode.TRANS_SUCC.getRetCode().equals(json.optString("ret_code")),
						result);
				return true;
			}
			JSONObject session = new JSONObject(content);
			JSONArray cardList = new JSONArray(cards);
			session.put("bankcards", cardList);
			session.put("mod_passwd", mode);
			Bundle extras = new Bundle();
			extras.putString(BaseActivity.EXTRA_SESSION, session.toString());
			extras.putBinder(BaseActivity.EXTRA_CALLBACK, service);
			callback.startActivity(activity.getPackageName(), PAY_SCREENS
					+ (cardList.length() > 0 ? "LLPayBankList" : "LLBindCardInit"), 0, extras);
			return true;
		} catch (JSONException e) {
			return false;
		} catch (RemoteException e) {
			return false;
		}
	}

	/** the service's side of the callback: passes calls on and posts the result to the handler */
	private static class ServiceCallback extends PaymentCallbackStub {
		private final IPaymentCallback app;
		private final Handler handler;
		private final int what;

		ServiceCallback(IPaymentCallback app, Handler handler, int what) {
			this.app = app;
			this.handler = handler;
			this.what = what;
		}

		@Override
		public boolean isHideLoadingScreen() throws RemoteException {
			return app.isHideLoadingScreen();
		}

		@Override
		public void startActivity(String packageName, String className, int iCallType,
				Bundle extras) throws RemoteException {
			app.startActivity(packageName, className, iCallType, extras);
		}

		@Override
		public void payEnd(boolean isSuccess, String extraInfo) throws RemoteException {
			app.payEnd(isSuccess, extraInfo);
			handler.sendMessage(handler.obtainMessage(what, extraInfo));
		}
	}
}
