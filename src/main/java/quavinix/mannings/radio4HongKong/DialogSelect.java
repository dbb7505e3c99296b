package quavinix.mannings.radio4HongKong;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists a station's bandwidth labels. Picking one sets getPostion() to its index and cancels the
 * dialog, so the caller's OnCancelListener plays that stream.
 */
public class DialogSelect extends Dialog {
	private int postion = -1;
	private final View view;

	public DialogSelect(Context context, int theme, ArrayList<String> labels, ArrayList<String> list, View view) {
		super(context, theme);
		this.view = view;
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
		listView.setOnItemClickListener((parent, item, position, id) -> {
			postion = position;
			cancel();
		});
		setContentView(listView);
	}

	public int getPostion() {
		return postion;
	}

	/** Cancelled without a pick: the clicked row loses its highlight. */
	public void onCancel() {
		view.setBackgroundResource(0);
	}
}
