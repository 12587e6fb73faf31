package peony.hanoitravel.maps;

import com.google.android.maps.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a route from a Google Directions JSON answer: the path of the first route (its legs'
 * steps' polylines) and its length.
 */
public class RTGoogleParser implements RTParser {
	private static final int TIMEOUT = 15000;// ms

	private final String feedUrl;
	/** Length of the last parsed route, in metres. */
	private double distance = 0;

	public RTGoogleParser(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	/**
	 * Length in metres of the route read by parse().
	 */
	public double getDistance() {
		return distance;
	}

	public RTRoute parse() {
		String body = fetch();
		try {
			JSONObject json = new JSONObject(body);
			JSONArray routes = json.getJSONArray("routes");
			if (routes.length() == 0) {
				throw new IllegalStateException("No route found: " + json.optString("status"));
			}
			RTRoute route = new RTRoute();
			double length = 0;
			JSONArray legs = routes.getJSONObject(0).getJSONArray("legs");
			for (int i = 0; i < legs.length(); i++) {
				JSONObject leg = legs.getJSONObject(i);
				length += leg.getJSONObject("distance").getDouble("value");
				JSONArray steps = leg.getJSONArray("steps");
				for (int j = 0; j < steps.length(); j++) {
					String points = steps.getJSONObject(j).getJSONObject("polyline").getString("points");
					route.addPoints(decodePolyline(points));
				}
			}
			distance = length;
			return route;
		} catch (JSONException e) {
			throw new IllegalStateException("Unreadable directions answer", e);
		}
	}

	private String fetch() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(feedUrl).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("Directions request failed: HTTP " + code);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			try {
				char[] buffer = new char[4096];
				int n;
				while ((n = reader.read(buffer)) != -1) {
					sb.append(buffer, 0, n);
				}
			} finally {
				reader.close();
			}
			return sb.toString();
		} catch (IOException e) {
			throw new IllegalStateException("Directions request failed", e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	/**
	 * Decodes an encoded polyline: each value is the difference from the previous one, in 1E-5
	 * degrees, zig-zag signed and written as 5-bit chunks (low first) plus 63, with 0x20 set on
	 * every chunk but the last; latitude then longitude for each point.
	 */
	static List<GeoPoint> decodePolyline(String encoded) {
		List<GeoPoint> points = new ArrayList<GeoPoint>();
		int index = 0, lat = 0, lng = 0;
		int len = encoded.length();
		while (index < len) {
			int[] value = new int[1];
			index = decodeValue(encoded, index, value);
			lat += value[0];
			index = decodeValue(encoded, index, value);
			lng += value[0];
			// 1E-5 degrees to microdegrees
			points.add(new GeoPoint(lat * 10, lng * 10));
		}
		return points;
	}

	private static int decodeValue(String encoded, int index, int[] value) {
		int result = 0, shift = 0, b;
		do {
			b = encoded.charAt(index++) - 63;
			result |= (b & 0x1f) << shift;
			shift += 5;
		} while (b >= 0x20);
		value[0] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
		return index;
	}
}
