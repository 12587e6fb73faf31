package peony.hanoitravel.global;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * Values and helpers shared by all screens.
 */
public class PeonyGlobal {
	
	public static final String TAG = "HanoiTravel";
	
	/**
	 * Titles of the guide types, indexed by guide type: 0 attraction, 1 hotel, 2 restaurant,
	 * 3 dish, 4 nightlife, 5 shopping, 6 bank, 7 transportation (airlines), 8 tour companies,
	 * 9 tours, 10 embassies, 11 conversation.
	 */
	public static String[] guide_name = new String[] {"Attraction", "Hotel", "Restaurant", "Dish",
			"Nightlife", "Shopping", "Bank", "Transportation", "Tour", "Tour", "Embassies", "Conversation"};
	
	/**
	 * Set when a place is added to the trip; MyTripList reloads on its next resume and clears it.
	 */
	public static boolean bReloadMytrip = false;
	
	/**
	 * Answer to the location settings dialog of the route screen: 0 not asked yet, 1 the user
	 * went to the settings, -1 the user declined.
	 */
	public static int iGotoLocationSetting = 0;
	
	/**
	 * dp to pixels with the display metrics of the device.
	 */
	public static int getDP(int dp) {
		return getDP((float) dp);
	}
	
	public static int getDP(float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				Resources.getSystem().getDisplayMetrics()));
	}
	
	public static void MessageToast(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	public static void LogMessage(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
