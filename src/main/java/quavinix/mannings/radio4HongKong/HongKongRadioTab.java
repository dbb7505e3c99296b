package quavinix.mannings.radio4HongKong;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.InterstitialAd;

import quavinix.mannings.radio4HongKong.db.mTools;

import java.util.Random;

/**
 * The launcher: a title bar with the back button and the title, over the body that shows
 * Root_Tab_Activity.
 */
public class HongKongRadioTab extends MyActivityGroup {
	public static Button back;
	public static TextView cont;
	private static InterstitialAd interstitial;
	private static final Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		back = (Button) findViewById(R.id.back);
		cont = (TextView) findViewById(R.id.cont);
		back.setOnClickListener(v -> Root_Tab_Activity.group.back());
		interstitial = new InterstitialAd(this);
		addView(new Intent(this, Root_Tab_Activity.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.switchBrowse);
		return true;
	}

	/** The only item switches the browse setting and rebuilds the root page. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		mTools.SetIsBrow(this, !mTools.SelectIsBrow(this));
		getLocalActivityManager().removeAllActivities();
		addView(new Intent(this, Root_Tab_Activity.class));
		return true;
	}

	/** About one call in three asks for an interstitial ad. */
	public static void randomRequstAds() {
		if (random.nextInt(3) == 0)
			interstitial.loadAd();
	}

	@Override
	LinearLayout getMainView() {
		return (LinearLayout) findViewById(R.id.body);
	}
}
