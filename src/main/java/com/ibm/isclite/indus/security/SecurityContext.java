package com.ibm.isclite.indus.security;

import com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper;

/**
 * Whether the console's own security (its login action) is on, from the console properties.
 */
public class SecurityContext {

    public static boolean isSecurityEnabled() {
        return "true".equalsIgnoreCase(ConsolePropertiesHelper.getProperty("SECURITY.ENABLED"));
    }
}
