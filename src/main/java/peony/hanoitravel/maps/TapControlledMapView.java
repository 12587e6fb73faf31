package peony.hanoitravel.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.maps.MapView;

/**
 * A MapView that reports a single tap on the map (one no overlay took) to an OnSingleTapListener,
 * e.g. to close the open balloons.
 */
public class TapControlledMapView extends MapView {
	private OnSingleTapListener singleTapListener;
	private final int touchSlop;
	private float downX, downY;
	private boolean bTap = false;

	public TapControlledMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			bTap = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop
					|| Math.abs(ev.getY() - downY) > touchSlop)
				bTap = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_CANCEL:
			bTap = false;
			break;
		}
		// The map view offers a tap to its overlays first; on the up of a tap, handled tells
		// whether one of them took it.
		boolean handled = super.onTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && bTap) {
			bTap = false;
			if (!handled && singleTapListener != null)
				return singleTapListener.onSingleTap(ev);
		}
		return handled;
	}
}
