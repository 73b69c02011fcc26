package RVLS;

import java.util.Locale;

/**
 * Text helpers for the applets.
 */
public class Utility {
	/**
	 * The value rounded to the given number of decimal places, e.g. 2/3 with 3 places is "0.667".
	 * NaN, as from 0/0, gives "NaN".
	 */
	public static String format(double value, int places) {
		// Locale.ROOT keeps the dot decimal separator under any default locale.
		return String.format(Locale.ROOT, "%." + places + "f", value);
	}
}
