/*
 * Shows the detail screen for one guide entry, chosen by the guide_type and ahnrs_id intent
 * extras. The entity is loaded from the database once, then the title, gallery, ranking or price
 * line, description, contact block, facility block and action buttons are filled from it in order.
 * guide_type changes the layout: type 3 hides the gallery detail and action bar and shows a route
 * button instead, and type 1 shows facilities. Every database access creates a DataBaseHelper in
 * the shared static HanoiTravelActivity.myDBhelper and closes it afterwards. Routes are opened as
 * child activities of the parent TabGroupActivity.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import peony.hanoitravel.adapter.CustomGalleryImageAdapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.CustomGallery;
import peony.hanoitravel.customs.CustomStars;
import peony.hanoitravel.customs.EditTextDetailItem;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.AHNRSDetailEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyAction;
import peony.hanoitravel.global.PeonyGlobal;

public class AHNRSDetail extends BasePeonyActivity {
	EditTextDetailItem edtDescription;
	EditTextDetailItem edtInformationContacts;
	EditTextDetailItem edtFalicity;
	
	LinearLayout llActionbars;
	ImageButton ibCall;
	ImageButton ibGotoweb;
	ImageButton ibLocation;
	ImageButton ibAddtotrip;
	Button btnWheretotry;
	CustomGallery gallery;
	CustomGalleryImageAdapter image_adapter;
	
	TextView tvText_gallery;
	CustomStars csStars_gallery;
	
	AHNRSDetailEntity data;
	
	int guide_type;
	int ahnrs_id;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ahnrs_detail);
        
        Intent intent = getIntent();
        // -1 marks a missing extra; if either extra is missing, no view is filled and no listener
        // is set.
        guide_type = intent.getIntExtra("guide_type",-1);
        ahnrs_id = intent.getIntExtra("ahnrs_id", -1);
        
        if ((guide_type != -1) && (ahnrs_id != -1)){
	        HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
	        data = HanoiTravelActivity.myDBhelper.getAHNRSDetail(ahnrs_id,guide_type);
	        HanoiTravelActivity.myDBhelper.close();
	        
	        setTitle(data.getName());
	        setGallery();
	        setGalleryDetail(data);
	        setDescription(data.getDescription());
	        
	        setInformationContact(data);
	        setFalicity();
	        // setAction must run before the type 3 branch below, because it assigns ibLocation,
	        // which that branch hides.
	        setAction();
	        if (guide_type == 3){
	        	ibLocation.setVisibility(View.INVISIBLE);
	        	btnWheretotry = (Button) findViewById(R.id.AHD_btnWheretotry);
	        	btnWheretotry.setVisibility(View.VISIBLE);
	        	btnWheretotry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The cast assumes the parent is a TabGroupActivity. The entity travels
						// serialized in the bundle, with route_type "dish" rather than "ahnrs".
						TabGroupActivity tabgroup = (TabGroupActivity)getParent();
						Intent intent = new Intent(getParent(),PEONYRoute.class);
						intent.putExtra("route_type", "dish");
						Bundle bundle = new Bundle();
						bundle.putSerializable("ahnrs_object", data);
						intent.putExtras(bundle);
						tabgroup.startChildActivity("PEONYRoute", intent);
						
					}
				});
	        }
        }
    }
    private void setTitle(String sTitle){
    	TextView tvTitle = (TextView)findViewById(R.id.AHD_tvMenutop);
    	tvTitle.setText(sTitle);
    }
    private void setGallery(){
    	gallery = (CustomGallery) findViewById(R.id.AHD_customgallery);
    	 // Types 0, 1 and 3 show three images; any other type shows only the first image.
    	 if ((guide_type == 0)||(guide_type == 1)||(guide_type == 3))
    	    	image_adapter = new CustomGalleryImageAdapter(AHNRSDetail.this, new String[]{data.getImage1(), data.getImage2(), data.getImage3()}) ;
    	    else  image_adapter = new CustomGalleryImageAdapter(AHNRSDetail.this, new String[]{data.getImage1()});
    	gallery.setAdapter(image_adapter); 
    	    
    }
    private void setGalleryDetail(AHNRSDetailEntity item){
    	if (guide_type == 3)
    	{
    		RelativeLayout rlGalleryDetail = (RelativeLayout)findViewById(R.id.AHD_rlGalleryDetail);
    		rlGalleryDetail.setVisibility(View.GONE);
    	}
    	else 
    	{
    		csStars_gallery = (CustomStars)findViewById(R.id.AHD_csStarsGallery);
    		// A positive ranking draws stars at 13 by 13; zero or less hides the stars.
    		if (item.getRanking() > 0)
    			csStars_gallery.setStar(item.getRanking(), 13, 13);
    		else csStars_gallery.setVisibility(View.GONE);
    		tvText_gallery = (TextView)findViewById(R.id.AHD_tvTextGallery);
    		if ((item.getCategory()!=null) && (item.getCategory().trim().length()>0)){
        	tvText_gallery.setText(item.getCategory());
        	}
        	// A positive price replaces any category text already set. The cast truncates, so a
        	// price of 12.7 shows as "Price: $12".
        	if (item.getPrice()>0)
        		tvText_gallery.setText("Price: $"+(int)item.getPrice());	
    	}
    	
    }
    
    private void setDescription(String sDescreption){
    	edtDescription = (EditTextDetailItem)findViewById(R.id.AHD_ediDescription);
    	// A null or whitespace-only description still gets a "No Description" placeholder, but its
    	// content is then hidden.
    	if (sDescreption != null && sDescreption.trim().length() !=0)
    		edtDescription.get_gtvContent().addPlainTextView(sDescreption);
    	else 
    	{
    		edtDescription.get_gtvContent().addPlainTextView("No Description");
    		edtDescription.hideContent();
    		
    	}
    	
    }
    
    private void setInformationContact(AHNRSDetailEntity item){
    	// Only non-blank fields are appended, and every field except the address is preceded by a
    	// blank line. If all fields are blank, the string stays empty and the whole section is
    	// hidden.
    	String sContacts = "";
    	if (item.getAdress()!= null && item.getAdress().trim().length()>0)
    		sContacts = sContacts + "Address: " + item.getAdress();
    	if (item.getOfficehour()!= null && item.getOfficehour().trim().length()>0)
    		sContacts = sContacts + "\n\nOfficehour: " + item.getOfficehour();
    	if (item.getTelephone()!= null && item.getTelephone().trim().length()>0)
    		sContacts = sContacts + "\n\nTelephone: " + item.getTelephone();
    	if (item.getWebsite()!= null && item.getWebsite().trim().length()>0)
    		sContacts = sContacts + "\n\nWebsite: " + item.getWebsite();
    	
    	edtInformationContacts = (EditTextDetailItem)findViewById(R.id.AHD_ediInformation);
    	if ((sContacts != null)&&(sContacts.trim().length()>0)){
	    	edtInformationContacts.setTitle("INFORMATIONS: ");
	    	edtInformationContacts.get_gtvContent().addPlainTextView(sContacts);
    	}
    	else edtInformationContacts.setVisibility(View.GONE);
    }
    
    private void setFalicity(){
    	edtFalicity = (EditTextDetailItem)findViewById(R.id.AHD_ediFacility);
    	// Only type 1 entries show facilities; all other types hide the section.
    	if (guide_type == 1)
    	{
    		edtFalicity.setTitle("FACILITY: ");
    		edtFalicity.get_gtvContent().addPlainTextView(data.getFacility());
    	}
    	else edtFalicity.setVisibility(View.GONE);
    	
    }
    
    private void setAction(){
    	ibCall = (ImageButton)findViewById(R.id.AHD_ibCall);
    	ibGotoweb = (ImageButton)findViewById(R.id.AHD_ibGotoweb);
    	ibLocation = (ImageButton)findViewById(R.id.AHD_location);
    	ibAddtotrip = (ImageButton)findViewById(R.id.AHD_ibAddtotrip);
    	
    	// Call and web buttons get listeners only when the value is non-blank; otherwise they are
    	// disabled. The telephone number is trimmed before dialing.
    	if ((data.getTelephone() != null)&&(data.getTelephone().trim().length()>0))
    	{
	    	ibCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PeonyAction.Call(AHNRSDetail.this, data.getTelephone().trim());
				}
			});
    	}
    	else ibCall.setEnabled(false);
    	
    	if ((data.getWebsite() != null)&&(data.getWebsite().trim().length()>0))
    	{
	    	ibGotoweb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PeonyAction.Gotoweb(AHNRSDetail.this,data.getWebsite());	
				}
			});
	    }
    	else ibGotoweb.setEnabled(false);
    	
    	{
	        // The location listener is always attached. For type 3 the button is later made
	        // invisible in onCreate, so it cannot be tapped.
	        ibLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					TabGroupActivity tabgroup = (TabGroupActivity)getParent();
					Intent intent = new Intent(getParent(),PEONYRoute.class);
					intent.putExtra("route_type", "ahnrs");
					Bundle bundle = new Bundle();
					bundle.putSerializable("ahnrs_object", data);
					intent.putExtras(bundle);
					tabgroup.startChildActivity("PEONYRoute", intent);
				}
			});
    	}
    	
    	if (guide_type == 3) {
    		llActionbars = (LinearLayout)findViewById(R.id.AHD_llActionbar);
    		llActionbars.setVisibility(View.GONE);
    	}
    	
    	// An exception from checkGuideInMyTrip is swallowed and leaves the flag false. The add
    	// button stays enabled only when the entry is not already in the trip and the type is not
    	// 3.
    	Boolean bAddtotrip=false;
    	HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
    	try{
    		bAddtotrip = HanoiTravelActivity.myDBhelper.checkGuideInMyTrip(guide_type, ahnrs_id);
    	}catch(Exception e){}
    	HanoiTravelActivity.myDBhelper.close();
        if (!bAddtotrip && guide_type != 3)    {
        	ibAddtotrip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						HanoiTravelActivity.myDBhelper = new DataBaseHelper(AHNRSDetail.this);
						// A true result from checkMytrip means the entry can be added. The entry
						// takes the next order after the current maximum, so a maximum of 4 gives
						// 5. The reload flag lets the trip list refresh, and the button is
						// disabled so the entry is not added twice. An exception skips close.
						Boolean bcheck = HanoiTravelActivity.myDBhelper.checkMytrip(guide_type, ahnrs_id);
						if (bcheck)
						{
							int maxorder = HanoiTravelActivity.myDBhelper.tblMyTrip_getMaxOrder();
							HanoiTravelActivity.myDBhelper.AddToTrip(guide_type, ahnrs_id, maxorder+1);
							PeonyGlobal.bReloadMytrip = true;
							ibAddtotrip.setEnabled(false);
							PeonyGlobal.MessageToast("This place is added to your trip.", AHNRSDetail.this);
						}
						else 
						{
							PeonyGlobal.MessageToast("This place was already existed in your trip.", AHNRSDetail.this);
						}
						HanoiTravelActivity.myDBhelper.close();
					}catch(Exception e){}
				}
			});
        }
        else  ibAddtotrip.setEnabled(false);
        
    }
    
    
    @Override
	protected void onDestroy() {
    	// The adapter is null when the extras were missing, because setGallery never ran.
    	if (image_adapter != null) 
    		image_adapter.clearCache();
    	data = null;
		super.onDestroy();
	}
}
