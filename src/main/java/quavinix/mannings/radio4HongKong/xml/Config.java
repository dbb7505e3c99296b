package quavinix.mannings.radio4HongKong.xml;

public class Config {
	/** The station table, created and filled from assets/stations.sql. */
	public static final String dbTable = "station";
}
