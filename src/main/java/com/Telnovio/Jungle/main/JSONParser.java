/*
 * Fetches a URL over a blocking stream on the calling thread and parses the whole body as one JSON
 * object.
 */
package com.Telnovio.Jungle.main;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class JSONParser {
	// GET the url and parse its body; an empty object when either fails
	public JSONObject getJSONFromUrl(String url) {
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter makes next() return the entire stream as a single token.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			// Bad URL, network error, empty body and invalid JSON all end here, so callers must
			// treat missing keys as failure.
			return new JSONObject();
		}
	}
}
