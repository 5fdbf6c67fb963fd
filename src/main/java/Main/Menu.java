/*
 * Menu bar with a View menu whose items call the matching CSEMoMatic mode method, and an Algorithm
 * menu. addAlgorithm adds one radio item per algorithm to that menu, and the item selects main's
 * algorithm by its list index.
 */
package Main;

import Algorithm.Algorithm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class Menu extends JMenuBar {
	CSEMoMatic main;
	JMenu algorithm = new JMenu("Algorithm");
	ButtonGroup algorithms = new ButtonGroup();

	public Menu(final CSEMoMatic main) {
		this.main = main;
		JMenu view = new JMenu("View");
		ActionListener l = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The command is the item's text, since Swing uses the text when no command is
				// set.
				String c = e.getActionCommand();
				if (c.equals("Main Menu")) {
					main.setMainFrontScreen();
				} else if (c.equals("Standard")) {
					main.setStandardMode();
				} else if (c.equals("Tablet")) {
					main.setTabletMode();
				} else if (c.equals("Split")) {
					main.setSplitMode();
				} else if (c.equals("Full Screen")) {
					main.setFullScreenMode();
				} else {
					main.setWindowedMode();
				}
			}
		};
		for (String s : new String[] { "Main Menu", "Standard", "Tablet", "Split", "Full Screen", "Windowed" }) {
			JMenuItem item = new JMenuItem(s);
			item.addActionListener(l);
			view.add(item);
		}
		add(view);
		add(algorithm);
	}

	public void addAlgorithm(Algorithm a) {
		// The index is fixed when the item is made, so a must already be in main.algorithms;
		// otherwise the index is -1.
		final int index = main.algorithms.indexOf(a);
		// The item starts selected when it is the investigation's selected algorithm, so
		// main.investigation must already exist.
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(a.getName(),
				index == main.investigation.selectedAlgorithm);
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				main.setSelectedAlgoritm(index);
			}
		});
		// The group allows only one algorithm item to be selected at a time.
		algorithms.add(item);
		algorithm.add(item);
	}
}
