/*
 * Adds nothing to GDActivity; every behavior of this screen is inherited.
 */
package com.fenvonex.tuyou.customer.ui;

import greendroid.app.GDActivity;

public class SettingActivity extends GDActivity {
}
