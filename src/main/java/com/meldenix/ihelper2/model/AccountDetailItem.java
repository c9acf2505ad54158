/*
 * Holds one card transaction filled in by setters, with getters renamed for display. getType and
 * getSubType return the two type codes, getMoney returns the amount and getCompany returns the
 * merchant name. The transaction-flow fields from totalAmt down to isSuc have setters only and no
 * getters in this class.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一卡通的一条交易记录。类型、子类型决定列表上显示的交易名称，交易时间为秒数。
 */
public class AccountDetailItem implements Serializable {

	private Long tradeId;
	private int tradeTypeId;	// 交易类型
	private int tradeTypeName;	// 交易子类型
	private int tradeTime;		// 交易时间（秒）
	private BigDecimal amount;
	private String remark;
	private String merchantName;

	// 交易流水接口的字段
	private BigDecimal totalAmt;
	private String orderNo;
	private String description;
	private Long createTime;
	private int payway;
	private int actualPayway;
	private int isSuc;

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public int getType() {
		return tradeTypeId;
	}

	public void setTradeTypeId(int tradeTypeId) {
		this.tradeTypeId = tradeTypeId;
	}

	public int getSubType() {
		return tradeTypeName;
	}

	public void setTradeTypeName(int tradeTypeName) {
		this.tradeTypeName = tradeTypeName;
	}

	/**
	 * 交易时间，如 2015-03-08 14:20:05
	 */
	public String getTime() {
		// Multiplying by 1000L widens the int seconds to long before the product, so times past
		// about 2.1 million seconds do not overflow; for example, 60 becomes 60000 ms. The date is
		// formatted in the device's default time zone, Locale.CHINA only affects the symbols, and
		// a new formatter is created on every call.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(tradeTime * 1000L));
	}

	public void setTradeTime(int tradeTime) {
		this.tradeTime = tradeTime;
	}

	public BigDecimal getMoney() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCompany() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setPayway(int payway) {
		this.payway = payway;
	}

	public void setActualPayway(int actualPayway) {
		this.actualPayway = actualPayway;
	}

	public void setIsSuc(int isSuc) {
		this.isSuc = isSuc;
	}
}
