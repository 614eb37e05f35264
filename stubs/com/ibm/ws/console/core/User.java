/*
 * Stand-in for the application server's console core (a host program, not rebuilt): the user that
 * the server's own console login keeps in the session.
 */
package com.ibm.ws.console.core;

public class User {

    private final String userID;

    public User(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
