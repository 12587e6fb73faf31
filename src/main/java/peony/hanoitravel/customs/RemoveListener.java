/*
 * Callback reporting removal of the item identified by an int.
 */
package peony.hanoitravel.customs;

public interface RemoveListener {
	public void onRemove(int which);
}
