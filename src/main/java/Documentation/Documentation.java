/*
 * Writes a text report of an investigation into the directory, creating the directory if needed:
 * the chosen algorithm's name, every settings label with its field text, then the target and
 * background layering. It then saves each shown view as an image there. All of this happens in the
 * constructor; a failed text write is printed and the images are still exported.
 */
package Documentation;

import Export.ImageExport;

import Investigation.EarthLayering;
import Investigation.InvestigationSettings;
import Investigation.Investigation;

import java.io.File;
import java.io.PrintWriter;

/** Writes Documentation.txt, a report of the investigation, and an image of each view. */
public class Documentation {
	public Documentation(Investigation investigation, String directory) {
		new File(directory).mkdirs();
		InvestigationSettings settings = investigation.settings;
		try {
			PrintWriter out = new PrintWriter(new File(directory, "Documentation.txt"));
			out.println("Algorithm: " + investigation.main.algorithms.get(investigation.selectedAlgorithm).getName());
			for (int i = 0; i < InvestigationSettings.LABELS.length; i++) {
				out.println(InvestigationSettings.LABELS[i] + ": " + settings.fields[i].getText());
			}
			// t runs 1 then 0, so the target layering comes before the background.
			for (int t = 1; t >= 0; t--) {
				out.println((t == 1 ? "Target" : "Background") + " layering (resistivity, anisotropy, thickness):");
				out.print(EarthLayering.toText(settings.earthLayering.getEarth(t == 1)));
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Iteration 0 gives the names View_0_0.png, View_0_1.png and so on.
		ImageExport.export(settings.viewer.getShownViews(), "View_", directory, 0);
	}
}
