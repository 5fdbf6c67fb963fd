/*
 * Starts one shared CSEMoMatic and drives it through its modes, algorithms and exports, checking
 * the plots and files each run leaves. start writes TMP/LastT.tmp before construction so that a
 * last-target model exists, and it records the startup state before any test changes it. The tests
 * share that instance and the TMP and OutputDir folders, so the modes, fields and algorithms one
 * test leaves behind carry into the next. run fills the settings fields, both layering texts and
 * the algorithm index, then starts the investigation.
 */
package Investigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Algorithms.Intem3D;

import Earth.Layer;

import Export.VTKExportPanel;

import FDData.FDDatatype;

import FiniteDifference.FiniteDifference;

import Main.CSEMoMatic;

import Text.Text;

import SystemsAnalyst.SystemsAnalyst;

import Viewer.Viewer;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JMenu;

import org.junit.BeforeClass;
import org.junit.Test;

/** Starts CSEMoMatic once, as its main() does, and drives its investigation. */
public class InvestigationTest {
	static CSEMoMatic main;
	static Investigation investigation;
	/**
	 * Captured once at startup, because later tests switch modes.
	 */
	static boolean startsOnMainMenu;
	static ArrayList<Layer> startTarget;

	@BeforeClass
	public static void start() throws Exception {
		new File("TMP").mkdirs();
		FileWriter w = new FileWriter("TMP/LastT.tmp");
		// Each row is resistivity, anisotropy and thickness, the order the documentation report
		// names. The second row's anisotropy of 1.5 is what the startup test reads back.
		w.write("0.3\t1\t1000\n100\t1.5\t0\n");
		w.close();
		main = new CSEMoMatic(true);
		investigation = main.investigation;
		startsOnMainMenu = main.mainMenu.isShowing();
		startTarget = investigation.settings.earthLayering.getEarth(true).getAllLayering();
	}

	/** Two receivers, at x 1000 and 3000 on the seabed; the target and background differ below it. */
	static void run(int algorithm, String target, String background) {
		// fields[9] holds the receiver count 2, which the documentation report echoes after
		// "Receivers: ".
		String[] values = { "0.5", "0", "0", "950", "0", "0", "250", "1000", "3000", "2", "0", "1000" };
		for (int i = 0; i < values.length; i++) {
			investigation.settings.fields[i].setText(values[i]);
		}
		investigation.settings.earthLayering.target.setText(target);
		investigation.settings.earthLayering.background.setText(background);
		main.setSelectedAlgoritm(algorithm);
		investigation.runInvestigation();
	}

	static List<String> lines(String file) throws Exception {
		return Files.readAllLines(new File(file).toPath());
	}

	@Test
	public void startShowsTheMainMenuBothAlgorithmsAndTheLastTargetModel() {
		assertTrue(startsOnMainMenu);
		// Menu 1 is the algorithm menu, and its first two items are the two built-in algorithms.
		JMenu algorithms = main.getJMenuBar().getMenu(1);
		assertEquals("Dipole1D", algorithms.getItem(0).getText());
		assertEquals("Marco", algorithms.getItem(1).getText());
		assertEquals(2, startTarget.size());
		assertEquals(1.5, startTarget.get(1).getAnisotropy(), 0);
		assertNotNull(main.getDropTarget());
		main.setFiniteDifferenceMode();
		boolean finiteDifferenceShown = false;
		for (Component c : main.mainPanel.getComponents()) {
			finiteDifferenceShown |= c instanceof FiniteDifference && c.isVisible();
		}
		assertTrue(finiteDifferenceShown);
	}

	@Test
	public void dipole1DRunPlotsTheTargetAmplitudeAgainstReceiverX() throws Exception {
		main.setInvestigationMode();
		run(0, "0.3\t1\t1000\n100\t1\t0\n", "0.3\t1\t1000\n1\t1\t0\n");
		// The run saves the target layering to LastT.tmp, so its second row now matches the target
		// passed to run.
		assertEquals("100\t1\t0", lines("TMP/LastT.tmp").get(1));
		assertEquals(2, investigation.target.dataTable.getAllItems().size());
		ArrayList<double[]> points = investigation.settings.viewer.views.get(0).getPoints();
		// getItem(2) is the datum plotted second, the receiver at x 3000.
		FDDatatype d = (FDDatatype) investigation.target.dataTable.getItem(2);
		assertArrayEquals(new double[] { 3000, d.field.eh.get(0).abs() }, points.get(1), 0);
		assertTrue(points.get(0)[1] > points.get(1)[1]);
	}

	@Test
	public void analyticModeWithMarcoPlotsTheTargetOverTheBackground() {
		main.setAnalyticMode();
		// Clicking the Marco item sets selectedAlgorithm to 1, and the run below reuses that
		// index.
		main.getJMenuBar().getMenu(1).getItem(1).doClick();
		run(investigation.selectedAlgorithm, "0.3\t1\t1000\n100\t1\t0\n", "0.3\t1\t1000\n1\t1\t0\n");
		assertEquals(1, investigation.selectedAlgorithm);
		for (int i = 0; i < 2; i++) {
			double target = ((FDDatatype) investigation.target.dataTable.getAllItems().get(i)).field.eh.get(0).abs();
			double background = ((FDDatatype) investigation.background.dataTable.getAllItems().get(i)).field.eh.get(0).abs();
			assertEquals(target / background, investigation.settings.viewer.views.get(0).getPoints().get(i)[1], 1e-12);
		}
		// Returns to investigation mode so that the tests that follow do not run in analytic mode.
		main.setInvestigationMode();
	}

	@Test(timeout = 60000)
	public void intem3DWritesItsParametersAndImportsMatlabsOutput() throws Exception {
		// Registering Intem3D makes it algorithm index 2, the index run is given next.
		main.addAlgorithm(new Intem3D(new FiniteDifference()));
		String model = "0.5\t100\t1000\n1\t150\t500\n50\t100\t0\n";
		run(2, model, model);
		List<String> par = lines("TMP/Execution/intem3d.par");
		// sig0 is the reciprocal of each row's first value (0.5 gives 2.0, 50 gives 0.02), an0 is
		// the second value over 100 (150 gives 1.5), and hh0 lists the thicknesses of every row
		// but the last, zero-thickness one.
		assertTrue(par.contains("sig0=[2.0\t1.0\t0.02]"));
		assertTrue(par.contains("an0=[1.0\t1.5\t1.0]"));
		assertTrue(par.contains("hh0=[1000.0\t500.0]"));
		assertEquals(12, lines("TMP/Execution/recpar.dat").size());
		assertEquals(5120, lines("TMP/Execution/sigbody.dat").size());
		// Text.split drops the empty pieces that runs of spaces leave, so the column indices count
		// numbers only. In the seventh row, columns 6 and 8 sum to the real part of background Ex,
		// and columns 7 and 9 to the imaginary part.
		ArrayList<Double> ex = Text.split(lines("TMP/Execution/intout.dat").get(6), " ");
		FDDatatype d = (FDDatatype) investigation.background.dataTable.getItem(2);
		assertEquals(ex.get(6) + ex.get(8), d.field.eh.get(0).re, 0);
		assertEquals(ex.get(7) + ex.get(9), d.field.eh.get(0).im, 0);
	}

	/** Neither a model with no layers nor a MATLAB that fails to start leaves the run waiting. */
	@Test
	public void intem3DStopsWhenItsInputOrMatlabFails() throws Exception {
		File directory = new File("TMP/Execution");
		directory.mkdirs();
		Intem3D noLayers = new Intem3D(null), missingMatlab = new Intem3D(null);
		missingMatlab.setSurvey(investigation.settings.getSurvey(true));
		missingMatlab.setExecutionDirectory(directory);
		Intem3D.Intem3DRuntime windowsWithoutMatlab = missingMatlab.new Intem3DRuntime();
		// Setting the OS field sends the runtime down its Windows branch on any system.
		windowsWithoutMatlab.OS = SystemsAnalyst.WINDOWS;
		// missingMatlab took its survey before this, with the last run's layering. Clearing the
		// target only now gives noLayers a model with no layers.
		investigation.settings.earthLayering.target.setText("");
		noLayers.setSurvey(investigation.settings.getSurvey(true));
		noLayers.setExecutionDirectory(directory);
		for (Thread t : new Thread[] { noLayers.getExecutionThread(), new Thread(windowsWithoutMatlab) }) {
			t.start();
			// The 10 s limit on join lets a hung run fail the assert instead of blocking the
			// suite.
			t.join(10000);
			assertFalse(t.isAlive());
			assertFalse(new File("TMP/Execution/intout.dat").exists());
		}
	}

	@Test
	public void automaticExportWritesTextAndImageOfEachShownView() throws Exception {
		// Split mode is expected to show both views, since files are checked for views 0 and 1.
		main.setSplitMode();
		File dir = new File("OutputDir/auto");
		investigation.export.exportDir.setText(dir.getPath());
		investigation.export.enableAutomaticExport.setSelected(true);
		investigation.export.enableTextExport.setSelected(true);
		investigation.export.enableImageExport.setSelected(true);
		run(0, "0.3\t1\t1000\n100\t1\t0\n", "0.3\t1\t1000\n1\t1\t0\n");
		// Switched off straight after the run so that later runs do not export again.
		investigation.export.enableAutomaticExport.setSelected(false);
		main.setStandardMode();
		for (int view = 0; view < 2; view++) {
			// Export files are named by the investigation's iteration count and the view index,
			// with one .txt and one .png each.
			String name = dir + "/Export_" + investigation.iteration + "_" + view;
			double[] p = investigation.settings.viewer.views.get(view).getPoints().get(0);
			assertEquals(p[0] + "\t" + p[1], lines(name + ".txt").get(0));
			assertTrue(ImageIO.read(new File(name + ".png")).getWidth() > 0);
		}
	}

	@Test
	public void autoDocumentationWritesTheReportAndTheViews() throws Exception {
		investigation.export.autoField.setText("OutputDir/doc");
		investigation.export.autoDocument.doClick();
		File image = new File("OutputDir/doc/View_0_0.png");
		// The polling shows that the click returns before the files are written. It waits up to
		// 100 × 50 ms = 5 s for the first view image, then 200 ms more for the rest.
		for (int i = 0; i < 100 && !image.exists(); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		List<String> report = lines("OutputDir/doc/Documentation.txt");
		assertTrue(report.contains("Algorithm: " + main.algorithms.get(investigation.selectedAlgorithm).getName()));
		assertTrue(report.contains("Receivers: " + investigation.settings.fields[9].getText()));
		assertTrue(report.contains("Background layering (resistivity, anisotropy, thickness):"));
		assertTrue(ImageIO.read(image).getWidth() > 0);
	}

	@Test
	public void vtkExportWritesTheReceiversAndTheirElectricAmplitude() throws Exception {
		// A fresh run makes sure the export reads Dipole1D target data.
		run(0, "0.3\t1\t1000\n100\t1\t0\n", "0.3\t1\t1000\n1\t1\t0\n");
		VTKExportPanel vtk = new VTKExportPanel(investigation);
		vtk.file.setText("OutputDir/vtk/survey.vtk");
		vtk.export.doClick();
		List<String> vtkLines = lines("OutputDir/vtk/survey.vtk");
		FDDatatype d = (FDDatatype) investigation.target.dataTable.getItem(1);
		// The expected scalar is the electric field magnitude of data item 1: the square root of
		// the summed squared Ex, Ey and Ez amplitudes.
		double e = Math.sqrt(Math.pow(d.field.eh.get(0).abs(), 2) + Math.pow(d.field.eh.get(1).abs(), 2)
				+ Math.pow(d.field.eh.get(2).abs(), 2));
		assertEquals("POINTS 2 double", vtkLines.get(4));
		assertEquals("1000.0 0.0 -1000.0", vtkLines.get(5));
		assertEquals(e, Double.parseDouble(vtkLines.get(10)), 0);
	}
}
