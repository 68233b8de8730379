package format;

import cn.hutool.core.lang.Tuple;
import cn.hutool.core.map.SafeConcurrentHashMap;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;

import util.Validation;

/**
 * Each instance caches formats per pattern, time zone and locale. Patterns derived from styles
 * live in one static cache shared by all factories.
 */
public abstract class DateFormatFactory<F extends Format> {
  public static final int NO_STYLE = -1;

  /**
   * Keyed by dateStyle, timeStyle and locale. A null style in the key means that half of the
   * pattern is left out.
   */
  public static final ConcurrentMap<Tuple, String> PATTERN_CACHE = new SafeConcurrentHashMap<>(7);
  public final ConcurrentMap<Tuple, F> formatCache;

  /**
   * Constructs the format cache
   */
  public DateFormatFactory() {
    formatCache = new SafeConcurrentHashMap<>(7);
  }

  /**
   * Creates a Format instance using the specified pattern, TimeZone and Locale.
   *
   * @param pattern  {@link java.text.SimpleDateFormat} compatible pattern, defined in
   *                 {@link SimpleDateFormat}
   * @param timeZone non-null time zone to use
   * @param locale   non-null locale to use
   * @return a pattern based date/time formatter
   */
  public abstract F createFormat(final String pattern, final TimeZone timeZone, final Locale locale);

  /**
   * Gets a date instance using the specified style, TimeZone and Locale.
   *
   * @param style    date style: FULL, LONG, MEDIUM, or SHORT
   * @param timeZone optional time zone, overrides time zone of formatted date
   * @param locale   optional locale, overrides system locale
   * @return a localized standard date/time formatter
   * @throws IllegalArgumentException if the Locale has no date pattern defined
   */
  @SuppressWarnings("unchecked")
  public F getDateFormat(final int style, final TimeZone timeZone, final Locale locale) {
    // Date only: the null timeStyle selects getDateInstance in getCachedPattern.
    return getFormat(style, null, timeZone, locale);

  }

  /**
   * Gets a {@link Format} instance using the specified format style, TimeZone and Locale.
   * The given format style can include not only basic formats, but also combinations of date and time format.
   * For example, the following are valid cases:
   * <ul>
   *   <li>Both dateStyle and timeStyle</li>
   *   <li>Only dateStyle</li>
   *   <li>Only timeStyle<li>
   * </ul>
   *
   * @param dateStyle date style: FULL, LONG, MEDIUM, or SHORT
   * @param timeStyle time style: FULL, LONG, MEDIUM, or SHORT
   * @param timeZone  optional time zone, overrides time zone of formatted test
   * @param locale    optional locale, overrides system locale
   * @return a localized standard date/time formatter
   * @throws IllegalArgumentException if the Locale has no date pattern defined
   */
  @SuppressWarnings("unchecked")
  public F getFormat(final Integer dateStyle, final Integer timeStyle,
                     final TimeZone timeZone, Locale locale) {
    // The locale is defaulted before the pattern lookup, so the pattern cache never keys on a null
    // locale. The pattern then matches the locale the format is built with.
    locale = (locale == null ? Locale.getDefault() : locale);
    // Both styles null is unsupported: getTimeInstance then unboxes a null timeStyle and throws
    // NullPointerException.
    return getOrCreateFormat(getCachedPattern(dateStyle, timeStyle, locale), timeZone, locale);
  }

  /**
   * Gets a time instance using the specified style, TimeZone and Locale.
   *
   * @param timeStyle time style: FULL, LONG, MEDIUM, or SHORT
   * @param timeZone  optional time zone, overrides time zone of formatted date
   * @param locale    optional locale, overrides system locale
   * @return a localized standard date/time formatter
   * @throws IllegalArgumentException if the Locale has no date pattern defined
   */
  @SuppressWarnings("unchecked")
  public F getTimeFormat(final int timeStyle, final TimeZone timeZone, final Locale locale) {
    return getFormat(null, timeStyle, timeZone, locale);
  }

  /**
   * Gets the short date/time formatter for the default time zone and locale.
   *
   * @return the date/time formatter
   */
  @SuppressWarnings("unchecked")
  public F getDefaultFormat() {
    // SHORT date plus SHORT time, default time zone and locale.
    return getFormat(DateFormat.SHORT, DateFormat.SHORT, null, null);
  }

  /**
   * Gets a cached format for the given pattern, time zone and locale, creating it when missing.
   * A null time zone or locale falls back to the system default.
   *
   * @param customPattern {@link DateFormat} pattern to use
   * @param timeZone      optional time zone
   * @param localeProp    optional locale
   * @return Format object
   */
  @SuppressWarnings("unchecked")
  public F getOrCreateFormat(final String customPattern, final TimeZone timeZone, final Locale localeProp) {
    Validation.requireNotBlank(customPattern, "pattern must not be blank");
    TimeZone tmpTimeZone = timeZone;

    // Nulls are replaced by the defaults so that null and an explicit default share one cache
    // entry.
    if (tmpTimeZone == null) {
      tmpTimeZone = TimeZone.getDefault();
    }

    Locale locale = localeProp;
    if (locale == null) {
      locale = Locale.getDefault();
    }

    final Tuple key = new Tuple(customPattern, tmpTimeZone, locale);
    F format = formatCache.get(key);
    // Two threads may both miss and both call createFormat. putIfAbsent keeps the first stored
    // value, and the loser switches to it, so every caller gets one instance per key.
    if (format == null) {
      format = createFormat(customPattern, tmpTimeZone, locale);
      final F previousFormat = formatCache.putIfAbsent(key, format);
      if (previousFormat != null) {
        format = previousFormat;
      }
    }
    return format;
  }

  /**
   * Gets a pattern string describing the date and/or time format
   * using the passed in styles and locale.
   *
   * @param dateStyle date style: FULL, LONG, MEDIUM, or SHORT
   * @param timeStyle time style: FULL, LONG, MEDIUM, or SHORT
   * @param locale    the locale
   * @return the pattern based date format string describing the date and/or time
   * @throws IllegalArgumentException if the Locale has no pattern defined
   */
  public static String getCachedPattern(final Integer dateStyle, final Integer timeStyle, final Locale locale) {
    final Tuple key = new Tuple(dateStyle, timeStyle, locale);
    String pattern = PATTERN_CACHE.get(key);
    if (pattern == null) {
      try {
        DateFormat formatter;
        if (dateStyle == null) {
          formatter = DateFormat.getTimeInstance(timeStyle, locale);
        } else if (timeStyle == null) {
          formatter = DateFormat.getDateInstance(dateStyle, locale);
        } else {
          formatter = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        }
        // The cast fails for a locale whose DateFormat is not a SimpleDateFormat. That failure
        // becomes the IllegalArgumentException below.
        pattern = ((SimpleDateFormat) formatter).toPattern();
        // Same race handling as formatCache: the first stored pattern wins.
        final String previous = PATTERN_CACHE.putIfAbsent(key, pattern);
        if (previous != null) {
          pattern = previous;
        }
      } catch (ClassCastException ex) {
        throw new IllegalArgumentException("No date time pattern for locale: " + locale);
      }
    }
    return pattern;
  }

}
