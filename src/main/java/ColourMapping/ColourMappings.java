/*
 * Class with no members, so it offers nothing to call.
 */
package ColourMapping;

public class ColourMappings {
}
