/*
 * Plays stations straight through Tab_PlayingActivity so each play writes the record table, then
 * checks that the Recently played page lists them newest first without duplicates, that a click
 * plays the row, and that the context action removes it from both the list and the table.
 */
package quavinix.mannings.radio4HongKong;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import quavinix.mannings.radio4HongKong.db.DBTool;
import quavinix.mannings.radio4HongKong.db.mTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecentTest extends AppTest {

	void played(String title) {
		// Reads the full row from the station table, so accessurl and schedule are set as they are
		// when a list row is clicked.
		PlayerType station = mTools.Select(tab, "select * from station where title=?", title).get(0);
		play(new Intent(tab, Tab_PlayingActivity.class).putExtra("data", station));
	}

	@Test
	public void recentListsPlayedStationsNewestFirstAndDeletes() {
		played("World Service Relay");
		played("Island Drama");
		// Playing World Service Relay again deletes its old record and inserts it anew, moving it
		// ahead of Island Drama.
		played("World Service Relay");
		open("Recently played");
		Root_RentActivity recent = (Root_RentActivity) page();
		assertEquals(Arrays.asList("World Service Relay", "Island Drama"), titles(recent.myListView));

		click(recent.myListView, "Island Drama");
		assertEquals("Island Drama", ((PlayerType) started().getSerializableExtra("data")).getTitle());

		// The menu item with id 2, carrying list position 1, deletes the second row, Island Drama,
		// as the assertions below check.
		recent.onContextItemSelected(new RoboMenuItem(2) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
			}
		});
		assertEquals(Collections.singletonList("World Service Relay"), titles(recent.myListView));
		DBTool record = new DBTool(tab, "record");
		List<String> rows = new ArrayList<String>();
		for (PlayerType station : record.select())
			rows.add(station.getTitle());
		record.close();
		assertEquals(Collections.singletonList("World Service Relay"), rows);
	}
}
