/*
 * Titleless confirmation dialog with a settable title and message. OK only calls the listener,
 * while Cancel only dismisses the dialog.
 */
package peony.hanoitravel.customs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import peony.hanoitravel.android.R;

public class DialogYesNo extends Dialog{
	onOKListener listener;
	TextView tvMessage,tvTitle;
	Button btnOK,btnCancel;
	/**
	 * Views and button handlers are set up in the constructor, so setTitle and setMessage can be
	 * called before the dialog is shown.
	 */
	public DialogYesNo(Context context){
		 super(context);
		// 去除title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 設定layout
		setContentView(R.layout.dialog_yesno);
		
		tvTitle = (TextView)findViewById(R.id.DY_title);
		tvMessage = (TextView)findViewById(R.id.DY_tvMessage);
		btnOK = (Button)findViewById(R.id.DY_btnDone);
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This does not dismiss the dialog, and a listener must be set before OK is
				// tapped.
				listener.onOKClick();
			}
		});
		btnCancel = (Button)findViewById(R.id.DY_btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	public void setOnOKListener(onOKListener _listener){
		listener = _listener;
	}
	/**
	 * A String argument picks this overload over Dialog.setTitle, so the text goes into the
	 * layout's title view.
	 */
	public void setTitle(String _title){
		tvTitle.setText(_title);
	}
	public void setMessage(String _message){
		tvMessage.setText(_message);
	}
	public interface onOKListener{
		public void onOKClick();
	}
}
