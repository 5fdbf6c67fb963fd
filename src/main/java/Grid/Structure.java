/*
 * Something a Grid paints, placed with the grid's screen mapping.
 */
package Grid;

import java.awt.Graphics;

public abstract class Structure {
	public abstract void draw(Graphics g, Grid grid);
}
