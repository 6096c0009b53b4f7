package com.prilalia.deficiencies.beans.server;

/**
 * The content of one info screen, as HTML.
 */
public class ContentResponse extends GeneralResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
