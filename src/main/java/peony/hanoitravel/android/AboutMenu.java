/*
 * Shows the About section menu and routes each tap to the screen for that entry. Two parallel
 * arrays of labels and icon ids are zipped by index into maps for the list adapter. Text pages go
 * through viewContent, while the other rows open their own activities. Every route starts a child
 * inside the parent TabGroupActivity, so this screen must run as a child of one.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import peony.hanoitravel.adapter.item_about_adapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.TabGroupActivity;

public class AboutMenu extends BasePeonyActivity {
	ListView ab_lvMenu;
	
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.ab_menu);
    
        // The order here must match icon_items and the case numbers below, and both arrays hold 11
        // entries.
        String[] text_items = new String[]{"Overview", "Conversation", "Embassy", "Police", "Health Care",
        		"Climate","History", "Mobile Service", "Getting Around", "Getting Here","Contact Us"};
        
        int[] icon_items = new int[]{
        		R.drawable.ab_overview,
        		R.drawable.ab_conversation,
        		R.drawable.ab_embassy,
        		R.drawable.ab_police,
        		R.drawable.ab_hospital,
        		R.drawable.ab_climate,
        		R.drawable.ab_history,
        		R.drawable.ab_mobileservice,
        		R.drawable.ab_gettingaround,
        		R.drawable.ab_gettinghere,
        		R.drawable.ab_contactus
        		};
        
        for(int i=0; i<icon_items.length; i++){
        	Integer icon_code = icon_items[i];
        	
        	HashMap<String, String> item = new HashMap<String, String>();
        	// The icon is stored as a string because the adapter's rows are String maps. The value
        	// is the decimal text of the resource id.
        	item.put("icon", icon_code.toString());
        	item.put("text", text_items[i]);
        	
        	data.add(item);
        }
        
        ab_lvMenu = (ListView) this.findViewById(R.id.AM_list);
        
        item_about_adapter adapter = new item_about_adapter(this, data);
        ab_lvMenu.setAdapter(adapter);
        
        ab_lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the label array. Positions 0 and 5 through 9 are HTML pages, 1,
				// 2 and 10 open their own activities, and 3 and 4 share PoliceHealthActivity.
				switch (position) {
				case 0: // overview
					viewContent(position);
					break;
					
				case 1: //conversation
					TabGroupActivity tabgroup1 = ((TabGroupActivity)getParent());
					Intent intent1 = new Intent(getParent(), AboutConversation.class);
					tabgroup1.startChildActivity("about_conversation_activity", intent1);
					break;
					
				case 2: //embassy
					TabGroupActivity tabgroup2 = ((TabGroupActivity)getParent());
					Intent intent2 = new Intent(getParent(), EmbassyActivity.class);
					tabgroup2.startChildActivity("about_embassy_activity", intent2);
					break;
				case 3:
					TabGroupActivity tabgroup3 = ((TabGroupActivity)getParent());
					Intent intent3 = new Intent(getParent(), PoliceHealthActivity.class);
					// type_of_view tells the shared PoliceHealthActivity which listing to build.
					// This row sends 0, and the next row sends 1.
					intent3.putExtra("type_of_view", 0);
					tabgroup3.startChildActivity("about_hospital_activity" , intent3);
					break;
				case 4:
					TabGroupActivity tabgroup4 = ((TabGroupActivity)getParent());
					Intent intent4 = new Intent(getParent(), PoliceHealthActivity.class);
					intent4.putExtra("type_of_view", 1);
					tabgroup4.startChildActivity("about_police_activity" , intent4);
					break;
					
				case 5: //climate
					viewContent(position);
					break;
					
				case 6:
					viewContent(position);
					break;
					
				case 7:
					viewContent(position);
					break;
					
				case 8:
					viewContent(position);
					break;
					
				case 9:
					viewContent(position);
					break;
					
				case 10: //contact us
					TabGroupActivity tabgroup = ((TabGroupActivity)getParent());
					Intent intent = new Intent(getParent(), AboutContactUs.class);
					tabgroup.startChildActivity("about_contactus_activity" , intent);
					break;
				default:
					break;
				}
			}
        });
    }
    
    /**
     * The position is passed unchanged, so the switch in AboutViewContent must use the same
     * numbers. For example, tapping Climate at position 5 sends About_MenuID 5, which loads the
     * weather page.
     */
    private void viewContent(int position){
    	TabGroupActivity tabgroup = ((TabGroupActivity)getParent());
		Intent intent = new Intent(getParent(), AboutViewContent.class);
		intent.putExtra("About_MenuID", position);
		tabgroup.startChildActivity("about_view_content_activity", intent);
    }
    
}
