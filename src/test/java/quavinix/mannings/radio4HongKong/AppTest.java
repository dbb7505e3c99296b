package quavinix.mannings.radio4HongKong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher and works its pages as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	HongKongRadioTab tab;

	@Before
	public void startApp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		tab = Robolectric.buildActivity(HongKongRadioTab.class).setup().get();
	}

	/** The page that the tab shows now. */
	static Activity page() {
		return Root_Tab_Activity.group.getLocalActivityManager().getCurrentActivity();
	}

	static ListView list(Activity page) {
		return page instanceof Root_RentActivity ? ((Root_RentActivity) page).myListView : ((Root_Tab_dir) page).list;
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) instanceof PlayerType)
				titles.add(((PlayerType) adapter.getItem(i)).getTitle());
		return titles;
	}

	/** Clicks the row whose title is given, on a page or in a list. */
	static void click(ListView list, String title) {
		int position = titles(list).indexOf(title) + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	static void open(String... path) {
		for (String title : path)
			click(list(page()), title);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that the app asked to start last, if any. */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Tab_PlayingActivity play(Intent intent) {
		Tab_PlayingActivity player = Robolectric.buildActivity(Tab_PlayingActivity.class, intent).setup().get();
		idle();
		return player;
	}
}
