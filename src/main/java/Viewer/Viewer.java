/*
 * Shows one field component from a run: getPoints pairs each target datum's receiver x with that
 * component's amplitude, divided by the background's amplitude at the same list position when a
 * background is set. plot keeps the positive values, takes their log10 and scales both axes to the
 * panel. setData stores the surveys and repaints, and a combo change also repaints, so the
 * component is read again on each paint.
 */
package Viewer;

import FDData.FDDatatype;

import Receiver.GenericReceiver;

import Survey.Survey;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;

/** Plots the amplitude of the component its menu names against receiver x, on a log axis. */
public class Viewer extends JPanel {
	public ViewerMenu menu = new ViewerMenu(this);
	Survey target, background;

	public Viewer(int component) {
		menu.component.setSelectedIndex(component);
		setLayout(new BorderLayout());
		add(menu, BorderLayout.NORTH);
		add(new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				plot(g, getWidth(), getHeight());
			}
		}, BorderLayout.CENTER);
	}

	/** Without a background the target's amplitude is plotted, else the target over it. */
	public void setData(Survey target, Survey background) {
		this.target = target;
		this.background = background;
		repaint();
	}

	/** The plotted points, {receiver x, value}. */
	public ArrayList<double[]> getPoints() {
		ArrayList<double[]> points = new ArrayList<double[]>();
		// The combo index is used directly as the index into each datum's eh list.
		int c = menu.component.getSelectedIndex();
		for (int i = 0; target != null && i < target.dataTable.getAllItems().size(); i++) {
			FDDatatype d = (FDDatatype) target.dataTable.getAllItems().get(i);
			double v = d.field.eh.get(c).abs();
			if (background != null) {
				// Target and background data are matched by list position, not by receiver, so
				// both tables must list their items in the same order and the background needs at
				// least as many.
				v /= ((FDDatatype) background.dataTable.getAllItems().get(i)).field.eh.get(c).abs();
			}
			double x = ((GenericReceiver) target.receiverTable.getItem(d.receiver)).getPosition().getX();
			points.add(new double[] { x, v });
		}
		return points;
	}

	void plot(Graphics g, int w, int h) {
		// Bounds start at opposite extremes so that the first kept point sets both the minimum and
		// the maximum.
		double x0 = Double.MAX_VALUE, x1 = -x0, y0 = x0, y1 = -x0;
		ArrayList<double[]> points = new ArrayList<double[]>();
		for (double[] p : getPoints()) {
			// Zero and negative values have no logarithm, so they are dropped and neither plot nor
			// stretch the bounds.
			if (p[1] > 0) {
				double y = Math.log10(p[1]);
				points.add(new double[] { p[0], y });
				x0 = Math.min(x0, p[0]);
				x1 = Math.max(x1, p[0]);
				y0 = Math.min(y0, y);
				y1 = Math.max(y1, y);
			}
		}
		// Margins leave 70 px on the left for the y labels and 30 at the bottom for the x labels.
		// For example, a 400 by 300 panel gives a 310 by 260 box at (70, 10).
		int l = 70, t = 10, pw = w - l - 20, ph = h - t - 30;
		g.setColor(Color.BLACK);
		g.drawRect(l, t, pw, ph);
		g.drawString("x (m)", l + pw / 2, h - 5);
		if (points.isEmpty()) {
			return;
		}
		g.drawString(String.format("%.2e", Math.pow(10, y1)), 2, t + 10);
		g.drawString(String.format("%.2e", Math.pow(10, y0)), 2, t + ph);
		g.drawString("" + x0, l, h - 5);
		g.drawString("" + x1, l + pw - 40, h - 5);
		g.setColor(Color.BLUE);
		int px = 0, py = 0;
		for (int i = 0; i < points.size(); i++) {
			// With a single distinct x the range is zero, so points are centred instead of divided
			// by zero. With x0 1000 and x1 3000, a point at 3000 lands at l + pw.
			int x = l + (int) (x1 > x0 ? (points.get(i)[0] - x0) / (x1 - x0) * pw : pw / 2);
			// Screen y grows downward, so the scaled value is taken away from the bottom edge t +
			// ph.
			int y = t + ph - (int) (y1 > y0 ? (points.get(i)[1] - y0) / (y1 - y0) * ph : ph / 2);
			g.fillOval(x - 3, y - 3, 6, 6);
			if (i > 0) {
				g.drawLine(px, py, x, y);
			}
			px = x;
			py = y;
		}
	}
}
