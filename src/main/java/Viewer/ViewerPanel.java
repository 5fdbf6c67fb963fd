/*
 * Holds two viewers, for Ex (index 0) and Hy (index 4), and lays out only the first n side by
 * side. It starts with one.
 */
package Viewer;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

public class ViewerPanel extends JPanel {
	public ArrayList<Viewer> views = new ArrayList<Viewer>();

	public ViewerPanel() {
		setLayout(new GridLayout(1, 0));
		views.add(new Viewer(0));
		views.add(new Viewer(4));
		setViewCount(1);
	}

	/** The views setViewCount shows. */
	public ArrayList<Viewer> getShownViews() {
		// This works only while the panel holds nothing but the views setViewCount added, so its
		// component count is the length of the shown prefix.
		return new ArrayList<Viewer>(views.subList(0, getComponentCount()));
	}

	/** Shows the first n views. */
	public void setViewCount(int n) {
		removeAll();
		for (int i = 0; i < n; i++) {
			add(views.get(i));
		}
		revalidate();
		repaint();
	}
}
