/*
 * Classifies the OS from os.name: names starting "win" or "mac" get their constants, and anything
 * else counts as LINUX.
 */
package SystemsAnalyst;

public class SystemsAnalyst {
	public static final int WINDOWS = 0;
	public static final int LINUX = 1;
	public static final int MAC = 2;

	public static int getOSType() {
		String os = System.getProperty("os.name").toLowerCase();
		return os.startsWith("win") ? WINDOWS : os.startsWith("mac") ? MAC : LINUX;
	}
}
