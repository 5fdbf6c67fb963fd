/*
 * Holds a bipole's inclination and declination as public fields for direct access.
 */
package DataStructures;

/** Angles in degrees. */
public class Orientation2D {
	public double inclination, declination;

	public Orientation2D(double inclination, double declination) {
		this.inclination = inclination;
		this.declination = declination;
	}
}
