/*
 * Wraps the six complex E and H components of one datum.
 */
package FDData;

public class FDField {
	public EHVector eh;

	public FDField(EHVector eh) {
		this.eh = eh;
	}
}
