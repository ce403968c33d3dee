package com.tormenix.server;

/**
 * Server stand-in routes for the publisher's side: publishing, paying, managing rewards.
 */
class PublishApi {

    static void register(ApiServer s) {
    }
}
