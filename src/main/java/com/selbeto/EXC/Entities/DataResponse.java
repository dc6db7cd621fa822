/*
 * Wraps the list read from a GetDataList answer; dataList stays null when the answer has none, and
 * SyncTask treats that as failure.
 */
package com.selbeto.EXC.Entities;

import java.util.List;

/**
 * Answer of the GetDataList lookups: a list of id/name rows.
 */
public class DataResponse {

    List<ExchangerData> dataList;

    public List<ExchangerData> getDataList() {
        return dataList;
    }

    @Override
    public String toString() {
        return "DataResponse{dataList=" + dataList + "}";
    }
}
