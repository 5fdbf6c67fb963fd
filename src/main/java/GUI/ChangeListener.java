/*
 * Class with no members; Transmitter's constructor takes one without storing it.
 */
package GUI;

public class ChangeListener {
}
