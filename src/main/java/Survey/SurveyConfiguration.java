/*
 * Class with no members; Dipole1D ignores it in setConfiguration.
 */
package Survey;

public class SurveyConfiguration {
}
