package peony.hanoitravel.customs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

import peony.hanoitravel.android.R;

/**
 * List whose rows can be reordered in edit mode: a row is picked up by its drag handle
 * (R.id.MITT_ivDragdrop), follows the finger, and is dropped on the row under the finger
 * (DropListener.onDrop(from, to)). A row pulled sideways by more than half the list's width is
 * removed instead (RemoveListener.onRemove). Outside edit mode it is a plain ListView.
 */
public class DragNDropListView extends ListView {
	
	boolean bEdit = false;
	boolean mDragMode = false;
	
	int mStartPosition = INVALID_POSITION;
	int mDownX;
	int mDragX;
	int mDragY;
	/**
	 * Distance from the top of the picked row to the finger, so the row image keeps its place
	 * under the finger.
	 */
	int mDragPointOffset;
	int mDragLeft;
	View mDragItem;
	Bitmap mDragBitmap;
	
	DropListener mDropListener;
	RemoveListener mRemoveListener;
	DragListener mDragListener;
	
	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setbEdit(boolean bEdit) {
		this.bEdit = bEdit;
		if (!bEdit && mDragMode) {
			stopDrag();
		}
	}
	
	public void setDropListener(DropListener l) {
		mDropListener = l;
	}
	
	public void setRemoveListener(RemoveListener l) {
		mRemoveListener = l;
	}
	
	public void setDragListener(DragListener l) {
		mDragListener = l;
	}
	
	/**
	 * In edit mode a touch on a row's handle is taken from the row's own views.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (bEdit && ev.getAction() == MotionEvent.ACTION_DOWN
				&& handlePosition((int) ev.getX(), (int) ev.getY()) != INVALID_POSITION) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!bEdit) {
			return super.onTouchEvent(ev);
		}
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int position = handlePosition(x, y);
			if (position != INVALID_POSITION) {
				startDrag(position, x, y);
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDragMode) {
				drag(x, y);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragMode) {
				drop(x, y);
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mDragMode) {
				stopDrag();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * The position of the row whose visible handle spans x, at the row's height y; otherwise
	 * INVALID_POSITION.
	 */
	private int handlePosition(int x, int y) {
		int index = childIndexAt(y);
		if (index < 0) {
			return INVALID_POSITION;
		}
		View item = getChildAt(index);
		if (y < item.getTop() || y >= item.getBottom()) {
			return INVALID_POSITION;
		}
		View handle = item.findViewById(R.id.MITT_ivDragdrop);
		if (handle == null || handle.getVisibility() != View.VISIBLE) {
			return INVALID_POSITION;
		}
		// left of the handle in the row
		int left = handle.getLeft();
		ViewParent parent = handle.getParent();
		while (parent instanceof View && parent != item) {
			left += ((View) parent).getLeft();
			parent = parent.getParent();
		}
		int rowX = x - item.getLeft();
		if (rowX < left || rowX >= left + handle.getWidth()) {
			return INVALID_POSITION;
		}
		return getFirstVisiblePosition() + index;
	}
	
	/**
	 * Index of the shown row at height y, the first or last one when y is above or below them;
	 * -1 when no row is shown. Hidden rows count too (the picked row is hidden while dragged).
	 */
	private int childIndexAt(int y) {
		int count = getChildCount();
		if (count == 0) {
			return -1;
		}
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (y >= child.getTop() && y < child.getBottom()) {
				return i;
			}
		}
		if (y < getChildAt(0).getTop()) {
			return 0;
		}
		return count - 1;
	}
	
	private void startDrag(int position, int x, int y) {
		View item = getChildAt(position - getFirstVisiblePosition());
		mStartPosition = position;
		mDragItem = item;
		mDownX = x;
		mDragX = x;
		mDragY = y;
		mDragPointOffset = y - item.getTop();
		mDragLeft = item.getLeft();
		mDragMode = true;
		
		if (mDragListener != null) {
			mDragListener.onStartDrag(item);
		}
		// The row is drawn as the listener left it (highlighted), even while it is hidden.
		if (item.getWidth() > 0 && item.getHeight() > 0) {
			mDragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
			item.draw(new Canvas(mDragBitmap));
		}
		invalidate();
	}
	
	private void drag(int x, int y) {
		mDragX = x;
		mDragY = y;
		if (mDragListener != null) {
			mDragListener.onDrag(x, y, this);
		}
		// scroll when the finger is near the top or the bottom edge
		int edge = getHeight() / 6;
		if (y < edge && getFirstVisiblePosition() > 0) {
			smoothScrollBy(-edge / 2, 50);
		} else if (y > getHeight() - edge && getLastVisiblePosition() < getCount() - 1) {
			smoothScrollBy(edge / 2, 50);
		}
		invalidate();
	}
	
	private void drop(int x, int y) {
		int from = mStartPosition;
		boolean remove = Math.abs(x - mDownX) > getWidth() / 2;
		int index = childIndexAt(y);
		int to = index < 0 ? from : getFirstVisiblePosition() + index;
		if (to >= getCount()) {
			to = getCount() - 1;
		}
		stopDrag();
		
		if (remove) {
			if (mRemoveListener != null) {
				mRemoveListener.onRemove(from);
			}
		} else if (from != INVALID_POSITION && to >= 0 && from != to) {
			if (mDropListener != null) {
				mDropListener.onDrop(from, to);
			}
		}
	}
	
	private void stopDrag() {
		mDragMode = false;
		if (mDragItem != null && mDragListener != null) {
			mDragListener.onStopDrag(mDragItem);
		}
		mDragItem = null;
		if (mDragBitmap != null) {
			mDragBitmap.recycle();
			mDragBitmap = null;
		}
		mStartPosition = INVALID_POSITION;
		invalidate();
	}
	
	/**
	 * Draws the picked row over the list under the finger.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDragMode && mDragBitmap != null) {
			canvas.drawBitmap(mDragBitmap, mDragLeft + mDragX - mDownX, mDragY - mDragPointOffset, null);
		}
	}
}
