package quavinix.mannings.radio4HongKong;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A group that shows one page at a time in getMainView(), with the pages started before it kept
 * below it for back().
 */
@SuppressWarnings("deprecation")
public abstract class MyActivityGroup extends ActivityGroup {
	/** The pages are started under the ids "page0" up to "page" + (pages - 1). */
	private int pages = 0;

	abstract LinearLayout getMainView();

	public void addView(Intent intent) {
		show(getLocalActivityManager().startActivity("page" + pages++, intent));
	}

	/** Destroys the page shown and shows again the one below it, with its title. */
	public void back() {
		if (pages < 2)
			return;
		LocalActivityManager manager = getLocalActivityManager();
		manager.destroyActivity("page" + --pages, true);
		String id = "page" + (pages - 1);
		Intent intent = manager.getActivity(id).getIntent();
		HongKongRadioTab.cont.setText(intent.getStringExtra("title"));
		show(manager.startActivity(id, intent));
	}

	private void show(Window window) {
		getMainView().removeAllViews();
		getMainView().addView(window.getDecorView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
