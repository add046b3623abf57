package com.peltara.logmanagercore.internal;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Custom simple formatter that appends a header to the generated log files
 */
public final class LogFormatter extends Formatter {
    /**
     * One formatter instance shares this across all format calls. SimpleDateFormat is not
     * thread-safe. Locale.US keeps the digits ASCII.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    public final String           header;

    /**
     * Create an instance of the formatter with the supplied header template
     *
     * @param header
     *            The header to include in each generated log file
     */
	public LogFormatter(String header) {
		this.header = header;
	}

    /**
     * Formats the supplied record. This prints the date and time along with
     * the level and message, followed by the stack trace of any throwable
     *
     * @param record
     *            the log record to be formatted.
     * @return a formatted log record
     */
    @Override
    public final String format(LogRecord record) {
        StringBuilder builder = new StringBuilder();
        builder.append(dateFormat.format(new Date(record.getMillis()))).append(' ');
        builder.append(record.getLevel().getName()).append(": ");
        // formatMessage substitutes the record's parameters and localizes via its resource bundle,
        // if any.
        builder.append(formatMessage(record)).append('\n');
        if (record.getThrown() != null) {
            builder.append("Throwable occurred: ");
            Throwable t = record.getThrown();
            PrintWriter pw = null;
            try {
                StringWriter sw = new StringWriter();
                pw = new PrintWriter(sw);
                // The trace is written into a string buffer, so closing the PrintWriter only
                // releases it.
                t.printStackTrace(pw);
                builder.append(sw.toString());
            }
            finally {
                if (pw != null) {
                    pw.close();
                }
            }
        }
        return builder.toString();
    }

    @Override
    public final String getHead(Handler handler) {
        // The header is treated as a format string, so a literal % in it must be written %%. The
        // two %n add a blank line in the platform separator.
        return String.format(header + "%n%n");
    }
}
