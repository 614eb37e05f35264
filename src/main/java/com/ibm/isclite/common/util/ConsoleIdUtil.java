package com.ibm.isclite.common.util;

import com.ibm.isclite.service.datastore.consoleproperties.ConsolePropertiesHelper;

/**
 * The id that tells this console from others, shown in titles and the banner.
 */
public class ConsoleIdUtil {

    /**
     * @param fromProperties read the id from the console properties (CONSOLE.ID); else there is none
     * @param trimmed        drop the blanks around the id
     * @return the id, or null where there is none
     */
    public static String getConsoleId(boolean fromProperties, boolean trimmed) {
        String id = fromProperties ? ConsolePropertiesHelper.getProperty("CONSOLE.ID") : null;
        return id != null && trimmed ? id.trim() : id;
    }
}
