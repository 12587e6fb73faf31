/*
 * Gallery subclass that spaces items 20 pixels apart and gives each child a matrix transformation
 * built with a shared Camera. It also replaces fling handling with a check that only reports
 * whether the gesture was a long enough, fast enough horizontal swipe.
 */
package peony.hanoitravel.customs;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.RadioButton;

public class MyGallery extends Gallery {
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Static, so every instance shares one Camera, and each newly built instance replaces it.
	 */
	private static Camera mCamera;
	View mView;
	RadioButton[] indicators = new RadioButton[3];

	public MyGallery(Context context) {
		this(context, null);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mCamera = new Camera();
		setSpacing(20);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
	
		final int mCenter = (getWidth() - getPaddingLeft() - getPaddingRight())
				/ 2 + getPaddingLeft();
		final int childCenter = child.getLeft() + child.getWidth() / 2;
		final int childWidth = child.getWidth();

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		final float mScale = Math.abs((float) (mCenter - childCenter)
				/ childWidth);

		float zoomAmount = 0;

		// get a Camera and a matrix
		mCamera.save();
		// The transformation is written into t's own matrix, which is what returning true applies
		// to the child.
		Matrix mMatrix = t.getMatrix();

		// With zoomAmount at 0 the camera adds no depth, and the centered pre- and
		// post-translations cancel, so the child is drawn as it is. The save and restore calls
		// around this keep the shared camera unchanged from one child to the next.
		mCamera.translate(0.0f, 0.0f, zoomAmount);

		mCamera.getMatrix(mMatrix); 

		// Pre and post translate by half the child width
		mMatrix.preTranslate(-(childWidth / 2), -(childWidth / 2));
		mMatrix.postTranslate(childWidth / 2, childWidth / 2);

		// Clean up and return true
		mCamera.restore();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean swiped = false;
		// A drag that drifts more than 250 pixels vertically is never treated as a swipe.
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
			return false;
		}
		// right to left swipe
		if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			// Both directions need more than 120 pixels of travel and a speed over 200 pixels per
			// second. For example, moving from x 400 to 250 at -500 counts as a swipe.
			swiped = true;
		}
		// left to right swipe
		else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			swiped = true;
		}
		// super.onFling is never called, so flings add no momentum scrolling; returning true only
		// marks the gesture as handled.
		return swiped;
	}
	
}
