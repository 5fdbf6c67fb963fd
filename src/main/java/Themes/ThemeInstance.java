package Themes;

import java.io.BufferedReader;
import java.io.FileReader;

/** The theme in TMP/Theme.tmp, one line "theme TAB invert TAB negate"; defaults without it. */
public class ThemeInstance {
	public String theme = "#5B7FA6";
	public boolean invert = false;
	public boolean negate = false;

	public static ThemeInstance load() {
		ThemeInstance t = new ThemeInstance();
		try {
			BufferedReader in = new BufferedReader(new FileReader("TMP/Theme.tmp"));
			String[] split = in.readLine().split("\t");
			in.close();
			java.awt.Color.decode(split[0]);
			t.invert = Boolean.parseBoolean(split[1]);
			t.negate = Boolean.parseBoolean(split[2]);
			t.theme = split[0];
			return t;
		} catch (Exception e) {
			return new ThemeInstance();
		}
	}
}
