package Execution;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class FileExecution {
	/** Runs exe in cwd and waits for its end, printing its output so that it cannot block. */
	public static void runProcess(File exe, File cwd) {
		try {
			Process p = new ProcessBuilder(exe.getAbsolutePath()).directory(cwd)
					.redirectErrorStream(true).start();
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				System.out.println(line);
			}
			p.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
