/*
 * Two-button prompt. Done notifies the listener, then opens the system location-source settings
 * screen and closes. Cancel closes the dialog and then notifies the listener.
 */
package peony.hanoitravel.customs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import peony.hanoitravel.android.R;

public class DialogConfirm extends Dialog {
	Context _context;
	onButtonListener litener;
	Button btnDone,btnCancel;
	public DialogConfirm(Context context){
		 super(context);
		// 去除title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 設定layout
		setContentView(R.layout.dialog_comfirm);
		_context = context;
	}
	/**
	 * The buttons are looked up and wired here, which happens when the dialog is first shown
	 * rather than in the constructor.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnDone = (Button)findViewById(R.id.DC_btnDone);
		btnCancel = (Button)findViewById(R.id.DC_btnCancel);
		
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback, so the listener sees it already
				// closed. A listener must be set before either button is tapped.
				dismiss();
				litener.onCancelClick();
			}
		});
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The listener runs before the settings screen is started, and the dialog closes
				// only after startActivity returns.
				litener.onDoneClick();
				// 前往設定開啟定位服務的設定畫面
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				_context.startActivity(intent);
				dismiss();
			}
		});
	}
	
	public void setOnButtonListener(onButtonListener _listener){
		this.litener = _listener;
	}
	public interface onButtonListener{
		public void onCancelClick();
		public void onDoneClick();
	}
}
