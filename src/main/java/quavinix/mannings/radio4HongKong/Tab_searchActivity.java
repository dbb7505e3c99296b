/*
 * Queries the station table with a LIKE pattern built from the trimmed text, ordered by title, and
 * lists the rows with type 1 highlighting. A click marks the row, then plays at once when the
 * station has one address, or opens DialogSelect over its bandwidth labels and plays the picked
 * stream when the pick cancels the dialog.
 */
package quavinix.mannings.radio4HongKong;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import quavinix.mannings.radio4HongKong.db.mTools;
import quavinix.mannings.radio4HongKong.xml.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the stations whose title holds the text in the extra "title".
 */
public class Tab_searchActivity extends BaseActivity {
	ArrayList<PlayerType> listDate;
	ItemCustomAdapterStart adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = getIntent().getStringExtra("title");
		setTitle(text);
		// The text is matched as it is: "\" escapes its "%", "_" and "\" for LIKE.
		String pattern = "%" + text.trim().replaceAll("([\\\\%_])", "\\\\$1") + "%";
		// Example: "harbour " gives "%harbour%", which SQLite's LIKE matches without regard to
		// ASCII case; "%" gives "%\%%", which only a title holding a percent sign matches. The
		// text is bound as an argument, not joined into the SQL.
		listDate = mTools.Select(this, "select * from " + Config.dbTable
				+ " where title like ? escape '\\' order by title", pattern);
		ListView list = new ListView(this);
		list.setDividerHeight(4);
		adapter = new ItemCustomAdapterStart(this, listDate, 1);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> {
			PlayerType playType = listDate.get(position);
			adapter.setSelectItem(playType.getStationid(), 1);
			String[] urlList = playType.getAccessurl().replace("$$$$$$", "@@@@@@").split("@@@@@@");
			String[] bandList = playType.getBandwidth().replace("$$$$$$", "@@@@@@").split("@@@@@@");
			if (urlList.length > 1) {
				// Labels are cut to the number of addresses, so a pick is always a valid index
				// into urlList; with fewer labels than addresses, the extra addresses cannot be
				// picked.
				DialogSelect sel = new DialogSelect(this, R.style.MyDialog3, new ArrayList<String>(
						Arrays.asList(bandList).subList(0, Math.min(urlList.length, bandList.length))),
						new ArrayList<String>(), view);
				sel.setOnCancelListener(dialog -> {
					// getPostion stays -1 unless a row was clicked, so a back press or an outside
					// touch cancels without playing.
					if (sel.getPostion() > -1) {
						playType.setIndex(sel.getPostion());
						play(playType);
					} else {
						sel.onCancel();
					}
				});
				sel.show();
			} else {
				play(playType);
			}
		});
		setContentView(list);
	}

	private void play(PlayerType playType) {
		startActivity(new Intent(this, Tab_PlayingActivity.class).putExtra("data", playType));
	}
}
