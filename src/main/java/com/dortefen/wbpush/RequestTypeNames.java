/*
 * Maps request type codes 1 to 5 to upper-case names.
 */
package com.dortefen.wbpush;

public final class RequestTypeNames {
    public static String getRequestTypeName(int type) {
        if (type == 1) {
            return "UNREGISTER";
        }
        if (type == 2) {
            return "REGISTER";
        }
        if (type == 3) {
            return "REQUESTBINDER";
        }
        if (type == 4) {
            return "REQUESTBINDERUSERLIST";
        }
        if (type == 5) {
            return "BINDER";
        }
        // Any other code returns the text "null", not a null reference.
        return "null";
    }
}
