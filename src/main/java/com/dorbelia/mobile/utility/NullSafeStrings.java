/*
 * Formats a Long as text, giving an empty string for null.
 */
package com.dorbelia.mobile.utility;

public class NullSafeStrings {

	public static String longToString(Long num){
		if(null==num){
			return "";
		}else{
			return num.toString();
		}
	}
	
}
