/*
 * Rating row of five star images. setStar stores a float and redraws: one full star for each whole
 * unit, plus a half star only when the fraction is exactly .5. The overload that also takes a
 * width and height resizes all five images before drawing.
 */
package peony.hanoitravel.customs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import peony.hanoitravel.android.R;
import peony.hanoitravel.global.PeonyGlobal;

public class CustomStars extends LinearLayout {
	float countStar = 0;
	ImageView[] ivStars;
	public CustomStars(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.star, this);
		
		// Slot 0 stays empty, so star positions 1 to 5 are their own indexes, and star is read as
		// a value from 0 to 5.
		ivStars = new ImageView[6];
		ivStars[1] = (ImageView)findViewById(R.id.S_star1);
		ivStars[2] = (ImageView)findViewById(R.id.S_star2);
		ivStars[3] = (ImageView)findViewById(R.id.S_star3);
		ivStars[4] = (ImageView)findViewById(R.id.S_star4);
		ivStars[5] = (ImageView)findViewById(R.id.S_star5);
	}
	public void setStar(float star){
		this.countStar = star;
		viewStars();
	}
//	伸縮寬度＆高度
	public void setStar(float star , int width , int height){
		// Width and height pass through PeonyGlobal.getDP, and the one params object is applied to
		// all five stars.
		LayoutParams lparams = new LayoutParams(PeonyGlobal.getDP(width), PeonyGlobal.getDP(height));
		for(int i=1;i<=5;i++){
			ivStars[i].setLayoutParams(lparams);
		}
		this.countStar = star;
		viewStars();
	}
	private void viewStars(){
		// Hiding every star first clears the previous rating, so a lower value leaves no leftover
		// stars.
		for(int i=1;i<=5;i++){
			ivStars[i].setVisibility(GONE);
		}
		int i=1;
		for(i=1;i<=((int)countStar);i++){
			viewFullStar(i);
		}
		// After the loop, i is one past the last full star. For 3.5, stars 1 to 3 are full, i is
		// 4, and 4 - 3.5 = 0.5, so a half star shows. For 3.2 the difference is 0.8, so no half
		// star shows.
		if(i-countStar==0.5){
			viewHalfStar(i);
		}
			
	}
	private void viewFullStar(int position){
		ivStars[position].setVisibility(VISIBLE);
		ivStars[position].setImageResource(R.drawable.star_full);
	}
	private void viewHalfStar(int position){
		ivStars[position].setVisibility(VISIBLE);
		ivStars[position].setImageResource(R.drawable.star_half);
	}
	private void hideStar(int position){
		ivStars[position-1].setVisibility(INVISIBLE);
	}
	
}
