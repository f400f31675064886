package com.prirato.server;

class ShareRoutes {

    ShareRoutes(PriraToServer server) {
    }
}
