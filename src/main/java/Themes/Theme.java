package Themes;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

public class Theme {
	/**
	 * Nimbus built on the theme colour. invert swaps the light background and the dark text;
	 * negate takes the complement of the colours. Only component's tree is updated, on the event
	 * thread.
	 */
	public static void setDefaultTheme(String theme, boolean invert, boolean negate, final Component component) {
		Color[] c = { Color.decode(theme), new Color(0xEEEEEE), new Color(0x111111) };
		if (invert) {
			c = new Color[] { c[0], c[2], c[1] };
		}
		for (int i = 0; negate && i < c.length; i++) {
			c[i] = new Color(0xFFFFFF - (c[i].getRGB() & 0xFFFFFF));
		}
		UIManager.put("nimbusBase", c[0]);
		UIManager.put("nimbusBlueGrey", c[0]);
		UIManager.put("nimbusFocus", c[0]);
		UIManager.put("control", c[1]);
		UIManager.put("nimbusLightBackground", c[1]);
		UIManager.put("text", c[2]);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					UIManager.setLookAndFeel(new NimbusLookAndFeel());
				} catch (Exception e) {
					e.printStackTrace();
				}
				SwingUtilities.updateComponentTreeUI(component);
			}
		});
	}
}
