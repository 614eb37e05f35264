package com.ibm.isclite.portlet;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A message of the status panel: its status (1 warning, 2 error, else information), the key it
 * was read by, if any, and its text.
 */
public class StatusMessage {

    private int status;
    private String key;
    private String text;

    public StatusMessage() {
    }

    /**
     * A message read from a bundle for a locale.
     */
    public StatusMessage(String bundle, Locale locale, String key, int status) {
        this.key = key;
        this.status = status;
        this.text = ResourceBundle.getBundle(bundle, locale).getString(key);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The text, as the status panel prints a message list. */
    public String toString() {
        return text;
    }
}
