/*
 * Picks an index from 0 to 5, where each index's chance equals its argument, by testing which
 * cumulative range a uniform random draw falls in.
 */
package com.meldenix.ihelper2.util;

public class WeightedRandom 
{
	public static int pickIndex(double a, double b, double c, double d, double e, double f) 
	{      
		double prob = Math.random();                
		if(prob >= 0 && prob < a) 
		{                        
			return 0;                
		}         
		else if(prob >= a && prob < a+b) 
		{             
			return 1;         
		}         
		else if(prob >= a+b && prob < a+b+c) 
		{             
			return 2;         
		}         
		else if(prob >= a+b+c && prob < a+b+c+d) 
		{         
			return 3;         
		}         
		else if(prob >= a+b+c+d && prob < a+b+c+d+e) 
		{         
			return 4;         
		}         
		else if(prob >= a+b+c+d+e && prob < a+b+c+d+e+f) 
		{         
			return 5;         
		}         
		else 
		{         
			// This is reached when the draw lands at or above the sum of the weights; for example,
			// weights summing to 0.9 give -1 about a tenth of the time.
			return -1; 
		} 
	}

}
