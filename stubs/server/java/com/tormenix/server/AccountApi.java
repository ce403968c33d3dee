package com.tormenix.server;

/**
 * Server stand-in routes for the account jobs: SMS codes, register, login, forgotten password.
 */
class AccountApi {

    static void register(ApiServer s) {
    }
}
