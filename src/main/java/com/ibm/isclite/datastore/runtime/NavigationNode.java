package com.ibm.isclite.datastore.runtime;

import java.util.Locale;

/**
 * The navigation entry of a console page: its title and the kind of task it is.
 */
public class NavigationNode {

    private final String title;
    private final int taskType;

    public NavigationNode(String title, int taskType) {
        this.title = title;
        this.taskType = taskType;
    }

    /**
     * The console's page titles are plain text, the same in every locale.
     */
    public String getStringTitle(Locale locale) {
        return title;
    }

    public int getTaskType() {
        return taskType;
    }
}
