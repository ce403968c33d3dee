package com.tormenix.server;

/**
 * Server stand-in routes for reviewing submitted work and reports.
 */
class ReviewApi {

    static void register(ApiServer s) {
    }
}
