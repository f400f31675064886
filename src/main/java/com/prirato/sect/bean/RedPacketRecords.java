/*
 * One page of red packet records from getRedPacketRecord, with the total and the page the host
 * returned, read from total, page_size, current_page and record_list.
 */
package com.prirato.sect.bean;

import java.util.List;

public class RedPacketRecords {

    private int total;
    private int pageSize;
    private int currentPage;
    private List<Item> recordList;

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Item> getRecordList() {
        return recordList;
    }

    /**
     * One record, with fields from keys such as master_id, sect_level and packet_get_time. Any key
     * left out keeps its field at 0 or null.
     */
    public static class Item {

        private String masterId;
        private int type;
        private int sectLevel;
        private double amount;
        private int timePacketCount;
        private int transformCount;
        private long packetGetTime;

        public String getMasterId() {
            return masterId;
        }

        public int getType() {
            return type;
        }

        public int getSectLevel() {
            return sectLevel;
        }

        public double getAmount() {
            return amount;
        }

        public int getTimePacketCount() {
            return timePacketCount;
        }

        public int getTransformCount() {
            return transformCount;
        }

        public long getPacketGetTime() {
            return packetGetTime;
        }
    }
}
