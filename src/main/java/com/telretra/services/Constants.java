package com.telretra.services;

public class Constants {

	/**
	 * MainActivity reads this before its leave broadcast, and PlayVideo resets it to false on
	 * back.
	 */
	public static Boolean count = false;
	public static Boolean ads_to_show = false;
	/** Base of the playlist API that DMotionActivity and ImagesActivity fetch from. */
	public static String api_base = "https://api.dailymotion.com";
}
