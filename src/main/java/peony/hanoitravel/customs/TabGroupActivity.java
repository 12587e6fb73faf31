package peony.hanoitravel.customs;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Window;

import java.util.ArrayList;

/**
 * Content of one main tab: a stack of child screens started by id. Only the last child is shown;
 * back, or a child finishing, closes it and shows the one before. The first child is the root.
 */
public class TabGroupActivity extends ActivityGroup {
	
	/**
	 * Ids of the open children, the root first and the shown one last.
	 */
	private ArrayList<String> mIdList = new ArrayList<String>();
	
	/**
	 * Starts the intent as a child under id and shows it. An id that is already open is started
	 * again, and the children above it are closed first.
	 */
	public void startChildActivity(String Id, Intent intent) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = mIdList.indexOf(Id);
		if (index >= 0) {
			for (int i = mIdList.size() - 1; i > index; i--) {
				manager.destroyActivity(mIdList.get(i), true);
				mIdList.remove(i);
			}
			mIdList.remove(index);
		}
		
		Window window = manager.startActivity(Id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			mIdList.add(Id);
			setContentView(window.getDecorView());
		}
	}
	
	/**
	 * Number of open children, the root included.
	 */
	public int countChild() {
		return mIdList.size();
	}
	
	/**
	 * Closes every child above the root and shows the root again.
	 */
	public void finishAllChild() {
		if (mIdList.size() <= 1) {
			return;
		}
		LocalActivityManager manager = getLocalActivityManager();
		for (int i = mIdList.size() - 1; i > 0; i--) {
			manager.destroyActivity(mIdList.get(i), true);
			mIdList.remove(i);
		}
		showChild(mIdList.get(0));
	}
	
	/**
	 * A child's finish() comes here (Activity.finish hands it to the parent). The shown child is
	 * closed and the previous one shown; at the root the group itself finishes.
	 */
	@Override
	public void finishFromChild(Activity child) {
		int index = mIdList.size() - 1;
		if (index < 1) {
			finish();
			return;
		}
		getLocalActivityManager().destroyActivity(mIdList.get(index), true);
		mIdList.remove(index);
		showChild(mIdList.get(index - 1));
	}
	
	/**
	 * Shows an open child again as it was: its own intent without FLAG_ACTIVITY_CLEAR_TOP makes
	 * the manager resume it instead of starting it anew.
	 */
	private void showChild(String Id) {
		LocalActivityManager manager = getLocalActivityManager();
		Activity activity = manager.getActivity(Id);
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(activity.getIntent());
		intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = manager.startActivity(Id, intent);
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}
	
	/**
	 * Back reaches the group before the shown child, so the group decides what back closes.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				return onKeyDown(event.getKeyCode(), event);
			}
			if (event.getAction() == KeyEvent.ACTION_UP) {
				return onKeyUp(event.getKeyCode(), event);
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// handled on key up
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!event.isCanceled()) {
				onBackPressed();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Closes the shown child through its finish(); at the root the group finishes as usual.
	 */
	@Override
	public void onBackPressed() {
		int length = mIdList.size();
		if (length > 1) {
			Activity current = getLocalActivityManager().getActivity(mIdList.get(length - 1));
			current.finish();
		} else {
			finish();
		}
	}
}
