/*
 * Defines a fixed ladder of severity values, each an ordinal from 0 to 10 plus a paired flag,
 * where odd ordinals and an extra ordinal-10 entry are paired. next and previous move between
 * entries by indexing VALUES with the ordinal, and covers compares two values by ordinal with a
 * tie rule.
 */
package app.level;

public class Severity {

    public static final Severity LEVEL_0 = new Severity(0x00, false);
    public static final Severity LEVEL_1 = new Severity(0x01, true);
    public static final Severity LEVEL_2 = new Severity(0x02, false);
    public static final Severity LEVEL_3 = new Severity(0x03, true);
    public static final Severity LEVEL_4 = new Severity(0x04, false);
    public static final Severity LEVEL_5 = new Severity(0x05, true);
    public static final Severity LEVEL_6 = new Severity(0x06, false);
    public static final Severity LEVEL_7 = new Severity(0x07, true);
    public static final Severity LEVEL_8 = new Severity(0x08, false);
    public static final Severity LEVEL_9 = new Severity(0x09, true);
    public static final Severity LEVEL_10 = new Severity(0x0A, false);
    public static final Severity LEVEL_10_PAIRED = new Severity(0x0A, true);

    /**
     * Index must equal ordinal for entries 0 to 10, since next and previous index this array by
     * ordinal; index 11 is reached only through LEVEL_10.next().
     */
    public static final Severity[] VALUES = new Severity[]
            {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_PAIRED};

    public final int ordinal;

    public final boolean paired;

    public Severity(int ordinal, boolean paired) {
        this.ordinal = ordinal;
        this.paired = paired;
    }

    public boolean covers(Severity another) {
        // Because && binds tighter than ||, a lower ordinal always covers; on equal ordinals only
        // an unpaired value or LEVEL_9 covers, so LEVEL_3 does not cover LEVEL_3 but LEVEL_9
        // covers LEVEL_9.
        return ordinal < another.ordinal || (!paired || LEVEL_9 == this) && ordinal == another.ordinal;
    }

    public Severity next() {
        if (!paired) {
            // An unpaired value steps up one index, e.g. LEVEL_10 gives LEVEL_10_PAIRED; an
            // unpaired instance built with ordinal 11 or more throws
            // ArrayIndexOutOfBoundsException here.
            return VALUES[ordinal + 1];
        } else {
            return this;
        }
    }

    public Severity previous() {
        if (paired) {
            Severity severity = VALUES[ordinal - 1];
            // Falls back to LEVEL_0 when the lower neighbour is paired too, e.g. LEVEL_10_PAIRED
            // finds LEVEL_9 and yields LEVEL_0, while LEVEL_3 yields LEVEL_2.
            return !severity.paired ? severity : LEVEL_0;
        } else {
            return this;
        }
    }
}
