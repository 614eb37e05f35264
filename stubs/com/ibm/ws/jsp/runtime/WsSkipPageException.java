/*
 * Stand-in for the application server's JSP runtime (a host program, not rebuilt): a page skip
 * whose stack trace is printed only while tracing is on.
 */
package com.ibm.ws.jsp.runtime;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(WsSkipPageException.class.getName());

    public void printStackTraceIfTraceEnabled() {
        if (logger.isLoggable(Level.FINEST)) {
            printStackTrace();
        }
    }
}
