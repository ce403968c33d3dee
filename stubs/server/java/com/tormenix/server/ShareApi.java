package com.tormenix.server;

/**
 * Server stand-in routes for sharing, invitations, fans, rankings, red packets.
 */
class ShareApi {

    static void register(ApiServer s) {
    }
}
