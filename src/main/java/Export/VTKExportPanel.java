/*
 * Panel with a path field and an Export button; a click writes the investigation's target survey
 * at that moment to the path. Each data item becomes one VTK point at its receiver's position,
 * with the magnitude of its electric field as a point scalar. Any failure, including a click
 * before any run has set the target, is caught and printed.
 */
package Export;

import FDData.FDDatatype;

import Investigation.Investigation;

import Receiver.GenericReceiver;

import Survey.Survey;

import DataStructures.Point3D;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Writes the last target survey as a legacy ASCII VTK file: receivers as points, |E| as scalars. */
public class VTKExportPanel extends JPanel {
	/**
	 * The default path is resolved against the working directory when the panel is built.
	 */
	public JTextField file = new JTextField(new File("OutputDir/Survey.vtk").getAbsolutePath(), 10);
	public JButton export = new JButton("Export");

	public VTKExportPanel(final Investigation investigation) {
		setLayout(new BorderLayout());
		add(file, BorderLayout.CENTER);
		add(export, BorderLayout.SOUTH);
		export.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				export(investigation.target);
			}
		});
	}

	void export(Survey s) {
		try {
			File f = new File(file.getText());
			// Parent directories are created, so a path into new folders works.
			f.getAbsoluteFile().getParentFile().mkdirs();
			PrintWriter out = new PrintWriter(f);
			int n = s.dataTable.getAllItems().size();
			out.println("# vtk DataFile Version 3.0\nCSEM survey\nASCII\nDATASET POLYDATA\nPOINTS " + n + " double");
			// The scalars are collected in a string because legacy VTK lists all points before the
			// POINT_DATA block; the single loop keeps both lists in the same order.
			String scalars = "POINT_DATA " + n + "\nSCALARS E double 1\nLOOKUP_TABLE default\n";
			for (Object o : s.dataTable.getAllItems()) {
				FDDatatype d = (FDDatatype) o;
				Point3D p = ((GenericReceiver) s.receiverTable.getItem(d.receiver)).getPosition();
				// z is negated because Point3D's z is depth, positive down, while VTK's z points
				// up: a depth of 1000 becomes -1000.
				out.println(p.getX() + " " + p.getY() + " " + (-p.getZ()));
				// |E| = sqrt(|Ex|² + |Ey|² + |Ez|²); for example moduli 3, 4 and 0 give 5.
				scalars += Math.sqrt(Math.pow(d.field.eh.get(0).abs(), 2) + Math.pow(d.field.eh.get(1).abs(), 2)
						+ Math.pow(d.field.eh.get(2).abs(), 2)) + "\n";
			}
			out.print(scalars);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
