/*
 * Server answer for the nutrient list: a success flag, the nutrient entries that the encyclopedia
 * grid shows, and errors as plain strings rather than Error objects.
 */
package com.prilalia.deficiencies.beans.server.nutrientModel;

import java.util.List;

public class NutrientModel {

    /**
     * Read through getSuccess rather than isSuccess, unlike GeneralResponse.
     */
    private boolean success;
    private List<Datum> data;
    private List<String> errors;

    public boolean getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * One nutrient: its name and its page as HTML.
     */
    public static class Datum {

        private String name;
        private String html;

        public String getName() {
            return name;
        }

        public String getHtml() {
            return html;
        }
    }
}
