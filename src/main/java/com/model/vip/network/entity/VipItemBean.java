/*
 * Response of VipApiService.queryRechargePlan for one page: each record holds a plan's id, name,
 * whole-number fee, plan info and suggestion.
 */
package com.model.vip.network.entity;

import java.util.List;

public class VipItemBean {
    public List<RecordsDTO> records;

    public static class RecordsDTO {
        public String id;
        public String name;
        /** Price in yuan. */
        public int fee;
        public String planInfo;
        public String suggest;
    }
}
