/*
 * Stand-in for the PriraTo server's share module (part of a game's server, not rebuilt here):
 * share links, the installs they bring and the share reports, in memory.
 */
package com.prirato.server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Share links: each holds the params it was made with; opening one records it for the opener's
 * address, and an install from that address reads the params of the last link opened there.
 */
class ShareRoutes {

    private final Map<String, JSONObject> links = new HashMap<>();
    private final Map<String, JSONObject> openedByAddress = new HashMap<>();

    ShareRoutes(PriraToServer server) {
        server.route("/api/v1/share/gen_url", this::genUrl);
        server.route("GET /s/", this::open);
        server.route("/api/v1/share/install_params", request -> {
            JSONObject params = openedByAddress.get(request.address);
            return params == null ? new JSONObject() : new JSONObject().put("params", params);
        });
        server.route("/api/v1/share/report", request -> server.shareReports.merge(request.body.optString("event"), 1, Integer::sum));
    }

    private Object genUrl(PriraToServer.Request request) throws Exception {
        if (request.body.optString("key").isEmpty()) {
            throw new PriraToServer.Failure(1301, "share key is missing");
        }
        String id = String.valueOf(links.size() + 1);
        JSONObject params = request.body.optJSONObject("params");
        links.put(id, params == null ? new JSONObject() : params);
        return new JSONObject().put("url", request.base + "/s/" + id);
    }

    private Object open(PriraToServer.Request request) throws Exception {
        JSONObject params = links.get(request.body.getString("path").substring("/s/".length()));
        if (params == null) {
            throw new PriraToServer.Failure(1302, "no such share link");
        }
        openedByAddress.put(request.address, params);
        return params;
    }
}
