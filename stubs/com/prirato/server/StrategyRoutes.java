package com.prirato.server;

class StrategyRoutes {

    StrategyRoutes(PriraToServer server) {
    }
}
