/*
 * Holds one picker choice; setSelected and setChecked both write the same selected flag.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * One choice of the category or sort picker; selected marks the current choice.
 */
public class AreaFilter implements Serializable {

	private String name;
	/**
	 * The flag starts false and is only written from a primitive boolean, so getSelected never
	 * returns null.
	 */
	private Boolean selected = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setChecked(boolean checked) {
		this.selected = checked;
	}
}
