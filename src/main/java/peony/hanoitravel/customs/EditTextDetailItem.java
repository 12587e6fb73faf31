/*
 * Collapsible detail section. Tapping the title row toggles the content view between shown and
 * gone and swaps the arrow image to match, and bShowContent records which state is on screen.
 * Callers fill the content through get_gtvContent and can force it closed with hideContent.
 */
package peony.hanoitravel.customs;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import peony.hanoitravel.android.R;

public class EditTextDetailItem extends LinearLayout {
	TextView EDI_tvTitle;
	GroupedTextView EDI_gtvContent;
	RelativeLayout EDI_rlTitle;
	ImageView EDI_ivArrow;
	/**
	 * Starts true, so the first tap on the title collapses the content.
	 */
	Boolean bShowContent = true;
	Boolean bminisize = false;
	public EditTextDetailItem(Context context,
			AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater layoutInflater =
			(LayoutInflater)context.getSystemService
			(Activity.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.edittext_detail_item, this);
		
		EDI_tvTitle = (TextView)findViewById(R.id.EDI_tvTitle);
		EDI_gtvContent = (GroupedTextView)findViewById(R.id.EDI_gtvContent);
		EDI_ivArrow = (ImageView)findViewById(R.id.EDI_ivArrow);
		EDI_rlTitle = (RelativeLayout)findViewById(R.id.EDI_rlTitle);
		EDI_rlTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//內容隱藏與顯示切換
				resize();
				
			}
		});
		
	}
	
	/**
	 * bShowContent alone decides which branch runs, so it must stay in step with the view. For
	 * example, after hideContent the next call expands the content.
	 */
	public void resize(){
			if(bShowContent){
				// 把Content關起來
					EDI_gtvContent.setVisibility(View.GONE);
				//變更箭頭狀態
				EDI_ivArrow.setImageResource(R.drawable.arrow_detail_right);
				bShowContent = false;
			}else{
					EDI_gtvContent.setVisibility(View.VISIBLE);
				//變更箭頭狀態
				EDI_ivArrow.setImageResource(R.drawable.arrow_detail_down);
				
				bShowContent = true;
			}
			
	}
			
					
	public void setTitle(String title){
		EDI_tvTitle.setText(title);
	}
	public GroupedTextView get_gtvContent(){
		return EDI_gtvContent;
		
	}
	/**
	 * Collapses the content whatever its current state and leaves bShowContent false, so a later
	 * title tap expands it again.
	 */
	public void hideContent(){
		EDI_gtvContent.setVisibility(GONE);
		EDI_ivArrow.setImageResource(R.drawable.arrow_detail_right);
		bShowContent = false;
	}
	
}
