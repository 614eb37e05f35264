package com.ibm.isclite.service.datastore.consoleproperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the console properties file, console.properties in the console home (the system property
 * com.ibm.isclite.home). The file is read on every call, so an edit takes effect at once.
 */
public class ConsolePropertiesHelper {

    public static final String FILE_NAME = "console.properties";

    /**
     * @return the value of the property, or null where the file or the property is missing
     */
    public static String getProperty(String key) {
        Properties properties = new Properties();
        File file = new File(System.getProperty("com.ibm.isclite.home"), FILE_NAME);
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }
}
