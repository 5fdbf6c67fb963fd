/*
 * Keeps bathymetry points as editable text and rebuilds bathymetrySpline from it once at
 * construction and again on each Apply click, after which the editor's graph is redrawn. The click
 * handler uses the editor field, which FDToolbar.setEditor fills, so Apply must not be pressed
 * before that call.
 */
package Toolbar;

import DataStructures.Spline;

import Editor.FDEditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/** Bathymetry points "x,depth", ordered by x. */
public class BathymetryPanel extends JPanel {
	public JTextArea points = new JTextArea("0,1000\n10000,1200\n20000,1500\n", 6, 12);
	public JButton apply = new JButton("Apply Bathymetry");
	public Spline bathymetrySpline;
	FDEditor editor;

	public BathymetryPanel() {
		setBorder(new TitledBorder("Bathymetry (x,depth)"));
		setLayout(new BorderLayout());
		add(new JScrollPane(points), BorderLayout.CENTER);
		add(apply, BorderLayout.SOUTH);
		apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				applyBathymetry();
				editor.g.redraw();
			}
		});
		applyBathymetry();
	}

	void applyBathymetry() {
		// Splitting on any whitespace lets points sit on one line or many. A token without a
		// comma, a non-number, or an empty text area throws from the parsing below, and the old
		// spline is then kept.
		String[] lines = points.getText().trim().split("\\s+");
		double[] xs = new double[lines.length], ys = new double[lines.length];
		for (int i = 0; i < lines.length; i++) {
			xs[i] = Double.parseDouble(lines[i].split(",")[0]);
			ys[i] = Double.parseDouble(lines[i].split(",")[1]);
		}
		// The spline takes the x and depth arrays in the order typed, and the panel's title asks
		// for them sorted by x.
		bathymetrySpline = new Spline(xs, ys);
	}
}
