/*
 * Panel whose centre is a Grid; setToolbar hands the toolbar to that grid, which paints from it.
 */
package Editor;

import Grid.Grid;

import Toolbar.FDToolbar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class FDEditor extends JPanel {
	public Grid g = new Grid();

	public FDEditor() {
		setLayout(new BorderLayout());
		add(g, BorderLayout.CENTER);
	}

	public void setToolbar(FDToolbar toolbar) {
		g.toolbar = toolbar;
	}
}
