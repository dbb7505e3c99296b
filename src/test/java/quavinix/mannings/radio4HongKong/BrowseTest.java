/*
 * Walks the root page, the category list and the browse tree, checking the titles each page lists,
 * the title bar text, the menu switch and the back button. The expected titles come from the
 * station data the database is filled with, so changing that data changes these lists.
 */
package quavinix.mannings.radio4HongKong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import java.util.Arrays;

public class BrowseTest extends AppTest {

	@Test
	public void startShowsSearchBoxAndRootEntries() {
		Root_Tab_dir root = (Root_Tab_dir) page();
		// The search box is a list header, which is why click() adds the header count to the row
		// position.
		assertEquals(1, root.list.getHeaderViewsCount());
		assertEquals(Arrays.asList("Categories", "Browse", "Recently played"), titles(root.list));
		assertEquals(View.INVISIBLE, HongKongRadioTab.back.getVisibility());
	}

	@Test
	public void categoryListsItsStations() {
		open("Categories");
		assertEquals(Arrays.asList("Music", "News", "Sports", "Talk"), titles(list(page())));
		open("News");
		assertEquals("News", HongKongRadioTab.cont.getText().toString());
		assertEquals(Arrays.asList("Asia Business", "Victoria Harbour News", "World Service Relay"), titles(list(page())));
	}

	@Test
	public void browseListsEachLevel() {
		open("Browse");
		assertEquals(Arrays.asList("Hong Kong", "Worldwide"), titles(list(page())));
		open("Hong Kong");
		// Directories come first in name order, then the stations that stop at this level, so
		// Harbour FM follows Lantau.
		assertEquals(Arrays.asList("Island", "Kowloon", "Lantau", "Harbour FM"), titles(list(page())));
		open("Kowloon");
		assertEquals(Arrays.asList("Tsim Sha Tsui", "Kowloon Classic", "Temple Street Talk"), titles(list(page())));
		open("Tsim Sha Tsui");
		assertEquals(Arrays.asList("Waterfront", "Tsim Sha Tsui Hits"), titles(list(page())));
		open("Waterfront");
		assertEquals(Arrays.asList("Star Ferry Pop", "Victoria Harbour News"), titles(list(page())));
	}

	@Test
	public void menuSwitchesRootToAllStations() {
		shadowOf(tab).clickMenuItem(0);
		// With browse on, the root lists every station, 12 in the test data; the second click
		// switches back and the three root entries return.
		assertEquals(12, titles(list(page())).size());
		shadowOf(tab).clickMenuItem(0);
		assertEquals(Arrays.asList("Categories", "Browse", "Recently played"), titles(list(page())));
	}

	@Test
	public void backReturnsOnePage() {
		open("Browse", "Hong Kong", "Kowloon");
		HongKongRadioTab.back.performClick();
		// After one back the root's listDir matches the Hong Kong page again, and the title bar
		// shows that page's title, read from its intent.
		assertEquals(Arrays.asList("Browse", "Hong Kong"), Root_Tab_dir.listDir);
		assertEquals("Hong Kong", HongKongRadioTab.cont.getText().toString());
		open("Island");
		assertEquals(Arrays.asList("Island Drama", "Peak Sports"), titles(list(page())));
		HongKongRadioTab.back.performClick();
		// Three backs from Island reach the root page, where the back button is hidden again;
		// opening Browse afterwards shows the pages still work.
		HongKongRadioTab.back.performClick();
		HongKongRadioTab.back.performClick();
		assertEquals(Arrays.asList("Categories", "Browse", "Recently played"), titles(list(page())));
		assertEquals(View.INVISIBLE, HongKongRadioTab.back.getVisibility());
		open("Browse");
		assertEquals(Arrays.asList("Hong Kong", "Worldwide"), titles(list(page())));
	}
}
