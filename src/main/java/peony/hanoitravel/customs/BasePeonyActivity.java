/*
 * Base activity whose onBackClick takes the View argument a layout onClick attribute requires, and
 * simply finishes the activity.
 */
package peony.hanoitravel.customs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class BasePeonyActivity extends Activity{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
	public void onBackClick(View v){
		finish();
	}
}
