/*
 * Shows one tour's details. onCreate reads a company name and a tour id from the launching intent
 * and loads that tour into data. It then fills the title, gallery, information block, description
 * and itinerary from that record. Every fill method reads data, so all of them must run after the
 * load. If no company name arrives, nothing is loaded and the layout stays unfilled.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import peony.hanoitravel.adapter.CustomGalleryImageAdapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.CustomGallery;
import peony.hanoitravel.customs.CustomStars;
import peony.hanoitravel.customs.EditTextDetailItem;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.TourEntity;

public class TourDetail extends BasePeonyActivity {

	String company_name = "";
	TextView tvDuration, tvPrice, tvText_gallery;

	CustomGallery gallery;
	CustomGalleryImageAdapter image_adapter;
	CustomStars csStars_gallery;

	EditTextDetailItem edtDescription, edtInformationContacts,
			edtItinerary;

	int tour_id;
	TourEntity data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_detail);
		//get : company_name & id
		Intent intent = getIntent();
		company_name = intent.getStringExtra("company_name");
		// -1 is the fallback when the intent carries no tour id.
		tour_id = intent.getIntExtra("tour_id", -1);

		// A whitespace-only name counts as missing, so loading and filling are skipped and data
		// stays null.
		if (company_name != null && company_name.trim().length() > 0) {

			// The helper sits in the shared static field on HanoiTravelActivity and is opened for
			// this one query, then closed.
			HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
			data = HanoiTravelActivity.myDBhelper.getTourbyTourID(tour_id);
			HanoiTravelActivity.myDBhelper.close();

			//set data to components
			setTitle();
			setGallery();
			setInformationContact();
			setDescription();
			setItinerary();

		}

	}

	private void setTitle() {
		TextView tvTitle = (TextView) findViewById(R.id.TD_tvMenutop);
		tvTitle.setText(data.getName());
	}

	private void setGallery() {
		gallery = (CustomGallery) findViewById(R.id.TD_customgallery);

		String image_name = data.getImage1();
		// a bare ".png" file name means the tour has no image
		String surfix = image_name.substring(image_name.lastIndexOf('/') + 1);
		if (surfix.equalsIgnoreCase(".png")) {
			gallery.setVisibility(View.GONE);
		} else {
			// The adapter gets a one-item array, so only image1 is shown.
			image_adapter = new CustomGalleryImageAdapter(this, new String[] { data.getImage1() });
			gallery.setAdapter(image_adapter);
		}
	}

	private void setDescription() {
		edtDescription = (EditTextDetailItem) findViewById(R.id.TD_ediDescription);

		// Null or blank text still gets the placeholder, but with the content hidden through
		// hideContent.
		if (data.getDescription() == null
				|| data.getDescription().trim().length() == 0) {
			edtDescription.get_gtvContent().addPlainTextView("No Description");
			edtDescription.hideContent();
		} else
			edtDescription.get_gtvContent().addPlainTextView(data.getDescription());
	}

	private void setInformationContact() {
		// Entries are joined with blank lines; the price is trimmed, while duration and category
		// are appended as stored.
		String sContacts = "";
		String stemp = data.getPrice();
		if (stemp != null && stemp.trim().length() > 0)
			sContacts += "- Price: " + stemp.trim();

		stemp = data.getDuration();
		if(stemp != null && stemp.length() > 0)
			sContacts += "\n\n- Duration: " +stemp;
		
		stemp = data.getCategory();
		if(stemp != null && stemp.length() > 0)
			sContacts += "\n\n- Category: " +stemp;
		
		// add company name
        if (company_name != null && company_name.length() > 0) {
            sContacts += "\n\n- CompanyTour: " + company_name;
        }

		edtInformationContacts = (EditTextDetailItem) findViewById(R.id.TD_ediInformation);

		if (sContacts == null || sContacts.trim().length() == 0) {
			edtInformationContacts.setVisibility(View.GONE);
		} else {
			edtInformationContacts.setTitle("INFORMATIONS: ");
			edtInformationContacts.get_gtvContent().addPlainTextView(sContacts);
		}
	}

	private void setItinerary() {
		edtItinerary = (EditTextDetailItem) findViewById(R.id.TD_ediItinerary);

		if (data.getItinerary() == null
				|| data.getItinerary().trim().length() <= 0) {
			edtItinerary.setVisibility(View.GONE);
		}
		else {
			edtItinerary.setTitle("ITINERARY: ");
			edtItinerary.get_gtvContent().addPlainTextView(data.getItinerary().trim());
		}

	}
	
	@Override
	protected void onDestroy() {
		// image_adapter exists only when the gallery got a real image, so it can be null here.
		if(image_adapter != null)
		{
			image_adapter.clearCache();
		}
		data = null;
		super.onDestroy();
	}
}
