/*
 * Finishes ChoiceDialog with the tapped AppointmentType as its result, after first showing the
 * row's checkmark. dialog.flag picks the payload. Flag 0 returns the style and id as reservation
 * extras with code 2000. Flag 1 returns the product id, service style and price with code 3000.
 * Flag 2 returns the same extras as flag 0, also with code 2000. Any other flag only shows the
 * checkmark.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.ServiceComplaintsActivity;
import com.meldenix.ihelper2.ServicesReservationActivity;

class ChoiceClickListener implements View.OnClickListener
{
	private final int position;
	private final ChoiceViewHolder holder;
	final ChoiceAdapter adapter;
	ChoiceClickListener(ChoiceAdapter adapter,ChoiceViewHolder holder,int position)
	{
		this.adapter=adapter;
		this.holder=holder;
		this.position=position;
	}
	
	@Override
	public void onClick(View v)
	{
		holder.checkmark.setVisibility(View.VISIBLE);
		if(adapter.dialog.flag==0){
			String style=adapter.items.get(position).getStyle();
        	int id=adapter.items.get(position).getId();
        	// setResult delivers this intent to whichever activity started the dialog, so the
        	// target class does not route the result.
        	Intent intent = new Intent(adapter.dialog,ServicesReservationActivity.class);
        	intent.putExtra("reservation_style",style);
        	intent.putExtra("reservation_id",id);
    		adapter.dialog.setResult(2000, intent);
    		adapter.dialog.finish();
		}else if(adapter.dialog.flag==1){
        	int productId=adapter.items.get(position).getId();
        	String serviceStyle=adapter.items.get(position).getStyle();
        	float price=adapter.items.get(position).getServicePrice();
        	Intent intent = new Intent(adapter.dialog,ServicesReservationActivity.class);
        	intent.putExtra("product_id",productId);
        	intent.putExtra("service_style",serviceStyle);
        	intent.putExtra("price",price);
    		// Code 3000 and the product_id, service_style and price keys let the caller tell a
    		// priced service choice apart from a reservation choice.
    		adapter.dialog.setResult(3000, intent);
    		adapter.dialog.finish();
		}else if(adapter.dialog.flag==2){
			String style=adapter.items.get(position).getStyle();
        	int id=adapter.items.get(position).getId();
        	Intent intent = new Intent(adapter.dialog,ServiceComplaintsActivity.class);
        	intent.putExtra("reservation_style",style);
        	intent.putExtra("reservation_id",id);
    		adapter.dialog.setResult(2000, intent);
    		adapter.dialog.finish();
		}
    }
}
