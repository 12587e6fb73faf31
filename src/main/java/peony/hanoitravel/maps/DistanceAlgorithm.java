package peony.hanoitravel.maps;

/**
 * Great-circle distance between two places (haversine formula).
 */
public class DistanceAlgorithm {
	/** Mean radius of the earth, in km. */
	public static final double EARTH_RADIUS_KM = 6371.0;

	/**
	 * Distance in km between (lon1, lat1) and (lon2, lat2), all in degrees.
	 */
	public static double DistanceBetweenPlaces(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double sinLat = Math.sin(dLat / 2);
		double sinLon = Math.sin(dLon / 2);
		double a = sinLat * sinLat
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * sinLon * sinLon;
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return EARTH_RADIUS_KM * c;
	}
}
