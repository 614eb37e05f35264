package com.ibm.isclite.indus.service.roles;

/**
 * The role repository could not be read.
 */
public class RoleRepositoryNotLoadedException extends Exception {

    private static final long serialVersionUID = 1L;

    public RoleRepositoryNotLoadedException(String message, Throwable cause) {
        super(message, cause);
    }
}
