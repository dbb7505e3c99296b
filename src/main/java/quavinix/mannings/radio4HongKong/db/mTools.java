package quavinix.mannings.radio4HongKong.db;

import android.content.Context;
import android.database.Cursor;

import quavinix.mannings.radio4HongKong.PlayerType;
import quavinix.mannings.radio4HongKong.xml.Config;

import java.util.ArrayList;

/**
 * The queries of the pages and the browse setting.
 */
public class mTools {
	private static final String SETTINGS = "settings";

	/** The browse setting: true lists every station on the root page, false the category root. */
	public static Boolean SelectIsBrow(Context context) {
		return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean("isBrow", false);
	}

	public static void SetIsBrow(Context context, boolean isBrow) {
		context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putBoolean("isBrow", isBrow).commit();
	}

	public static ArrayList<PlayerType> Select(Context context, String sql, String... args) {
		DBTool db = new DBTool(context, Config.dbTable);
		ArrayList<PlayerType> list = db.query(sql, args);
		db.close();
		return list;
	}

	/** The categories as directories. */
	public static ArrayList<PlayerType> SelectCate(Context context) {
		return dirs(context, "category", "category<>''");
	}

	public static ArrayList<PlayerType> SelectBrow(Context context) {
		return browse(context);
	}

	public static ArrayList<PlayerType> SelectBrow2(Context context, String dir1) {
		return browse(context, dir1);
	}

	public static ArrayList<PlayerType> SelectBrow3(Context context, String dir1, String dir2) {
		return browse(context, dir1, dir2);
	}

	public static ArrayList<PlayerType> SelectBrow4(Context context, String dir1, String dir2, String dir3) {
		return browse(context, dir1, dir2, dir3);
	}

	public static ArrayList<PlayerType> SelectBrow5(Context context, String dir1, String dir2, String dir3, String dir4) {
		return browse(context, dir1, dir2, dir3, dir4);
	}

	/**
	 * The directories one level below the path in the browse tree (columns dir1 to dir4), then
	 * the stations at the path itself.
	 */
	private static ArrayList<PlayerType> browse(Context context, String... path) {
		String where = "1";
		for (int i = 1; i <= path.length; i++)
			where += " and dir" + i + "=?";
		ArrayList<PlayerType> list = new ArrayList<PlayerType>();
		if (path.length < 4) {
			String next = "dir" + (path.length + 1);
			list = dirs(context, next, where + " and " + next + "<>''", path);
			where += " and " + next + "=''";
		}
		list.addAll(Select(context, "select * from " + Config.dbTable + " where " + where + " order by title", path));
		return list;
	}

	/** The distinct values of a column as directories (driType 0), each its own accessurl. */
	private static ArrayList<PlayerType> dirs(Context context, String column, String where, String... args) {
		ArrayList<PlayerType> list = new ArrayList<PlayerType>();
		DBTool db = new DBTool(context, Config.dbTable);
		Cursor c = db.getReadableDatabase().rawQuery("select distinct " + column + " from " + Config.dbTable
				+ " where " + where + " order by 1", args);
		while (c.moveToNext()) {
			PlayerType data = new PlayerType();
			data.setTitle(c.getString(0));
			data.setAccessurl(c.getString(0));
			data.setDriType(0);
			list.add(data);
		}
		c.close();
		db.close();
		return list;
	}
}
