/*
 * Holds a user's profile as plain mutable values with no validation: contact data, address parts,
 * a verification flag and a nickname. It is Serializable, so every stored value, including the
 * details list, must be serializable for the whole object to be written.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;
import java.util.List;

public class ProfileInfo implements Serializable {

	private int serial;
	private String name;
	private String phone;
	private String address;
	/**
	 * False until setVerified is called.
	 */
	private boolean verified;
	private String email;

	public int getSerial() {
		return serial;
	}

	public void setSerial( int serial ) {
		this.serial = serial;
	}

	public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone( String phone ) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress( String address ) {
		this.address = address;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified( boolean verified ) {
		this.verified = verified;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail( String email ) {
		this.email = email;
	}

	/**
	 * The list is kept by reference, so later changes made by the caller show through this object.
	 */
	private List<MemberClass> details;

	public void setDetails( List<MemberClass> details ) {
		this.details = details;
	}

	private int level;

	public void setLevel( int level ) {
		this.level = level;
	}

	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname( String nickname ) {
		this.nickname = nickname;
	}

	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	private String region;

	public String getRegion() {
		return region;
	}

	public void setRegion( String region ) {
		this.region = region;
	}

	private String postcode;

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode( String postcode ) {
		this.postcode = postcode;
	}

}
