/*
 * Lists one level of the station directory and goes deeper by pushing another Root_Tab_dir into
 * Root_Tab_Activity.group. Each page gets its rows from its intent extras ("all", "dir0") or else
 * from the length of the static listDir path. That path gains the access URL of each directory
 * opened, loses it in the child's onDestroy, and is cleared when the root page resumes. Station
 * rows start Tab_PlayingActivity, with a bandwidth dialog when there are several streams. The root
 * directory page also shows a search box header that opens Tab_searchActivity.
 */
package quavinix.mannings.radio4HongKong;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import quavinix.mannings.radio4HongKong.db.mTools;
import quavinix.mannings.radio4HongKong.xml.Config;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Root_Tab_dir extends BaseActivity {
	/**
	 * Static and shared by every page; getData picks its query from the size of this path, so the
	 * path must stay in step with the stack of open pages.
	 */
	public static ArrayList<String> listDir=new ArrayList<String>();
	ListView list ;
	ArrayList<PlayerType> listDate =new ArrayList<PlayerType>();
	LinearLayout ll;
	ItemCustomAdapterStart listitemAdapter;
	/**
	 * LoadIs creates this only when it is null, and LoadCancel nulls it, so at most one dialog is
	 * held at a time.
	 */
	private ProgressDialog dialog;
	EditText editText;
	Button search;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);	
		findView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Any loading dialog is dismissed whenever the page leaves view.
		LoadCancel();
	}

	@Override
	protected void onDestroy() {
		// A directory page leaves with the path entry that was added to open it.
		if(!getIntent().getBooleanExtra("isInVisib", false))
			listDir.remove(listDir.size()-1);
		super.onDestroy();
	}

	//显示等待对话框
	public void LoadIs() {
		if (dialog == null) {
			// The dialog is built on the parent activity, not on this embedded one.
			dialog = new ProgressDialog(getParent());
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading...");
			dialog.setIcon(android.R.drawable.ic_dialog_map);
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.show();
		}
		
	}
	//取消等待对话框
	public void LoadCancel() {
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}
	@SuppressLint("NewApi")
	private void findView() {
		HongKongRadioTab.cont.setText(getIntent().getStringExtra("title"));//设置标题名
		ll = (LinearLayout) findViewById(R.id.linearLayoutListView);
		LinearLayout.LayoutParams llParamsList = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);//宽度填满，高度为 wrap_content
		// Must run before the adapter is created, since the adapter is given listDate.
		getData();
		list=new ListView(this);
		// A fully transparent cache colour hint.
		list.setCacheColorHint(Color.parseColor("#00000000"));
		listitemAdapter = new ItemCustomAdapterStart(Root_Tab_dir.this,
				listDate,1);
		//搜索框，仅在根目录添加
		View convertView=((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search, null);
		editText=(EditText) convertView.findViewById(R.id.editText1);
		search=(Button) convertView.findViewById(R.id.button1);
		search.setOnClickListener(new Button.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Whitespace-only input shows a toast; otherwise the untrimmed text is sent as the
				// search title.
				if(editText.getText().toString().trim().length()>0){
					Intent intent=new Intent(Root_Tab_dir.this, Tab_searchActivity.class);
					intent.putExtra("title", editText.getText().toString());
					startActivity(intent);
				}else
				{
					Toast.makeText(Root_Tab_dir.this, getResources().getString(R.string.noInputToast), Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		//dir0即在根目录显示
		if(getIntent().getBooleanExtra("dir0", false)){
			editText.setOnKeyListener(onKeyListener);
			list.addHeaderView(convertView);
		}
		list.setDividerHeight(4);// 设置分隔栏高度
		list.setAdapter(listitemAdapter);
		ll.addView(list, llParamsList);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position,
					long id) {
				// On the root, offset shifts positions past the header, so position 3 maps to
				// listDate[2] and position 0 (the search box) is ignored.
				int offset=0;
				if(Root_Tab_dir.this.getIntent().getBooleanExtra("dir0", false)){
					offset=-1;
					if(position==0){
						return;
					}
				}
				listitemAdapter.setSelectItem(listDate.get(position+offset).getStationid(), 1);
				view.setBackgroundResource(R.drawable.item_bg);
				// Type 1 is a station; any other type is treated as a directory.
				if(listDate.get(position+offset).getDriType()==1){//电台
					final PlayerType playType=listDate.get(position+offset);
					String[] urlList=playType.getAccessurl().replace("$$$$$$", "@@@@@@").split("@@@@@@");
					String[] bandList=playType.getBandwidth().replace("$$$$$$", "@@@@@@").split("@@@@@@");
					if(urlList.length>1){
						ArrayList<String> bandNames=new ArrayList<String>();
						for(int i=0;i<urlList.length;i++){
							if(i<bandList.length)
							bandNames.add(bandList[i]);
						}
						DialogSelect sel=new DialogSelect(getParent(),R.style.MyDialog3,bandNames,new ArrayList<String>(),view);
						DialogInterface.OnCancelListener onCel=new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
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
				else {//目录
					Intent intent;
					// A directory whose access URL equals the Recent string opens
					// Root_RentActivity and leaves listDir unchanged. Any other directory appends
					// its URL, so the new page's getData sees a path one entry longer.
					if(listDate.get(position+offset).getAccessurl().equals(getResources().getString(R.string.Recent)))
					{
						intent = new Intent(Root_Tab_dir.this, Root_RentActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
					}else
					{
						intent = new Intent(Root_Tab_dir.this, Root_Tab_dir.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						listDir.add(listDate.get(position+offset).getAccessurl());
					}
					// setFlags replaces every flag set so far, including the
					// FLAG_ACTIVITY_CLEAR_TOP added above.
					intent.setFlags(3);
					intent.putExtra("filename", listDate.get(position+offset).getAccessurl());
					intent.putExtra("title", listDate.get(position+offset).getTitle());//設置標題
					// The page is pushed into the hosting group rather than started on its own.
					Root_Tab_Activity.group.addView(intent);
				}
			}
		});
	}
	
	/**
	 * 播放方法
	 */
	private void toPlayActivity(PlayerType playType){
		Intent intent = new Intent(this, Tab_PlayingActivity.class);
		intent.putExtra("data", playType);
		startActivity(intent);
	}
	/**
	 * 获得要显示的列表的信息，并存储在listDate中，准备用于显示相应的信息	
	 */
	public void getData(){
		if(getIntent().getBooleanExtra("all", false)){
			
			
			//获取全部目录
			String sql="select * from "+Config.dbTable;
			
			// The "all" mode lists every row of the configured table.
			listDate=mTools.Select(this, sql);
		}
		else if(getIntent().getBooleanExtra("dir0", false)){
			//分类浏览模式下，获取显示第一层的目录
			String[] Title=getResources().getStringArray(R.array.title);
			String[] Accessurl=getResources().getStringArray(R.array.accessurl);
			// Titles and access URLs are paired by index, so the accessurl array needs at least as
			// many entries as the title array. Each entry becomes a directory (type 0).
			for(int i=0;i<Title.length;i++){
				PlayerType data=new PlayerType();
				data.setTitle(Title[i]);
				data.setAccessurl(Accessurl[i]);
				data.setDriType(0);
				listDate.add(data);
			}
		}
		else{
			System.out.println("listDir: "+listDir.size());
			// The path length picks the level. With one entry, the first path entry decides
			// between the Category and Browse lists by whether it contains that resource string.
			if(listDir.size()==1)
			{
				//二级目录：category或browse
				String dirname=listDir.get(0);
				if(dirname.contains(getResources().getString(R.string.Category))){
					listDate=mTools.SelectCate(this);
				}else if(dirname.contains(getResources().getString(R.string.Browse))){
					listDate=mTools.SelectBrow(this);
				}
			}
			else if(listDir.size()==2)
			{
				String dirname=listDir.get(0);
				if(dirname.contains(getResources().getString(R.string.Category))){
					//检索category目录下的电台列表
					String sql="select * from "+Config.dbTable+" where category like '%"+getIntent().getStringExtra("title").replace("'", "''").trim()+"%' order by title asc;";
					System.out.println(sql);
					listDate=mTools.Select(this, sql);
				}else if(dirname.contains(getResources().getString(R.string.Browse))){
					//获取browse下的下一级列表
					listDate=mTools.SelectBrow2(this,listDir.get(1));
				}
			}
			else if(listDir.size()==3)
			{
				// Depths 3 to 5 always use the browse queries, passing every path entry after the
				// first. Other depths leave listDate as it was, empty unless filled above.
				listDate=mTools.SelectBrow3(this,listDir.get(1),listDir.get(2));
			}
			else if(listDir.size()==4)
			{
				listDate=mTools.SelectBrow4(this,listDir.get(1),listDir.get(2),listDir.get(3));
			}
			else if(listDir.size()==5)
			{
				listDate=mTools.SelectBrow5(this,listDir.get(1),listDir.get(2),listDir.get(3),listDir.get(4));
			}
		}
		System.out.println("==listDir "+listDir.toString());
		System.out.println("==numData "+listDate.size());
	}
	
	@Override
	protected void onResume() {
		// The back control is hidden only on the root page.
		HongKongRadioTab.back.setVisibility(getIntent().getBooleanExtra("isInVisib", false)?View.INVISIBLE:View.VISIBLE);
		
		listitemAdapter.notifyData();
		if(getIntent().getBooleanExtra("isInVisib", false)){
			// Coming back to the root page resets the path, so the next directory opened starts
			// again at depth one.
			listDir.clear();
		}
		super.onResume();
	}
	
	private View.OnKeyListener onKeyListener=new View.OnKeyListener(){

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean handled=false;
			// Delete on an empty field hides the keyboard. Otherwise the selection, or the character
			// before the cursor, is removed by hand, and returning true stops the default delete
			// from removing a second one.
			if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				String Str=editText.getText().toString();
				if(Str.length()==0){
					InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					if(inputMethodManager.isActive())
						inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					
				}else
				{
					System.out.println(Str);
					// Start and end are put in order because a backwards selection reports start
					// after end. For example, "abcd" with the cursor at 3 gives start 2 and end 3,
					// leaving "abd" with the cursor at 2.
					int start=Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
					int end=Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
					if(start==end&&start>0)
						start--;
					Str=Str.substring(0, start)+Str.substring(end);
					System.out.println(Str);
					editText.setText(Str);
					editText.setSelection(start);
				}
				handled=true;
			}else  if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
				//回车直接点击搜索按钮
				search.performClick();
			}
			return handled;
		}
		
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	 
	    // For Back this returns false without calling the superclass, as the recent list does.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {

	        return false; 
	    }
	    return super.onKeyDown(keyCode, event); 
	} 
	
}
