package FDData;

import DataStructures.Complex;

public class EHVector {
	FDVector E, H;

	public EHVector(FDVector E, FDVector H) {
		this.E = E;
		this.H = H;
	}

	/** 0 to 5: Ex, Ey, Ez, Hx, Hy, Hz. */
	public Complex get(int i) {
		return (i < 3 ? E : H).c[i % 3];
	}
}
