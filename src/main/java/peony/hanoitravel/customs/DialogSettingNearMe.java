/*
 * Settings dialog for a distance and a map-or-satellite choice, both seeded from the constructor.
 * The text box, a text watcher and the plus and minus buttons all share the distance field. The
 * watcher keeps distance in step with typed values and clamps it to 0 through 20. The buttons step
 * distance by 0.1 and write it back into the box. Done parses the box once more and passes the
 * distance and mode to the listener.
 */
package peony.hanoitravel.customs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import peony.hanoitravel.android.R;

public class DialogSettingNearMe extends Dialog {
	EditText etDistance;
	Button btnDone,btnCancel;
	ImageButton ibSubtractDistance,ibAddDistance;
	RadioButton rbMap,rbSatellite;
	onDoneDialogSettingNearMeClick _listener;
	/**
	 * These are boxed values whose defaults the constructor always overwrites.
	 */
	Float distance = 3.0F;
	Boolean isSatellite = false;
	public DialogSettingNearMe(Context context,Boolean _isSatellite,float _distance){
		 super(context);
		// 去除title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 設定layout
		setContentView(R.layout.dialogsettingnearme);
		distance = _distance;
		isSatellite = _isSatellite;
		
		
		// 初始化控制項
		ibSubtractDistance = (ImageButton)findViewById(R.id.DSNM_ibSubtractDistance);
		ibAddDistance = (ImageButton)findViewById(R.id.DSNM_ibAddDistance);
		etDistance = (EditText)findViewById(R.id.DSNM_etDistance);
		rbMap = (RadioButton)findViewById(R.id.DSNM_rbMap);
		rbSatellite = (RadioButton)findViewById(R.id.DSNM_rbSatellite);
		btnCancel = (Button)findViewById(R.id.DSNM_btnCancel);
		btnDone = (Button)findViewById(R.id.DSNM_btnDone);
		
		// This text is set before the watcher is added, so it triggers no clamping; a Float prints
		// as, for example, "3.0". The cursor then moves to the end.
		etDistance.setText(distance+"");
		int pos = etDistance.getText().length();
		etDistance.setSelection(pos);
		
		//判斷哪一個建為選定狀態
		if(isSatellite)
			setCheckedSatellite();
		else 
			setCheckedMap();
		//文字改變事件
		etDistance.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is ignored, so clearing the box leaves distance at its last value.
				if(etDistance.getText().length()>0){
					Float distemp;
					try {
						distemp = Float.parseFloat(etDistance.getText().toString());
					} catch (NumberFormatException e) {
						// A lone "." is not a number yet; distance keeps its last value.
						return;
					}
						// Out-of-range input is replaced with the bound, and setText fires this
						// watcher again with an in-range value. Typed values inside the range
						// become distance at once, so the buttons step from them.
						distance = distemp;
						if(distemp<0){
							distance = (float) 0.0;
							etDistance.setText("0");
						}
						if(distemp>20){
							distance = (float) 20.0;
							etDistance.setText("20");
						}
						}
					}
				});

		rbMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCheckedMap();
			}
		});
		rbSatellite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setCheckedSatellite();
			}
		});
		ibSubtractDistance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//小數加減會有小數失真問題
				distance -=0.1F;
				// Rounds to tenths: 2.8999999 times 10 rounds to 29, and 29 / 10.0F gives 2.9.
				distance = (Math.round(distance*10))/10.0F;
				// Setting the text fires the watcher, which clamps it. For example, from 0.0 a tap
				// gives -0.1, and the watcher resets both distance and the text to 0.
				etDistance.setText(distance+"");
			}
		});
		ibAddDistance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				distance +=0.1F;
				distance = (Math.round(distance*10))/10.0F;
				// From 20.0 a tap gives 20.1, which the watcher clamps back to 20.
				etDistance.setText(distance+"");
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the dialog without calling the listener.
				dismiss();
			}
		});
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// An empty box reports 0, even though the watcher left distance unchanged while
				// the box was empty.
				if(etDistance.getText().length()==0){
					distance = (float) 0.0;
				}else{
					try {
						distance = Float.parseFloat(etDistance.getText().toString());
					} catch (NumberFormatException e) {
						// A lone "." keeps the last distance.
					}
				}
				// The dialog is not dismissed here, and the listener must be set before Done is
				// tapped.
				_listener.onDoneDialog(distance, isSatellite);
			}
		});
	}
	
	public void setOnDoneDialog(onDoneDialogSettingNearMeClick listener){
		_listener = listener;
	}
	
	/**
	 * Receives the final distance and whether satellite mode was chosen.
	 */
	public interface onDoneDialogSettingNearMeClick {
		public void onDoneDialog(float distance,Boolean isSatellite);
	}
	
	//客製化radiobutton選定，設定為衛星模式
	private void setCheckedSatellite(){
		// The mode is shown with setSelected rather than setChecked, and isSatellite follows
		// whichever button was set last.
		rbMap.setSelected(false);
		rbSatellite.setSelected(true);
		isSatellite= true;
	}
	//客製化radiobutton選定，設定為一般模式
	private void setCheckedMap(){
		rbMap.setSelected(true);
		rbSatellite.setSelected(false);
		isSatellite = false;
	}
}
