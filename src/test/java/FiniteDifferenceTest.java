/*
 * Checks that placing a second transmitter replaces the first and that its depth is the seabed
 * depth at its x plus the entered z.
 */
import static org.junit.Assert.assertEquals;

import FiniteDifference.FiniteDifference;

import Structures.Transmitter;

import org.junit.Test;

public class FiniteDifferenceTest {
	@Test
	public void placingATransmitterReplacesTheLastAtTheSeabedDepthPlusItsZ() {
		FiniteDifference fd = new FiniteDifference();
		fd.toolbar.bathymetry.points.setText("0,1000 10000,2000");
		fd.toolbar.bathymetry.apply.doClick();
		fd.toolbar.transmitter[0].setText("8000");
		fd.toolbar.place.doClick();
		fd.toolbar.transmitter[0].setText("2500");
		fd.toolbar.transmitter[2].setText("50");
		fd.toolbar.place.doClick();
		assertEquals(1, fd.editor.g.structures.size());
		Transmitter t = (Transmitter) fd.editor.g.structures.get(0);
		assertEquals(2500, t.x, 0);
		// The seabed at x 2500 interpolates between 1000 at x 0 and 2000 at x 10000, giving 1250.
		// Adding z 50 gives 1300.
		assertEquals(1300, t.z, 1e-9);
	}
}
