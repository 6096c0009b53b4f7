/*
 * Response holding a single CropsResponse.Data under the data field, alongside whatever
 * GeneralResponse defines.
 */
package com.prilalia.deficiencies.beans.server;

public class CropResponseData extends GeneralResponse{

    public CropsResponse.Data data;

    public CropsResponse.Data getData() {
        return data;
    }

    public void setData(CropsResponse.Data data) {
        this.data = data;
    }
}
