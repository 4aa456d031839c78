/*
 * Checks Util's two formatters: seconds shown as a clock, and integers with thousands grouping.
 */
package talrerel.game.fightingcraft.Util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class UtilTest {

    @Test
    public void getTimeShowsMinutesUnderAnHourAndHoursFromThen() {
        assertEquals("00:00", Util.getTime(0));
        // 125 s is 2 min 5 s.
        assertEquals("02:05", Util.getTime(125));
        assertEquals("59:59", Util.getTime(3599));
        // From 3600 s on, an hour field is added: 3725 s is 1 h 2 min 5 s.
        assertEquals("01:00:00", Util.getTime(3600));
        assertEquals("01:02:05", Util.getTime(3725));
    }

    @Test
    public void getDollarNumberGroupsThousands() {
        Locale saved = Locale.getDefault();
        // The grouping sign follows the default locale, so the test pins it to US, which uses a
        // comma, and restores it in finally for later tests.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("0", Util.getDollarNumber(0));
            assertEquals("999", Util.getDollarNumber(999));
            assertEquals("1,000", Util.getDollarNumber(1000));
            assertEquals("1,234,567", Util.getDollarNumber(1234567));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
