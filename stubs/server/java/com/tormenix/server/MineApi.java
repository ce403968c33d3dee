package com.tormenix.server;

/**
 * Server stand-in routes for my page: profile, security, wallets and ledgers, messages, comments, follows.
 */
class MineApi {

    static void register(ApiServer s) {
    }
}
