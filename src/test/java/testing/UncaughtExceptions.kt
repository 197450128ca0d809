/*
 * JUnit calls testRunStarted once, before the first test, so from then on this handler is the
 * JVM-wide default for any thread without its own handler. It writes only the thread name and
 * stack trace to standard error, and it never exits or rethrows.
 */
package testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The test JVM has no default uncaught-exception handler, as an Android process has the runtime's, so
 * the Crashlytics handler the app installs ends the whole JVM with System.exit(1), silently, when a
 * background thread throws (an HTTP call of an ended test reading the reset package manager). This one
 * prints it as a plain JVM does and the run goes on. Registered for surefire in pom.xml.
 */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Exception in thread \"${thread.name}\"")
            e.printStackTrace()
        }
    }
}
