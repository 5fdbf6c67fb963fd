/*
 * Three complex components kept in x, y, z array order.
 */
package FDData;

import DataStructures.Complex;

public class FDVector {
	Complex[] c;

	public FDVector(Complex x, Complex y, Complex z) {
		c = new Complex[] { x, y, z };
	}
}
