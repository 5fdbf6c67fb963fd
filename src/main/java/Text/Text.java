package Text;

import java.util.ArrayList;

public class Text {
	/** The numbers between delimiters; empty pieces, from padding, are skipped. */
	public static ArrayList<Double> split(String line, String delimiter) {
		ArrayList<Double> values = new ArrayList<Double>();
		for (String s : line.split(java.util.regex.Pattern.quote(delimiter))) {
			if (!s.trim().isEmpty()) {
				values.add(Double.valueOf(s.trim()));
			}
		}
		return values;
	}
}
