/*
 * Callback for a click on a list item, given its position as an index.
 */
package com.prilalia.deficiencies.di.component;

public interface ClickItem {
    void showHtmlContent(int pos);
}
