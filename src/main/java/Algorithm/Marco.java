package Algorithm;

/** Dipole1D's modelling by the program in ./Algorithms/MARCO. */
public class Marco extends Dipole1D {
	public Marco() {
		name = "Marco";
		folder = "./Algorithms/MARCO";
		type = 2;
	}

	public Algorithm create() {
		return new Marco();
	}
}
