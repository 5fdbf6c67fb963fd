/*
 * Front screen with three buttons of equal size in one row and the option panel below; one shared
 * listener picks the mode from the pressed button's text.
 */
package MainMenu;

import Main.CSEMoMatic;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class FrontMainMenu extends JPanel {
	public OptionPanel optionPanel = new OptionPanel();

	public FrontMainMenu(final CSEMoMatic main) {
		JPanel buttons = new JPanel(new GridLayout(1, 0, 20, 20));
		ActionListener l = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String c = e.getActionCommand();
				// Prefix tests on the texts: "Synthetic Investigation" opens investigation mode,
				// "Analytic Investigation" analytic mode, and the remaining "Finite Difference"
				// finite-difference mode.
				if (c.startsWith("Synthetic")) {
					main.setInvestigationMode();
				} else if (c.startsWith("Analytic")) {
					main.setAnalyticMode();
				} else {
					main.setFiniteDifferenceMode();
				}
			}
		};
		for (String s : new String[] { "Synthetic Investigation", "Analytic Investigation", "Finite Difference" }) {
			JButton b = new JButton(s);
			b.addActionListener(l);
			buttons.add(b);
		}
		setLayout(new BorderLayout());
		add(buttons, BorderLayout.CENTER);
		add(optionPanel, BorderLayout.SOUTH);
	}
}
