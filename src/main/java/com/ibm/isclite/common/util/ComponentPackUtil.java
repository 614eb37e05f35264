package com.ibm.isclite.common.util;

import com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper;

/**
 * Tells whether the console's component pack (taskbar, page flags of the frameset) is installed.
 */
public class ComponentPackUtil {

    public static boolean isComponentPackInstalled() {
        return "true".equalsIgnoreCase(ConsolePropertiesHelper.getProperty("COMPONENT.PACK.INSTALLED"));
    }
}
