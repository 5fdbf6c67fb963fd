/*
 * Lays out the bathymetry panel above a six-field transmitter form. Each Place click reads the
 * fields, builds an ElectricBipoleTransmitter from position, orientation and length, and passes it
 * to the FiniteDifference given at construction. setEditor passes the editor down to the
 * bathymetry panel so that its Apply button can redraw.
 */
package Toolbar;

import DataStructures.Orientation2D;
import DataStructures.Point3D;

import Editor.FDEditor;

import FiniteDifference.FiniteDifference;

import Transmitter.ElectricBipoleTransmitter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class FDToolbar extends JPanel {
	public BathymetryPanel bathymetry = new BathymetryPanel();
	/** x, y, z below the seabed, inclination, declination and length. */
	public JTextField[] transmitter = new JTextField[6];
	public JButton place = new JButton("Place Transmitter");

	public FDToolbar(final FiniteDifference fd) {
		String[] labels = { "x", "y", "z below seabed", "Inclination", "Declination", "Length" };
		// Defaults follow the labels one to one, and value(i) reads them by the same index: 0 to 2
		// give the position, 3 and 4 the inclination and declination, and 5 the length.
		String[] values = { "5000", "0", "-50", "0", "0", "250" };
		JPanel grid = new JPanel(new GridLayout(0, 2));
		grid.setBorder(new TitledBorder("Transmitter"));
		for (int i = 0; i < labels.length; i++) {
			transmitter[i] = new JTextField(values[i], 6);
			grid.add(new JLabel(labels[i]));
			grid.add(transmitter[i]);
		}
		grid.add(place);
		place.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new transmitter is built from the current text on every click. A blank or
				// non-numeric field throws from value before addTransmitterStructure is reached,
				// so nothing is added.
				fd.addTransmitterStructure(new ElectricBipoleTransmitter(new Point3D(value(0), value(1), value(2)),
						new Orientation2D(value(3), value(4)), value(5)));
			}
		});
		JPanel north = new JPanel(new BorderLayout());
		north.add(bathymetry, BorderLayout.NORTH);
		north.add(grid, BorderLayout.CENTER);
		setLayout(new BorderLayout());
		add(north, BorderLayout.NORTH);
	}

	/**
	 * Trimming lets padded entries such as " 250 " parse.
	 */
	double value(int i) {
		return Double.parseDouble(transmitter[i].getText().trim());
	}

	public void setEditor(FDEditor editor) {
		bathymetry.editor = editor;
	}
}
