/*
 * Holds the name view of one category row for reuse.
 */
package com.meldenix.ihelper2.dialog;

import android.widget.TextView;

class CateViewHolder
{
	public TextView name;
	final CateAdapter adapter;
	CateViewHolder(CateAdapter adapter)
	{
		this.adapter=adapter;
	}
}
