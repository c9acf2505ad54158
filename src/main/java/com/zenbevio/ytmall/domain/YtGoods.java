/*
 * Plain bean for one number's goods answer. getProductlist hands back the very list that was set,
 * so changes made through it show up here.
 */
package com.zenbevio.ytmall.domain;

import java.util.List;

/**
 * 号码对应的充值商品（交易码 2020 的应答）。由 YT_Main 按字段名反射填入，每个字段都要有
 * set+字段名 的方法。
 */
public class YtGoods {

	private String prv_mb;		// 号码归属省份
	private String name_belong;	// 号码归属地
	private String code_belong;	// 运营商渠道
	/**
	 * Null until set; nothing here creates an empty list.
	 */
	private List<YTProduct> productlist;

	public String getPrv_mb() {
		return prv_mb;
	}

	public void setPrv_mb(String prv_mb) {
		this.prv_mb = prv_mb;
	}

	public String getName_belong() {
		return name_belong;
	}

	public void setName_belong(String name_belong) {
		this.name_belong = name_belong;
	}

	public String getCode_belong() {
		return code_belong;
	}

	public void setCode_belong(String code_belong) {
		this.code_belong = code_belong;
	}

	public List<YTProduct> getProductlist() {
		return productlist;
	}

	public void setProductlist(List<YTProduct> productlist) {
		this.productlist = productlist;
	}
}
