/*
 * Drives an external 1D modelling program through files. writeInputFile turns the survey's first
 * earth model, waveforms, transmitters and receivers into input.dat; the execution thread runs the
 * program in the execution directory; importData parses output.dat into the data table. The
 * survey, the data table and the directory must be set before the thread from getExecutionThread
 * runs, since it reads all three. Marco reuses all of this with its own name, folder and type.
 */
package Algorithm;

import DataStructures.Complex;
import DataStructures.Orientation2D;
import DataStructures.Point3D;

import Earth.EarthModel;
import Earth.Layer;

import Execution.FileExecution;

import FDData.EHVector;
import FDData.FDDatatable;
import FDData.FDDatatype;
import FDData.FDField;
import FDData.FDVector;

import File.CopyUtils;

import Receiver.GenericReceiver;

import Survey.SurveyConfiguration;
import Survey.Survey;

import Text.Text;

import Transmitter.ElectricBipoleTransmitter;

import Waveform.FrequencyAmplitudePair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 1D layered-earth modelling by the program in ./Algorithms/DIPOLE1D. input.dat holds the lines
 * "L resistivity anisotropy thickness", "W id frequency", "T id x y z inclination declination
 * length" and "R id x y z"; the program writes output.dat, a line per waveform, transmitter and
 * receiver: their identifiers, then the real and imaginary parts of Ex, Ey, Ez, Hx, Hy, Hz.
 */
public class Dipole1D implements Algorithm {
	/**
	 * Also the file name of the program the execution thread runs, so the folder must hold an
	 * executable with this name.
	 */
	String name = "Dipole1D";
	String folder = "./Algorithms/DIPOLE1D";
	int type = 1;

	Survey s;
	FDDatatable table;
	File executionDirectory;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public void setSurvey(Survey s) {
		this.s = s;
	}

	public void setConfiguration(SurveyConfiguration c) {
	}

	public void setFDDatatable(FDDatatable table) {
		this.table = table;
	}

	public void setExecutionDirectory(File executionDirectory) {
		this.executionDirectory = executionDirectory;
	}

	public ArrayList<File> getAlgorithmFiles() {
		return new ArrayList<File>(Arrays.asList(new File(folder).listFiles()));
	}

	public ArrayList<String> getAlgorithmOutputFilenames() {
		return new ArrayList<String>(Arrays.asList("output.dat"));
	}

	public void writeInputFile(File directory) {
		try {
			PrintWriter out = new PrintWriter(new File(directory, "input.dat"));
			// Only the earth model with identifier 1 is written, and that item must be an
			// EarthModel for the cast to succeed.
			for (Layer l : ((EarthModel) s.earthTable.getItem(1)).getAllLayering()) {
				out.println("L " + l.getResistivity() + " " + l.getAnisotropy() + " " + l.getThickness());
			}
			// Identifiers come from the tables, starting at 1, so each output line can refer back
			// to its waveform, transmitter and receiver.
			for (int id : s.waveformTable.getAllIdentifiers()) {
				out.println("W " + id + " " + ((FrequencyAmplitudePair) s.waveformTable.getItem(id)).getFrequency());
			}
			for (int id : s.transmitterTable.getAllIdentifiers()) {
				ElectricBipoleTransmitter t = (ElectricBipoleTransmitter) s.transmitterTable.getItem(id);
				Point3D p = t.getPosition();
				Orientation2D o = t.getOrientation();
				out.println("T " + id + " " + p.getX() + " " + p.getY() + " " + p.getZ() + " "
						+ o.inclination + " " + o.declination + " " + t.getLength());
			}
			for (int id : s.receiverTable.getAllIdentifiers()) {
				Point3D p = ((GenericReceiver) s.receiverTable.getItem(id)).getPosition();
				out.println("R " + id + " " + p.getX() + " " + p.getY() + " " + p.getZ());
			}
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Clears the directory, writes the input, copies the program, runs it and imports its output. */
	public Thread getExecutionThread() {
		return new Thread(new Runnable() {
			@Override
			public void run() {
				// Old files are deleted first, so a stale output.dat from an earlier run is not
				// imported when the program writes nothing.
				for (File f : executionDirectory.listFiles()) {
					f.delete();
				}
				// Input is written before the program files are copied; a copy failure is printed
				// and the run still goes on.
				writeInputFile(executionDirectory);
				try {
					for (File f : getAlgorithmFiles()) {
						CopyUtils.copyFile(f, new File(executionDirectory, f.getName()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// runProcess waits for the program to end, so importData below reads complete
				// output.
				FileExecution.runProcess(new File(executionDirectory, name), executionDirectory);
				ArrayList<File> outputFiles = new ArrayList<File>();
				for (String n : getAlgorithmOutputFilenames()) {
					outputFiles.add(new File(executionDirectory, n));
				}
				importData(outputFiles);
			}
		});
	}

	public void importData(ArrayList<File> outputFiles) {
		// Clearing first makes the table hold only this run's results; if a file can't be read,
		// the table stays empty or partly filled.
		table.removeAll();
		try {
			for (File f : outputFiles) {
				BufferedReader in = new BufferedReader(new FileReader(f));
				String line;
				while ((line = in.readLine()) != null) {
					ArrayList<Double> v = Text.split(line, " ");
					// Fields 0, 1 and 2 are the waveform, transmitter and receiver identifiers,
					// passed in the constructor's receiver, transmitter, waveform order; the earth
					// is always 1.
					FDDatatype d = new FDDatatype(v.get(2).intValue(), v.get(1).intValue(), v.get(0).intValue(), 1);
					Complex[] c = new Complex[6];
					for (int i = 0; i < 6; i++) {
						// Component i takes its real part from field 3+2i and its imaginary part
						// from 4+2i: Ex from 3 and 4, Hz (i = 5) from 13 and 14, so a line needs
						// 15 numbers.
						c[i] = new Complex(v.get(3 + 2 * i), v.get(4 + 2 * i));
					}
					d.field = new FDField(new EHVector(new FDVector(c[0], c[1], c[2]), new FDVector(c[3], c[4], c[5])));
					table.addItem(d);
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Algorithm create() {
		return new Dipole1D();
	}
}
