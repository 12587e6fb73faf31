/*
 * Hosts five tab pages, each backed by its own activity, and drives them through five radio
 * buttons whose array index matches the tab index. Startup selects tab 2 and checks its button. A
 * click on an unselected button switches the tab and moves the check mark. A click on the already
 * selected button instead calls the listener that the page registered through the matching setter,
 * so a page can react to being tapped again. The tab host and this activity are exposed through
 * static fields, and the database helper field is assigned by another activity.
 */
package peony.hanoitravel.android;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import peony.hanoitravel.db.DataBaseHelper;

public class HanoiTravelActivity extends TabActivity {
	
	/**
	 * Static so the tab pages can reach the host; it is set in onCreate, so it stays null until
	 * this activity has been created.
	 */
	public static TabHost tabHost;
	public static Context context;
	
	public static DataBaseHelper myDBhelper;
	RadioButton[] tabs_button;
	/**
	 * Index of the current tab and of its checked button. It starts at 2, the home tab, and it is
	 * the only record used to tell a repeat click from a switch.
	 */
	int tabselected = 2;
	private onClickSecondTabGuide listener_guide;
	private onClickSecondTabNearMe listener_nearme;
	private onClickSecondTabHome listener_home;
	private onClickSecondTabMyTrip listener_mytrip;
	private onClickSecondTabMore listener_more;
   @Override
   public void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   
   this.requestWindowFeature(Window.FEATURE_NO_TITLE);
   setContentView(R.layout.main);

   context = this;
   
   tabHost = getTabHost();
   
   TabSpec tabSpecGuide = tabHost
         .newTabSpec("tabGuide")
         .setIndicator("tabGuide")
         .setContent(new Intent(this, tab_guide_activity.class));
   
   TabSpec tabSpecNearme = tabHost
         .newTabSpec("tabNearme")
         .setIndicator("tabNearme")
         .setContent(new Intent(this, tab_nearme_activity.class));
   
   TabSpec tabSpecHome = tabHost
         .newTabSpec("tabHome")
         .setIndicator("tabHome")
         .setContent(new Intent(this, tab_home_activity.class));
   
   TabSpec tabSpecMytrip= tabHost
         .newTabSpec("tabMytrip")
         .setIndicator("tabMytrip")
         .setContent(new Intent(this, tab_mytrip_activity.class));
   
   TabSpec tabSpecAbout = tabHost
         .newTabSpec("tabAbout")
         .setIndicator("tabAbout")
         .setContent(new Intent(this, tab_about_activity.class));

   // Adding all TabSpec to TabHost
   tabHost.addTab(tabSpecGuide);
   // With the guide tab added first, these give indices 0 guide, 1 near me, 2 home, 3 my trip and
   // 4 about, the same order as tabs_button and the tabselected values in the click handlers.
   tabHost.addTab(tabSpecNearme);
   tabHost.addTab(tabSpecHome);
   tabHost.addTab(tabSpecMytrip);
   tabHost.addTab(tabSpecAbout);
   
   // get reference for each tab
   tabs_button = new RadioButton[5];
   tabs_button[0] = (RadioButton)findViewById(R.id.M_rdo_guide);
   tabs_button[1] = (RadioButton)findViewById(R.id.M_rdo_nearme);
   tabs_button[2] = (RadioButton)findViewById(R.id.M_rdo_home);
   tabs_button[3] = (RadioButton)findViewById(R.id.M_rdo_mytrip);
   tabs_button[4] = (RadioButton)findViewById(R.id.M_rdo_about);
   // Show the initial tab and check its button so the two agree before any click.
   this.getTabHost().setCurrentTab(tabselected);
   tabs_button[tabselected].setChecked(true);
   
   // clicking the already selected tab notifies its listener, otherwise switches tab
   tabs_button[0].setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A repeat click calls the registered listener without a null check, so the page for
			// this tab must have set it through setOnClickSecondTabGuide first.
			if(tabselected == 0)
			{
				listener_guide.onSecondClickTab();
			}
			else
			{
				tabselected = 0;
				getTabHost().setCurrentTab(tabselected);
				// Clear all five buttons before checking the clicked one, so only the new tab's
				// button ends up checked.
				UncheckAllTab();
				tabs_button[0].setChecked(true);
			}
		}
	});
   
   tabs_button[1].setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(tabselected == 1)
			{
				listener_nearme.onSecondClickTab();
			}
			else
			{
				tabselected = 1;
				getTabHost().setCurrentTab(tabselected);
				UncheckAllTab();
				tabs_button[1].setChecked(true);
			}
		}
	});
   
   tabs_button[2].setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(tabselected == 2)
			{
				listener_home.onSecondClickTab();
			}
			else
			{
				tabselected = 2;
				getTabHost().setCurrentTab(tabselected);
				UncheckAllTab();
				tabs_button[2].setChecked(true);
			}
			
		}
	});

   tabs_button[3].setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(tabselected == 3)
			{
				listener_mytrip.onSecondClickTab();
			}
			else
			{
				tabselected = 3;
				getTabHost().setCurrentTab(tabselected);
				UncheckAllTab();
				tabs_button[3].setChecked(true);
			}
		}
	});

   tabs_button[4].setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(tabselected == 4)
			{
				listener_more.onSecondClickTab();
			}
			else
			{
				tabselected = 4;
				getTabHost().setCurrentTab(tabselected);
				UncheckAllTab();
				tabs_button[4].setChecked(true);
			}
		}
	});
   

}

   private void UncheckAllTab()
   {
	   // Assumes all five slots were filled in onCreate; the bound 5 matches the array size.
	   for(int i=0; i<5; i++)
		   tabs_button[i].setChecked(false);
   }
   
   /**
    * Keeps a single listener for repeat clicks on tab 0; a later call replaces the earlier one.
    */
   public void setOnClickSecondTabGuide(onClickSecondTabGuide _guide_listener)
   {
	   this.listener_guide = _guide_listener;
   }
   
   /**
    * A tab page implements this to react when its already selected tab is tapped again; the other
    * four interfaces have the same shape, one per tab.
    */
   public interface onClickSecondTabGuide {
       public void onSecondClickTab();
   }
   
   public void setOnClickSecondTabNearMe(onClickSecondTabNearMe _nearme_listener)
   {
	   this.listener_nearme = _nearme_listener;
   }
   
   public interface onClickSecondTabNearMe {
       public void onSecondClickTab();
   }
   
   public void setOnClickSecondTabHome(onClickSecondTabHome _home_listener)
   {
	   this.listener_home = _home_listener;
   }
   
   public interface onClickSecondTabHome {
       public void onSecondClickTab();
   }
   
   public void setOnClickSecondTabMytrip(onClickSecondTabMyTrip _mytrip_listener)
   {
	   this.listener_mytrip = _mytrip_listener;
   }
   
   public interface onClickSecondTabMyTrip {
       public void onSecondClickTab();
   }
   
   public void setOnClickSecondTabMore(onClickSecondTabMore _more_listener)
   {
	   this.listener_more = _more_listener;
   }
   
   public interface onClickSecondTabMore {
       public void onSecondClickTab();
   }
}
