/*
 * Builds a vertical layout with the station title, writes the station to the record table, then
 * prepares the chosen stream asynchronously so playback begins once the player is prepared. The
 * schedule is read on a background thread by Tab_PlayingDate and shown on the UI thread: a
 * two-line list of time and title when its state is 0, otherwise a one-line notice.
 */
package quavinix.mannings.radio4HongKong;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import quavinix.mannings.radio4HongKong.db.DBTool;

import java.io.IOException;

/**
 * Plays the chosen stream of the station in the extra "data", records the station as recently
 * played and lists its programme schedule.
 */
public class Tab_PlayingActivity extends BaseActivity {
	/**
	 * Created with the activity and released in onDestroy; the tests read it to check its state
	 * and data source.
	 */
	MediaPlayer player = new MediaPlayer();
	LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlayerType playType = (PlayerType) getIntent().getSerializableExtra("data");
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(playType.getTitle());
		title.setTextSize(22);
		layout.addView(title);
		setContentView(layout);

		DBTool myDB = new DBTool(this, "record");
		myDB.insert(playType);
		myDB.close();

		// Both separators are folded into one before splitting, so "a$$$$$$b" and "a@@@@@@b" both
		// give two addresses; index 0, the default, takes the first.
		String[] urlList = playType.getAccessurl().replace("$$$$$$", "@@@@@@").split("@@@@@@");
		try {
			player.setDataSource(urlList[playType.getIndex()]);
			player.setOnPreparedListener(MediaPlayer::start);
			player.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String schedule = playType.getSchedule();
		if (schedule != null && schedule.length() > 0) {
			// Tab_PlayingDate.start runs off the UI thread, and views may only be touched on the
			// UI thread, so only showSchedule is posted back through runOnUiThread.
			new Thread(() -> {
				Tab_PlayingDate date = new Tab_PlayingDate();
				date.start(schedule);
				runOnUiThread(() -> showSchedule(date));
			}).start();
		}
	}

	private void showSchedule(Tab_PlayingDate date) {
		// Either view is added after the title, so it is always the layout's second child.
		if (date.getState() == 0) {
			ListView list = new ListView(this);
			list.setAdapter(new SimpleAdapter(this, date.getList(), android.R.layout.simple_list_item_2,
					new String[] { "Itime", "Ititle" }, new int[] { android.R.id.text1, android.R.id.text2 }));
			layout.addView(list);
		} else {
			TextView line = new TextView(this);
			line.setText(R.string.noSchedule);
			layout.addView(line);
		}
	}

	@Override
	protected void onDestroy() {
		// release() also stops the stream, in whatever state the player is.
		player.release();
		super.onDestroy();
	}
}
