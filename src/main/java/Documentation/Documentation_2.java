package Documentation;

import Earth.Layer;

import Export.ImageExport;

import Investigation.InvestigationSettings;
import Investigation.Investigation_2;

import Viewer.Viewer_2;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;

/** Writes Documentation.txt, a report of the investigation, and an image of each view. */
public class Documentation_2 {
	public Documentation_2(Investigation_2 investigation, String directory) {
		new File(directory).mkdirs();
		InvestigationSettings settings = investigation.settings;
		try {
			PrintWriter out = new PrintWriter(new File(directory, "Documentation.txt"));
			out.println("Algorithm: " + investigation.main.algorithms.get(investigation.selectedAlgorithm).getName());
			for (int i = 0; i < InvestigationSettings.LABELS.length; i++) {
				out.println(InvestigationSettings.LABELS[i] + ": " + settings.fields[i].getText());
			}
			for (int t = 1; t >= 0; t--) {
				out.println((t == 1 ? "Target" : "Background") + " layering (resistivity, anisotropy, thickness):");
				for (Layer l : settings.earthLayering.getEarth(t == 1).getAllLayering()) {
					out.println(l.getResistivity() + "\t" + l.getAnisotropy() + "\t" + l.getThickness());
				}
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<Viewer_2> views = new ArrayList<Viewer_2>();
		for (Viewer_2 v : settings.viewer.views) {
			if (v.getParent() != null) {
				views.add(v);
			}
		}
		ImageExport.export(views, "View_", directory, 0);
	}
}
