/*
 * Nests the parts of a deficiency record: Data holds the name, text and photos, and each Image
 * wraps one Source of URLs. ListFragment writes these records to JSON with Gson and reads them
 * back, so field names must match the JSON keys.
 */
package com.prilalia.deficiencies.beans.server;

import java.util.List;

public class DeficienciesResponse extends GeneralResponse {

    /**
     * One deficiency: what the details show.
     */
    public static class Data {

        private String name;
        private String text;
        /**
         * DetailsFragment and DeficienciesAdapter show only the first entry's thumbnail, and they
         * treat an empty list as a record with no photo.
         */
        private List<Image> images;

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public List<Image> getImages() {
            return images;
        }
    }

    /**
     * Wrapper around one photo's Source, matching the nesting of the JSON.
     */
    public static class Image {

        private Source source;

        public Source getSource() {
            return source;
        }
    }

    /**
     * URLs of one photo: a thumbnail and the original size.
     */
    public static class Source {

        private String thumb;
        private String orig;

        public String getThumb() {
            return thumb;
        }

        public String getOrig() {
            return orig;
        }
    }
}
