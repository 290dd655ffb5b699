package logging.errors;

import timber.log.Timber;

/**
 * The app's one error log: log() for notes and expected failures, logError()/logException() and
 * report() for failures that should not happen.
 */
public class ErrorLogger {
	public static void log(String message, Object... args) {
		Timber.i(message, args);
	}

	public static void log(Throwable throwable) {
		Timber.w(throwable);
	}

	public static void logError(Throwable throwable) {
		Timber.e(throwable);
	}

	public static void logError(Throwable throwable, String message) {
		Timber.e(throwable, message);
	}

	public static void logException(Throwable throwable) {
		Timber.e(throwable);
	}

	public static void report(Throwable throwable) {
		Timber.e(throwable);
	}

	public static void report(Throwable throwable, String message) {
		Timber.e(throwable, message);
	}
}
