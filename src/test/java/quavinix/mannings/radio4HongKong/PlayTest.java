/*
 * Exercises playback through the app: a one-stream station plays at once and is recorded, a
 * several-stream station plays only the stream picked in the dialog, and the schedule is read from
 * a locally served page into rows. The media info provider set in the base class gives every
 * source a duration, so the player can reach STARTED once the activity starts and the looper
 * idles.
 */
package quavinix.mannings.radio4HongKong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import quavinix.mannings.radio4HongKong.db.DBTool;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

public class PlayTest extends AppTest {

	static void assertPlays(Intent intent, String url) {
		// play() builds the activity and idles the main looper, which runs the prepared listener
		// that starts the player.
		ShadowMediaPlayer player = shadowOf(play(intent).player);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(DataSource.toDataSource(url), player.getDataSource());
	}

	@Test
	public void oneStreamStationPlaysAtOnceAndIsRecorded() {
		open("Browse", "Worldwide");
		click(list(page()), "World Service Relay");
		assertPlays(started(), "http://streams.example/world.mp3");
		DBTool record = new DBTool(tab, "record");
		assertEquals("World Service Relay", record.select().get(0).getTitle());
		record.close();
	}

	@Test
	public void severalStreamsPlayThePickedOne() {
		open("Browse", "Hong Kong");
		click(list(page()), "Harbour FM");
		// Cancelling without a pick must start nothing, so started() is null.
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertNull(started());
		click(list(page()), "Harbour FM");
		// The dialog's content view holds the ListView that DialogSelect sets; its three rows are
		// Harbour FM's bandwidth labels, and row 2 picks the third address.
		ListView choice = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, choice.getCount());
		shadowOf(choice).performItemClick(2);
		idle();
		assertPlays(started(), "http://streams.example/harbour128.mp3");
	}

	static String serve(String page) throws Exception {
		// Port 0 takes any free port, which is read back from getAddress() to build the returned
		// address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Test
	public void playerListsTheSchedule() throws Exception {
		PlayerType station = new PlayerType();
		station.setStationid("hk03");
		station.setAccessurl("http://streams.example/temple.mp3");
		station.setSchedule(serve("<html><body><script></script>   </div> <div class=\"b-g-p br-box-page programmes-page\">"
				+ "<h3>10:00 &#8211; 11:00</h3><h4><b>Morning</b> Talk</h4><h3>11:00 &#8211; 12:00</h3><h4>Noon</h4>"
				+ "<a class=\"back-to-top\" href=\"#page-top\">Back to top</a></a> </p>  </div> </div> <script></script></body></html>"));
		Tab_PlayingActivity player = play(new Intent(tab, Tab_PlayingActivity.class).putExtra("data", station));
		// The schedule arrives from a background thread, so the loop polls up to 100 times, 50 ms
		// apart (about 5 s), idling the looper each time until the schedule view joins the title.
		for (int i = 0; i < 100 && player.layout.getChildCount() < 2; i++) {
			Thread.sleep(50);
			idle();
		}
		ListView schedule = (ListView) player.layout.getChildAt(1);
		assertEquals(2, schedule.getCount());
		HashMap<?, ?> row = (HashMap<?, ?>) schedule.getItemAtPosition(0);
		// The served page writes the dash as the entity &#8211;, and the row holds "--" in its
		// place; the bold tag is dropped from the title.
		assertEquals("10:00 -- 11:00", row.get("Itime"));
		assertEquals("Morning Talk", row.get("Ititle"));
	}

	@Test
	public void scheduleReadsTheSecondLayoutAndRefusesOthers() throws Exception {
		Tab_PlayingDate date = new Tab_PlayingDate();
		// A second page layout, with a time span and a title span in each list item; start is
		// called on the test thread here, and the state is read as soon as it returns.
		date.start(serve("<html><h1 class=\"hide\">Today</h1><ul><li><span class=\"time\">09:00</span>"
				+ "<span class=\"title\">\nBreakfast <i>Show</i></span></li></ul><div class=\"right-content\"></div></html>"));
		assertEquals(0, date.getState());
		List<HashMap<String, Object>> rows = date.getList();
		assertEquals(1, rows.size());
		// The time keeps its trailing space, while the title loses its leading newline and its
		// italic tag.
		assertEquals("09:00 ", rows.get(0).get("Itime"));
		assertEquals("Breakfast Show", rows.get(0).get("Ititle"));

		date = new Tab_PlayingDate();
		// A page with neither layout gives state 1, which the playing page shows as the
		// no-schedule line.
		date.start(serve("<html><body><p>No programmes are listed on this page today, please come back later.</p></body></html>"));
		assertEquals(1, date.getState());
	}
}
