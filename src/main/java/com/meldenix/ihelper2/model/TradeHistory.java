/*
 * Holds one page of trade records. setTotalCount and setTotal both write totalCount, and
 * getRecords returns the list given to setItems, which is null until set.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一卡通交易记录：页号、记录列表和记录总数
 */
public class TradeHistory implements Serializable {

	private int pageId;
	private List<AccountDetailItem> items;
	private int totalCount;

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public List<AccountDetailItem> getRecords() {
		return items;
	}

	public void setItems(List<AccountDetailItem> items) {
		this.items = items;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotal(int total) {
		this.totalCount = total;
	}
}
