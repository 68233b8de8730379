package format;

import java.util.Calendar;
import java.util.Date;

/**
 * Formatting side of FormatSettings. The millis, Date and Calendar overloads format the same
 * instant in different forms. The Appendable overloads return the buffer they were given, so calls
 * can be chained.
 */
public interface DateFormatter extends FormatSettings {

  /**
   * Formats a millisecond value.
   *
   * @param millis millis long value
   * @return the formatted date
   */
  String format(final long millis);

  /**
   * Formats a date.
   *
   * @param defDate date or time to format
   * @return the formatted date
   */
  String format(final Date defDate);

  /**
   * Formats a calendar.
   *
   * @param calendar calendar date or time to format
   * @return the formatted date
   */
  String format(final Calendar calendar);

  /**
   * Formats a calendar into the given buffer.
   *
   * @param content the calendar to format
   * @param buf     the buffer to format into
   * @param <B>     the destination builder type
   * @return the specified buffer
   */
  <B extends Appendable> B format(final Calendar content, final B buf);

  /**
   * Formats a millisecond {@code long} value into the given buffer.
   *
   * @param millis the millisecond value to format
   * @param buf    the buffer to format into
   * @param <B>    the destination builder type
   * @return the specified buffer
   */
  <B extends Appendable> B format(final long millis, final B buf);

  /**
   * Formats a date into the given buffer.
   *
   * @param defaultDate the date to format
   * @param buffer      the buffer to format into
   * @param <B>         the destination builder type
   * @return the specified buffer
   */
  <B extends Appendable> B format(final Date defaultDate, final B buffer);
}
