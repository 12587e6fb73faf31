/*
 * Shows one embassy that arrives as a serialized object under "embassy_object". The name goes in
 * the title, address and office hours go in a description box, and telephone, fax and email get
 * their own lines, with a flag image decoded from a file path. Telephone, fax and email are
 * trimmed. When telephone or email is blank it shows "Unknown" and its button is disabled, and
 * when both are blank the whole action bar is hidden. The location button sends the same object to
 * a route screen in the tab group with route_type "embassy".
 */
package peony.hanoitravel.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.EditTextDetailItem;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.EmbassyEntity;
import peony.hanoitravel.global.PeonyAction;

public class EmbassyDetailActivity extends BasePeonyActivity {
	
	String TAG = "Embassy Detail: ";
	TextView AD_tvMenuTop, AD_tvTelephone, AD_tvFax, AD_tvEmail;
	EditTextDetailItem ediDescription;
	ImageButton AD_ibLocation, AD_ibCall, AD_ibMail;
	ImageView AD_ivFlag;
	LinearLayout AD_llAction;
	EmbassyEntity entity;
	
	/**
	 * Set to true as soon as telephone or email is present, and read only after both have been
	 * checked.
	 */
	boolean bshowactionbar = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.embassy_detail);
		AD_tvMenuTop= (TextView)findViewById(R.id.AD_tvMenutop);
		AD_ibLocation = (ImageButton)findViewById(R.id.AHD_location);
		AD_ivFlag = (ImageView)findViewById(R.id.AD_ivFlag);
		AD_tvTelephone =(TextView)findViewById(R.id.AD_tvTelephone); 
		AD_tvFax =(TextView)findViewById(R.id.AD_tvFax); 
		AD_tvEmail =(TextView)findViewById(R.id.AD_tvEmail);
		
		AD_ibCall = (ImageButton)findViewById(R.id.AD_ibCall);
		AD_ibMail = (ImageButton)findViewById(R.id.AD_ibMail);
		AD_llAction = (LinearLayout)findViewById(R.id.AD_llAction);
		
		//Edi Description
		ediDescription =(EditTextDetailItem)findViewById(R.id.AD_ediDescription);
		ediDescription.setTitle("Contact Information:");
		
		
		Intent intent = getIntent();
		entity =(EmbassyEntity) intent.getExtras().getSerializable("embassy_object");
		
		// A null entity skips all setup, so the views keep their layout defaults and no handlers
		// are set.
		if(entity!=null){
			AD_tvMenuTop.setText(entity.getName()+" Embassy");
			String sInformation = getInformation(entity);
			ediDescription.get_gtvContent().addPlainTextView(sInformation);
			
			// Null stays null, and other values are trimmed, so an all-space number becomes empty
			// and counts as missing; the trimmed value is what the call button dials.
			String telephone = entity.getTelephone() != null ? entity.getTelephone().trim() : null;
			String tmpTelephone = "";
			if(telephone!=null && telephone.trim().length()!=0){
				tmpTelephone = "Tel: "+telephone;
				AD_ibCall.setEnabled(true);
				bshowactionbar = true;
				AD_ibCall.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						PeonyAction.Call(EmbassyDetailActivity.this, telephone);
					}
				});
			}
			else{
				AD_ibCall.setEnabled(false);
				tmpTelephone ="Tel: Unknown";				
			}
			
			String email = entity.getEmail() != null ? entity.getEmail().trim() : null;
			String tmpEmail="";
			if(email!=null && email.trim().length()!=0){
				tmpEmail = "Mail: "+email;
				AD_ibMail.setEnabled(true);
				bshowactionbar = true;
				AD_ibMail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// ACTION_SEND with the message/rfc822 type makes the chooser offer email
						// apps; the address is prefilled, the subject is fixed and the body is
						// empty.
						Intent i = new Intent(Intent.ACTION_SEND);					    
					    i.setType("message/rfc822");
					    i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
					    i.putExtra(Intent.EXTRA_SUBJECT, "Hanoi Travel Guide Book");
					    i.putExtra(Intent.EXTRA_TEXT   , "");
					    try {
						    // If no app can handle the intent, ActivityNotFoundException is caught
						    // and the tap does nothing.
						    startActivity(Intent.createChooser(i, "Send mail..."));
						} 
						catch (ActivityNotFoundException ex) {
						    
						}
					}
				});
			}
			else{
				AD_ibMail.setEnabled(false);
				tmpEmail = "Mail: Unknown";				
			}
			// For example, an empty telephone and a null email disable both buttons and hide the
			// bar, while a set telephone with a blank email keeps the bar and disables only the
			// mail button.
			if(!bshowactionbar){
				AD_llAction.setVisibility(View.GONE);
			}
			
			AD_tvTelephone.setText(tmpTelephone);
			String fax = entity.getFax() != null ? entity.getFax().trim() : null;
			// Fax has no button, so only its label changes between the value and "Unknown".
			if(fax!=null && fax.trim().length()!=0){
				fax = "Fax: "+fax;
			}
			else{
				fax ="Fax: Unknown";
			}
			AD_tvFax.setText(fax);
			AD_tvEmail.setText(tmpEmail);		
			
			// BitmapFactory.decodeFile returns null when the path cannot be decoded, and then the
			// ImageView is left with no image.
			Bitmap bmImg = BitmapFactory.decodeFile(entity.getFlag());
			AD_ivFlag.setImageBitmap(bmImg);
			
			AD_ibLocation.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					TabGroupActivity tabgroup = (TabGroupActivity) getParent();
					Intent intent = new Intent(getParent(), PEONYRoute.class);
					intent.putExtra("route_type", "embassy");
					Bundle bundle = new Bundle();
				    bundle.putSerializable("embassy_object", entity);
				    intent.putExtras(bundle);
					tabgroup.startChildActivity("PEONYRoute", intent);
				}
			});
		}
	}
	/**
	 * Builds the description text in two parts. For example, address "1 Main St" with null hours
	 * gives "Address: 1 Main St\n\nOfficeHours: Unknown". The address is not trimmed before the
	 * check, unlike the hours, so an all-space address is printed as it is.
	 */
	private String getInformation(EmbassyEntity item){
		String sInformation ="Address: ";
		if(!"".equals(item.getAddress()) && item.getAddress()!=null){
			sInformation += item.getAddress() + "\n\nOfficeHours: ";
		}
		else{
			sInformation += "Unknown" + "\n\nOfficeHours: ";
		}
		
		if(item.getOfficehour()!=null && item.getOfficehour().trim().length()!=0){
			sInformation += item.getOfficehour();
		}
		else{
			sInformation += "Unknown";
		}
		return sInformation;
	}
}
