/*
 * A receiver known only by its position, which Dipole1D writes to R lines.
 */
package Receiver;

import DataStructures.Point3D;

public class GenericReceiver {
	Point3D position;

	public GenericReceiver(Point3D position) {
		this.position = position;
	}

	public Point3D getPosition() {
		return position;
	}
}
