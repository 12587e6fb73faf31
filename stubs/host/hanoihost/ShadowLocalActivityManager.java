/*
 * Host shim for running the app under Robolectric (not part of the app). The framework's LocalActivityManager
 * fails inside Robolectric's half-built ActivityThread; this shadow starts each embedded activity with
 * Robolectric.buildActivity instead, gives it its parent, and keeps the children by id.
 */
package hanoihost;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject
	private LocalActivityManager realManager;

	private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
	private final Map<String, Intent> intents = new LinkedHashMap<>();
	private final Map<String, Boolean> resumed = new LinkedHashMap<>();
	private String currentId;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> old = children.get(id);
		if (old != null && intent.filterEquals(intents.get(id))
				&& (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
			switchTo(id);
			return old.get().getWindow();
		}
		if (old != null) {
			destroyActivity(id, true);
		}
		pauseCurrent();
		Activity parent = ReflectionHelpers.getField(realManager, "mParent");
		ActivityController<? extends Activity> controller = buildChild(intent);
		Activity child = controller.get();
		Shadows.shadowOf(child).setParent(parent);
		ReflectionHelpers.setField(Activity.class, child, "mParent", parent);
		ReflectionHelpers.setField(Activity.class, child, "mEmbeddedID", id);
		children.put(id, controller);
		intents.put(id, intent);
		currentId = id;
		controller.create().start().postCreate(null).resume();
		resumed.put(id, true);
		return child.getWindow();
	}

	@SuppressWarnings("unchecked")
	private ActivityController<? extends Activity> buildChild(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void switchTo(String id) {
		if (!id.equals(currentId)) {
			pauseCurrent();
			currentId = id;
		}
		resumeCurrent();
	}

	private void pauseCurrent() {
		if (currentId != null && Boolean.TRUE.equals(resumed.get(currentId))) {
			children.get(currentId).pause();
			resumed.put(currentId, false);
		}
	}

	private void resumeCurrent() {
		if (currentId != null && children.containsKey(currentId) && !Boolean.TRUE.equals(resumed.get(currentId))) {
			children.get(currentId).resume();
			resumed.put(currentId, true);
		}
	}

	/**
	 * The finish argument is ignored in this stub, and each removed child is always paused if
	 * resumed, then stopped and destroyed, whereas the framework's LocalActivityManager passes
	 * finish on when it destroys the activity.
	 */
	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> controller = children.remove(id);
		intents.remove(id);
		if (controller == null) {
			return null;
		}
		if (Boolean.TRUE.equals(resumed.remove(id))) {
			controller.pause();
		}
		controller.stop().destroy();
		if (id.equals(currentId)) {
			currentId = null;
		}
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = children.get(id);
		return controller == null ? null : controller.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : getActivity(currentId);
	}

	@Implementation
	protected void removeAllActivities() {
		for (String id : new java.util.ArrayList<>(children.keySet())) {
			destroyActivity(id, true);
		}
	}

	@Implementation
	protected void dispatchResume() {
		resumeCurrent();
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		pauseCurrent();
	}

	/**
	 * Empty in this stub, so embedded activities are never stopped here; the framework's
	 * LocalActivityManager stops each embedded activity when its container stops.
	 */
	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		removeAllActivities();
	}
}
