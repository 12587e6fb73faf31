/*
 * Shows the top attractions read from the database as a strip of thumbnails, a large gallery with
 * up to three images of the current attraction, and a ranked title. currentAttractionIndex is the
 * shared state: thumbnail taps, horizontal flings on the strip and the two detail actions all read
 * or change it. Each change goes through setCurrentAttraction, which refreshes the title and the
 * large images. The detail actions open another activity inside the parent tab group and pass it
 * the current attraction id. Thumbnails load through an ImageLoader whose cache is cleared when
 * the activity pauses.
 */
package peony.hanoitravel.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import java.util.List;

import peony.hanoitravel.adapter.CustomGalleryImageAdapter;
import peony.hanoitravel.customs.CustomGallery;
import peony.hanoitravel.customs.ImageLoader;
import peony.hanoitravel.customs.TabGroupActivity;
import peony.hanoitravel.db.AttractionEntity;
import peony.hanoitravel.db.DataBaseHelper;

public class HomeActivity extends Activity {
	
	ImageLoader images_loader;
	ImageAdapter imageAdapter;
	CustomGalleryImageAdapter image_adapter;
	/**
	 * Position in listTopAttraction of the attraction on show; it is also kept as the selection of
	 * smallGallery.
	 */
	int currentAttractionIndex=0;
	
	Gallery smallGallery;
	CustomGallery gallery;
	TextView tvAttraction;
	ImageButton btnMore;
	
	ImageView largeImageView1, largeImageView2, largeImageView3;
	
	/**
	 * Stays false until the first setCurrentAttraction creates image_adapter; after that the same
	 * adapter is reused.
	 */
	boolean bLoaded =false;
	
	Animation animFlipInForeward;
	Animation animFlipOutForeward;
	Animation animFlipInBackward;
	Animation animFlipOutBackward;
	
	List<AttractionEntity> listTopAttraction;
	
	GestureDetector.SimpleOnGestureListener simpleOnGestureListenerForSmall = new GestureDetector.SimpleOnGestureListener()
	   {
	        @Override
	        public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
	        {
	        	boolean bRet = false;
	        	
	        	float SWIPE_THRESHOLD_MIN = 15;
	        	float SWIPE_MIN_DISTANCE = 15;
	            float SWIPE_MAX_OFF_PATH = 200;

	               // Vertical drift between the down and up events. More than 200 pixels means the
	               // gesture is not treated as a horizontal swipe.
	               float diffAbs = Math.abs(e1.getY() - e2.getY());
	               // Positive when the finger moved left. Down at x=300 and up at x=200 gives 100,
	               // which is above 15, so with a horizontal speed over 15 it counts as a left
	               // swipe and advances to the next attraction.
	               float diff = e1.getX() - e2.getX();

	               if (diffAbs > SWIPE_MAX_OFF_PATH)
	               {
	                  bRet = false;
	               }
	               else if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_MIN)
	               {
	                  // left
	            	   HomeActivity.this.SmallSwipeLeft();
	            	   bRet = true;
	               }
	               else if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_MIN)
	               {
	                 // right
	            	   HomeActivity.this.SmallSwipeRight();
	            	   bRet = true;
	               }

	         // Returns true only for a handled swipe; the touch listener passes this result on, so
	         // other touches are still handled by the gallery itself.
	         return bRet;
	      } 

	   };

	   GestureDetector gestureDetectorForSmall = new GestureDetector(simpleOnGestureListenerForSmall);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		
		images_loader = new ImageLoader(this);
		
		//get top attractions from the database
		HanoiTravelActivity.myDBhelper = new DataBaseHelper(HomeActivity.this);
		// The helper goes into the static field shared with HanoiTravelActivity and is closed
		// right after the query, so the list must already hold everything needed later.
		listTopAttraction = HanoiTravelActivity.myDBhelper.getListOfTopAttraction();
		
		HanoiTravelActivity.myDBhelper.close();
		
		animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
		animFlipOutForeward = AnimationUtils.loadAnimation(this,R.anim.flipout);
		animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		animFlipOutBackward = AnimationUtils.loadAnimation(this,R.anim.flipout_reverse);
		
		gallery = (CustomGallery) findViewById(R.id.AHD_customgallery);
		smallGallery = (Gallery)findViewById(R.id.smallGallery);
			
		//get screen width to space the small gallery
       	DisplayMetrics dm = new DisplayMetrics();
   	    getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		tvAttraction = (TextView)findViewById(R.id.tvAttraction);
		
		btnMore = (ImageButton)findViewById(R.id.buttonMore);
		btnMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity parent = HomeActivity.this;
    			// The cast requires this activity to run inside a TabGroupActivity, which starts
    			// the detail screen as its child so it stays in the same tab.
    			TabGroupActivity ParentActivity = (TabGroupActivity)parent.getParent();
    			Intent i = new Intent(parent.getParent(), AHNRSDetail.class);
    			// guide_type 0 and the id of the attraction at currentAttractionIndex tell the
    			// detail screen what to show; the large gallery's click below sends the same
    			// extras.
    			i.putExtra("guide_type", 0);
    			i.putExtra("ahnrs_id", HomeActivity.this.listTopAttraction.get(HomeActivity.this.currentAttractionIndex).getId());
    			ParentActivity.startChildActivity("AHNRSDetail", i);
			}
		});
		
		gallery.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity parent = HomeActivity.this;
    			TabGroupActivity ParentActivity = (TabGroupActivity)parent.getParent();
    			Intent i = new Intent(parent.getParent(), AHNRSDetail.class);
    			i.putExtra("guide_type", 0);
    			i.putExtra("ahnrs_id", HomeActivity.this.listTopAttraction.get(HomeActivity.this.currentAttractionIndex).getId());
    			ParentActivity.startChildActivity("AHNRSDetail", i);				
			}
		});
		
		imageAdapter = new ImageAdapter(this);
		smallGallery.setAdapter(imageAdapter);
		smallGallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				currentAttractionIndex = position;
				setCurrentAttraction();
			}
		});
		// The spacing is one eighteenth of the screen width, so a screen 480 pixels wide gives 26
		// pixels between thumbnails.
		smallGallery.setSpacing(dm.widthPixels/18);
		smallGallery.setSelection(currentAttractionIndex);
		
		smallGallery.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the strip goes to the gesture detector first; when it reports a
				// swipe, the event is consumed.
				return HomeActivity.this.gestureDetectorForSmall.onTouchEvent(event);
			}
		});
		
		setCurrentAttraction();
	}
    
    private void SmallSwipeRight()
    {
    	// A right swipe steps back one attraction and stops at the first.
    	if(currentAttractionIndex > 0)
    	{
    		currentAttractionIndex--;
    		smallGallery.setSelection(currentAttractionIndex, true);
    		setCurrentAttraction();
    	}
    }
    
    private void SmallSwipeLeft()
    {
    	// A left swipe steps forward and stops at the last thumbnail, so the index never leaves
    	// the list.
    	if(currentAttractionIndex < (smallGallery.getCount() - 1))
    	{
    		currentAttractionIndex++;
    		smallGallery.setSelection(currentAttractionIndex, true);
    		setCurrentAttraction();
    	}
    }
    
    private void setCurrentAttraction()
    {
    	// An index out of range, which includes any index when the list is empty, leaves the title
    	// and images unchanged.
    	if(currentAttractionIndex >= 0 && currentAttractionIndex < listTopAttraction.size())
    	{
    		AttractionEntity e = listTopAttraction.get(currentAttractionIndex);
    		// The rank is shown 1-based, so index 2 reads as #3 followed by the attraction's name.
    		tvAttraction.setText("#" + String.valueOf(currentAttractionIndex+1) + " " + e.getName());
    		if(bLoaded)
    		{
    			// Puts the three image paths into the existing adapter and notifies the gallery,
    			// rather than building a new adapter on every change.
    			image_adapter.setArrImagePath(new String[]{e.getImage1(), e.getImage2(), e.getImage3()});
    			image_adapter.notifyDataSetChanged();
    		}
    		else
    		{
    			image_adapter = new CustomGalleryImageAdapter(this, new String[]{e.getImage1(), e.getImage2(), e.getImage3()});
    			gallery.setAdapter(image_adapter);
    			bLoaded = true;
    		}
    	}
    }
    
    @Override
    protected void onPause() {
        // Drops the image loader's cached images whenever the activity leaves the foreground.
        imageAdapter.clearCache();
        super.onPause();
    }
    
	public class ImageAdapter extends BaseAdapter
    {       
        private Context ctx;
        
        public ImageAdapter(Context context)
        {
            ctx         = context;
        }
        
        @Override
        public int getCount() 
        {
            return listTopAttraction.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return listTopAttraction.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return listTopAttraction.get(position).getId();
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            // A new ImageView is built for every position and convertView is not reused. It starts
            // with the noimage placeholder, which stays when the path is null or blank or when
            // loading throws.
            ImageView iView = new ImageView(ctx);
            
            iView.setImageResource(R.drawable.noimage);
            AttractionEntity entiy =  listTopAttraction.get(position);
            
            if(entiy != null)
            {
                // Each thumbnail uses only the attraction's first image path, trimmed of
                // surrounding spaces.
                String path = entiy.getImage1() != null ? entiy.getImage1().trim() : null;
                if(path==null||path.length()<=0)
                {

                }
                else
                {
                    try
                    {
                        images_loader.DisplayImage(path, iView);
                    }
                    catch(Exception ex)
                    {
                        
                    }
                }

            }
            iView.setScaleType(ScaleType.FIT_XY);

          //size the thumbnail from the screen width
        	DisplayMetrics dm = new DisplayMetrics();
    	    getWindowManager().getDefaultDisplay().getMetrics(dm);
    	    
    	    // Fits three thumbnails across with 20 pixels left over, in a 3:2 ratio, so a
    	    // 480-pixel-wide screen gives 153 by 102 pixels.
    	    Gallery.LayoutParams lp = new Gallery.LayoutParams((dm.widthPixels - 20)/3, (dm.widthPixels - 20)*2/9);

            iView.setLayoutParams(lp);
            // An ARGB color with alpha 0x22, which puts a faint white behind each thumbnail.
            iView.setBackgroundColor(0x22ffffff);
            
            return iView;
        } 
        
        public void clearCache()
	   {
		   images_loader.clearCache();
	   }
    }
}
