/*
 * The getSectInfo reply: chief_info as ChiefInfo, and apprentice_map as ApprenticeList pages under
 * the host's string keys.
 */
package com.prirato.sect.bean;

import java.util.HashMap;

public class SectInfo {

    private ChiefInfo chiefInfo;
    private HashMap<String, ApprenticeList> apprenticeMap;

    public ChiefInfo getChiefInfo() {
        return chiefInfo;
    }

    public HashMap<String, ApprenticeList> getApprenticeMap() {
        return apprenticeMap;
    }
}
