package util;

public final class Validation {
    private Validation() {
    }

    /** Throws IllegalArgumentException with {@code message} when the value is null or only white space. */
    public static String requireNotBlank(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
