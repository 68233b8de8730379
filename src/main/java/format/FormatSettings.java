package format;

import java.util.Locale;
import java.util.TimeZone;

/**
 * format or parse 的封装
 *
 */
public interface FormatSettings {

    /**
     * 获取 pattern
     *
     * @return pattern
     */
    String getPattern();

    /**
     * 获取时区
     *
     * @return time zone
     */
    TimeZone getTimeZone();

    /**
     * 获取地区
     *
     * @return locale
     */
    Locale getLocale();
}
