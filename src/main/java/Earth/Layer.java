/*
 * Holds one layer's resistivity, thickness and anisotropy; the constructor takes thickness before
 * anisotropy.
 */
package Earth;

public class Layer {
	double resistivity, thickness, anisotropy;

	public Layer(double resistivity, double thickness, double anisotropy) {
		this.resistivity = resistivity;
		this.thickness = thickness;
		this.anisotropy = anisotropy;
	}

	public double getResistivity() {
		return resistivity;
	}

	public double getThickness() {
		return thickness;
	}

	public double getAnisotropy() {
		return anisotropy;
	}
}
