/*
 * Builds a panel with a toolbar on the left and an editor in the centre, each holding a reference
 * to the other, and can run it alone in its own frame. It also turns a dipole source into a single
 * transmitter in the editor's grid, with its height taken from the toolbar's bathymetry.
 */
package FiniteDifference;

import ColorScheme.ColorMapRainbow;

import DataStructures.Orientation2D;
import DataStructures.Point3D;

import Editor.FDEditor;

import GUI.ChangeListener;

import Grid.Grid;
import Grid.Structure;

import Structures.Transmitter;

import Themes.Theme;
import Themes.ThemeInstance;

import Toolbar.FDToolbar;

import Transmitter.ElectricBipoleTransmitter;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class FiniteDifference extends JPanel{

	public static final int PAINT=1;
	public static final int POLYGON=2;
	public static final int FINITE_DIFFERENCE=3;
	
	public FDToolbar toolbar;
	public FDEditor editor;
	
	ColorMapRainbow r=new ColorMapRainbow();

	public FiniteDifference(){
		editor=new FDEditor();
		// The toolbar receives this panel and then the editor, and the editor receives the toolbar
		// back, so both sides can reach each other once construction ends.
		toolbar=new FDToolbar(this);
		toolbar.setEditor(editor);
		editor.setToolbar(toolbar);
		
		setLayout(new BorderLayout());
		add(toolbar,BorderLayout.WEST);
		add(editor,BorderLayout.CENTER);
	}
	
	public static void main(String[] args) {
		JFrame f=new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(1024,768);
		f.setLayout(new GridLayout(0,1));
		f.add(new FiniteDifference());
		
		f.setVisible(true);
		
		
		 // The stored theme is loaded and applied with the frame as its target, after the frame is
		 // already shown.
		 ThemeInstance themeInstance=ThemeInstance.load();
		 Theme.setDefaultTheme(themeInstance.theme, themeInstance.invert, themeInstance.negate,f);
	}

	/**
	 * Places a transmitter at the position of the given source. Transmitter entries already in
	 * the grid are removed before the new one is added. Any exception ends the method without
	 * report.
	 */
	public void addTransmitterStructure(ElectricBipoleTransmitter t) {
		try{
		Point3D p=t.getPosition();
		
		double x=p.getX();
		double y=p.getY();
		// The height is the bathymetry spline evaluated at x plus the source's own z; for example,
		// a spline value of 1000 at x and a z of -50 give 950.
		double z=toolbar.bathymetry.bathymetrySpline.interpolate(x)+p.getZ();
		Orientation2D o=t.getOrientation();
			Transmitter trans=new Transmitter(x,y,z,o.inclination,o.declination,t.getLength(),new ChangeListener());
		
			Grid g=editor.g;
			
			for (Structure s:g.structures){
				if (s instanceof Transmitter){
					g.structures.remove(s);
				}
			}
			g.structures.add(trans);
			// The grid is redrawn after the add so the new transmitter appears.
			g.redraw();
		}catch (Exception e){}
	}

}
