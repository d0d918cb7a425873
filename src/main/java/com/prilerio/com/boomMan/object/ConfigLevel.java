/*
 * Looks up tuning for levels 1 to 30: how many devils a level has, and the star rating earned from
 * the elapsed time. Each method switches on the level field and writes the values for that level
 * into fields before using them, so level must be set first. For any other level the cases are
 * skipped and the fields keep their earlier values, which are 0 if they were never set.
 * getNumDevil also sets maxType as a side effect.
 */
package com.prilerio.com.boomMan.object;

// per-level settings.
public class ConfigLevel {
	int level; // 1,2,3,... 30
	int numDevil;
	/**
	 * This is written only by getNumDevil.
	 */
	int maxType;
	int time1Star;
	int time2Star;
	int time3Star;
	
	// number of devils and max devil type for the level.
	public int getNumDevil(){
		// The devil count grows with the level within each band, and the type cap moves between 1
		// and 3. Levels 16, 18, 17 and 19 go back down to lower caps.
		switch (level) {
		case 1: 
			numDevil = 1;maxType = 1;
			break;
			
		case 2: 
			numDevil = 3;maxType = 1;
			break;	

		case 3: 
			numDevil = 5;maxType = 1;
			break;	

		case 4: 
			numDevil = 7;maxType = 1;
			break;	

		case 5: 
			numDevil = 9;maxType = 1;
			break;	

		case 6: 
			numDevil = 5;maxType = 2;
			break;	

		case 7: 
			numDevil = 7;maxType = 2; 
			break;

		case 8: 
			numDevil = 8;maxType = 2;
			break;	

		case 9: 
			numDevil = 9;maxType = 2;
			break;	

		case 10: 
			numDevil = 10;maxType = 2;
			break;	
		
		case 11: 
			numDevil = 7;maxType = 3;
			break;	

		case 12: 
			numDevil = 8;maxType = 3;
			break;	
			
		case 13: 
			numDevil = 9;maxType = 3;
			break;	
			
		case 14: 
			numDevil = 10;maxType = 3;
			break;	
			
		case 15: 
			numDevil = 11;maxType = 3;
			break;	
			
		case 16: 
			numDevil = 12;maxType = 1;
			break;	
			
		case 17: 
			numDevil = 12;maxType = 2;
			break;	
			
		case 18: 
			numDevil = 14;maxType = 1;
			break;	
			
		case 19: 
			numDevil = 14;maxType = 2;
			break;	
			
		case 20: 
			numDevil = 13;maxType = 3;
			break;	
			
		case 21: 
			numDevil = 15;maxType = 2;
			break;	
			
		case 22: 
			numDevil = 14;maxType = 3;
			break;	
			
		case 23: 
			numDevil = 17;maxType = 2;
		break;
			
		case 24: 
			numDevil = 15;maxType = 3;
			break;	
			
		case 25: 
			numDevil = 15;maxType = 3;
			break;	
			
		case 26: 
			numDevil = 16;maxType = 3;
			break;	
			
		case 27: 
			numDevil = 17;maxType = 3;
			break;	
			
		case 28: 
			numDevil = 18;maxType = 3;
			break;	
			
		case 29: 
			numDevil = 19;maxType = 3;
			break;	
			
		case 30: 
			numDevil = 20;maxType = 3;
			break;	
			
		// On a level with no case, such as 0, numDevil is returned unchanged, which is 0 if
		// getNumDevil was never given a valid level.
		default:
			break;
		}
		
		return numDevil;
	}
	
	// number of star. ,returns : 0,1,2,3.
	public int getStar(int countTime){
		int star;
		
		// Integer division truncates: 54000 gives 540 and then 9 minutes, and 35999 gives 359 and
		// then 5 minutes.
		int minute = (countTime/100)/60; // conversion count time -> minutes.
		switch (level) {
		case 1: 
			// Levels share thresholds in bands of five, and the thresholds tighten as the bands go
			// up. Within each band time1Star is greater than time2Star, which is greater than
			// time3Star, and the comparisons below depend on that order.
			time1Star = 12;
			time2Star = 9;
			time3Star = 5;
			break;
			
		case 2: 
			time1Star = 12;
			time2Star = 9;
			time3Star = 5;
			break;	
			
		case 3: 
			time1Star = 12;
			time2Star = 9;
			time3Star = 5;
			break;	
			
		case 4: 
			time1Star = 12;
			time2Star = 9;
			time3Star = 5;
			break;	
			
		case 5: 
			time1Star = 12;
			time2Star = 9;
			time3Star = 5;
			break;	
			
		case 6: 
			time1Star = 10;
			time2Star = 8;
			time3Star = 4;
			break;	
			
		case 7: 
			time1Star = 10;
			time2Star = 8;
			time3Star = 4;
			break;
			
		case 8: 
			time1Star = 10;
			time2Star = 8;
			time3Star = 4;
			break;	
			
		case 9: 
			time1Star = 10;
			time2Star = 8;
			time3Star = 4;
			break;	
			
		case 10: 
			time1Star = 10;
			time2Star = 8;
			time3Star = 4;
			break;	
			
		case 11: 
			time1Star = 9;
			time2Star = 7;
			time3Star = 3;
			break;	
			
		case 12: 
			time1Star = 9;
			time2Star = 7;
			time3Star = 3;
			break;
			
		case 13: 
			time1Star = 9;
			time2Star = 7;
			time3Star = 3;
			break;	
			
		case 14: 
			time1Star = 9;
			time2Star = 7;
			time3Star = 3;
			break;	
			
		case 15: 
			time1Star = 9;
			time2Star = 7;
			time3Star = 3;
			break;	
			
		case 16: 
			time1Star = 8;
			time2Star = 6;
			time3Star = 3;
			break;	
			
		case 17: 
			time1Star = 8;
			time2Star = 6;
			time3Star = 3;
			break;	
			
		case 18: 
			time1Star = 8;
			time2Star = 6;
			time3Star = 3;
			break;	
			
		case 19: 
			time1Star = 8;
			time2Star = 6;
			time3Star = 3;
			break;	
			
		case 20: 
			time1Star = 8;
			time2Star = 6;
			time3Star = 3;
			break;	
			
		case 21: 
			time1Star = 7;
			time2Star = 5;
			time3Star = 3;
			break;	
			
		case 22: 
			time1Star = 7;
			time2Star = 5;
			time3Star = 3;
			break;	
			
		case 23: 
			time1Star = 7;
			time2Star = 5;
			time3Star = 3;
			break;	
			
		case 24: 
			time1Star = 7;
			time2Star = 5;
			time3Star = 3;
			break;	
			
		case 25: 
			time1Star = 7;
			time2Star = 5;
			time3Star = 3;
			break;	
			
		case 26: 
			time1Star = 5;
			time2Star = 3;
			time3Star = 2;
			break;	
			
		case 27: 
			time1Star = 5;
			time2Star = 3;
			time3Star = 2;
			break;	
			
		case 28: 
			time1Star = 5;
			time2Star = 3;
			time3Star = 2;
			break;	
			
		case 29: 
			time1Star = 5;
			time2Star = 3;
			time3Star = 2;
			break;	
			
		case 30: 
			time1Star = 5;
			time2Star = 3;
			time3Star = 2;
			break;	
			
		// An unknown level keeps the previous thresholds. If none were ever set, all three are 0
		// and every time scores 0 stars.
		default:
			break;
		}
		// calculation.
		if(minute >= time1Star)
			star = 0;
		else if(minute < time1Star && minute >= time2Star)
			star = 1;
		else if(minute < time2Star && minute >= time3Star)
			star = 2;
		else star = 3;
		
		// For level 12, with thresholds 9, 7 and 3: 9 minutes or more gives 0 stars, 8 gives 1, 5
		// gives 2, and 2 gives 3.
		return star;
	}
}
