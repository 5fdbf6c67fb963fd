package Viewer;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

public class ViewerPanel extends JPanel {
	public ArrayList<Viewer_2> views = new ArrayList<Viewer_2>();

	public ViewerPanel() {
		setLayout(new GridLayout(1, 0));
		views.add(new Viewer_2(0));
		views.add(new Viewer_2(4));
		setViewCount(1);
	}

	/** The views setViewCount shows. */
	public ArrayList<Viewer_2> getShownViews() {
		return new ArrayList<Viewer_2>(views.subList(0, getComponentCount()));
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
