package com.prirato.sect.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ContributionRecord {

    private int total;
    @SerializedName("level_contribution")
    public HashMap<String, Integer> b;

    public int getTotal() {
        return total;
    }
}
