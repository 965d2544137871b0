package com.telretra.services;

public class Constants {

	/**
	 * Set when a tab opens a video or an image. MainActivity reads this before its leave
	 * broadcast, and PlayVideo resets it to false on back.
	 */
	public static Boolean item_opened = false;
	public static Boolean ads_to_show = false;
	/** Base of the playlist API that DMotionActivity and ImagesActivity fetch from. */
	public static String api_base = "https://api.dailymotion.com";
}
