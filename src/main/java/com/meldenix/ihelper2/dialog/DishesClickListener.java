/*
 * Toggles a dish on each row tap. The marker image, membership in the dialog's selectedDishes and
 * the item's selected flag change together.
 */
package com.meldenix.ihelper2.dialog;

import android.view.View;

import com.meldenix.ihelper2.R;

class DishesClickListener implements View.OnClickListener
{
    private final int position;
    private final DishesViewHolder holder;
    final DishesAdapter adapter;
    DishesClickListener(DishesAdapter adapter,int position,DishesViewHolder holder)
    {
    	this.adapter=adapter;
    	this.position=position;
    	this.holder=holder;
    }
    @Override
    public void onClick(View view)
    {
    	boolean flag = adapter.items.get(position).isSelected();
    	// The item's flag, not the marker shown, decides the branch, since the adapter resets the
    	// marker on every rebind but leaves the flag alone.
    	if(flag){
    		holder.choice.setBackgroundResource(R.drawable.unchoice);
    		adapter.dialog.selectedDishes.remove(adapter.items.get(position));
    		adapter.items.get(position).setSelected(false);
    	}else if(!flag){
    		holder.choice.setBackgroundResource(R.drawable.choice);
    		adapter.dialog.selectedDishes.add(adapter.items.get(position));
    		adapter.items.get(position).setSelected(true);
    	}
    }
}
