package com.prirato.server;

class SectRoutes {

    SectRoutes(PriraToServer server) {
    }
}
