/*
 * Lists PoliceHealthEntity rows, each with a name, a telephone line and a call button. The type
 * passed at construction picks the second line's format: 0 shows only the telephone, and 1 puts
 * the description in brackets above it. Taps go back to the context, which must be a
 * PoliceHealthActivity: the call button calls OnClickPhoneCall with the trimmed number, and the
 * row itself calls onItemClick with its position.
 */
package peony.hanoitravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.android.PoliceHealthActivity;
import peony.hanoitravel.android.R;
import peony.hanoitravel.db.PoliceHealthEntity;

public class PoliceHealthItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;	
	Context context;
	List<PoliceHealthEntity> data;
	ViewHolder holder;	
	int type = -1; //0: police, 1: health
	
	public PoliceHealthItemAdapter(Context cont, List<PoliceHealthEntity> _data, int _type){
		context = cont;
		data = _data;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		type = _type;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View vi = convertView;
		 String telephone;
		 boolean bTelValid;
		 PoliceHealthEntity item = data.get(position);
		 telephone = item.getTelephone();
		 // Trimming first means a number of only spaces counts as missing, so "  " gives "Tel:
		 // Unknown" and a disabled button, while " 113 " gives "Tel: 113".
		 if(telephone!=null) telephone = telephone.trim();
		 if(telephone==null || telephone.length()==0){
			 telephone = "Tel: Unknown";
			 bTelValid = false;
		 }else{
			 telephone = "Tel: " + telephone;
			 bTelValid = true;
		 }
		 if(vi==null){
			 holder = new ViewHolder();
			 vi = inflater.inflate(R.layout.item_police_list, null);
			 holder.tvText1 = (TextView) vi.findViewById(R.id.IAB_tvName);
			 holder.tvText2 = (TextView) vi.findViewById(R.id.IAB_tvTelephone);
			 holder.ivCall = (ImageButton) vi.findViewById(R.id.IAB_call);
			 vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// the call button is bound on every pass so recycled rows call their own number
		if(bTelValid) {
			holder.ivCall.setEnabled(true);
			final String teltocall = item.getTelephone().trim();
			holder.ivCall.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					((PoliceHealthActivity)context).OnClickPhoneCall(teltocall);						
				}
			});
		}else{
			// A disabled button does not fire its click listener, so a listener left from an
			// earlier row is not triggered.
			holder.ivCall.setEnabled(false);
		}
		holder.tvText1.setText(item.getName());
		// Any type other than 0 or 1 leaves the second line as a recycled row last had it.
		if(type==0) holder.tvText2.setText(telephone);
		else if(type==1) holder.tvText2.setText("( " + item.getDescription() + " )\n" + telephone);
		// The position is copied to a final local so the anonymous listener can capture it; the
		// listener is replaced on every bind, so a recycled row reports its current position.
		final int itemPosition = position;
		vi.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				((PoliceHealthActivity)context).onItemClick(itemPosition);
			}
		});		
		return vi;
	}
	
	/**
	 * Does nothing, because this adapter keeps no image loader.
	 */
	public void clearCache(){
    }
	
	public void setData(List<PoliceHealthEntity> result) {
		data = result;
		notifyDataSetChanged();
	}
	
	private class ViewHolder{		
		ImageButton ivCall;
		TextView tvText1, tvText2;
	}
		
}
