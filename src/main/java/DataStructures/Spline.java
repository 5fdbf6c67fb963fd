package DataStructures;

/** Linear between the points, ordered by x, and constant past the ends. */
public class Spline {
	public double[] xs, ys;

	public Spline(double[] xs, double[] ys) {
		this.xs = xs;
		this.ys = ys;
	}

	public double interpolate(double x) {
		int i = 1;
		while (i < xs.length - 1 && x > xs[i]) {
			i++;
		}
		if (x <= xs[0] || xs.length == 1) {
			return ys[0];
		}
		if (x >= xs[xs.length - 1]) {
			return ys[ys.length - 1];
		}
		return ys[i - 1] + (x - xs[i - 1]) * (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
	}
}
