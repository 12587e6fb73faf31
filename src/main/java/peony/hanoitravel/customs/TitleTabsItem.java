/*
 * Tab header whose text and selection marker come from an inflated layout; the views are looked up
 * again on each call.
 */
package peony.hanoitravel.customs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import peony.hanoitravel.android.R;

public class TitleTabsItem extends RelativeLayout {
	TextView tvText;
	RelativeLayout rlSelecter;
	public TitleTabsItem(Context context,
			AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater layoutInflater =
			(LayoutInflater)context.getSystemService
			(Activity.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.title_tabs, this);
	}

	public void setText(String text){
		tvText = (TextView)findViewById(R.id.TT_tvText);
		tvText.setText(text);
	}
	/**
	 * Overrides View.setSelected without calling super, so only the marker changes. Using
	 * INVISIBLE rather than GONE keeps the marker's space, so the tab's layout does not shift.
	 */
	@Override
    public void setSelected(boolean status){
		rlSelecter =(RelativeLayout) findViewById(R.id.TT_rlSelecter);
    	if(!status){
    		rlSelecter.setVisibility(RelativeLayout.INVISIBLE);
    	}else{
    		rlSelecter.setVisibility(RelativeLayout.VISIBLE);
    	}
    }
	
}
