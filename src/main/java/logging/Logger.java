/*
 * Routes log calls to planted destinations. Every static method, many of them aliases, goes to
 * ROOT, whose prepareLog walks treeArray and hands each tree the raw message and arguments. Each
 * tree then applies its own isLoggable, formats, falls back to the throwable's stack trace or an
 * empty string, and calls its log. Messages reach only the trees held in treeArray, not those in
 * the trees list.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;

/**
 * Static logging facade: every call is handed to the planted {@link Tree}s.
 */
public final class Logger {

    /** A log destination; {@link #log} gets only the messages {@link #isLoggable} lets pass. */
    public abstract static class Tree {

        /**
         * The default lets every priority through; a tree overrides this to filter.
         */
        public boolean isLoggable(int priority) {
            return true;
        }

        public abstract void log(int priority, String message, Throwable t);

        void prepareLog(int priority, Throwable t, String message, Object... args) {
            if (!isLoggable(priority)) {
                return;
            }
            // Formats only when arguments are given, so a message holding a literal % with no
            // arguments is kept as it is; a mismatched format throws from String.format.
            if (message != null && args != null && args.length > 0) {
                message = String.format(message, args);
            }
            // error(Throwable) passes a null message, which turns into the throwable's stack trace
            // here.
            if (message == null) {
                message = t != null ? Log.getStackTraceString(t) : "";
            }
            log(priority, message, t);
        }

        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        public void info(String message, Object... args) {
            prepareLog(Log.INFO, null, message, args);
        }

        public void warn(String message, Object... args) {
            prepareLog(Log.WARN, null, message, args);
        }

        public void error(String message, Object... args) {
            prepareLog(Log.ERROR, null, message, args);
        }

        public void error(Throwable t) {
            prepareLog(Log.ERROR, t, null);
        }
    }

    public static final ArrayList<Tree> trees = new ArrayList<>();

    /**
     * Being volatile, a logging thread reads the latest stored array, and ROOT iterates it without
     * locking; while it stays empty, logging does nothing.
     */
    public static volatile Tree[] treeArray = new Tree[0];

    /** The forest: hands each message on to every planted tree. */
    public static final Tree ROOT = new Tree() {
        // ROOT's own prepareLog never reaches this method, so it stays empty.
        @Override
        public void log(int priority, String message, Throwable t) {
        }

        // Skips ROOT's own filter and formatting, so each tree filters and formats the raw message
        // itself.
        @Override
        void prepareLog(int priority, Throwable t, String message, Object... args) {
            for (Tree tree : treeArray) {
                tree.prepareLog(priority, t, message, args);
            }
        }
    };

    public static final Tree tree = ROOT;

    public static final Tree INSTANCE = ROOT;

    private Logger() {
    }

    /**
     * Tree has no verbose method, so the priority goes straight to prepareLog.
     */
    public static void verbose(String message, Object... args) {
        ROOT.prepareLog(Log.VERBOSE, null, message, args);
    }

    public static void debug(String message, Object... args) {
        ROOT.debug(message, args);
    }

    public static void d(String message, Object... args) {
        ROOT.debug(message, args);
    }

    public static void log(String message, Object... args) {
        ROOT.debug(message, args);
    }

    public static void info(String message, Object... args) {
        ROOT.info(message, args);
    }

    public static void i(String message, Object... args) {
        ROOT.info(message, args);
    }

    public static void warn(String message, Object... args) {
        ROOT.warn(message, args);
    }

    public static void w(String message, Object... args) {
        ROOT.warn(message, args);
    }

    public static void error(String message, Object... args) {
        ROOT.error(message, args);
    }

    public static void e(String message, Object... args) {
        ROOT.error(message, args);
    }

    public static void error(Throwable t) {
        ROOT.error(t);
    }

    public static void e(Throwable t) {
        ROOT.error(t);
    }

    public static void exception(Throwable t) {
        ROOT.error(t);
    }

    public static void logException(Throwable t) {
        ROOT.error(t);
    }

    public static void logError(Throwable t) {
        ROOT.error(t);
    }
}
