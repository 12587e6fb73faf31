package peony.hanoitravel.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import peony.hanoitravel.android.R;

/**
 * The order number of a stop of my trip, placed on the map at the stop.
 */
public class OverlayNumberMytripView extends FrameLayout {

	public OverlayNumberMytripView(Context context, int number) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.number_mytrip_overlay, this, true);
		TextView tvNumber = (TextView) findViewById(R.id.NMO_number);
		tvNumber.setText(String.valueOf(number));
	}
}
