package Editor;

import Grid.Grid_2;

import Toolbar.FDToolbar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class FDEditor extends JPanel {
	public Grid_2 g = new Grid_2();

	public FDEditor() {
		setLayout(new BorderLayout());
		add(g, BorderLayout.CENTER);
	}

	public void setToolbar(FDToolbar toolbar) {
		g.toolbar = toolbar;
	}
}
