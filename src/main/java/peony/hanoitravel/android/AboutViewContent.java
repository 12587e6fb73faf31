/*
 * Displays one bundled HTML page chosen by the About_MenuID extra, sets a matching title, and
 * offers a button that scrolls the page back to the top. The ids handled are the positions
 * AboutMenu sends through viewContent, which are 0 and 5 through 9.
 */
package peony.hanoitravel.android;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import peony.hanoitravel.customs.BasePeonyActivity;

public class AboutViewContent extends BasePeonyActivity {
	WebView webview;
	TextView tvMenutop;
	ImageView ibGototop;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.about_view_content);
        
        webview = (WebView) this.findViewById(R.id.AIVC_webview);
        tvMenutop = (TextView) this.findViewById(R.id.tvMenutop);
        
        // A value of -1 means the extra is missing. In that case no page is loaded, and the title
        // stays as the layout defines it.
        int menuid = getIntent().getIntExtra("About_MenuID", -1);
        if(menuid != -1){
        	String directory = "";
        	// Each case pairs an asset page with its title string. Adding a menu page means adding
        	// a case here and a viewContent route in AboutMenu.
        	switch (menuid) {
			case 0://overview
				directory = "file:///android_asset/html/overview/overview.html";
				tvMenutop.setText(R.string.overview);
				break;
			case 5://climate
				directory = "file:///android_asset/html/weather/weather.html";
				tvMenutop.setText(R.string.climate);
				break;
			case 6://history
				directory = "file:///android_asset/html/history/history.html";
				tvMenutop.setText(R.string.history);
				break;
			case 7://mobile
				directory = "file:///android_asset/html/mobile/mobile.html";
				tvMenutop.setText(R.string.mobileservice);
				break;
			case 8://getting around
				directory = "file:///android_asset/html/gettingaround/gettingaround.html";
				tvMenutop.setText(R.string.gettingaround);
				break;
			case 9://getting here
				directory = "file:///android_asset/html/gettinghere/gettinghere.html";
				tvMenutop.setText(R.string.gettinghere);
				break;
			default:
				break;
			}
        	
        	//loading web file html
        	webview.loadUrl(directory);
        }
        
        ibGototop = (ImageButton) this.findViewById(R.id.AC_ibGototop);
        ibGototop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Scrolls the WebView's own content back to its top-left corner.
				webview.scrollTo(0, 0);  
			}
		});
    }
    
}
