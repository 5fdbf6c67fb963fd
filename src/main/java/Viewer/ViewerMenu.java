/*
 * Offers the six field components, Ex to Hz. The selected index chooses which component the owning
 * Viewer plots, and every selection change repaints that viewer.
 */
package Viewer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class ViewerMenu extends JPanel {
	public JComboBox<String> component = new JComboBox<String>(new String[] { "Ex", "Ey", "Ez", "Hx", "Hy", "Hz" });

	public ViewerMenu(final Viewer viewer) {
		add(component);
		component.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				viewer.repaint();
			}
		});
	}

	/** Removes the combo's arrow button; a new look and feel puts it back. */
	public void setNoArrows() {
		// getComponents returns an array, so removing the button inside the loop does not upset
		// the iteration.
		for (Component c : component.getComponents()) {
			if (c instanceof JButton) {
				component.remove(c);
			}
		}
	}
}
