/*
 * Holds one record as plain mutable fields with getters and setters, and exposes two sets of names
 * over the same storage. One set is account-style (code, message, rate, count and so on); the
 * goods-style accessors below read and write those very fields. Because each goods accessor is
 * only a second name for an existing field, a write through either name is seen through both, so
 * one instance cannot hold an account value and a goods value in the same field at once. Nothing
 * is validated or copied, and lists are stored by reference.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

public class AccountInfo implements Serializable {

	private int code;
	private String message;

	/**
	 * Stored as float, so a price like 19.99 is kept only as the nearest float value, not exactly.
	 */
	private float rate;
	private float amount;

	private int cardType;
	
	private int pageSize;

	private String url;
	private String token;
	private String title;
	private int count;
	private boolean enabled;
	private String remark;
	/**
	 * Stored by reference, so later changes to the caller's list show through getItems and
	 * getBigImageList. For Java serialization to succeed, the list and its elements must be
	 * serializable too.
	 */
	private List<AdImage> items;
	private int pageNo, pageTotal;
	private int level;
	private String label;
	private int flags;

	public int getCode() {
		return code;
	}

	public void setCode( int code ) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage( String message ) {
		this.message = message;
	}

	public float getRate() {
		return rate;
	}

	public void setRate( float rate ) {
		this.rate = rate;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType( int cardType ) {
		this.cardType = cardType;
	}

	public void setPageSize( int pageSize ) {
		this.pageSize = pageSize;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl( String url ) {
		this.url = url;
	}

	public String getToken() {
		return token;
	}

	public void setToken( String token ) {
		this.token = token;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle( String title ) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount( int count ) {
		this.count = count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark( String remark ) {
		this.remark = remark;
	}

	public List<AdImage> getItems() {
		return items;
	}

	public void setItems( List<AdImage> items ) {
		this.items = items;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo( int pageNo ) {
		this.pageNo = pageNo;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal( int pageTotal ) {
		this.pageTotal = pageTotal;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel( int level ) {
		this.level = level;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel( String label ) {
		this.label = label;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags( int flags ) {
		this.flags = flags;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount( float amount ) {
		this.amount = amount;
	}

	/**
	 * Set through either setTags or setMemberClasses; both write this one field, so the later call
	 * wins.
	 */
	private List<MemberClass> tags;

	public void setTags( List<MemberClass> tags ) {
		this.tags = tags;
	}

	/*
	 * A good (store_menulist, goods-detail, orders) is kept in the fields above under these names:
	 * code = goods_id, message = goods_name, rate = price, count = goods_num, amount = market
	 * price, pageSize = recommended, url = goods_image, token = content, remark = big_image,
	 * items = big_image_list, pageNo = spec_id, title = attribute, pageTotal = stock,
	 * flags = per_max_number, level = sec_state, label = sec_title, tags = com_member_class.
	 */
	private boolean selected;

	/**
	 * The goods id shares storage with code, so setGoodsId(42) makes getCode() return 42 as well.
	 */
	public int getGoodsId() {
		return code;
	}

	public void setGoodsId( int goodsId ) {
		this.code = goodsId;
	}

	public String getGoodsName() {
		return message;
	}

	/**
	 * getName and getGoodsName both return message, so there is no separate name field to keep in
	 * step.
	 */
	public String getName() {
		return message;
	}

	public void setGoodsName( String goodsName ) {
		this.message = goodsName;
	}

	public float getPrice() {
		return rate;
	}

	public void setPrice( float price ) {
		this.rate = price;
	}

	/**
	 * setGoodsPrice and setPrice both write rate, as does setRate; whichever is called last
	 * decides the value.
	 */
	public void setGoodsPrice( float goodsPrice ) {
		this.rate = goodsPrice;
	}

	public void setGoodsNum( int goodsNum ) {
		this.count = goodsNum;
	}

	public float getMarketPrice() {
		return amount;
	}

	public void setMarketPrice( float marketPrice ) {
		this.amount = marketPrice;
	}

	public void setRecommended( int recommended ) {
		this.pageSize = recommended;
	}

	public String getImage() {
		return url;
	}

	public String getImageUrl() {
		return url;
	}

	public void setGoodsImage( String goodsImage ) {
		this.url = goodsImage;
	}

	public String getFeatures() {
		return token;
	}

	public void setContent( String content ) {
		this.token = content;
	}

	/**
	 * Returns remark, which setBigImage fills, so the description seen here is whatever string was
	 * stored as the big image.
	 */
	public String getDescription() {
		return remark;
	}

	public void setBigImage( String bigImage ) {
		this.remark = bigImage;
	}

	public List<AdImage> getBigImageList() {
		return items;
	}

	public void setBigImageList( List<AdImage> bigImageList ) {
		this.items = bigImageList;
	}

	/**
	 * setAdImageList and setBigImageList both replace items, so calling one discards the list
	 * given to the other.
	 */
	public void setAdImageList( List<AdImage> adImageList ) {
		this.items = adImageList;
	}

	public int getSpecId() {
		return pageNo;
	}

	public void setSpecId( int specId ) {
		this.pageNo = specId;
	}

	public String getAttribute() {
		return title;
	}

	public void setAttribute( String attribute ) {
		this.title = attribute;
	}

	/**
	 * Stock, per-max number, sec state and sec title land in pageTotal, flags, level and label.
	 * They are read back through getPageTotal, getFlags, getLevel and getLabel.
	 */
	public void setStock( int stock ) {
		this.pageTotal = stock;
	}

	public void setPerMaxNumber( int perMaxNumber ) {
		this.flags = perMaxNumber;
	}

	public void setSecState( int secState ) {
		this.level = secState;
	}

	public void setSecTitle( String secTitle ) {
		this.label = secTitle;
	}

	public void setMemberClasses( List<MemberClass> memberClasses ) {
		this.tags = memberClasses;
	}

	/**
	 * selected has its own field outside the shared mapping, so it can be toggled without touching
	 * the goods data.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected( boolean selected ) {
		this.selected = selected;
	}

}
