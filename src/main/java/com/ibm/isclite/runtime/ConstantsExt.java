package com.ibm.isclite.runtime;

/**
 * Further names shared by the console's pages.
 */
public class ConstantsExt {

    /** Session attribute with the view the content frame starts on, relative to the context root. */
    public static final String DEFAULT_VIEW = "com.ibm.isclite.defaultView";

    /** Folder of the console's own images, under the images folder. */
    public static final String ISCLITE_DIR = "isclite";
}
