package com.tormenix.server;

/**
 * Server stand-in routes for the worker's side: the task hall, enrolling, submitting, my taken tasks.
 */
class TaskApi {

    static void register(ApiServer s) {
    }
}
