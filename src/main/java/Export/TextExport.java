/*
 * Dumps each viewer's plotted points as two-column text files, creating the directory first; the
 * first failure is printed and stops the remaining viewers.
 */
package Export;

import Viewer.Viewer;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;

public class TextExport {
	/** Per viewer i, path/name+iteration+"_"+i+".txt": a line "x TAB value" per plotted point. */
	public static void export(ArrayList<Viewer> viewers, String name, String path, int iteration) {
		new File(path).mkdirs();
		try {
			for (int i = 0; i < viewers.size(); i++) {
				PrintWriter out = new PrintWriter(new File(path, name + iteration + "_" + i + ".txt"));
				// Each point is a double array read as p[0] for x and p[1] for the value.
				for (double[] p : viewers.get(i).getPoints()) {
					out.println(p[0] + "\t" + p[1]);
				}
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
