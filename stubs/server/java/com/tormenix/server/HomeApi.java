package com.tormenix.server;

/**
 * Server stand-in routes for the home page: feeds, counts, banners, notices, settings, versions, the lucky bag.
 */
class HomeApi {

    static void register(ApiServer s) {
    }
}
