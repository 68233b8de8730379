package format;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

/**
 * Parsing side of FormatSettings. Implementations supply only the parse methods; the parseObject
 * defaults forward to them, so both names give the same result.
 */
public interface DateParser extends FormatSettings {

  default Object parseObject(final String source) throws ParseException {
    return parse(source);
  }

  /**
   * The ParsePosition variant forwards unchanged, so pos is updated exactly as parse updates it.
   */
  default Object parseObject(final String source, final ParsePosition pos) {
    return parse(source, pos);
  }

  /**
   * Parses the given text into a date.
   *
   * @param source the text to parse
   * @return parsed date
   * @throws ParseException if the text to parse is invalid
   */
  Date parse(final String source) throws ParseException;

  /**
   * Parses formatted date/time text starting at the given position.
   *
   * @param source The formatted date/time
   * @param pos    the parse position
   * @return A <code>Date</code> parsed from the string.
   */
  Date parse(final String source, final ParsePosition pos);

  /**
   * Parses text from a string into the given calendar.
   *
   * @param source   A <code>String</code> whose beginning should be parsed.
   * @param pos      the parse position
   * @param calendar the calendar
   * @return a {@code boolean} indicating the parse success
   */
  boolean parse(final String source, final ParsePosition pos, final Calendar calendar);
}
