/*
 * Progress panel with a bar and a message; update posts both changes to the Swing event thread,
 * then pauses the calling thread.
 */
package Main;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class Loading extends JPanel {
	JProgressBar bar = new JProgressBar();
	JLabel message = new JLabel(" ", JLabel.CENTER);

	public Loading() {
		setLayout(new BorderLayout());
		add(message, BorderLayout.CENTER);
		add(bar, BorderLayout.SOUTH);
	}

	/** Shows the percentage and the message together, then sleeps for millis. */
	public void update(final int percent, final String text, int millis) {
		// invokeLater queues the change, so it shows during the pause only when update is called
		// from a thread other than the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				bar.setValue(percent);
				message.setText(text);
			}
		});
		// An interrupt ends the pause early without notice.
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
