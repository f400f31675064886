/*
 * One page of apprentices with the total count and the paging the host applied, read from total,
 * page_size, page_index and apprentice_list.
 */
package com.prirato.sect.bean;

import java.util.List;

public class ApprenticeList {

    private int total;
    private int pageSize;
    private int pageIndex;
    private List<ApprenticeInfo> apprenticeList;

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ApprenticeInfo> getApprenticeList() {
        return apprenticeList;
    }
}
