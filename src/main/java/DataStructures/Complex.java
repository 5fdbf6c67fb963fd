/*
 * A complex number as public parts; abs returns the modulus through Math.hypot.
 */
package DataStructures;

public class Complex {
	public double re, im;

	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public double abs() {
		return Math.hypot(re, im);
	}
}
