/*
 * GridView that takes its full content height: onMeasure swaps the height spec for AT_MOST
 * Integer.MAX_VALUE >> 2, so every row is laid out at once.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	 public MyGridView(Context context) { 
	        super(context); 
	    } 
	   
	    public MyGridView(Context context, AttributeSet attrs, int defStyle) { 
	        super(context, attrs, defStyle); 
	    }
	    @Override 
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	   
	        // Shifting right by 2 keeps the size within the bits MeasureSpec leaves beside its two
	        // mode bits.
	        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)); 
	    } 

}
