package com.prilalia.deficiencies.beans.server;

import java.util.List;

/**
 * Fields every server answer carries: success, and the errors that explain a false one.
 */
public class GeneralResponse {

    private boolean success;
    private List<Error> error;

    public boolean isSuccess() {
        return success;
    }

    public List<Error> getError() {
        return error;
    }
}
