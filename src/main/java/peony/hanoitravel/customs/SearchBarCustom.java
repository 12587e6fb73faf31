/*
 * Search bar with a text box and a clear button. Each edit either shows the button and passes the
 * text to the listener, or hides the button and reports a blank search once the box is empty. The
 * clear button empties the box, which triggers that blank report, and then hides the soft
 * keyboard.
 */
package peony.hanoitravel.customs;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import peony.hanoitravel.android.R;

public class SearchBarCustom extends RelativeLayout{
 public EditText edittext;
    ImageButton ibCancel;
    SearchTextChanged onSearchBarTextChanged = null;
    /**
     * Static, so it holds the context of the most recently built bar and is shared by all
     * instances.
     */
    static Context mycontext;
    
    public SearchBarCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.searchbar_custom, this);
        mycontext = context;
        
        ibCancel = (ImageButton)findViewById(R.id.SC_ibCancel);
        edittext = (EditText)findViewById(R.id.SC_etSearch);
        edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// onSearchBarTextChanged starts null, so setOnTextChangedListener must run before
				// the first edit, including a clear.
				if(edittext.length()==0){
					ibCancel.setVisibility(View.GONE);
					onSearchBarTextChanged.onSearchTextBlank();
				}else{
					ibCancel.setVisibility(View.VISIBLE);
					String text = edittext.getText().toString();
					onSearchBarTextChanged.onSearchTextChanged(text);
				}
			}
		});
        ibCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Emptying the box fires the watcher, which hides this button and calls
				// onSearchTextBlank before the keyboard is hidden.
				edittext.setText("");
	       	 	InputMethodManager imm = (InputMethodManager)mycontext.getSystemService(
	    	          Context.INPUT_METHOD_SERVICE);
	    	    imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
			}
		});
    }
    /**
     * Gives the same blank report as the clear button but leaves the keyboard as it is.
     */
    public void clearSearch(){
    	edittext.setText("");
    }
    public void hideInputSoft(){
    	InputMethodManager imm = (InputMethodManager)mycontext.getSystemService(
    	          Context.INPUT_METHOD_SERVICE);
    	    imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }
    public void setOnTextChangedListener(SearchTextChanged listener){
    	onSearchBarTextChanged = listener;
    }


    public interface SearchTextChanged {
    	public void onSearchTextChanged(String text);
        public void onSearchTextBlank();
    }

}
