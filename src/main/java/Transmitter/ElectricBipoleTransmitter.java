package Transmitter;

import DataStructures.Orientation2D;
import DataStructures.Point3D;

import java.util.ArrayList;

public class ElectricBipoleTransmitter {
	Point3D position;
	Orientation2D orientation;
	double length;

	public ElectricBipoleTransmitter(Point3D position, Orientation2D orientation, double length) {
		this.position = position;
		this.orientation = orientation;
		this.length = length;
	}

	public Point3D getPosition() {
		return position;
	}

	public Orientation2D getOrientation() {
		return orientation;
	}

	public double getLength() {
		return length;
	}

	/**
	 * [start, end]: the position minus and plus half the length along the orientation. The
	 * declination turns from the x axis in the horizontal plane, the inclination down from it.
	 */
	public ArrayList<Point3D> getTransmitterEnds() {
		double inc = Math.toRadians(orientation.inclination);
		double dec = Math.toRadians(orientation.declination);
		double h = length / 2;
		double dx = h * Math.cos(inc) * Math.cos(dec);
		double dy = h * Math.cos(inc) * Math.sin(dec);
		double dz = h * Math.sin(inc);
		ArrayList<Point3D> ends = new ArrayList<Point3D>();
		ends.add(new Point3D(position.getX() - dx, position.getY() - dy, position.getZ() - dz));
		ends.add(new Point3D(position.getX() + dx, position.getY() + dy, position.getZ() + dz));
		return ends;
	}
}
