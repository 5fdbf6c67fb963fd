/*
 * Pins small rules of the utility classes: how Text.split handles padding, where a bipole's ends
 * lie, how Spline interpolates, and ThemeInstance's fallback to defaults.
 */
import static org.junit.Assert.assertEquals;

import DataStructures.Orientation2D;
import DataStructures.Point3D;
import DataStructures.Spline;

import Text.Text;

import Themes.ThemeInstance;

import Transmitter.ElectricBipoleTransmitter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class RulesTest {
	@Test
	public void splitSkipsThePaddingBetweenColumns() {
		assertEquals(Arrays.asList(1.5, -2e-3, 7.0), Text.split("  1.5   -2e-3 7  ", " "));
	}

	@Test
	public void bipoleEndsLieHalfTheLengthEitherSideAlongTheOrientation() {
		ArrayList<Point3D> ends = new ElectricBipoleTransmitter(new Point3D(100, 50, 900),
				new Orientation2D(30, 90), 200).getTransmitterEnds();
		// Declination 90 turns the bipole onto the y axis, and inclination 30 tilts it. A half
		// length of 100 gives dy = 100·cos30 ≈ 86.6 and dz = 100·sin30 = 50, so the ends sit at z
		// 850 and 950 with x unchanged.
		double[] expected = { 100, 50 - 100 * Math.cos(Math.PI / 6), 850, 100, 50 + 100 * Math.cos(Math.PI / 6), 950 };
		for (int i = 0; i < 6; i++) {
			// i / 3 picks the end and i % 3 picks the coordinate.
			Point3D p = ends.get(i / 3);
			assertEquals(expected[i], new double[] { p.getX(), p.getY(), p.getZ() }[i % 3], 1e-9);
		}
	}

	@Test
	public void splineIsLinearBetweenPointsAndConstantPastTheEnds() {
		Spline s = new Spline(new double[] { 0, 10, 20 }, new double[] { 100, 200, 400 });
		assertEquals(100, s.interpolate(-5), 0);
		// 15 lies halfway between 10 and 20, so linear interpolation between 200 and 400 gives
		// 300.
		assertEquals(300, s.interpolate(15), 1e-9);
		assertEquals(400, s.interpolate(50), 0);
	}

	@Test
	public void malformedThemeFileGivesTheDefaultTheme() throws Exception {
		new File("TMP").mkdirs();
		FileWriter w = new FileWriter("TMP/Theme.tmp");
		// Only two of the three tab-separated fields are written, so reading split[2] throws and
		// load returns a fresh default.
		w.write("#123456\ttrue\n");
		w.close();
		ThemeInstance t = ThemeInstance.load();
		new File("TMP/Theme.tmp").delete();
		assertEquals("#5B7FA6", t.theme);
		assertEquals(false, t.invert);
	}
}
