/*
 * Holds a card account's identity and balances, and builds instances from the service's JSON
 * replies. parseLoginInfo takes raw text and passes it to fromJsonObject, which reads each field
 * and rounds every amount half-up to two decimals. Any failure in either step is logged and yields
 * null rather than a partly filled object. The merchant setters write into the same fields as the
 * card setters, so one instance holds either card data or merchant data.
 */
package com.meldenix.ihelper2.model;

import android.util.Log;

import java.math.BigDecimal;

import org.json.JSONObject;

import com.base.common.ExceptionUtil;
import com.base.common.JsonUtil;
import com.common.webservice.JsonKeys;

/**
 * 一卡通帐号登录信息
 */

public class LoginInfo{
	
	/**
	 * cardNo and mobile also receive the merchant id and the merchant name through setMerchantId
	 * and setMerchantName.
	 */
	private String cardNo;
	private String mobile;
	private BigDecimal totalAmt;
	private BigDecimal availableAmt;
	/**
	 * bonusAmt also holds the frozen balance when it is filled through setFrozenBalance.
	 */
	private BigDecimal bonusAmt;
	private BigDecimal bankAmt;
	private int cardTypeId;
	private String cardTypeName;
	private long tradeNo;
	private int status;
	private String billNo;

	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public BigDecimal getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}

	public BigDecimal getAvailableAmt() {
		return availableAmt;
	}
	public void setAvailableAmt(BigDecimal availableAmt) {
		this.availableAmt = availableAmt;
	}
	
	public BigDecimal getBonusAmt() {
		return bonusAmt;
	}


	public void setBonusAmt(BigDecimal bonusAmt) {
		this.bonusAmt = bonusAmt;
	}

	public BigDecimal getBankAmt() {
		return bankAmt;
	}
	public void setBankAmt(BigDecimal bankAmt) {
		this.bankAmt = bankAmt;
	}
	
	public int getCardTypeId() {
		return cardTypeId;
	}
	public void setCardTypeId(int cardTypeId) {
		this.cardTypeId = cardTypeId;
	}
	
	public String getCardTypeName() {
		return cardTypeName;
	}
	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}
	
	public long getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(long tradeNo) {
		this.tradeNo = tradeNo;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getBillNo() {
		return billNo;
	}
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	/**
	 * 商户账户信息（ApiKeys.KEY_MERCHANT_*）写入同一组字段：商户号、商户名、余额、可用余额、冻结金额
	 */
	public void setMerchantId(String merchantId) {
		this.cardNo = merchantId;
	}
	public void setMerchantName(String merchantName) {
		this.mobile = merchantName;
	}
	public void setBalance(BigDecimal balance) {
		this.totalAmt = balance;
	}
	public void setAvailableBalance(BigDecimal availableBalance) {
		this.availableAmt = availableBalance;
	}
	public void setFrozenBalance(BigDecimal frozenBalance) {
		this.bonusAmt = frozenBalance;
	}

	/**
	 * 从JSON格式数据中获得登录信息
	 */
	public static LoginInfo parseLoginInfo(String json) {
		try {
			Log.i("+++++++++++",json+"");
			
			// Any exception, including one raised for null or malformed text, is caught below and
			// turned into null, so callers get null for both missing and bad input.
			return fromJsonObject(new JSONObject(json));
		} catch (Exception ex) {
			Log.e("Parse JustLoginInfo",
					new StringBuilder(String.valueOf(json)).append("\n").append(ExceptionUtil.format(ex))
							.toString());
			return null;
		}
	}

	/**
	 * 从JSON中获得登录信息对象
	 */
	public static LoginInfo fromJsonObject(JSONObject jsonObj) {
		LoginInfo info = new LoginInfo();
		try
		{
			info.setCardNo(JsonUtil.getString(jsonObj, JsonKeys.CardNo));
			info.setMobile(JsonUtil.getString(jsonObj, JsonKeys.Mobile));
			// Amounts are rounded half-up to two places, so a TotalAmt of 10.005 becomes 10.01.
			info.setTotalAmt(new BigDecimal(JsonUtil.getString(jsonObj, JsonKeys.TotalAmt).toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
			info.setAvailableAmt(new BigDecimal(JsonUtil.getString(jsonObj, JsonKeys.AvailableAmt).toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
			info.setBonusAmt(new BigDecimal(JsonUtil.getString(jsonObj, JsonKeys.BonusAmt).toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
			// bank_amt is read by its literal key. Non-numeric text in any amount makes the
			// BigDecimal constructor throw, and the whole object is discarded.
			info.setBankAmt(new BigDecimal(JsonUtil.getString(jsonObj, "bank_amt").toString()).setScale(2,BigDecimal.ROUND_HALF_UP));
			// The CardTypeID value is stored as status and CardTypeName as billNo. cardTypeId and
			// cardTypeName keep their defaults here.
			info.setStatus(JsonUtil.getInt(jsonObj, "CardTypeID", 0));
			info.setBillNo(JsonUtil.getString(jsonObj, "CardTypeName"));

		}
		catch (Exception ex)
		{
			Log.e("Parse MerchantInfo",
					new StringBuilder(String.valueOf(jsonObj.toString())).append("\n").append(ExceptionUtil.format(ex))
							.toString());
			return null;
		}

		return info;
	}
}
