/*
 * Event carrying a title for the main screen, which ListFragment posts through EventBus.
 */
package com.prilalia.deficiencies.beans.events;

public class ChangeMainTitle {

    private final String title;

    public ChangeMainTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
