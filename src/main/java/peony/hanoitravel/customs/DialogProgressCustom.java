/*
 * Titleless progress-style dialog using the border_dialog_progress style; its message can be
 * changed through setText.
 */
package peony.hanoitravel.customs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import peony.hanoitravel.android.R;

public class DialogProgressCustom extends Dialog{
	TextView tvText;
	public DialogProgressCustom(Context context){
		 super(context, R.style.border_dialog_progress);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 設定layout
		setContentView(R.layout.custom_progressdialog);
		// The text view is bound in the constructor, so setText works even before the dialog is
		// shown.
		tvText = (TextView)findViewById(R.id.CP_tvText);
	}
	public void setText(String _text){
		tvText.setText(_text);
	}
}
