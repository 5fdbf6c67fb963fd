/*
 * Keeps a transmitter's position and angles as public fields for a Grid to draw. y and declination
 * are stored but not used in drawing, and the listener is not kept.
 */
package Structures;

import GUI.ChangeListener;

import Grid.Grid;
import Grid.Structure;

import java.awt.Color;
import java.awt.Graphics;

/** A bipole transmitter, drawn at (x, z) along its inclination. */
public class Transmitter extends Structure {
	public double x, y, z, inclination, declination, length;

	public Transmitter(double x, double y, double z, double inclination, double declination,
			double length, ChangeListener listener) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.inclination = inclination;
		this.declination = declination;
		this.length = length;
	}

	@Override
	public void draw(Graphics g, Grid grid) {
		int px = grid.toScreenX(x), pz = grid.toScreenY(z);
		// Half-length in pixels, at least 6 so short bipoles stay visible.
		int h = Math.max(grid.toScreenX(x + length / 2) - px, 6);
		// Inclination 0 draws a horizontal line and 90 a vertical one; positive angles lower the
		// right end, since screen y grows with depth.
		int dx = (int) (h * Math.cos(Math.toRadians(inclination)));
		int dz = (int) (h * Math.sin(Math.toRadians(inclination)));
		g.setColor(Color.RED);
		g.drawLine(px - dx, pz - dz, px + dx, pz + dz);
		// A 6-pixel dot centred on the point.
		g.fillOval(px - 3, pz - 3, 6, 6);
	}
}
