/*
 * Shows the stations stored in DBTool's "record" table as a long-clickable list and reloads them
 * on every resume and after each context-menu delete. Tapping a row marks it selected. If the
 * row's access URL holds several streams, a DialogSelect offers the matching bandwidth names, and
 * playback starts only after a choice is made; otherwise Tab_PlayingActivity opens at once.
 * listDate is replaced on each reload and handed to the adapter through notifyData.
 */
package quavinix.mannings.radio4HongKong;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import quavinix.mannings.radio4HongKong.db.DBTool;

import java.util.ArrayList;

/**
 * 最近播放组
 */
public class Root_RentActivity extends BaseActivity {

	ItemCustomAdapterStart adapter;
	LinearLayout ll;
	ListView myListView;
	/**
	 * Row positions in the list must match indexes here, because both clicks and deletes look up
	 * entries by position.
	 */
	ArrayList<PlayerType> listDate = new ArrayList<PlayerType>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		findView();
	}
	private void findView()
	{
		HongKongRadioTab.back.setVisibility(View.VISIBLE);
		HongKongRadioTab.cont.setText(getIntent().getStringExtra("title"));
		System.out.println();
		LinearLayout.LayoutParams llParamsList = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		ll = (LinearLayout) findViewById(R.id.linearLayoutListView);
	
		myListView = new ListView(getBaseContext());
		myListView.setLongClickable(true);
		myListView.setDividerHeight(4);// 设置分隔栏高度
		// Rows are read here so the adapter has data on first display; onResume reads them again.
		DBTool myDB=new DBTool(this, "record");
		listDate=myDB.select();
		myDB.close();
		adapter = new ItemCustomAdapterStart(Root_RentActivity.this,
				listDate,0);
		myListView.setAdapter(adapter);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position,
					long id) {
				final PlayerType playType=listDate.get(position);
				view.setBackgroundResource(R.drawable.item_bg);
				adapter.setSelectItem(playType.getStationid(), 0);			
				// Both separators become "@@@@@@" before splitting, so "a$$$$$$b@@@@@@c" yields
				// three URLs.
				String[] urlList=playType.getAccessurl().replace("$$$$$$", "@@@@@@").split("@@@@@@");
				String[] bandList=playType.getBandwidth().replace("$$$$$$", "@@@@@@").split("@@@@@@");
				if(urlList.length>1){
					ArrayList<String> bandNames=new ArrayList<String>();
					// A name is added only for indexes present in both arrays, so 3 URLs with 2
					// bandwidth entries give 2 names.
					for(int i=0;i<urlList.length;i++){
						if(i<bandList.length)
						bandNames.add(bandList[i]);
					}
					DialogSelect sel=new DialogSelect(getParent(),R.style.MyDialog3,bandNames,new ArrayList<String>(),view);
					DialogInterface.OnCancelListener onCel=new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// A position above -1 means a stream was picked; its index is stored
							// on the PlayerType before that object goes to the player.
							if(sel.getPostion()>-1){
								playType.setIndex(sel.getPostion());
								toPlayActivity(playType);
							}else{
								sel.onCancel();
							}
						}
					};
					sel.setOnCancelListener(onCel);
					sel.show();
				}else{
					toPlayActivity(playType);
				}
			}
		});
		myListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// Item id 2 is the id that onContextItemSelected matches to delete a row.
				menu.add(0, 2, 0, "         delete");
			}
		});

		ll.addView(myListView, llParamsList);
		
	}
	
	private void toPlayActivity(PlayerType playType){
		Intent intent = new Intent(this, Tab_PlayingActivity.class);
		intent.putExtra("data", playType);
		startActivity(intent);
		HongKongRadioTab.randomRequstAds();
	}
	
	@Override
	protected void onResume() {
		HongKongRadioTab.back.setVisibility(View.VISIBLE);
		DBTool myDB=new DBTool(this, "record");
		listDate=myDB.select();
		myDB.close();
		// The list object itself was replaced, so the new one is passed to the adapter rather than
		// only signalling a change.
		adapter.notifyData(listDate);
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
 
	    // For Back this returns false without calling the superclass, so no further handling
	    // happens here.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        return false;
	    } 
	    return super.onKeyDown(keyCode, event); 
	} 
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
		case 2:
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			DBTool myDB=new DBTool(this, "record");
			// The entry at the long-pressed position is deleted, then the table is read again so
			// the rows match what is stored.
			myDB.delete(listDate.get(info.position));
			listDate=myDB.select();
			myDB.close();
			adapter.notifyData(listDate);
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}
}
