/*
 * Drives the search box on the root page: each search sets the text, clicks the search button,
 * checks that Tab_searchActivity was asked to start and builds it from that intent to read its
 * result list. The tests cover matching, a literal quote and percent, blank input, and the box's
 * delete and enter keys.
 */
package quavinix.mannings.radio4HongKong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class SearchTest extends AppTest {

	static ListView search(String text) {
		Root_Tab_dir root = (Root_Tab_dir) page();
		root.editText.setText(text);
		root.search.performClick();
		Intent intent = started();
		assertEquals(Tab_searchActivity.class.getName(), intent.getComponent().getClassName());
		Tab_searchActivity results = Robolectric.buildActivity(Tab_searchActivity.class, intent).setup().get();
		// Tab_searchActivity passes its ListView to setContentView, so the list is the content
		// view's only child.
		return (ListView) ((ViewGroup) results.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void searchListsMatchesAndPlaysTheClickedOne() {
		// The trailing space is trimmed and SQLite's LIKE ignores ASCII case, so both titles
		// holding Harbour match, in title order.
		ListView results = search("harbour ");
		assertEquals(Arrays.asList("Harbour FM", "Victoria Harbour News"), titles(results));
		click(results, "Victoria Harbour News");
		assertEquals("Victoria Harbour News", ((PlayerType) started().getSerializableExtra("data")).getTitle());
	}

	@Test
	public void quoteAndPercentAreSearchedFor() {
		// The quote is bound as a parameter and searched for as typed; "%" is escaped, and no
		// title holds one, so that list is empty.
		assertEquals(Collections.singletonList("Ray's Jazz Corner"), titles(search("y's")));
		assertEquals(Collections.emptyList(), titles(search("%")));
	}

	@Test
	public void blankInputOnlyShowsToast() {
		Root_Tab_dir root = (Root_Tab_dir) page();
		root.editText.setText("  ");
		root.search.performClick();
		// Whitespace alone counts as no input: nothing starts and a toast shows instead.
		assertNull(started());
		assertEquals(tab.getString(R.string.noInputToast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesOneCharacterAndEnterSearches() {
		Root_Tab_dir root = (Root_Tab_dir) page();
		root.editText.setText("Peaks");
		root.editText.setSelection(5);
		// With the cursor at the end, one delete key removes the last character, and
		// dispatchKeyEvent reports the key as handled.
		assertTrue(root.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
		assertEquals("Peak", root.editText.getText().toString());
		assertEquals(4, root.editText.getSelectionEnd());
		root.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Peak", started().getStringExtra("title"));
	}
}
