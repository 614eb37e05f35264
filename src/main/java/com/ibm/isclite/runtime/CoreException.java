package com.ibm.isclite.runtime;

/**
 * A failure of the console's runtime.
 */
public class CoreException extends Exception {

    private static final long serialVersionUID = 1L;

    public CoreException(String message) {
        super(message);
    }
}
