/*
 * Runs an external MATLAB solver for one survey and loads its frequency-domain field results back
 * into the survey. writeInputFile writes three input files from the survey's transmitters,
 * receivers, first waveform frequency and first earth model's layering, plus a fixed grid. The
 * execution thread then clears the execution directory, writes those files and copies the solver
 * scripts there. It launches MATLAB, polls for intout.dat and calls importData, which reads six
 * lines per transmitter and receiver pair into the data table. The setters must run before the
 * thread starts, because the thread reads the survey and the execution directory.
 */
package Algorithms;

import Algorithm.Algorithm;

import DataStructures.Complex;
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

import FiniteDifference.FiniteDifference;

import Receiver.GenericReceiver;

import Survey.SurveyConfiguration;
import Survey.Survey;

import SystemsAnalyst.SystemsAnalyst;

import Text.Text;

import Transmitter.ElectricBipoleTransmitter;

import Waveform.FrequencyAmplitudePair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Intem3D implements Algorithm {
	FiniteDifference finiteDifference;
	
	public Intem3D(FiniteDifference finiteDifference) {
		this.finiteDifference = finiteDifference;
	}

	@Override
	public String getName() {
		return "Intem3D CEMI (Not for Distribution)";
	}

	@Override
	public int getType() {
		return 31;
	}
	
	Survey s;
	SurveyConfiguration c;
	FDDatatable table;
	File executionDirectory;
	

	@Override
	public void setSurvey(Survey s) {
		this.s = s;
	}

	@Override
	public void setConfiguration(SurveyConfiguration c) {
		this.c = c;
	}

	@Override
	public void setFDDatatable(FDDatatable table) {
		this.table = table;
	}

	@Override
	public void setExecutionDirectory(File executionDirectory) {
		this.executionDirectory = executionDirectory;
	}

	@Override
	public ArrayList<File> getAlgorithmFiles() {
		ArrayList<File> files = new ArrayList<File>();
		// The relative path resolves against the process working directory, not the execution
		// directory.
		files.add(new File("./Algorithms/INTEM3D"));
		return files;
	}
	
	@Override
	public ArrayList<String> getAlgorithmOutputFilenames() {
		return null;
	}

	@Override
	public void writeInputFile(File directory) {
		File intempar = new File(directory.getAbsolutePath()+"/"+"intem3d.par");
		File recpar=new File(directory.getAbsolutePath()+"/"+"recpar.dat");
		File sigbody=new File(directory.getAbsolutePath()+"/"+"sigbody.dat");
		writeParameterFiles(intempar,recpar,sigbody);
	}

	private void writeParameterFiles(File intemPar, File recPar, File sigbody)  {
		System.out.println(intemPar.getAbsolutePath());
		// Only the first waveform item is read, and it must be a FrequencyAmplitudePair; its
		// single frequency is written on every receiver line.
		double frequency =	((FrequencyAmplitudePair)s.waveformTable.getAllItems().get(0)).getFrequency();
		// try-with-resources closes all three writers, even when a write throws.
		try (BufferedWriter out=new BufferedWriter(new FileWriter(intemPar));
			BufferedWriter recParOut=new BufferedWriter(new FileWriter(recPar));
			BufferedWriter sigOut=new BufferedWriter(new FileWriter(sigbody))) {
			out.write("stg=1:3"+"\n");
			out.write("wordy=2"+"\n");
			out.write("mfit=1e-4"+"\n");
			int srcparIndex=1;
			// Maps each transmitter identifier to its 1-based srcpar index, so that receiver lines
			// can refer back to srcpar{n}.
			HashMap<Integer, Integer> transmitterIdentifiers = new HashMap<Integer, Integer>(); 
			for(int tid:this.s.transmitterTable.getAllIdentifiers()) {
				transmitterIdentifiers.put(tid, srcparIndex);
				ElectricBipoleTransmitter t = (ElectricBipoleTransmitter)s.transmitterTable.getItem(tid);
				ArrayList<Point3D> ends = t.getTransmitterEnds();
				Point3D start = ends.get(0);
				Point3D end = ends.get(1);
			    // Both bipole ends are written with the sign of z flipped; the writer would fail
			    // on a transmitter with fewer than two ends.
			    out.write("srcpar{"+srcparIndex+"}=["+3+"\t"+1+"\t"+start.getX()+"\t"+start.getY()+"\t"+(-start.getZ())+"\t"+end.getX()+"\t"+end.getY()+"\t"+(-end.getZ())+"]"+"\n");
				srcparIndex++;
			}
			String cond="sig0=[";
			String anis="an0=[";
			String hh="hh0=[";
			ArrayList<Layer> layering = ((EarthModel)s.earthTable.getAllItems().get(0)).getAllLayering();
			for(int i=0; i<layering.size(); i++){
				Layer l = layering.get(i);
				// Resistivity is turned into conductivity, e.g. 100 becomes 0.01.
				cond+=(1/l.getResistivity());
				if(i<layering.size()-1)cond+="\t";
				// Anisotropy is scaled by 1/100, e.g. 150 becomes 1.5.
				anis+=(l.getAnisotropy()/100.0);
				if(i<layering.size()-1)anis+="\t";
				
				// The last layer is a half-space and has no thickness.
				if(i<layering.size()-1)hh+=(l.getThickness());
				// Tabs go only between thicknesses, so three layers give "hh0=[t0\tt1]": two
				// values and one tab.
				if(i<layering.size()-2)hh+="\t";
			}
			cond+="]"+"\n";
			anis+="]"+"\n";
			hh+="]"+"\n";
			
			out.write(cond);
			out.write(anis);
			out.write(hh);
			int nX=30;
			int nY=2;
		    
			double startX = 18000.0;
			double endX = 27000.0;
			double startZ = -1040.0;
			double endZ = -440.0;
			int nZ=30;
		    
			// Line z = m*x + c separating the body from the host.
			double m = (endZ - startZ) / (endX - startX);
			// The intercept puts the line through (endX, endZ); with m = 600/9000 it also passes
			// through (startX, startZ).
			double c = endZ - (m*(endX));
			// Cell sizes are rounded up: dx = ceil(9000/30) = 300 and dz = ceil(600/30) = 20.
			int dx=(int) Math.ceil((endX-startX)/nX);
			int dz=(int) Math.ceil((endZ-startZ)/nZ);

			String xString="x=[";
			String yString="y=[";
			String zString="z=[";
			String dzString="dz=[";
			
			int nnX=0;
			int nnY=0;
			int nnZ=0;
			double x, y, z;
			// The bound endX+dx adds one extra node, so x runs 18000 to 27300 in 32 values.
			for (x=startX;x<=endX+dx;x+=dx) {
				xString+=x+"\t";
				nnX++;
			}
			double lowestInterface=((Layer)((EarthModel)s.earthTable.getAllItems().get(0)).getLayering().get(0)).getThickness();
			for (z=startZ;z<=endZ+dz;z+=dz) {
				// Depths are written with the sign flipped, from 1040 to 420 (32 values), with one
				// dz entry per depth.
				zString+=-z+"\t";
				dzString+=(dz)+"\t";
				System.out.println(z);
				nnZ++;
			}
			
			// y takes five values, -10000 to 10000 in steps of 5000.
			for (y=-10000;y<=10000;y+=(5000)) {
				yString+=y+"\t";
				nnY++;
			}
			
			int nBodies=((EarthModel)s.earthTable.getAllItems().get(0)).bodies.size();
			int i=0;
			// The loop order, x outermost and z innermost, sets the order of sigbody.dat. Here i
			// counts the cells written, which should equal 32 x 5 x 32 = 5120.
			for (x=startX;x<=endX+dx;x+=dx) {
				for (y=-10000;y<=10000;y+=5000) {
					y=Math.round(y);
					for (z=startZ;z<=endZ+dz;z+=dz) {
						// A cell gets 2.5 only if it lies above the sloping line and the model has
						// exactly one body. At x = 18000 the line is at -1040, so z = -1020 gets
						// 2.5; at x = 27000 only z = -420 does.
						if(((m*x)+c<z)&&(nBodies==1)){
							sigOut.write(2.5+"\n");
						}else{
							sigOut.write(0.3+"\n");
						}
						i++;
					}
				}
			}
			System.out.println(nnX+" x "+nnY+" x "+nnZ+" = "+(nnX*nnY*nnZ)+" == "+i);
			
			xString+="]"+"\n";
			yString+="]"+"\n";
			zString+="]"+"\n";
			dzString+="]"+"\n";
			
			out.write(xString);
			out.write(yString);
			out.write(zString);
			out.write(dzString);
			out.write("solflag=2"+"\n");
			
			// Each transmitter and receiver pair gets six lines, one per component code 1 to 6.
			// importData reads intout.dat back in this same pair order, so the two loops must stay
			// in step.
			for(int tid:this.s.transmitterTable.getAllIdentifiers()) {
				for(int rid:this.s.receiverTable.getAllIdentifiers()){
					for(int component=1; component<=6; component++){
						int srcpar = transmitterIdentifiers.get(tid);
						GenericReceiver r = (GenericReceiver) s.receiverTable.getItem(rid);
						Point3D p=r.getPosition();
						recParOut.write(p.getX()+"\t"+p.getY()+"\t"+(-p.getZ())+"\t"+component+"\t"+srcpar+"\t"+frequency+"\n");
					}
				}
			}
		}catch(Exception e){
			// The solver is not launched on missing or partial input.
			throw new RuntimeException(e);
		}
	} 
	
	/**
	 * Runs the write, copy, launch, wait and import steps on its own thread. isRunning is set
	 * once, so a second run on the same instance returns at once.
	 */
	public class Intem3DRuntime implements Runnable {
		int i = 0;
		boolean isRunning = false;

		public int OS = SystemsAnalyst.getOSType();
		
		@Override
		public void run() {
			if (isRunning)
				return;
			// Clear the execution folder.
			for (File f : executionDirectory.listFiles()) {
				f.delete();
			}
			isRunning = true;
			// Write the parameter files
			writeInputFile(executionDirectory);

			// Copy internal algorithm files to the execution directory.
			initialiseExecutionDirectory();
			// Launch MATLAB in the execution directory.
			String matlabPath="C:\\program files\\MATLAB\\R2008b\\bin\\matlab.exe";
			// On other systems the bare name matlab must be found on the PATH.
			if (OS != SystemsAnalyst.WINDOWS) matlabPath = "matlab";
			// -r makes MATLAB run the statement run at startup, in the execution directory given
			// to exec below.
			String command=matlabPath+" -r \"run\"";
			try {
				Process p=Runtime.getRuntime().exec(command,null,executionDirectory);
				final BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
				final BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream()));
				// MATLAB's output is echoed, so that full pipes never block it.
				for (final BufferedReader r : new BufferedReader[] {in, err}) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							try (BufferedReader b = r) {
								for (String line; (line = b.readLine()) != null;) System.out.println(line);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			} catch (IOException e) {
				// MATLAB did not start, so intout.dat will never appear.
				e.printStackTrace();
				return;
			}
				// Wait until the output file appears.
				File intour=new File(executionDirectory.getAbsoluteFile()+"/"+"intout.dat");
				// Polls every 10 ms until the file exists.
				while(!intour.exists()){
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				try {
					// The file existing does not mean it is complete, so this pause gives MATLAB
					// time to finish writing it.
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			// Import the results
			importData(null);
		}

		private void initialiseExecutionDirectory() {
			// Only regular files are copied. A failed copy is printed and the remaining files are
			// still tried.
			for (File f : new File("./Algorithms/INTEM3D").listFiles()) {
				try {
					if (!f.isFile()) {
						continue; // By-pass directories.
					}
						CopyUtils.copyFile(f, new File(executionDirectory
								.getPath() + "/" + f.getName()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		private void executeProgram(File exe, File cwd) {
			FileExecution.runProcess(exe, cwd);
		}

	}

	@Override
	public Thread getExecutionThread() {
		// Each call makes a new runtime, so each returned thread starts with isRunning false.
		return new Thread(new Intem3DRuntime());
	}

	@Override
	public void importData(ArrayList<File> outputFiles) {
		try (BufferedReader in=new BufferedReader(new FileReader(executionDirectory.getAbsoluteFile()+"/"+"intout.dat"))) {
			String exString, eyString, ezString, hxString, hyString, hzString;
			// The table is emptied first, so a failed read leaves only the records added before
			// the failure.
			this.s.dataTable.removeAll();
			for(int tid:this.s.transmitterTable.getAllIdentifiers()) {
				for(int rid:this.s.receiverTable.getAllIdentifiers()){
					// Lines arrive as Ex, Ey, Ez, Hx, Hy, Hz for each pair, in the same order
					// recpar.dat was written.
					exString= in.readLine();
					eyString= in.readLine();
					ezString= in.readLine();
					hxString= in.readLine();
					hyString= in.readLine();
					hzString= in.readLine();
					ArrayList<Double> exArray= Text.split(exString, " ");
					ArrayList<Double> eyArray= Text.split(eyString, " ");
					ArrayList<Double> ezArray= Text.split(ezString, " ");
					ArrayList<Double> hxArray= Text.split(hxString, " ");
					ArrayList<Double> hyArray= Text.split(hyString, " ");
					ArrayList<Double> hzArray= Text.split(hzString, " ");
					// Each record is keyed by receiver, transmitter, the first waveform identifier
					// and the first earth model identifier.
					FDDatatype d = new FDDatatype(rid, tid, this.s.waveformTable.getAllIdentifiers().get(0), this.s.earthTable.getAllIdentifiers().get(0));
					// The real part is the sum of zero-based columns 6 and 8, and the imaginary
					// part the sum of 7 and 9; each line needs at least ten values.
					Complex Ex = new Complex(exArray.get(6)+exArray.get(8),exArray.get(7)+exArray.get(9));
					Complex Ey = new Complex(eyArray.get(6)+eyArray.get(8),eyArray.get(7)+eyArray.get(9));
					Complex Ez = new Complex(ezArray.get(6)+ezArray.get(8),ezArray.get(7)+ezArray.get(9));
					Complex Hx = new Complex(hxArray.get(6)+hxArray.get(8),hxArray.get(7)+hxArray.get(9));
					Complex Hy = new Complex(hyArray.get(6)+hyArray.get(8),hyArray.get(7)+hyArray.get(9));
					Complex Hz = new Complex(hzArray.get(6)+hzArray.get(8),hzArray.get(7)+hzArray.get(9));
					FDVector E = new FDVector(Ex,Ey,Ez);
					FDVector H = new FDVector(Hx,Hy,Hz);
					EHVector v = new EHVector(E,H);
					d.field=new FDField(v);
					this.s.dataTable.addItem(d);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public Algorithm create() {
		// The copy shares the same FiniteDifference but none of the survey, table or directory set
		// on this instance.
		return new Intem3D(this.finiteDifference);
	}

}
