/*
 * Panel that paints a water background, then the seabed polygon sampled from the toolbar's
 * bathymetry spline, then every structure on top. toScreenX and toScreenY map with the range
 * computed during the last paint. The toolbar must be set before the first paint.
 */
package Grid;

import DataStructures.Spline;

import Toolbar.FDToolbar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/** The seabed from the toolbar's bathymetry and the structures: x across, depth down. */
public class Grid extends JPanel {
	public CopyOnWriteArrayList<Structure> structures = new CopyOnWriteArrayList<Structure>();
	public FDToolbar toolbar;
	double x0, x1, depth;

	public void redraw() {
		repaint();
	}

	public int toScreenX(double x) {
		return (int) ((x - x0) / (x1 - x0) * getWidth());
	}

	public int toScreenY(double z) {
		return (int) (z / depth * getHeight());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Spline s = toolbar.bathymetry.bathymetrySpline;
		x0 = s.xs[0];
		// Keeps the x range at least 1 wide, so a single-point spline causes no division by zero.
		x1 = Math.max(s.xs[s.xs.length - 1], x0 + 1);
		depth = 1;
		// The depth shown is 1.5 times the deepest seabed value and at least 1: a seabed of 1000
		// gives 1500, so the seabed fills two-thirds of the height.
		for (double y : s.ys) {
			depth = Math.max(depth, 1.5 * y);
		}
		g.setColor(new Color(0x9CC3E6));
		g.fillRect(0, 0, getWidth(), getHeight());
		Polygon seabed = new Polygon();
		for (int i = 0; i <= getWidth(); i++) {
			seabed.addPoint(i, toScreenY(s.interpolate(x0 + i * (x1 - x0) / getWidth())));
		}
		seabed.addPoint(getWidth(), getHeight());
		seabed.addPoint(0, getHeight());
		g.setColor(new Color(0xA0785A));
		g.fillPolygon(seabed);
		for (Structure st : structures) {
			st.draw(g, this);
		}
	}
}
