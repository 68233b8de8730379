package com.dortefen.loginsdk.qr;

/**
 * Progress of a QR-code authorisation. Steps of onQRProcessUpdate: 0 info requested, 1 info
 * failed, 2 confirm shown, 3 authorisation sent, 4 authorisation failed, 5 switch-account shown,
 * 6 switch account tapped. onQRProcessFinished ends it: 0 authorised, otherwise the failure code.
 */
public interface IQRCallback {

    void onQRProcessUpdate(int step, QRAuthBean bean);

    void onQRProcessFinished(int code, String msg);
}
