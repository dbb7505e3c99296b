/*
 * Backs a list of PlayerType rows with plain TextViews, reusing a recycled row when one is given,
 * and highlights the row whose stationid matches the remembered pick for the adapter's type. The
 * pick lives in a static array indexed by type, so every adapter of the same type sees it;
 * setSelectItem and either notifyData redraw the rows.
 */
package quavinix.mannings.radio4HongKong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row a PlayerType, showing its title. The station chosen in each kind of list (the type) is
 * shared by all its pages, and its row shows item_bg.
 */
public class ItemCustomAdapterStart extends BaseAdapter {
	/**
	 * Two slots, so a type must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException
	 * in setSelectItem and getView.
	 */
	private static final String[] selectItem = new String[2];
	private final Context context;
	private ArrayList<PlayerType> list;
	private final int type;

	public ItemCustomAdapterStart(Context context, ArrayList<PlayerType> list, int type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	public void setSelectItem(String stationid, int type) {
		selectItem[type] = stationid;
		notifyDataSetChanged();
	}

	public void notifyData() {
		notifyDataSetChanged();
	}

	public void notifyData(ArrayList<PlayerType> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		PlayerType data = list.get(position);
		row.setText(data.getTitle());
		row.setTextSize(18);
		row.setPadding(24, 24, 24, 24);
		String stationid = data.getStationid();
		// Directories carry no stationid, so they never get the highlight; 0 clears a background a
		// recycled row may still show.
		row.setBackgroundResource(stationid != null && stationid.equals(selectItem[type]) ? R.drawable.item_bg : 0);
		return row;
	}
}
