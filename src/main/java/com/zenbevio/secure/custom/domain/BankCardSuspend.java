/*
 * Tracks suspended bank and card-type pairs in one static set shared by the whole process; update
 * applies a bank list and isSuspend answers lookups, both synchronized on the class.
 */
package com.zenbevio.secure.custom.domain;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 维护中暂停受理的银行卡种，取自最近一次银行列表 */
public class BankCardSuspend {

	private static final Set<String> suspended = new HashSet<String>();

	public static synchronized void update(List<BankCardItem> items) {
		for (BankCardItem item : items) {
			String key = item.getCode() + ":" + item.getCardType();
			// Only the exact string "1" marks a suspension; any other value, including an empty
			// string, clears the key. Pairs absent from the list keep their previous state.
			if ("1".equals(item.suspend)) {
				suspended.add(key);
			} else {
				suspended.remove(key);
			}
		}
	}

	public static synchronized boolean isSuspend(String bankCode, String cardType) {
		return suspended.contains(bankCode + ":" + cardType);
	}
}
