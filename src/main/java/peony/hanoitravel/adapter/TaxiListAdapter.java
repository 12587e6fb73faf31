/*
 * Lists TaxiEntity rows with a logo from ImageLoader, the company name, one or two phone numbers
 * and a call button. Rows are recycled through a ViewHolder kept in the view's tag, and the button
 * hands the first number to PeonyAction.Call with the adapter's context. clearCache empties the
 * image loader's cache.
 */
package peony.hanoitravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.android.R;
import peony.hanoitravel.customs.ImageLoader;
import peony.hanoitravel.db.TaxiEntity;
import peony.hanoitravel.global.PeonyAction;

public class TaxiListAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	List<TaxiEntity> data;
	Context context;
	ViewHolder holder;
	ImageLoader imageloader;
	
	public TaxiListAdapter(Context cont, List<TaxiEntity> _data){
		data = _data;
		context = cont;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageloader = new ImageLoader(cont);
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
	
	private class ViewHolder{
		ImageView ivLogo;
		TextView tvName;
		TextView tvTelephone;
		ImageButton ibCall;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if(vi==null){
			vi = inflater.inflate(R.layout.item_taxi, null);
			holder = new ViewHolder();
			holder.ivLogo = (ImageView) vi.findViewById(R.id.IT_ivLogo);
			holder.tvName = (TextView) vi.findViewById(R.id.IT_tvName);
			holder.tvTelephone = (TextView) vi.findViewById(R.id.IT_tvTelephone);
			holder.ibCall = (ImageButton) vi.findViewById(R.id.IT_ibCall);
			vi.setTag(holder);
		}else{
			holder = (ViewHolder) vi.getTag();
		}
		
		TaxiEntity entity = data.get(position);		
		String image_name = entity.getLogo();
		// Keeps only the text after the last slash, trimmed, so a logo path ending in a slash
		// counts as having no image: "logos/" gives "" while "logos/a.png" gives "a.png".
		image_name = image_name.substring(image_name.lastIndexOf('/')+1).trim();		
		
		// Both an empty file name and a load failure show the plain white background, which also
		// clears an old logo from a recycled row.
		if(image_name.length()>0){
			try{
				// The full logo path, not the trimmed file name, is what gets loaded.
				imageloader.DisplayImage(entity.getLogo(), holder.ivLogo);
			}
			catch(Exception e){					
				holder.ivLogo.setImageResource(R.drawable.bgr_white);					
			}
		}
		else holder.ivLogo.setImageResource(R.drawable.bgr_white);
		holder.tvName.setText(entity.getName());
		String telephone;
		// A second number that is null or blank is left out; otherwise the two are joined, so
		// "111" and "222" show as "111 | 222".
		if(entity.getTelephone2()!=null && entity.getTelephone2().trim().length()>0){
			telephone = entity.getTelephone1() + " | " + entity.getTelephone2();
			holder.tvTelephone.setText(telephone);
		}
		else{
			telephone = entity.getTelephone1();
			holder.tvTelephone.setText(telephone);
		}
		
		// The call button dials the first number. The listener is reset on each pass for recycled rows.
		final String telephone1 = entity.getTelephone1();
		holder.ibCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PeonyAction.Call(context, telephone1);				
			}
		});				
		return vi;
	}
	
	/**
	 * Delegates to the ImageLoader, which holds the logos loaded for every row.
	 */
	public void clearCache(){
	    imageloader.clearCache(); 
	}
}
