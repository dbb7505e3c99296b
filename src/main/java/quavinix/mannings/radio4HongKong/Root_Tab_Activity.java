/*
 * Hosts tab pages in a MyActivityGroup and stores itself in the static group so that child pages
 * can push further pages through group.addView. On create it opens a root Root_Tab_dir marked
 * isInVisib, asking for either the whole station table or the top directory depending on
 * mTools.SelectIsBrow. Every key event is consumed, and child views go into LinearLayout01.
 */
package quavinix.mannings.radio4HongKong;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import quavinix.mannings.radio4HongKong.db.mTools;

/**
 * 用于显示Tab子页面的最外层的Activity
 * 负责将包含内容的activity添加到其界面当中
 */
public class Root_Tab_Activity extends MyActivityGroup{
	public static MyActivityGroup group;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		group=this;
		Intent intent=new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, Root_Tab_dir.class);
		Boolean isShowAll=  mTools.SelectIsBrow(this);
		intent.putExtra("isInVisib", true);
		if(isShowAll) 
			intent.putExtra("all", true);//全部此级目录
		else
			intent.putExtra("dir0", true);//分类浏览模式下，显示根目录
		group.addView(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//拦截所有按键
		return true; 
	}
	@Override
	LinearLayout getMainView() {
		return (LinearLayout) findViewById(R.id.LinearLayout01);
	}
	

}
