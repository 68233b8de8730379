/*
 * Checks DateFormatFactory's cache of formats with an anonymous subclass that builds
 * SimpleDateFormat instances for the requested pattern, zone and locale. One format is kept per
 * pattern, zone and locale, with null zone and locale resolved to the defaults; styles map to the
 * locale's own pattern, and a blank pattern is refused.
 */
package format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class DateFormatFactoryTest {

    private final DateFormatFactory<SimpleDateFormat> factory = new DateFormatFactory<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat createFormat(String pattern, TimeZone timeZone, Locale locale) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            // Setting the zone here makes the cached format follow the zone it was requested with.
            format.setTimeZone(timeZone);
            return format;
        }
    };

    @Test
    public void cachesOneFormatPerPatternZoneAndLocale() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        SimpleDateFormat first = factory.getOrCreateFormat("yyyy-MM-dd HH:mm", utc, Locale.US);
        assertSame(first, factory.getOrCreateFormat("yyyy-MM-dd HH:mm", utc, Locale.US));
        assertNotSame(first, factory.getOrCreateFormat("yyyy-MM-dd HH:mm", TimeZone.getTimeZone("GMT+8"), Locale.US));
        // Epoch 0 formatted in UTC gives "1970-01-01 00:00", showing the cached format carries the
        // requested zone.
        assertEquals("1970-01-01 00:00", first.format(0L));
        // null zone and locale share the entry of the defaults
        assertSame(factory.getOrCreateFormat("HH:mm", null, null),
                factory.getOrCreateFormat("HH:mm", TimeZone.getDefault(), Locale.getDefault()));
    }

    @Test
    public void stylesResolveToTheLocalePattern() {
        SimpleDateFormat date = factory.getDateFormat(DateFormat.SHORT, null, Locale.US);
        // The SHORT style must yield the same pattern the JDK's own SHORT date instance uses for
        // Locale.US.
        assertEquals(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.US)).toPattern(), date.toPattern());
    }

    @Test
    public void blankPatternIsRejected() {
        // A whitespace-only pattern is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> factory.getOrCreateFormat("  ", null, null));
    }
}
