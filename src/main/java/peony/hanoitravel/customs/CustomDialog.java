/*
 * Titleless list dialog. The constructor inflates the layout and looks up the list and title views
 * straight away, so callers can set a title and fill the ListView before showing it.
 */
package peony.hanoitravel.customs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import peony.hanoitravel.android.R;

public class CustomDialog extends Dialog{
	ListView listview;
	TextView tvTitle;
	public CustomDialog(Context context){
		 super(context, R.style.NewBorderDialogTheme);
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customdialog);
		listview = (ListView)findViewById(R.id.C_listview);
		tvTitle = (TextView)findViewById(R.id.C_title);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Because it takes a String, a String argument picks this overload over Dialog.setTitle, and
	 * the text goes into the layout's title view.
	 */
	public void setTitle(String title){
		tvTitle.setText(title);
	}
	public ListView getListView(){
		return listview;
	}
}
