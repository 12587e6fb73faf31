/*
 * Shows a searchable list of English and Vietnamese phrases, each of which can play an audio file.
 * onCreate reads every phrase from the database once and builds a parallel list of normalized
 * Vietnamese strings. Typing in the header search bar swaps a filtered list into the adapter, and
 * clearing the text restores the full list. One MediaPlayer serves all rows, and
 * oldConversationPlay tracks the last row started so its play flag can be toggled or cleared.
 */
package peony.hanoitravel.android;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import peony.hanoitravel.adapter.item_conversation_adapter;
import peony.hanoitravel.customs.BasePeonyActivity;
import peony.hanoitravel.customs.SearchBarCustom;
import peony.hanoitravel.db.ConversationEntity;
import peony.hanoitravel.db.DataBaseHelper;
import peony.hanoitravel.global.PeonyAction;

public class AboutConversation extends BasePeonyActivity {
	ListView list;
	SearchBarCustom searchbar;
	
	List<ConversationEntity> listdata;
	List<ConversationEntity> listdataunicode;
	List<ConversationEntity> listsearch;
	
	/**
	 * Index i here matches index i in listdata, and the search loop depends on that.
	 */
	List<String> vietnamese;
	item_conversation_adapter adapter;
	MediaPlayer mediaPlayer;
	/**
	 * This is the last phrase started. Its bPlay flag drives the row's play or stop state, and the
	 * flag is reset when playback completes.
	 */
	ConversationEntity oldConversationPlay;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.about_menu);
        
        //tv menu top text
        TextView tvMenutop = (TextView) this.findViewById(R.id.AM_tvMenutop);
        tvMenutop.setText(R.string.conversation);
        
        list = (ListView) this.findViewById(R.id.AM_list);
        
        //new search bar
        searchbar = new SearchBarCustom(this, null);
        
        //set listener for search bar
        searchbar.setOnTextChangedListener(new SearchBarCustom.SearchTextChanged() {
			public void onSearchTextChanged(String text) {
				if(text.trim().length() > 0 && listdata != null && listdata.size() > 0)
				{	
					if(listsearch == null) {
						listsearch = new ArrayList<ConversationEntity>();
					} else {
						listsearch.clear();
					}
					
					for(int i=0; i<listdata.size();i++) {
						ConversationEntity item = listdata.get(i);

						String english = item.getEnglish().toLowerCase();
						String vietnam = vietnamese.get(i);
						
						// The query gets the same lowercase and replaceUnicode treatment as the
						// stored Vietnamese text, so both sides are compared in one normalized
						// form.
						String temp = text.toLowerCase();
						temp = PeonyAction.replaceUnicode(temp);
						
						if(english.contains(temp) || vietnam.contains(temp))
						{
							listsearch.add(item);
						}
					}
					
					adapter.setData(listsearch);
				} else {
					
					listsearch = new ArrayList<ConversationEntity>();
				}
			}

			public void onSearchTextBlank() {
				adapter.setData(listdata);
			}
		});
        
        // The header is added before setAdapter, which older ListView versions require. It takes
        // position 0, so list positions run one ahead of data indexes.
        list.addHeaderView(searchbar, null, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
        });
        
        //new player
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				oldConversationPlay.setbPlay(false);
				adapter.notifyDataSetChanged();
			}
		});
        
        // The helper is stored in the shared static field on HanoiTravelActivity and is closed as
        // soon as the list is read.
        HanoiTravelActivity.myDBhelper = new DataBaseHelper(this);
        
        listdata = HanoiTravelActivity.myDBhelper.getListConversations();
        
        HanoiTravelActivity.myDBhelper.close();
        
        //reform vietnamese char to unicode english
        vietnamese = new ArrayList<String>();
        for (int i = 0;i<listdata.size();i++){
        	vietnamese.add(PeonyAction.replaceUnicode(listdata.get(i).getVietnamese().toLowerCase()));	
        }
        
        adapter = new item_conversation_adapter(this, listdata);
        list.setAdapter(adapter);
        
        adapter.setOnPlayClickListener(new item_conversation_adapter.OnPlayClickListener() {
			@Override
			public void onPlayClickListener(ConversationEntity entity) {
				// Tapping the row that was last started toggles it. A stopped row plays again only
				// when an audio path is set, and a playing row stops.
				if(oldConversationPlay != null 
						&& oldConversationPlay.getId() == entity.getId())
				{	
					Boolean bplay = entity.getbPlay();
					entity.setbPlay(!bplay?true:false);
					adapter.notifyDataSetChanged();
				
					if(bplay == false) {
						//play
						if(entity.getAudiofile() != null && 
								entity.getAudiofile().length() > 0) {
						
							Play(entity.getAudiofile());
						}
					} else {
						//stop
						Stop();
					}
					
				} else {
					//reset play of other item
					if(oldConversationPlay != null &&
							oldConversationPlay.getbPlay())
					{	
						oldConversationPlay.setbPlay(false);
					}
					
					// Play resets the player first, so a phrase still sounding from the earlier
					// row is cut off before the new one starts.
					Play(entity.getAudiofile());
					entity.setbPlay(true);
					adapter.notifyDataSetChanged();
					oldConversationPlay = entity;
				}
			}
		});
    }

    private void Play(String filename) {
    	try {
    		// reset returns the player to its idle state, the only state in which setDataSource is
    		// allowed. This lets a player that is playing or has finished be reused.
    		mediaPlayer.reset();
			FileInputStream fis = new FileInputStream(filename);
			FileDescriptor fd = fis.getFD();
			mediaPlayer.setDataSource(fd);
			fis.close();
			// prepare loads the file synchronously on the calling thread. Any exception from
			// opening the file through start is swallowed.
			mediaPlayer.prepare();
			mediaPlayer.start();
			
		} catch (Exception e) {
		}
    }
    
    private void Stop() {
    	if(mediaPlayer != null) {
    		if(mediaPlayer.isPlaying())
    			mediaPlayer.stop();
    	}
    }
    
    @Override
	protected void onPause() {
    	searchbar.hideInputSoft();
		super.onPause();
	}

    @Override
	protected void onDestroy() {
    	// Leaving the screen stops any phrase and frees the player.
    	mediaPlayer.release();
		super.onDestroy();
	}
}
