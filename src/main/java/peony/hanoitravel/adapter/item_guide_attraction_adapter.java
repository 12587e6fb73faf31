/*
 * Fills attraction list rows with a name, a category, a photo and a star ranking. Rows are
 * recycled through a ViewHolder kept in the view's tag. Photos come through one ImageLoader
 * created with the adapter, and clearCache empties that loader's cache. removeItemAt and setData
 * change the data and then trigger a redraw.
 */
package peony.hanoitravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.android.R;
import peony.hanoitravel.customs.CustomStars;
import peony.hanoitravel.customs.ImageLoader;
import peony.hanoitravel.db.AttractionListEntity;

public class item_guide_attraction_adapter extends BaseAdapter{
	
	Context context;
	List<AttractionListEntity> data;
	LayoutInflater inflater;
	private ImageLoader imageLoader;	
	/**
	 * Overwritten on each getView call; it refers only to the row currently being bound.
	 */
	ViewHolder holder;
	
	public item_guide_attraction_adapter(Context _context, List<AttractionListEntity> _data) {	    	
	        context=_context;
	        data=_data;        
	        imageLoader=new ImageLoader(context);
	        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        
	  View vi=convertView;
      if(vi==null) {
          vi=inflater.inflate(R.layout.g_ahnrs_listitem, null);

          holder = new ViewHolder();
          holder.name = (TextView)vi.findViewById(R.id.GIA_tvName);
          holder.category = (TextView)vi.findViewById(R.id.GIA_tvCategory);
          holder.image = (ImageView)vi.findViewById(R.id.GIA_image);
          holder.stars = (CustomStars)vi.findViewById(R.id.GIA_stars);
          vi.setTag(holder);
      }else{
          holder=(ViewHolder)vi.getTag();
      }

      AttractionListEntity oAttractionListItem = data.get(position);
      holder.name.setText(oAttractionListItem.getName());
      holder.category.setText(oAttractionListItem.getCategory());
      // Any exception from image loading or star setting is caught and dropped, so the row is
      // still returned with its name and category already set.
      try {
    	  
    	  // A null or empty image path shows the noimage drawable instead of calling the loader,
    	  // which also replaces a photo left over in a recycled row.
    	  if(oAttractionListItem.getImage() == null || oAttractionListItem.getImage().equals("")){
    		  holder.image.setImageResource(R.drawable.noimage);
    	  }else{
    		  imageLoader.DisplayImage(oAttractionListItem.getImage(),holder.image);
    	  }    	  
    	  
    	  holder.stars.setStar(oAttractionListItem.getRanking());
    	} catch (Exception e) {
    		
    	}
	   return vi;
  }
  
  /**
   * Removes from the same list object the adapter was given, so the caller's list loses the item
   * too. An index outside the list throws IndexOutOfBoundsException.
   */
  public void removeItemAt(int position) {      
	data.remove(position);
	notifyDataSetChanged();        
  }

  public void setData(List<AttractionListEntity> data) {
      this.data = data;
      notifyDataSetChanged();
  }     
  
  private class ViewHolder {
      TextView name;
      TextView category;
      ImageView image;
      CustomStars stars;      
  }    
  
  public void clearCache() {
      imageLoader.clearCache();
  }
}
