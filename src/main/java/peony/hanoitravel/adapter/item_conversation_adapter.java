/*
 * Shows English and Vietnamese phrase pairs in a list, each row with a button whose icon reflects
 * the entity's play flag. The adapter does no playback itself. A tap on the button hands the row's
 * entity to the OnPlayClickListener registered through setOnPlayClickListener, so any playback
 * happens outside this adapter.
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

import peony.hanoitravel.android.R;
import peony.hanoitravel.db.ConversationEntity;

public class item_conversation_adapter extends BaseAdapter {
	// Member variables
	Context myContext;
	List<ConversationEntity> data;
	LayoutInflater inflater;
	boolean status = false;

	// Constructor
	public item_conversation_adapter(Context _context, List<ConversationEntity> _data) {
		myContext = _context;
		data = _data;
		inflater = (LayoutInflater)myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if(vi == null) {
			vi = inflater.inflate(R.layout.about_conversation_item, null);

			holder = new ViewHolder();
			holder.ACI_english = (TextView) vi.findViewById(R.id.ACI_english);
			holder.ACI_vietnamese = (TextView) vi.findViewById(R.id.ACI_vietnamese);
			holder.ACI_speak = (ImageButton) vi.findViewById(R.id.ACI_speak);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		final ConversationEntity entity = data.get(position);

		holder.ACI_english.setText(entity.getEnglish());
		holder.ACI_vietnamese.setText(entity.getVietnamese());
		// A false play flag shows the speak icon and a true one shows stop. Both cases set the
		// image because a recycled row keeps its previous icon.
		if(entity.getbPlay() == false) {
			holder.ACI_speak.setImageResource(R.drawable.speak);
		} else {
			holder.ACI_speak.setImageResource(R.drawable.stop);
		}

		// A new listener is attached on every bind, so a recycled button reports the entity it now
		// shows rather than the one it showed before. setOnPlayClickListener must be called before
		// the first tap, since a null listener throws NullPointerException here.
		holder.ACI_speak.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				listener.onPlayClickListener(entity);
			}
		});

		return vi;
	}

	class ViewHolder {
		TextView ACI_english;
		TextView ACI_vietnamese;
		ImageButton ACI_speak;
	}

	/**
	 * Replaces the list reference and redraws, so later icons reflect whatever play flags the new
	 * entities carry.
	 */
	public void setData(List<ConversationEntity> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public interface OnPlayClickListener {
		public abstract void onPlayClickListener(ConversationEntity entity);
	}

	OnPlayClickListener listener;

	public void setOnPlayClickListener(OnPlayClickListener listener) {
		this.listener = listener;
	}
}
