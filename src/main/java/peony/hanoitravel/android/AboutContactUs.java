/*
 * Builds a contact screen with three buttons that hand off to other apps through intents. One
 * button dials a fixed number, one opens a web page in a browser, and one composes an email with a
 * preset recipient and subject. Below the buttons, a WebView shows an HTML page bundled in the
 * app's assets. Each click builds a fresh intent, and no state is kept after setup.
 */
package peony.hanoitravel.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import peony.hanoitravel.customs.BasePeonyActivity;

public class AboutContactUs extends BasePeonyActivity {
	ImageButton AC_btnCall, AC_btnGotoweb, AC_btnMail;
	WebView wvAboutus;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.about_contactus);
        
        AC_btnCall = (ImageButton) this.findViewById(R.id.AC_btnCall);
        AC_btnGotoweb = (ImageButton) this.findViewById(R.id.AC_btnGotoweb);
        AC_btnMail = (ImageButton) this.findViewById(R.id.AC_btnMail);
        
        AC_btnCall.setOnClickListener(new View.OnClickListener() {
        	
			public void onClick(View v) {
				// ACTION_CALL places the call directly instead of opening the dialer, so the
				// platform needs the CALL_PHONE permission for it to go through.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
		        callIntent.setData(Uri.parse("tel:" + "+84 4 55501234"));
		        startActivity(callIntent);
			}
		});
        
        AC_btnGotoweb.setOnClickListener(new View.OnClickListener() {
        	
			public void onClick(View v) {
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travelguide.example"));
				startActivity(browse);
			}
		});
        
        AC_btnMail.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				 final Intent i = new Intent(android.content.Intent.ACTION_SEND);
		            // The message/rfc822 type limits the chooser to apps that handle email.
		            i.setType("message/rfc822");
		            i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"contact@travelguide.example"});
		            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hanoi travel");
		            i.putExtra(android.content.Intent.EXTRA_TEXT, "");
		            // If no app can take the send intent, the exception is caught and the click
		            // has no effect.
		            try {
		                startActivity(Intent.createChooser(i, "Send mail..."));
		            } catch (ActivityNotFoundException e) {
		            }
			}
		});
        
        //webview
        wvAboutus = (WebView) this.findViewById(R.id.AC_wvAboutus);
        wvAboutus.loadUrl("file:///android_asset/html/contactus.html");
        
    }
    
}
