package com.dortefen.loginsdk.thirdapi.bioauth;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.BiometricErrorCode;

import java.util.HashMap;
import java.util.Map;

import vendor.soter.SoterKit;

/**
 * Adapter between the SDK and the device's TEE biometric key service. Opening makes a key for the
 * business scene, has the user verify and signs the passport's challenge, and registers the public
 * key and signature with the passport; verifying signs a new challenge with that key for a login.
 * The callback gets the passport's answer as JSON, or an error code of BiometricErrorCode.
 */
public final class BioAuth {

    private static final String TAG = "BioAuth";

    private static WuBaRequest<String> currentRequest;

    private BioAuth() {
    }

    /**
     * True when the key service is part of this build.
     */
    public static boolean isInject() {
        return true;
    }

    /**
     * Starts the key service. prepareAsk asks it to prepare the app key right away.
     */
    public static void init(boolean prepareAsk, InitCallback callback) {
        try {
            SoterKit.init(prepareAsk);
        } catch (Exception e) {
            LOGGER.d(TAG, "init", e);
        }
        if (callback != null) {
            callback.onInited();
        }
    }

    /**
     * Biometric kinds (1 fingerprint, 2 face, as a bit mask) for one condition: 1 the device has
     * them, 2 one is enrolled, 3 not locked out, 4 the key service is started and can be used.
     */
    public static int isReady(int condition) {
        switch (condition) {
            case 1:
                return SoterKit.supportedTypes();
            case 2:
                return SoterKit.enrolledTypes();
            case 3:
                return SoterKit.unlockedTypes();
            case 4:
                return SoterKit.isInitialised() ? SoterKit.supportedTypes() : 0;
            default:
                return 0;
        }
    }

    /**
     * Turns biometric login on for a scene.
     */
    public static void open(int sceneId, int biometricType, String challengeToken,
                            ILoginCallback<BioAuthBean> callback, IBiometricAuthStateListener listener) {
        String publicKey;
        String signature;
        notifyStart(listener);
        try {
            publicKey = SoterKit.prepareAuthKey(sceneId);
            signature = SoterKit.authenticateAndSign(sceneId, challengeToken);
        } catch (Exception e) {
            LOGGER.d(TAG, "open", e);
            finish(listener, callback, BiometricErrorCode.ERROR_AUTHKEY_GENERATE);
            return;
        }
        if (signature == null) {
            finish(listener, callback, BiometricErrorCode.ERROR_SIGN_FAILED);
            return;
        }
        notifyFinish(listener, 0);
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", String.valueOf(sceneId));
        params.put("biometricType", String.valueOf(biometricType));
        params.put("challengeToken", challengeToken);
        params.put("publicKey", publicKey);
        params.put("signature", signature);
        upload("biometric/open", params, callback);
    }

    /**
     * Signs a login challenge with the scene's key after the user verifies.
     */
    public static void verify(int sceneId, int biometricType, String biometricToken, String challengeToken,
                              ILoginCallback<BioAuthBean> callback, IBiometricAuthStateListener listener) {
        String signature;
        notifyStart(listener);
        try {
            if (!SoterKit.hasAuthKey(sceneId)) {
                finish(listener, callback, BiometricErrorCode.ERROR_AUTHKEY_NOT_FOUND);
                return;
            }
            signature = SoterKit.authenticateAndSign(sceneId, challengeToken);
        } catch (Exception e) {
            LOGGER.d(TAG, "verify", e);
            finish(listener, callback, BiometricErrorCode.ERROR_SIGN_FAILED);
            return;
        }
        if (signature == null) {
            finish(listener, callback, BiometricErrorCode.ERROR_SIGN_FAILED);
            return;
        }
        notifyFinish(listener, 0);
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", String.valueOf(sceneId));
        params.put("biometricType", String.valueOf(biometricType));
        params.put("biometricToken", biometricToken);
        params.put("challengeToken", challengeToken);
        params.put("signature", signature);
        upload("biometric/verify", params, callback);
    }

    /**
     * Stops the verification in progress; its passport answer is dropped.
     */
    public static synchronized void cancelCurrentBiometricTask() {
        SoterKit.cancel();
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
    }

    public static void tryStopAllBiometricTask() {
        cancelCurrentBiometricTask();
    }

    private static synchronized void upload(String path, Map<String, String> params,
                                            final ILoginCallback<BioAuthBean> callback) {
        currentRequest = HttpHelper.createRequest(path, "POST", null, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onResult(new BioAuthBean(0, result));
                }
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "upload", e);
                if (callback != null) {
                    callback.onResult(new BioAuthBean(BiometricErrorCode.ERROR_UPLOAD_SIGN_FAILED, null));
                }
            }
        });
        currentRequest.execute();
    }

    private static void notifyStart(IBiometricAuthStateListener listener) {
        if (listener != null) {
            listener.onVerifyStart();
        }
    }

    private static void notifyFinish(IBiometricAuthStateListener listener, int status) {
        if (listener != null) {
            listener.onVerifyFinish(status);
        }
    }

    private static void finish(IBiometricAuthStateListener listener, ILoginCallback<BioAuthBean> callback, int code) {
        if (listener != null) {
            listener.onVerifyFail(code, BiometricErrorCode.getErrorMessage(code));
            listener.onVerifyFinish(code);
        }
        if (callback != null) {
            callback.onResult(new BioAuthBean(code, null));
        }
    }
}
