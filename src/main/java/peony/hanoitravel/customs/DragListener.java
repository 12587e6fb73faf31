/*
 * Callbacks for dragging a list item: the start, each move within a ListView, and the stop.
 */
package peony.hanoitravel.customs;

import android.view.View;
import android.widget.ListView;

public interface DragListener {
	  void onStartDrag(View itemView);
	  void onDrag(int x, int y, ListView listView);
	  void onStopDrag(View itemView);
}
