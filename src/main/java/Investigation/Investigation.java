/*
 * Panel that runs an investigation. The Run button starts runInvestigation on its own thread,
 * which saves the layering, models the target and then the background with a fresh instance of the
 * selected algorithm, hands both surveys to every view and exports the shown views. The mode
 * setters change whether views receive the background alongside the target, then redisplay.
 */
package Investigation;

import Algorithm.Algorithm;

import Main.CSEMoMatic;

import Survey.SurveyConfiguration;
import Survey.Survey;

import Viewer.Viewer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

public class Investigation extends JPanel {
	public CSEMoMatic main;
	public InvestigationSettings settings = new InvestigationSettings();
	public int selectedAlgorithm = 0;
	public Survey target, background;
	InvestigationExport export = new InvestigationExport(this);
	boolean analytic = false;
	int iteration = 0;

	public Investigation(CSEMoMatic main) {
		this.main = main;
		JButton run = new JButton("Run");
		run.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A separate thread keeps the Swing event thread free while the external program
				// runs.
				new Thread(new Runnable() {
					@Override
					public void run() {
						runInvestigation();
					}
				}).start();
			}
		});
		JPanel west = new JPanel(new BorderLayout());
		west.add(settings, BorderLayout.CENTER);
		west.add(run, BorderLayout.SOUTH);
		setLayout(new BorderLayout());
		add(west, BorderLayout.WEST);
		add(settings.viewer, BorderLayout.CENTER);
		add(export, BorderLayout.EAST);
	}

	/** Models the target and the background with the selected algorithm, shows and exports them. */
	public void runInvestigation() {
		settings.earthLayering.save();
		// Target and background run one after the other because both use TMP/Execution, which each
		// run clears.
		target = model(true);
		background = model(false);
		showData();
		// Pre-increment numbers the first export 1, the second 2 and so on.
		export.export(settings.viewer.getShownViews(), ++iteration);
	}

	Survey model(boolean isTarget) {
		Survey s = settings.getSurvey(isTarget);
		// create() gives each model its own instance, so the two surveys share no algorithm state.
		Algorithm a = main.algorithms.get(selectedAlgorithm).create();
		a.setSurvey(s);
		a.setConfiguration(new SurveyConfiguration());
		// The algorithm fills the survey's own data table, which is what the caller gets back.
		a.setFDDatatable(s.dataTable);
		File directory = new File("TMP/Execution");
		directory.mkdirs();
		a.setExecutionDirectory(directory);
		Thread t = a.getExecutionThread();
		t.start();
		try {
			// join makes model return only after the import; if interrupted, the survey may come
			// back before the import ends.
			t.join();
		} catch (InterruptedException e) {
		}
		return s;
	}

	void showData() {
		for (Viewer v : settings.viewer.views) {
			// Analytic mode passes the background as well; synthetic mode passes null in its
			// place.
			v.setData(target, analytic ? background : null);
		}
	}

	public void setSyntheticMode() {
		analytic = false;
		showData();
	}

	public void setAnalyticMode() {
		analytic = true;
		showData();
	}

	public void setViewMode(int n) {
		settings.viewer.setViewCount(n);
	}
}
