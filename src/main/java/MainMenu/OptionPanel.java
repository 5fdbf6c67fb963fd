/*
 * Spinner for a maximum core count, starting at the processor count the JVM reports and limited to
 * 1 through 1024.
 */
package MainMenu;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class OptionPanel extends JPanel {
	JSpinner cores = new JSpinner(new SpinnerNumberModel(
			Runtime.getRuntime().availableProcessors(), 1, 1024, 1));

	public OptionPanel() {
		add(new JLabel("Maximum Cores"));
		add(cores);
	}

	public int getMaxCores() {
		// The model holds Integer values, so the cast succeeds.
		return (Integer) cores.getValue();
	}
}
