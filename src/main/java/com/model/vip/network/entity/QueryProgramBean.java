/*
 * Response of VipApiService.queryProgram: a records list whose entries each carry a name,
 * description, logo URL, line status and package name.
 */
package com.model.vip.network.entity;

import java.util.List;

public class QueryProgramBean {
    public List<RecordsDTO> records;

    public static class RecordsDTO {
        public String name;
        public String programDesc;
        public String logoUrl;
        public String lineStatus;
        public String packageName;
    }
}
