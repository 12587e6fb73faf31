/*
 * Callback reporting that an item moved from one position to another.
 */
package peony.hanoitravel.customs;

public interface DropListener {
	  void onDrop(int from, int to);
}
