/*
 * Starts GuideMenu as the first child activity and registers a repeat-click callback with the
 * parent HanoiTravelActivity, which must be the host.
 */
package peony.hanoitravel.android;

import android.content.Intent;
import android.os.Bundle;

import peony.hanoitravel.customs.TabGroupActivity;

public class tab_guide_activity extends TabGroupActivity{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		startChildActivity("guide_menu_activity", new Intent(this, GuideMenu.class));
		
		((HanoiTravelActivity) getParent()).setOnClickSecondTabGuide(new HanoiTravelActivity.onClickSecondTabGuide() {
			
			@Override
			public void onSecondClickTab() {
				// Nothing is finished when only one child is open.
				if (countChild() > 1) {
					finishAllChild();
				}
			}
		});
	}
}
