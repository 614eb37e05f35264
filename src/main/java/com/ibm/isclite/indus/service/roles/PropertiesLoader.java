package com.ibm.isclite.indus.service.roles;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The role service's settings, roleservice.properties in the console home: admin.role (the role
 * that administers the console) and roles (the roles a user can be given, comma separated).
 */
public class PropertiesLoader {

    private static final Logger logger = Logger.getLogger(PropertiesLoader.class.getName());

    public static Properties getProperties() {
        Properties properties = new Properties();
        File file = new File(System.getProperty("com.ibm.isclite.home"), "roleservice.properties");
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Cannot read " + file, e);
        }
        return properties;
    }
}
