package FDData;

/** The field at one receiver for one transmitter, waveform and earth, by their identifiers. */
public class FDDatatype {
	public int receiver, transmitter, waveform, earth;
	public FDField field;

	public FDDatatype(int receiver, int transmitter, int waveform, int earth) {
		this.receiver = receiver;
		this.transmitter = transmitter;
		this.waveform = waveform;
		this.earth = earth;
	}
}
