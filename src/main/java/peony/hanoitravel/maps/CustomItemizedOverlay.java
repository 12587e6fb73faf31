package peony.hanoitravel.maps;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

import peony.hanoitravel.android.R;
import peony.hanoitravel.db.NearMeEntity;

/**
 * Pins on the map, all with the same marker. A tap on a pin shows its balloon above it (title,
 * snippet and, for a place, its image). When the overlay leads to details, a tap on the balloon
 * tells the onBalloonTapListener which place (id, guide type) to open.
 */
public class CustomItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	public interface onBalloonTapListener {
		public void onBalloonTapLtn(int id, int guidetype);
	}

	private ArrayList<Item> mOverlays = new ArrayList<Item>();
	private MapView mapView;
	/** The balloon leads to the place's detail: it shows the disclosure and reports its taps. */
	private boolean bDetail;
	private boolean bShowClose = true;
	private int markerHeight;
	private onBalloonTapListener balloonTapListener;

	private View balloonView;
	private ImageView ivImage, ivClose, ivDisclosure;
	private TextView tvTitle, tvSnippet;

	public CustomItemizedOverlay(Drawable defaultMarker, MapView mapView, boolean bDetail) {
		super(boundCenterBottom(defaultMarker));
		this.mapView = mapView;
		this.bDetail = bDetail;
		this.markerHeight = defaultMarker.getBounds().height();
		populate();
	}

	public void addOverlay(Item item) {
		mOverlays.add(item);
		populate();
	}

	@Override
	protected Item createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}

	/**
	 * Shows the close button on the balloon (default) or not.
	 */
	public void setShowClose(boolean bShowClose) {
		this.bShowClose = bShowClose;
		if (ivClose != null)
			ivClose.setVisibility(bShowClose ? View.VISIBLE : View.GONE);
	}

	public void setOnBalloonTapListener(onBalloonTapListener balloonTapListener) {
		this.balloonTapListener = balloonTapListener;
	}

	/**
	 * A tap on pin index: shows its balloon.
	 */
	@Override
	public boolean onTap(int index) {
		setLastFocusedIndex(index);
		showBalloon(getItem(index));
		return true;
	}

	/**
	 * Closes the balloon of this overlay. May be called off the main thread; the view is then
	 * removed on it.
	 */
	public void hideAllBalloons() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			removeBalloon();
		} else {
			mapView.post(new Runnable() {
				public void run() {
					removeBalloon();
				}
			});
		}
	}

	private void removeBalloon() {
		setLastFocusedIndex(-1);
		if (balloonView != null && balloonView.getParent() != null)
			((ViewGroup) balloonView.getParent()).removeView(balloonView);
	}

	private void showBalloon(Item item) {
		if (balloonView == null)
			createBalloonView();

		tvTitle.setText(item.getTitle());
		String snippet = item.getSnippet();
		if (snippet != null && snippet.trim().length() > 0) {
			tvSnippet.setText(snippet);
			tvSnippet.setVisibility(View.VISIBLE);
		} else {
			tvSnippet.setVisibility(View.GONE);
		}
		NearMeEntity place = (item instanceof CustomOverlayItem) ? ((CustomOverlayItem) item).getEntity() : null;
		if (place != null && place.getImage() != 0) {
			ivImage.setImageResource(place.getImage());
			ivImage.setVisibility(View.VISIBLE);
		} else {
			ivImage.setVisibility(View.GONE);
		}

		// The balloon's bottom centre sits on the top of the pin.
		MapView.LayoutParams params = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				item.getPoint(), 0, -markerHeight, MapView.LayoutParams.BOTTOM_CENTER);
		if (balloonView.getParent() == null) {
			mapView.addView(balloonView, params);
		} else {
			balloonView.setLayoutParams(params);
		}
	}

	private void createBalloonView() {
		balloonView = LayoutInflater.from(mapView.getContext()).inflate(R.layout.balloon_overlay, null);
		tvTitle = (TextView) balloonView.findViewById(R.id.balloon_item_title);
		tvSnippet = (TextView) balloonView.findViewById(R.id.balloon_item_snippet);
		ivImage = (ImageView) balloonView.findViewById(R.id.balloon_item_image);
		ivClose = (ImageView) balloonView.findViewById(R.id.balloon_close);
		ivDisclosure = (ImageView) balloonView.findViewById(R.id.balloon_disclosure);

		ivClose.setVisibility(bShowClose ? View.VISIBLE : View.GONE);
		ivClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideAllBalloons();
			}
		});

		ivDisclosure.setVisibility(bDetail ? View.VISIBLE : View.GONE);
		View inner = balloonView.findViewById(R.id.balloon_inner_layout);
		inner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBalloonTap();
			}
		});
	}

	/**
	 * A tap on the open balloon: the place's detail, when this overlay leads to details.
	 */
	private void onBalloonTap() {
		int index = getLastFocusedIndex();
		if (!bDetail || balloonTapListener == null || index < 0)
			return;
		Item item = getItem(index);
		if (item instanceof CustomOverlayItem) {
			NearMeEntity place = ((CustomOverlayItem) item).getEntity();
			balloonTapListener.onBalloonTapLtn(place.getId(), place.getType());
		}
	}
}
