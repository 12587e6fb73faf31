/*
 * Shows one bank's details looked up by the "bank_id" extra: name, hotline, website, email,
 * description and a logo. Its buttons call, open the website or start an email through
 * PeonyAction. With no extra (default -1) none of the views are filled and no handlers are set.
 * The entity loaded once in onCreate is shared by all three click handlers, which read it when
 * tapped.
 */
package peony.hanoitravel.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.db.BTCEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyAction;
import peony.hanoitravel.global.PeonyGlobal;
import peony.hanoitravel.global.PeonyHandleImages;

public class BankDetail extends BasePeonyActivity{
	PeonyHandleImages handleloader;
	BTCEntity data;
	TextView tvTitle, tvCall, tvGotoweb, tvEmail,tvDescription;
	ImageView ivLogo;
	ImageButton ibCall, ibGotoweb, ibEmail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_detail);
		int bank_id =getIntent().getIntExtra("bank_id", -1); 
		if(bank_id!=-1){
			// Same pattern as the other screens: open the shared static helper, run one lookup,
			// close it at once.
			HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
			data = HanoiTravelActivity.myDBhelper.getBankDetailbyID(bank_id);
			HanoiTravelActivity.myDBhelper.close();
			tvTitle = (TextView) findViewById(R.id.BD_tvMenutop);
			tvTitle.setText(data.getName());
			tvCall = (TextView) findViewById(R.id.BD_tvHotline);
			// The labels are built by plain concatenation, so a null field shows as "Hotline:
			// null" and so on.
			tvCall.setText("Hotline: " + data.getTelephone());
			tvGotoweb = (TextView) findViewById(R.id.BD_tvGotoweb);
			tvGotoweb.setText("Website: " + data.getWebsite());
			tvEmail = (TextView) findViewById(R.id.BD_tvMail);
			tvEmail.setText("Email: " + data.getEmail());	
			tvDescription = (TextView) findViewById(R.id.BD_tvDescription);
			tvDescription.setText(data.getDescription());
			ivLogo = (ImageView) findViewById(R.id.BD_ivLogo);
			PeonyGlobal.LogMessage(data.getLogo());
			handleloader = new PeonyHandleImages();
			// Any exception while loading the logo is caught and ignored, so the ImageView keeps
			// whatever the layout gives it.
			try {
				ivLogo.setImageBitmap(handleloader.loadImage(data.getLogo(),200));
			} catch (Exception e) {
			}	
			ibCall = (ImageButton) findViewById(R.id.BD_ibCall);
			ibCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PeonyAction.Call(BankDetail.this, data.getTelephone());
				}
			});
			
			ibGotoweb = (ImageButton) findViewById(R.id.BD_ibGotoweb);
			ibGotoweb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PeonyAction.Gotoweb(BankDetail.this, data.getWebsite());
				}
			});
			
			ibEmail = (ImageButton) findViewById(R.id.BD_ibMail);
			ibEmail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PeonyAction.sendEmail(BankDetail.this, data.getEmail());
				}
			});
		}
	}
}
