/*
 * Two text areas hold the target and background layering, one layer per line. getEarth parses an
 * area into an EarthModel. toText and setEarth write a model back in the same column order, so
 * text and model round-trip. save copies both texts to files.
 */
package Investigation;

import Earth.EarthModel;
import Earth.Layer;

import java.awt.GridLayout;
import java.io.FileWriter;

import javax.swing.JScrollPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/** The target and the background model: lines "resistivity TAB anisotropy TAB thickness". */
public class EarthLayering extends JPanel {
	/**
	 * Defaults are a four-layer target and a two-layer background, each ending with thickness 0 on
	 * its bottom layer.
	 */
	JTextArea target = new JTextArea("0.3\t1\t1000\n1\t1\t1000\n100\t1\t100\n1\t1\t0\n", 5, 12);
	JTextArea background = new JTextArea("0.3\t1\t1000\n1\t1\t0\n", 5, 12);

	public EarthLayering() {
		target.setTabSize(4);
		background.setTabSize(4);
		setLayout(new GridLayout(0, 1));
		JScrollPane t = new JScrollPane(target);
		t.setBorder(new TitledBorder("Target Layering"));
		JScrollPane b = new JScrollPane(background);
		b.setBorder(new TitledBorder("Background Layering"));
		add(t);
		add(b);
	}

	/** The model as lines "resistivity TAB anisotropy TAB thickness". */
	public static String toText(EarthModel model) {
		String text = "";
		for (Layer l : model.getAllLayering()) {
			text += l.getResistivity() + "\t" + l.getAnisotropy() + "\t" + l.getThickness() + "\n";
		}
		return text;
	}

	public void setEarth(boolean isTarget, EarthModel model) {
		(isTarget ? target : background).setText(toText(model));
	}

	public EarthModel getEarth(boolean isTarget) {
		EarthModel m = new EarthModel();
		for (String line : (isTarget ? target : background).getText().split("\n")) {
			String[] split = line.trim().split("\\s+");
			// Lines that don't split into exactly three tokens, such as blank lines, are skipped;
			// a token that isn't a number throws NumberFormatException out of this method.
			if (split.length == 3) {
				// The text columns are resistivity, anisotropy, thickness, but Layer's constructor
				// takes thickness second, hence split[2] before split[1].
				m.addLayer(new Layer(Double.valueOf(split[0]), Double.valueOf(split[2]), Double.valueOf(split[1])));
			}
		}
		return m;
	}

	/** Writes TMP/LastT.tmp and TMP/LastB.tmp, which the next start reads. */
	public void save() {
		// Both files go under the relative TMP directory; if it doesn't exist, the exception is
		// printed and nothing is saved.
		try {
			FileWriter t = new FileWriter("TMP/LastT.tmp");
			t.write(target.getText());
			t.close();
			FileWriter b = new FileWriter("TMP/LastB.tmp");
			b.write(background.getText());
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
