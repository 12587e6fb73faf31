package peony.hanoitravel.customs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import peony.hanoitravel.android.R;

/**
 * A framed group of text rows, one under another with a spacer line between two rows.
 */
public class GroupedTextView extends LinearLayout {
	LayoutInflater layoutInflater;
	LinearLayout itemsContainer;
	
	public GroupedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.grouped_text_view, this);
		itemsContainer = (LinearLayout) findViewById(R.id.items_container);
	}
	
	/**
	 * Adds a row showing text below the rows already there.
	 */
	public void addPlainTextView(String text) {
		if (itemsContainer.getChildCount() > 0) {
			layoutInflater.inflate(R.layout.spacer, itemsContainer);
		}
		TextView plainTextView = (TextView) layoutInflater.inflate(R.layout.plain_text_view, itemsContainer, false);
		plainTextView.setText(text);
		itemsContainer.addView(plainTextView);
	}
}
