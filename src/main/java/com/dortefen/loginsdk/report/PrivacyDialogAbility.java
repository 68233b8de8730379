package com.dortefen.loginsdk.report;

/**
 * Reports what happens around the SDK's consent (agreement) dialog on a login page: the check
 * before a login goes on, the dialog shown, and the user's answer. Each is a page-action event
 * (10241) with the page and the step.
 */
public final class PrivacyDialogAbility {

    private static final long PAGE_ACTION_EVENT = 10241L;

    private PrivacyDialogAbility() {
    }

    /**
     * @param sdkPage true when the page is one of the SDK's own login pages
     * @param page    the page ("phonecode", "bfinger", ...)
     */
    public static void checkPrivacyDialog(boolean sdkPage, String page) {
        report(sdkPage, page, "privacy_check");
    }

    public static void showPrivacyDialog(boolean sdkPage, String page) {
        report(sdkPage, page, "privacy_show");
    }

    public static void agreePrivacyDialog(boolean sdkPage, String page) {
        report(sdkPage, page, "privacy_agree");
    }

    public static void refusePrivacyDialog(boolean sdkPage, String page) {
        report(sdkPage, page, "privacy_refuse");
    }

    private static void report(boolean sdkPage, String page, String action) {
        EventReportBuilder.create(PAGE_ACTION_EVENT)
                .withParam("page", page)
                .withParam("action", action)
                .withParam("sdkPage", sdkPage ? "1" : "0")
                .send();
    }
}
