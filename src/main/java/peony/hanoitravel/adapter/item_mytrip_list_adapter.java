/*
 * Backs the My Trip list, where each row shows a saved place's photo, name and address, and the
 * list can switch into an edit mode with drag handles and delete buttons. Edit mode is a flag on
 * each entity; showDragDrop flips it and getView reads it. Deleting goes through a confirmation
 * dialog and then the database. Reordering arrives through the DropListener and RemoveListener
 * callbacks and changes only the in-memory list. The flags bChanged and bDeleted record reorders
 * and deletions, and they stay set until the caller resets them with their setters.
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

import peony.hanoitravel.android.HanoiTravelActivity;
import peony.hanoitravel.android.R;
import peony.hanoitravel.customs.DialogYesNo;
import peony.hanoitravel.customs.DropListener;
import peony.hanoitravel.customs.ImageLoader;
import peony.hanoitravel.customs.RemoveListener;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.db.MyTripItemEntity;

public final class item_mytrip_list_adapter extends BaseAdapter implements RemoveListener, DropListener{
	Context context;
	List<MyTripItemEntity> data;
	LayoutInflater inflater;
	ViewHolder holder;
	ImageLoader imageLoader;
	
	boolean bChanged = false;
	boolean bDeleted = false;
	
	public item_mytrip_list_adapter(Context context, List<MyTripItemEntity> data) {
		super();
		this.context = context;
		this.data = data;
		imageLoader=new ImageLoader(context);
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if(vi==null)
		{
			vi = this.inflater.inflate(R.layout.mt_img_text_text_item, null);
			
			holder=new ViewHolder();
			holder.imgview=(ImageView)vi.findViewById(R.id.MITT_image);
			holder.tvName=(TextView)vi.findViewById(R.id.MITT_tvName);
			holder.tvAddress=(TextView)vi.findViewById(R.id.MITT_tvAddress);
			holder.ivDragDrop = (ImageView)vi.findViewById(R.id.MITT_ivDragdrop);
			holder.ibDelete = (ImageButton)vi.findViewById(R.id.MITT_ibDelete);			
			holder.ivArrow = (ImageView)vi.findViewById(R.id.MITT_arow);
			
			
			vi.setTag(holder);
		}else{
			holder=(ViewHolder)vi.getTag();
		}
		
		final MyTripItemEntity myTripItem = data.get(position);
		holder.tvName.setText(myTripItem.getName());
		holder.tvAddress.setText(myTripItem.getAddress());
		
		// A failure in the image loader is swallowed so the name and address still show.
		try {
			imageLoader.DisplayImage(myTripItem.getImage(),holder.imgview);
		} catch (Exception e) {
				
		}
		
		// Edit mode shows the drag handle and delete button and hides the arrow, and normal mode
		// does the reverse. Both branches set every visibility because a recycled row keeps the
		// state of its previous item.
		if(myTripItem.isbEdit()) {
			holder.ivDragDrop.setVisibility(View.VISIBLE);
			holder.ibDelete.setVisibility(View.VISIBLE);
			holder.ibDelete.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// The dialog is built on HanoiTravelActivity.context rather than on the
					// adapter's own context.
					final DialogYesNo dlgDeleteConfirm = new DialogYesNo(HanoiTravelActivity.context);
					dlgDeleteConfirm.setTitle("Message");
					dlgDeleteConfirm.setMessage("Are you sure want to delele this place?");
					dlgDeleteConfirm.setOnOKListener(new DialogYesNo.onOKListener() {
						
						public void onOKClick() {
							//Delete my trip item
							HanoiTravelActivity.myDBhelper = new DataBaseHelper(context);
							try {
								// The row is removed from the list only after the database delete
								// returns, so an exception leaves both the list and bDeleted
								// unchanged.
								HanoiTravelActivity.myDBhelper.DeleteItemMyTrip(data.get(position).getType(),
										data.get(position).getId());
								data.remove(position);
								notifyDataSetChanged();
								bDeleted = true;
							} catch (Exception e) {
								
							}
							
							HanoiTravelActivity.myDBhelper.close();
							dlgDeleteConfirm.dismiss();
						}
					});
					dlgDeleteConfirm.show();
				}
			});
			holder.ivArrow.setVisibility(View.GONE);
		} else {
			holder.ivDragDrop.setVisibility(View.GONE);
			holder.ibDelete.setVisibility(View.GONE);
			holder.ivArrow.setVisibility(View.VISIBLE);
		}
		
		return vi;
	}
	
	private class ViewHolder{
		TextView tvName;
		TextView tvAddress;
		ImageView imgview;
		ImageView ivArrow;
		ImageView ivDragDrop;
		ImageButton ibDelete;
	}
	
	public void setData(List<MyTripItemEntity> _data) {
		this.data = _data;
		notifyDataSetChanged();
	}
	
	public void clearCache() {
        imageLoader.clearCache();
    }

	/**
	 * Moves one item by removing it and then inserting it at the target index. For example,
	 * [A,B,C,D] with from 0 and to 2 becomes [B,C,A,D]. Indexes out of range throw.
	 */
	public void onDrop(int from, int to) {
		MyTripItemEntity temp = data.get(from);
		data.remove(from);
		data.add(to, temp);	
		bChanged = true;
	}

	/**
	 * Out-of-range indexes are ignored. This drops the item from memory only, without touching the
	 * database or bDeleted.
	 */
	public void onRemove(int which) {
		if(which < 0 || which >= data.size()) return;
		data.remove(which);
	}

	/**
	 * Flips each item's edit flag on its own, so calling this twice returns every row to its
	 * former mode.
	 */
	public void showDragDrop() {
		for (int i = 0; i < data.size(); i++) {
			data.get(i).setbEdit(!data.get(i).isbEdit());
		}
		
		notifyDataSetChanged();
	}

	public boolean isbChanged() {
		return bChanged;
	}

	public void setbChanged(boolean bChanged) {
		this.bChanged = bChanged;
	}

	public boolean isbDeleted() {
		return bDeleted;
	}

	public void setbDeleted(boolean bDeleted) {
		this.bDeleted = bDeleted;
	}
}
