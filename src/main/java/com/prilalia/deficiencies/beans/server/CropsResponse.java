/*
 * Server answer listing crops, each with a name for display and its deficiency records in the
 * shape DeficienciesResponse uses.
 */
package com.prilalia.deficiencies.beans.server;

import java.util.List;

public class CropsResponse extends GeneralResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * Identifier that CropsAdapter puts into CropSelectedEvent when this crop is tapped.
         */
        private int id;
        private String name;
        /**
         * Present only when the request expands "deficiencies".
         */
        private List<DeficienciesResponse.Data> deficiencies;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DeficienciesResponse.Data> getDeficiencies() {
            return deficiencies;
        }
    }
}
