package com.ibm.isclite.runtime;

/**
 * Names and values shared by the console's pages and portlets.
 */
public class Constants {

    public static final String MIME_HTML = "text/html";

    /** Bundle with the console's brand texts. */
    public static final String BRAND_MESSAGES = "com.ibm.isclite.runtime.nl.BrandMessages";

    /** Bundle with the texts of the logon and session pages. */
    public static final String SECURITY_MESSAGES = "com.ibm.isclite.runtime.nl.SecurityMessages";

    /** Session attribute naming the module of the page the user is on. */
    public static final String CURRENT_MODREF = "com.ibm.isclite.currentModRef";

    /** Folder of the console's images, under the context root. */
    public static final String IMAGES_DIR = "images";

    /** Becomes "true" once the logon page has registered the password code's listener. */
    public static String isEabledPWDCode = "false";
}
