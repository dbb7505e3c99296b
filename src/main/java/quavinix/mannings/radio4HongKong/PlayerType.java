/*
 * One list row. It travels between pages as the intent extra "data" and is read back with
 * getSerializableExtra, so every field must stay serializable.
 */
package quavinix.mannings.radio4HongKong;

import java.io.Serializable;

/**
 * A row of a list: a station (driType 1) or a directory (driType 0).
 */
public class PlayerType implements Serializable {
	private String stationid;
	private String title;
	/**
	 * May hold several stream addresses joined by "$$$$$$" or "@@@@@@", which the players split
	 * on; for a directory it holds the directory's name.
	 */
	private String accessurl;
	/**
	 * Labels for the streams, in the same separated form and order as accessurl; the search page
	 * offers only as many as there are addresses.
	 */
	private String bandwidth;
	private String schedule;
	private int driType;
	/** The chosen stream among the accessurl addresses. */
	private int index;

	public String getStationid() { return stationid; }
	public void setStationid(String stationid) { this.stationid = stationid; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getAccessurl() { return accessurl; }
	public void setAccessurl(String accessurl) { this.accessurl = accessurl; }
	public String getBandwidth() { return bandwidth; }
	public void setBandwidth(String bandwidth) { this.bandwidth = bandwidth; }
	public String getSchedule() { return schedule; }
	public void setSchedule(String schedule) { this.schedule = schedule; }
	public int getDriType() { return driType; }
	public void setDriType(int driType) { this.driType = driType; }
	public int getIndex() { return index; }
	public void setIndex(int index) { this.index = index; }
}
