/*
 * Passes each java.util.logging record to LogSink with its logger name, mapped level, message and
 * throwable.
 */
package net.ralmero

import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * Forwards JDK [java.util.logging.Logger] records to [LogSink].
 */
object LogForwarder : Handler() {
    override fun publish(record: LogRecord) {
        LogSink.log(
            record.loggerName,
            record.mapToOkHttpLevel(),
            record.message,
            record.thrown,
        )
    }

    /**
     * Records are not buffered here, so flush and close do nothing.
     */
    override fun flush() {}

    override fun close() {}
}
