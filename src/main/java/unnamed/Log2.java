/*
 * Static logging helpers that discard info and warning messages, print a Throwable's stack trace
 * only while debugEnabled is true, and return fixed version and channel strings.
 */
package unnamed;

public final class Log2 {
	public static boolean debugEnabled = false;

	public static String getVersion() {
		return "1.2.9.16.04262314";
	}	
	
	public static String getChannel() {
		return "AD_AND";
	}

	public static void logInfo(String msg) {
	}

	public static void logWarn(String msg) {
	}

	public static void logError(Throwable err) {
		// Exceptions while printing, including a null err when debugging, are swallowed.
		try {
			if (debugEnabled) {
			    err.printStackTrace();
			}
		} catch (Exception ignored) {
		}
	}
}
