package quavinix.mannings.radio4HongKong;

import android.app.Activity;

/**
 * The base of the pages.
 */
public class BaseActivity extends Activity {
}
