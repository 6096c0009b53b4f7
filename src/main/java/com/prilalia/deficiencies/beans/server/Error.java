/*
 * One server error, whose message InfoFragment shows through MainView.showError.
 */
package com.prilalia.deficiencies.beans.server;

public class Error {

    private String message;

    public String getMessage() {
        return message;
    }
}
