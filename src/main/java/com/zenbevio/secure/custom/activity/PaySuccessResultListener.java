/*
 * Builds the payment result returned from the success screen. Each order field of a PayResult is
 * filled from the stored payData JSON, and the return code and message come from
 * ErrorCode.TRANS_SUCC. The result is handed to finishWithResult before the session is cleared.
 */
package com.zenbevio.secure.custom.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.custom.domain.ErrorCode;
import com.zenbevio.secure.custom.domain.PayResult;
import com.zenbevio.secure.custom.util.JsonUtil;
import com.zenbevio.secure.custom.util.SessionCleaner;

/** 支付成功点击按钮监听事件，返回支付结果 */
class PaySuccessResultListener implements OnClickListener {
    final LLPaySuccess paySuccess;

    PaySuccessResultListener(LLPaySuccess paySuccess) {
        this.paySuccess = paySuccess;
    }

    @Override
    public void onClick(View v) {
        PayResult payResult = new PayResult();
        // payData is parsed again for each field read, and each value is looked up by its own key.
        payResult.setDt_order(JsonUtil.getField(JsonUtil.parse(paySuccess.payData), "dt_order"));
        payResult.setInfo_order(JsonUtil.getField(JsonUtil.parse(paySuccess.payData),
                "info_order"));
        payResult.setMoney_order(JsonUtil.getField(JsonUtil.parse(paySuccess.payData),
                "money_order"));
        payResult.setNo_order(JsonUtil.getField(JsonUtil.parse(paySuccess.payData), "no_order"));
        payResult.setOid_partner(JsonUtil.getField(JsonUtil.parse(paySuccess.payData),
                "oid_partner"));
        payResult.setResult_pay(JsonUtil.getField(JsonUtil.parse(paySuccess.payData), "result_pay"));
        payResult.setSettle_date(JsonUtil.getField(JsonUtil.parse(paySuccess.payData),
                "settle_date"));
        // The sign fields come from the partner_sign and partner_sign_type keys, not from keys
        // named sign.
        payResult.setSign(JsonUtil.getField(JsonUtil.parse(paySuccess.payData), "partner_sign"));
        payResult.setSign_type(JsonUtil.getField(JsonUtil.parse(paySuccess.payData),
                "partner_sign_type"));
        payResult.setInfo_order(JsonUtil.getField(JsonUtil.parse(paySuccess.payData),
                "info_order"));
        payResult.setOid_paybill(JsonUtil.getField(JsonUtil.parse(paySuccess.payData),
                "oid_paybill"));
        // The return code and message are always the success pair, never values taken from
        // payData.
        payResult.setRet_code(ErrorCode.TRANS_SUCC.getRetCode());
        payResult.setRet_msg(ErrorCode.TRANS_SUCC.getRetMsg());
        paySuccess.finishWithResult(payResult);
        // SessionCleaner.clear() runs only after finishWithResult has been given the completed
        // result.
        SessionCleaner.clear();
    }
}
