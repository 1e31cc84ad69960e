/*
 * Logging interface with two implementations: one writes "[LEVEL] message" lines and stack traces
 * to standard output, the other forwards to android.util.Log under the tag "EventBus". The Android
 * one converts java.util.logging levels to Android priorities and drops messages logged at
 * Level.OFF.
 */
package app.eventbus;

import android.util.Log;

import java.util.logging.Level;

public interface EventBusLogger
{

	void log(Level level, String msg);

	void log(Level level, String msg, Throwable th);

	/** Plain console output logging */
	final class StdoutLogger implements EventBusLogger
	{
		@Override
		public final void log(final Level level, final String msg)
		{
			System.out.println("[" + level + "] " + msg);
		}

		@Override
		public final void log(final Level level, final String msg, final Throwable th)
		{
			System.out.println("[" + level + "] " + msg);
			th.printStackTrace(System.out);
		}
	}

	/** Logs to Android's Log class */
	final class AndroidLogger implements EventBusLogger
	{
		/**
		 * Computed once when the class loads, by probing whether android.util.Log can be found;
		 * true only if the lookup succeeds.
		 */
		public static final boolean ANDROID_AVAILABLE;

		static {
			boolean available = false;
			try {
				Class.forName("android.util.Log");
				available = true;
			}
			catch (ClassNotFoundException ignored) {}

			ANDROID_AVAILABLE = available;
		}

		/**
		 * Compares the level's numeric value against the standard thresholds. Examples: FINER
		 * (400) is below FINE (500) and gives VERBOSE; CONFIG (700) gives DEBUG; INFO (800) gives
		 * INFO; WARNING (900) gives WARN; SEVERE (1000) and anything higher give ERROR.
		 */
		public static int toAndroidPriority(final Level level)
		{
			final int value = level.intValue();
			if (value < Level.INFO.intValue()) { // below INFO => VERBOSE or DEBUG
				return (value < Level.FINE.intValue()) ? Log.VERBOSE : Log.DEBUG;
			} else if (value < Level.WARNING.intValue()) {
				return Log.INFO;
			} else if (value < Level.SEVERE.intValue()) {
				return Log.WARN;
			} else {
				return Log.ERROR;
			}
		}

		@Override
		public final void log(final Level level, final String msg)
		{
			// OFF is skipped explicitly because its value is the highest of all levels and would
			// otherwise map to ERROR.
			if (level != Level.OFF)
				Log.println(toAndroidPriority(level), "EventBus", msg);
		}

		@Override
		public final void log(final Level level, final String msg, final Throwable th)
		{
			if (level != Level.OFF)
				Log.println(toAndroidPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th));
		}
	}

}
