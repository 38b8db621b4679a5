package com.SoltaLix.couplephotoeditor.Model;

/**
 * One app entry shown by AppListAdapter: its display name and the URI of its icon.
 */
public class AppList {

    /**
     * Both values are fixed at construction; there are no setters.
     */
    private String name;
    private String icon;

    public AppList(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
