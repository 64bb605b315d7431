package com.telnorex.visualizermusicplayer.billing;

/**
 * Host of the billing manager, handed to the dialogs that ask billing for prices.
 */
public interface DialogListener {

    BillingManager getBillingManager();
}
