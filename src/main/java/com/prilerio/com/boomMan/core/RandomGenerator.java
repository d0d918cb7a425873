/*
 * Picks a uniform random int from start to end inclusive, using one nextDouble draw.
 */
package com.prilerio.com.boomMan.core;

import java.util.Random;

public class RandomGenerator {
	public static int random (Random generator , int start , int end) {  
	     // start 3, end 5: range 3, fraction 0 to 2, result 3 to 5.
	     int range = Math.abs(end - start +1);    
	     long fraction = (long)(range*generator.nextDouble());	
	     return (int)(start+fraction);
	 } 
}
