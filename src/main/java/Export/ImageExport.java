/*
 * Saves each viewer as a PNG the size of the viewer, created by painting the viewer into an RGB
 * image. The directory is created first, and the first failure is printed and stops the remaining
 * viewers.
 */
package Export;

import Viewer.Viewer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class ImageExport {
	/** Per viewer i, path/name+iteration+"_"+i+".png": the viewer painted into an image. */
	public static void export(ArrayList<Viewer> viewers, String name, String path, int iteration) {
		new File(path).mkdirs();
		try {
			for (int i = 0; i < viewers.size(); i++) {
				Viewer v = viewers.get(i);
				BufferedImage image = new BufferedImage(v.getWidth(), v.getHeight(), BufferedImage.TYPE_INT_RGB);
				v.paint(image.getGraphics());
				// For example, name "View_", iteration 3 and the first viewer give View_3_0.png.
				ImageIO.write(image, "png", new File(path, name + iteration + "_" + i + ".png"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
