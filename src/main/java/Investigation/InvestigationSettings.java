/*
 * Text fields for one frequency, one bipole transmitter and a line of receivers, plus the layering
 * panel and the viewer. getSurvey reads them into a new Survey whose identifiers all start at 1.
 */
package Investigation;

import DataStructures.Orientation2D;
import DataStructures.Point3D;

import Receiver.GenericReceiver;

import Survey.Survey;

import Transmitter.ElectricBipoleTransmitter;

import Viewer.ViewerPanel;

import Waveform.FrequencyAmplitudePair;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InvestigationSettings extends JPanel {
	/**
	 * A label's position is the index that value(i) reads, so reordering LABELS changes which
	 * field feeds which quantity.
	 */
	public static final String[] LABELS = { "Frequency (Hz)", "Transmitter x", "Transmitter y",
			"Transmitter z", "Inclination", "Declination", "Length", "First receiver x",
			"Last receiver x", "Receivers", "Receiver y", "Receiver z" };
	public JTextField[] fields = new JTextField[LABELS.length];
	public EarthLayering earthLayering = new EarthLayering();
	public ViewerPanel viewer = new ViewerPanel();

	public InvestigationSettings() {
		// Default texts, one per label in the same order.
		String[] values = { "0.25", "0", "0", "950", "0", "0", "250", "500", "10000", "20", "0", "1000" };
		JPanel grid = new JPanel(new GridLayout(0, 2));
		for (int i = 0; i < LABELS.length; i++) {
			fields[i] = new JTextField(values[i], 6);
			grid.add(new JLabel(LABELS[i]));
			grid.add(fields[i]);
		}
		setLayout(new BorderLayout());
		add(grid, BorderLayout.NORTH);
		add(earthLayering, BorderLayout.CENTER);
	}

	double value(int i) {
		// Text that isn't a number throws NumberFormatException to the caller.
		return Double.parseDouble(fields[i].getText().trim());
	}

	/** The survey of the fields, on the target or the background model. */
	public Survey getSurvey(boolean target) {
		Survey s = new Survey();
		// The amplitude is fixed at 1.
		s.waveformTable.addItem(new FrequencyAmplitudePair(value(0), 1));
		s.transmitterTable.addItem(new ElectricBipoleTransmitter(new Point3D(value(1), value(2), value(3)),
				new Orientation2D(value(4), value(5)), value(6)));
		s.earthTable.addItem(earthLayering.getEarth(target));
		// The receiver count is truncated, so 20.7 gives 20; 0 or less gives no receivers.
		int n = (int) value(9);
		for (int i = 0; i < n; i++) {
			// Receivers are evenly spaced from the first x to the last: 500 to 10000 with 20
			// receivers steps by 9500/19 = 500, giving 500, 1000, ..., 10000; a single receiver
			// sits at the first x.
			double x = n > 1 ? value(7) + i * (value(8) - value(7)) / (n - 1) : value(7);
			s.receiverTable.addItem(new GenericReceiver(new Point3D(x, value(10), value(11))));
		}
		return s;
	}
}
