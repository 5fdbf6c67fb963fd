/*
 * Class with no members, so its instances carry no state.
 */
package ColorScheme;

public class ColorMapRainbow {
}
