/*
 * Web client for the browser screen that adds nothing beyond the error handling inherited from
 * ErrorWebClient.
 */
package com.pelvavel.activity;

class BrowserWebClient extends ErrorWebClient {

    BrowserWebClient(BrowserActivity a) {
        super(a);
    }
}
