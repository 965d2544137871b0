/*
 * Reads an Apache HTTP response's entity stream to the end and returns it as text, with no state
 * kept between calls.
 */
package com.telretra.services;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	/**
	 * Returns the body of the response as a String, read as UTF-8 unless the response names
	 * another charset.
	 */
	public static String request(HttpResponse response) throws IOException {
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
