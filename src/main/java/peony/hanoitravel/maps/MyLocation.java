package peony.hanoitravel.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Finds the current location with the GPS and network providers. Each fix goes to
 * LocationResult.gotLocation while updates are enabled; when no fix comes within WAIT_FIX, the
 * newest last known location of the enabled providers is given instead. When neither provider is
 * enabled, LocationResult.noProvider is called.
 */
public class MyLocation {
	/** How long to wait for a first fix before using the last known location. */
	private static final long WAIT_FIX = 20000;// ms

	Timer timer;
	LocationManager lm;
	LocationResult locationResult;
	boolean gps_enabled = false;
	boolean network_enabled = false;
	boolean bGotLocation = false;
	// Results are given on the main thread, where callers update their views.
	final Handler handler = new Handler(Looper.getMainLooper());

	public void getLocation(Context context, LocationResult result) {
		locationResult = result;
		if (lm == null)
			lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		cancelTimer();
		disableRequestLocation();

		gps_enabled = isEnabled(LocationManager.GPS_PROVIDER);
		network_enabled = isEnabled(LocationManager.NETWORK_PROVIDER);
		if (!gps_enabled && !network_enabled) {
			locationResult.noProvider();
			return;
		}

		bGotLocation = false;
		enableRequestLocation();
		timer = new Timer(true);
		timer.schedule(new GetLastLocation(timer), WAIT_FIX);
	}

	/**
	 * Listens again to the enabled providers (after disableRequestLocation).
	 */
	public void enableRequestLocation() {
		if (lm == null)
			return;
		disableRequestLocation();
		try {
			if (gps_enabled)
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
			if (network_enabled)
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
		} catch (SecurityException e) {
			// no location permission: nothing to listen to
		}
	}

	/**
	 * Stops listening to the providers, e.g. while the screen is paused.
	 */
	public void disableRequestLocation() {
		if (lm == null)
			return;
		lm.removeUpdates(locationListenerGps);
		lm.removeUpdates(locationListenerNetwork);
	}

	/**
	 * Stops waiting for the first fix: the last known location will not be given.
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private boolean isEnabled(String provider) {
		try {
			return lm.isProviderEnabled(provider);
		} catch (Exception e) {
			return false;
		}
	}

	private void onFix(Location location) {
		cancelTimer();
		bGotLocation = true;
		locationResult.gotLocation(location);
	}

	LocationListener locationListenerGps = new LocationListener() {
		public void onLocationChanged(Location location) {
			onFix(location);
		}
	};

	LocationListener locationListenerNetwork = new LocationListener() {
		public void onLocationChanged(Location location) {
			onFix(location);
		}
	};

	class GetLastLocation extends TimerTask {
		final Timer owner;

		GetLastLocation(Timer owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.cancel();
			handler.post(new Runnable() {
				public void run() {
					// cancelled, or replaced by a newer getLocation, meanwhile
					if (bGotLocation || timer != owner)
						return;
					timer = null;
					Location gps_loc = null, net_loc = null;
					try {
						if (gps_enabled)
							gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						if (network_enabled)
							net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					} catch (SecurityException e) {
						// no location permission: no last known location
					}
					// the newer of the two
					Location last = gps_loc;
					if (last == null || (net_loc != null && net_loc.getTime() > last.getTime()))
						last = net_loc;
					if (last != null) {
						bGotLocation = true;
						locationResult.gotLocation(last);
					}
				}
			});
		}
	}

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);

		/**
		 * Neither the GPS nor the network provider is enabled.
		 */
		public abstract void noProvider();
	}
}
