/*
 * Shows one airline's details and its branch list, given the airline_id and airline_name extras.
 * With a valid id, it reads the airline and its branches from the database, then fills the title,
 * logo and description. It shows call, website and email rows only for contact fields that are not
 * blank. Tapping a branch opens PEONYRoute with that branch attached as a serialized extra. The
 * click handlers read the airline field at click time.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.adapter.item_airline_branch_adapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.AirlineBranchEntity;
import peony.hanoitravel.db.AirlineEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyAction;
import peony.hanoitravel.global.PeonyHandleImages;

public class AirlineBranch extends BasePeonyActivity{
	TextView tvTitle;
	RelativeLayout rlActionCall,rlActionGotoweb,rlActionMail;
	ImageButton ibCall,ibGotoweb,ibMail;
	TextView tvCall,tvGotoweb,tvMail;

	int airline_id = -1;
	String airline_name = "";
	List<AirlineBranchEntity> data;
	AirlineEntity airline;
	item_airline_branch_adapter branch_adapter;
	ListView listview;
	
	ImageView ivLogo;
	PeonyHandleImages handlerimages;
	TextView tvDescription;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        this.setContentView(R.layout.airline_branch);
        
        tvTitle = (TextView) this.findViewById(R.id.AIRB_tvMenutop);
        
        listview = (ListView) this.findViewById(R.id.AIRB_listview);
        
        //get airline id and name
 		 Intent intent = this.getIntent();
 		 // -1 is the default when the extra is absent, and the screen is filled only when a real
 		 // id arrives.
 		 airline_id = intent.getIntExtra("airline_id", -1);
 		 airline_name = intent.getStringExtra("airline_name");
 		 
        if(airline_id != -1){
        	 // Both queries share one helper, which is stored in the static field on
        	 // HanoiTravelActivity and closed once both queries have run.
        	 HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
        	 try {
 					airline = HanoiTravelActivity.myDBhelper.getAirlinebyID(airline_id);
 					
 					data = HanoiTravelActivity.myDBhelper.getAirlineBranchs(airline_id);
 			 } catch (Exception e) {}
        	 
			 HanoiTravelActivity.myDBhelper.close();
			 
			 tvTitle.setText(airline_name);
			 
			 handlerimages = new PeonyHandleImages();
			 ivLogo = (ImageView) this.findViewById(R.id.AIRB_ivLogo);
			 try {
				// The logo is loaded with a size argument of 200. If loading throws, the ImageView
				// is left unchanged.
				ivLogo.setImageBitmap(handlerimages.loadImage(airline.getLogo(), 200));
			 } catch (Exception e) {
			 }
			 
			 tvDescription = (TextView) this.findViewById(R.id.AIRB_tvDescription);
			 tvDescription.setText(airline.getDescription());
			 
			 //action
			 rlActionCall = (RelativeLayout) this.findViewById(R.id.AIRB_actioncall);
			 rlActionGotoweb = (RelativeLayout) this.findViewById(R.id.AIRB_actiongotoweb);
			 rlActionMail = (RelativeLayout) this.findViewById(R.id.AIRB_actionmail);
			 
			// call action
			if (airline.getTelephone() != null && airline.getTelephone().trim().length() > 0) {
				tvCall = (TextView) this.findViewById(R.id.AIRB_tvHotline);
				tvCall.setText("- Telephone: " + airline.getTelephone());
				ibCall = (ImageButton) this.findViewById(R.id.AIRB_ibCall);
				ibCall.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PeonyAction.Call(AirlineBranch.this, airline.getTelephone());
					}
				});
			} else {
				rlActionCall.setVisibility(View.GONE);
			}
				
			// gotoweb action
			if (airline.getWebsite() != null
					&& airline.getWebsite().trim().length() > 0) {
				tvGotoweb = (TextView) this.findViewById(R.id.AIRB_tvGotoweb);
				tvGotoweb.setText("- Website: " + airline.getWebsite());
				ibGotoweb = (ImageButton) this.findViewById(R.id.AIRB_ibGotoweb);
				ibGotoweb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The website and email values are trimmed before use, while the telephone
						// number is passed as stored.
						PeonyAction.Gotoweb(AirlineBranch.this, airline
								.getWebsite().trim());
					}
				});
			} else {
				rlActionGotoweb.setVisibility(View.GONE);
			}
			
			// mail action
			if (airline.getEmail() != null
					&& airline.getEmail().trim().length() > 0) {
				tvMail = (TextView) this.findViewById(R.id.AIRB_tvMail);
				tvMail.setText("- Email: " + airline.getEmail());
				ibMail = (ImageButton) this.findViewById(R.id.AIRB_ibMail);
				ibMail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PeonyAction.sendEmail(AirlineBranch.this, airline
								.getEmail().trim());
					}
				});
			} else {
				rlActionMail.setVisibility(View.GONE);
			}
			 
			branch_adapter = new item_airline_branch_adapter(this, data);
	        listview.setAdapter(branch_adapter);
	        PeonyAction.setListViewHeightBasedOnChildren(listview);
	        
	        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) 
				{
					TabGroupActivity tabgroup = ((TabGroupActivity)getParent());
					Intent intent = new Intent(getParent(), PEONYRoute.class);
					
					// route_type tells PEONYRoute which kind of object to expect. It is paired
					// with the airbranch_object key, which holds the branch at the tapped
					// position.
					intent.putExtra("route_type", "airbranch");
					Bundle bundle = new Bundle();
					bundle.putSerializable("airbranch_object", data.get(position));
					intent.putExtras(bundle);
					
					tabgroup.startChildActivity("PEONYRoute", intent);
				}
			});
         }//end if
    }
}
