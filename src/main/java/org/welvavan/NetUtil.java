/*
 * Fetches a URL with a plain HTTP GET and returns the whole body as one string, decoded as UTF-8.
 */
package org.welvavan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {
	/**
	 * HTTP GET. Returns the body text, or null when the request fails.
	 */
	public static String loginByGet(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// getInputStream throws for error statuses such as 404, so those also end in null;
			// both timeouts are 5 seconds.
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line breaks, so a multi-line body comes back joined into one
				// line.
				body.append(line);
			}
			reader.close();
			conn.disconnect();
			return body.toString();
		} catch (IOException e) {
			return null;
		}
	}
}
