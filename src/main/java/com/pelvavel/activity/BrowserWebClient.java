package com.pelvavel.activity;

class BrowserWebClient extends ErrorWebClient {

    final BrowserActivity browser2;

    BrowserWebClient(BrowserActivity a) {
        super(a);
        browser2 = a;
    }
}
