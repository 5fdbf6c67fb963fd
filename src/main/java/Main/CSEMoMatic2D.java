/*
 * Starts the main window without its theme step, builds a separate finite-difference panel, hands
 * it to an Intem3D algorithm registered with that window, and shows the panel in its own themed
 * frame.
 */
package Main;

import Algorithms.Intem3D;

import FiniteDifference.FiniteDifference;

import Themes.Theme;
import Themes.ThemeInstance;

import java.awt.GridLayout;

import javax.swing.JFrame;

public class CSEMoMatic2D  {


	public CSEMoMatic2D(){
		// false skips the main window's own theme step.
		CSEMoMatic main=new CSEMoMatic(false);
		FiniteDifference fd=new FiniteDifference();
		Intem3D i=new Intem3D(fd);
		
		main.addAlgorithm(i);
		
		JFrame f=new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(1024, 768);
		f.setLayout(new GridLayout(0,1));
		f.add(fd);
		
		f.setVisible(true);
		
		
		
		 ThemeInstance themeInstance=ThemeInstance.load();
		 // The theme is applied to this second frame once it is visible.
		 Theme.setDefaultTheme(themeInstance.theme, themeInstance.invert, themeInstance.negate,f);	
	}
	public static void main(String[] args) {
		new CSEMoMatic2D();
	}

}
