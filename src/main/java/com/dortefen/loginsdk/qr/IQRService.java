package com.dortefen.loginsdk.qr;

/**
 * Handles the content of a scanned QR code that asks this app to authorise a login elsewhere.
 */
public interface IQRService {

    /**
     * True when the code is one of the passport's authorisation codes.
     */
    boolean isSupportProtocol(String bizType);

    /**
     * Starts the authorisation page for the code; the callback hears its progress.
     */
    void handleProtocol(String bizType, IQRCallback callback);
}
