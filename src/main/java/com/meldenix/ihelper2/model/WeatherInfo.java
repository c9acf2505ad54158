/*
 * Holds one forecast day as nine raw strings, each stored and returned unchanged. Codes and
 * temperatures stay text, so any lookup or conversion to numbers happens outside this class.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * 天气预报中的一天（forecast3d 的 f1 项）
 */
public class WeatherInfo implements Serializable {

	private String fa;	// 白天天气现象编号
	private String fb;	// 夜间天气现象编号
	private String fc;	// 白天温度
	private String fd;	// 夜间温度
	private String fe;	// 白天风向编号
	private String ff;	// 夜间风向编号
	private String fg;	// 白天风力编号
	private String fh;	// 夜间风力编号
	/**
	 * getFi returns the whole string, so with the example above a caller gets both times joined by
	 * the bar and must split them itself.
	 */
	private String fi;	// 日出日落时间，如 "06:44|18:07"

	public String getFa() {
		return fa;
	}
	public void setFa(String fa) {
		this.fa = fa;
	}

	public String getFb() {
		return fb;
	}
	public void setFb(String fb) {
		this.fb = fb;
	}

	public String getFc() {
		return fc;
	}
	public void setFc(String fc) {
		this.fc = fc;
	}

	public String getFd() {
		return fd;
	}
	public void setFd(String fd) {
		this.fd = fd;
	}

	public void setFe(String fe) {
		this.fe = fe;
	}

	public void setFf(String ff) {
		this.ff = ff;
	}

	public String getFg() {
		return fg;
	}
	public void setFg(String fg) {
		this.fg = fg;
	}

	public String getFh() {
		return fh;
	}
	public void setFh(String fh) {
		this.fh = fh;
	}

	public String getFi() {
		return fi;
	}
	public void setFi(String fi) {
		this.fi = fi;
	}
}
