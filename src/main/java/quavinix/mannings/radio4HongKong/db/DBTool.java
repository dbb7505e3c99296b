package quavinix.mannings.radio4HongKong.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import quavinix.mannings.radio4HongKong.PlayerType;
import quavinix.mannings.radio4HongKong.xml.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's database, read through one of its tables: the station table, created and filled from
 * assets/stations.sql, or the "record" table of recently played stations beside it.
 */
public class DBTool extends SQLiteOpenHelper {
	private final Context context;
	private final String table;

	public DBTool(Context context, String table) {
		super(context, "radio.db", null, 1);
		this.context = context;
		this.table = table;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (Scanner sql = new Scanner(context.getAssets().open("stations.sql"), "UTF-8").useDelimiter(";\\s*\n")) {
			while (sql.hasNext())
				db.execSQL(sql.next());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		db.execSQL("create table record as select * from " + Config.dbTable + " where 0");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The rows of this table, the newest first. */
	public ArrayList<PlayerType> select() {
		return query("select * from " + table + " order by rowid desc");
	}

	/** The stations that a query over the station columns gives. */
	public ArrayList<PlayerType> query(String sql, String... args) {
		ArrayList<PlayerType> list = new ArrayList<PlayerType>();
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		while (c.moveToNext()) {
			PlayerType data = new PlayerType();
			data.setStationid(c.getString(c.getColumnIndexOrThrow("stationid")));
			data.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
			data.setAccessurl(c.getString(c.getColumnIndexOrThrow("accessurl")));
			data.setBandwidth(c.getString(c.getColumnIndexOrThrow("bandwidth")));
			data.setSchedule(c.getString(c.getColumnIndexOrThrow("schedule")));
			data.setDriType(1);
			list.add(data);
		}
		c.close();
		return list;
	}

	/** Adds the station as the newest row, keeping one row a station. */
	public void insert(PlayerType data) {
		delete(data);
		getWritableDatabase().execSQL("insert into " + table + " select * from " + Config.dbTable
				+ " where stationid=?", new Object[] { data.getStationid() });
	}

	public void delete(PlayerType data) {
		getWritableDatabase().delete(table, "stationid=?", new String[] { data.getStationid() });
	}
}
