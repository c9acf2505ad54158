/*
 * Holds a store's review summary; setTotalScore writes the field that getScore reads, and count is
 * stored as given.
 */
package com.meldenix.ihelper2.model;

import java.io.Serializable;

/**
 * A store's overall review score and the number of reviews.
 */
public class CommentSummary implements Serializable {

	private float score;
	private int count;

	public float getScore() {
		return score;
	}

	public void setTotalScore(float totalScore) {
		this.score = totalScore;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
