/*
 * Gson shape of the coin record answer: a list of records, each with text fields for title, time
 * and coins.
 */
package com.model.user.network.entity;

import java.util.List;

public class CoinsRecordBean {
    public List<RecordsDTO> records;

    public static class RecordsDTO {
        public String title;
        public String time;
        public String coins;
    }
}
