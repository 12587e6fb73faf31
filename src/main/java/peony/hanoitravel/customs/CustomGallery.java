/*
 * Image gallery with a row of page indicators. setAdapter hands the images to the inner MyGallery.
 * When there is more than one item, it also builds one non-clickable radio button per item and
 * checks the button for whichever item the gallery selects. A tap on any gallery item is forwarded
 * as a click on the whole view.
 */
package peony.hanoitravel.customs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import peony.hanoitravel.adapter.CustomGalleryImageAdapter;
import peony.hanoitravel.android.R;

public class CustomGallery extends RelativeLayout {
	MyGallery gallery;
	RadioGroup radio_group;
	RadioButton[] radios;
	Context context;
	CustomGalleryImageAdapter adapter;
	public CustomGallery(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.custom_gallery, this);
		this.context = context;
		gallery = (MyGallery)findViewById(R.id.CG_gallery);
		radio_group = (RadioGroup)findViewById(R.id.CG_radiogroup);
		// Forwarding through performClick lets callers attach one ordinary click listener to this
		// view instead of an item listener on the inner gallery.
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				performClick();
			}
		});
	}
	public void setAdapter(CustomGalleryImageAdapter adapter){
		this.adapter = adapter;
		// With zero or one item, no indicators are built and no selection listener is set.
		if(this.adapter.getCount()>1){
			radios = new RadioButton[adapter.getCount()];
			// Sizes are raw pixels, 16 wide and 14 high, and every button shares this one params
			// object.
			RadioGroup.LayoutParams buttonLayoutParams = new RadioGroup.LayoutParams(16,14);
			for(int i = 0;i<this.adapter.getCount();i++){
				radios[i] = new RadioButton(context);
				radios[i].setLayoutParams(buttonLayoutParams);
				radios[i].setButtonDrawable(R.drawable.button_transparent);

				radios[i].setBackgroundResource(R.drawable.indicator_selector);
				// The indicators are not clickable, so they only mirror the gallery's position;
				// the RadioGroup keeps at most one of them checked.
				radios[i].setClickable(false);
				radio_group.addView(radios[i]);
			}
			gallery.setAdapter(adapter);
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// radios was sized to the adapter count at setAdapter time. For example,
					// position 2 of 4 checks the third button.
					radios[position].setChecked(true);
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		}else{
			gallery.setAdapter(adapter);
		}
		
		
	}
}
