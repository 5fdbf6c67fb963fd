/*
 * Builds an export panel for an investigation with three cards, automatic, custom and 3D VTK,
 * switched by icon buttons across the top through setMode. The automatic card holds an output path
 * and check boxes. export() stores the latest viewers and iteration and, if automatic export is
 * ticked, writes them at once through exportCurrent; the "Export With Current Settings" button
 * calls the same method with whatever was stored last. The custom card starts documentation of the
 * investigation into a chosen folder on a background thread, and the VTK card wraps a panel built
 * from the investigation.
 */
package Investigation;

import Documentation.Documentation;

import Export.ImageExport;
import Export.TextExport;
import Export.VTKExportPanel;

import Viewer.Viewer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class InvestigationExport extends JPanel {
	/**
	 * These names are the CardLayout keys used when the three scroll panes are added and again by
	 * setMode.
	 */
	public static final String AUTOMATIC = "Automatic";
	public static final String CUSTOM = "Custom";
	public static final String VTK = "VTK";
	/**
	 * The last viewers and iteration handed to export(); before any call, exportCurrent passes an
	 * empty list and iteration 0.
	 */
	private ArrayList<Viewer> currentViewers = new ArrayList<Viewer>();
	private int currentIteration = 0;

	Investigation investigation;

	/**
	 * Card container holding the three scroll panes under the keys above.
	 */
	JPanel centrePanel = new JPanel(new CardLayout());
	JPanel automaticPanel = new JPanel(new GridLayout(0, 1));
	JPanel customPanel = new JPanel(new BorderLayout());
	JPanel VTKPanel = new JPanel(new BorderLayout());

	/**
	 * Top row with one button per card.
	 */
	JPanel north = new JPanel(new GridLayout(0, 3));

	/**
	 * Field initialisers, including those declared below, run before this body, so exportDir and
	 * autoField already exist here. initialiseLayout places the cards and top buttons first, and
	 * the automatic and custom contents are then filled into panels that are already placed.
	 */
	public InvestigationExport(Investigation investigation) {
		this.investigation = investigation;

		initialiseLayout();
		initialiseAutomaticExport();
		initialiseCustomExport();

		autoField.setColumns(10);
		exportDir.setColumns(10);
	}

	/**
	 * A relative path, resolved against the working directory; both text fields start with its
	 * absolute form.
	 */
	public File outputDir = new File("./OutputDir/");
	public JTextField exportDir = new JTextField(outputDir.getAbsolutePath());
	JCheckBox enableAutomaticExport = new JCheckBox("Enable Automatic Export",
			false);
	JButton exportCurrent = new JButton("Export With Current Settings");

	JCheckBox enableTextExport = new JCheckBox("Enable Text Export", false);
	JCheckBox enableImageExport = new JCheckBox("Enable Image Export", false);

	public JButton autoDocument = new JButton("Auto Documentation");
	/**
	 * Folder for documentation output, read when the button is pressed.
	 */
	JTextField autoField = new JTextField(outputDir.getAbsolutePath());

	private void initialiseCustomExport() {
		JPanel documentPanel = new JPanel(new GridLayout(0, 2));
		documentPanel.add(autoField);
		documentPanel.add(autoDocument);
		autoField.setColumns(10);
		customPanel.add(documentPanel, BorderLayout.SOUTH);
		
		// Documentation runs on its own thread so the window stays responsive. The button is
		// disabled for the run, which blocks a second press until it ends. It is re-enabled even
		// if document() throws, because that exception is caught and printed.
		autoDocument.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				Thread t=new Thread(new Runnable(){
				@Override
				public void run() {
					try{autoDocument.setEnabled(false);}catch (Exception e){e.printStackTrace();}
					  try{document();}catch (Exception e){e.printStackTrace();}
					  autoDocument.setEnabled(true);  
				}
				});
				t.start();
			}
		});



	}

	private void document() {
		// A "/" is appended so the text is used as a directory prefix, for example "/data/out"
		// becomes "/data/out/"; the work is started by the constructor call itself.
		new Documentation(investigation,autoField.getText()+"/");
	}

	private void initialiseAutomaticExport() {
		exportDir.setColumns(10);

		automaticPanel.setLayout(new BorderLayout());
		// These local centrePanel and north hide the fields of the same name; they are new panels
		// inside the automatic card, not the card container or the top row.
		JPanel centrePanel = new JPanel(new BorderLayout());

		JPanel north = new JPanel(new GridLayout(0, 1));
		north.add(exportDir);
		north.add(enableAutomaticExport);
		north.add(exportCurrent);

		exportCurrent.setPreferredSize(new Dimension(100, 50));
		automaticPanel.add(north, BorderLayout.NORTH);

		JPanel exportTextPanel = new JPanel(new BorderLayout());
		JPanel exportImagePanel = new JPanel(new BorderLayout());

		exportTextPanel.add(enableTextExport, BorderLayout.NORTH);
		exportImagePanel.add(enableImageExport, BorderLayout.NORTH);

		JPanel northCentre = new JPanel(new BorderLayout());
		northCentre.add(exportTextPanel, BorderLayout.NORTH);
		northCentre.add(exportImagePanel, BorderLayout.CENTER);

		centrePanel.add(northCentre, BorderLayout.NORTH);
		automaticPanel.add(centrePanel, BorderLayout.CENTER);

		// Logic
		exportCurrent.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				exportCurrent();
			}

		});

	}

	private void initialiseLayout() {
		initialiseTopPanel();

		// Each card's content sits in the NORTH of a BorderLayout wrapper, so it keeps its
		// preferred height at the top of its scroll pane.
		JPanel viewLayoutPanel = new JPanel(new BorderLayout());
		viewLayoutPanel.add(automaticPanel, BorderLayout.NORTH);

		JPanel gridPropertiesPanel = new JPanel(new BorderLayout());
		gridPropertiesPanel.add(customPanel, BorderLayout.NORTH);

		JPanel profilePropertiesPanel = new JPanel(new BorderLayout());
		profilePropertiesPanel.add(VTKPanel, BorderLayout.NORTH);

		// Only vertical scrolling is offered; content wider than the pane is not scrolled
		// sideways.
		JScrollPane automaticPane = new JScrollPane(viewLayoutPanel,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		automaticPane.setBorder(new TitledBorder("Automatic Export"));
		JScrollPane customPane = new JScrollPane(gridPropertiesPanel,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		customPane.setBorder(new TitledBorder("Custom Export"));
		JScrollPane VTKPane = new JScrollPane(profilePropertiesPanel,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		VTKPane.setBorder(new TitledBorder("3D VTK Export"));

		VTKExportPanel vtkExport = new VTKExportPanel(investigation);
		VTKPanel.add(vtkExport, BorderLayout.NORTH);

		centrePanel.add(AUTOMATIC, automaticPane);
		centrePanel.add(CUSTOM, customPane);
		centrePanel.add(VTK, VTKPane);

		setLayout(new BorderLayout());
		add(centrePanel, BorderLayout.CENTER);
		add(north, BorderLayout.NORTH);
	}

	private void initialiseTopPanel() {
		// Icon paths are resolved relative to this class's package through getResource.
		ImageIcon automaticIcon = new ImageIcon(getClass().getResource(
				"img/export_auto_64.png"));
		ImageIcon customIcon = new ImageIcon(getClass().getResource(
				"img/export_custom_64.png"));
		ImageIcon VTKIcon = new ImageIcon(getClass().getResource(
				"img/export_vtk_64.png"));
		// The HTML label puts the two words on two centred lines.
		JButton automatic = new JButton(
				"<html><center>Automatic<br>Export</center></html>",
				automaticIcon);
		JButton custom = new JButton("<html><center>Custom<br>Export</center></html>",
				customIcon);
		JButton vtk = new JButton(
				"<html><center>3D Export<br>(VTK)</center></html>", VTKIcon);
		north.add(automatic);
		north.add(custom);
		north.add(vtk);

		automatic.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				setMode(AUTOMATIC);
			}
		});
		custom.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				setMode(CUSTOM);
			}
		});
		vtk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				setMode(VTK);
			}
		});

		// Text is placed under the icon and the border is removed, so the three buttons show as
		// plain tiles.
		automatic.setVerticalTextPosition(JButton.BOTTOM);
		automatic.setHorizontalTextPosition(JButton.CENTER);
		automatic.setBorder(null);
		automatic.setBorderPainted(false);

		custom.setVerticalTextPosition(JButton.BOTTOM);
		custom.setHorizontalTextPosition(JButton.CENTER);
		custom.setBorder(null);
		custom.setBorderPainted(false);

		vtk.setVerticalTextPosition(JButton.BOTTOM);
		vtk.setHorizontalTextPosition(JButton.CENTER);
		vtk.setBorder(null);
		vtk.setBorderPainted(false);

	}

	/**
	 * mode should be one of the three constants; CardLayout.show with an unknown name leaves the
	 * current card shown.
	 */
	public void setMode(String mode) {
		CardLayout cl = (CardLayout) (centrePanel.getLayout());
		cl.show(centrePanel, mode);
	}

	/**
	 * The viewers and iteration are stored on every call, whether or not automatic export is
	 * ticked, so a later manual export uses them.
	 */
	public void export(ArrayList<Viewer> currentViewers, int currentIteration) {
		this.currentViewers = currentViewers;
		this.currentIteration = currentIteration;

		if (enableAutomaticExport.isSelected()) {
			exportCurrent();
		}
	}

	/**
	 * The name prefix is fixed and the path is read from the field at call time. Text and image
	 * exports run independently, so both may run, and with neither ticked nothing is written.
	 */
	private void exportCurrent() {
		String name = "Export_";
		String path = exportDir.getText();

		if (enableTextExport.isSelected()) {
			TextExport.export(currentViewers, name, path, currentIteration);
		}

		if (enableImageExport.isSelected()) {
			ImageExport.export(currentViewers, name, path, currentIteration);
		}
	}

}
