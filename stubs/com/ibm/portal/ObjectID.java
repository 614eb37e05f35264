/*
 * Stand-in for the portal's object ids (a host program, not rebuilt).
 */
package com.ibm.portal;

public class ObjectID {

    private final String oid;

    public ObjectID(String oid) {
        this.oid = oid;
    }

    public String getOID() {
        return oid;
    }
}
