package com.fenvonex.tuyou.customer.ui;

/** A guide's page. */
public class TYGuiderDetailsActivity extends TYWebViewNewActivity {
}
