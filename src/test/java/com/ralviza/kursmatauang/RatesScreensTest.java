/*
 * Tests the per-currency and per-bank rate screens, which open from rates the home screen has
 * already cached. startHome opens MainActivity before each test and waits for its two requests, so
 * both screens show data at once and later request counts start from two. TWO_BANKS replaces the
 * rates with two banks, one holding USD only and the BI entry holding USD and EUR, so refresh must
 * rebuild every list. firstWords joins the first line of each row, a bank or currency code, into
 * one string.
 */
package com.ralviza.kursmatauang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralviza.kursmatauang.ui.BankActivity;
import com.ralviza.kursmatauang.ui.MainActivity;
import com.ralviza.kursmatauang.ui.MataUangActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RatesScreensTest extends AppTestBase {

    private static final String TWO_BANKS = "{\"status\":0,\"data\":["
            + "{\"code\":\"BNI\",\"updatedAt\":\"x\",\"items\":[{\"code\":\"USD\",\"buy\":16000,\"sell\":16100}]},"
            + "{\"code\":\"BI\",\"updatedAt\":\"x\",\"items\":[{\"code\":\"USD\",\"buy\":15000,\"sell\":15100},"
            + "{\"code\":\"EUR\",\"buy\":17000,\"sell\":17100}]}]}";

    @Before
    public void startHome() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForRequests(2);
    }

    private static String firstWords(List<String> rows) {
        StringBuilder words = new StringBuilder();
        for (String row : rows) {
            // Rows read "NAME\nBeli ...   Jual ...", so the text before the first newline is the
            // name.
            words.append(row.split("\n")[0]).append(' ');
        }
        // trim removes the space left after the last name.
        return words.toString().trim();
    }

    private static int sortIcon(MataUangActivity activity) {
        // Reads which drawable resource the sort button's icon was created from, which tells
        // ascending from descending.
        return shadowOf(activity.sortButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mataUangListsEachCurrencyInTheChosenOrder() throws Exception {
        MataUangActivity activity = Robolectric.buildActivity(MataUangActivity.class).setup().get();
        // Each of the ten currencies gets a tab, in this fixed order.
        assertEquals("[USD, SGD, AUD, EUR, CNY, HKD, GBP, JPY, NZD, MYR]", Tabs.titles(activity).toString());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        List<String> usd = Tabs.rows(activity, 0);
        assertEquals("BI MANDIRI BCA NOTES BCA DDTT BNI BRI PANIN CIMB OCBC", firstWords(usd));
        assertEquals("BI\nBeli 15.644,58   Jual 15.801,82", usd.get(0));
        assertEquals(R.drawable.ic_sort_ascending, sortIcon(activity));

        // Toggling the sort reverses the bank order on every tab, and tab 9, the last one, shows
        // the reversal as well.
        activity.sortButton.performClick();
        assertEquals("OCBC CIMB PANIN BRI BNI BCA DDTT BCA NOTES MANDIRI BI", firstWords(Tabs.rows(activity, 9)));
        assertEquals(R.drawable.ic_sort_descending, sortIcon(activity));

        // The chosen order carries over to a new screen, which starts descending with the last
        // bank first.
        MataUangActivity again = Robolectric.buildActivity(MataUangActivity.class).setup().get();
        assertEquals(R.drawable.ic_sort_descending, sortIcon(again));
        assertEquals("OCBC", Tabs.rows(again, 0).get(0).split("\n")[0]);

        serve("kursdollar/getdollar", TWO_BANKS);
        shadowOf(again).clickMenuItem(R.id.action_refresh);
        // Four requests: the home screen's two plus the refresh's two.
        waitForRequests(4);
        assertEquals("[BNI\nBeli 16.000,00   Jual 16.100,00, BI\nBeli 15.000,00   Jual 15.100,00]", Tabs.rows(again, 0).toString());
        assertEquals(View.GONE, again.progressWheel.getVisibility());
    }

    @Test
    public void bankListsEachBanksCurrencies() throws Exception {
        BankActivity activity = Robolectric.buildActivity(BankActivity.class).setup().get();
        assertEquals(View.GONE, activity.pgrMain.getVisibility());
        // One tab per bank. Tab 0 lists the first bank's currencies in the same fixed order as the
        // currency screen.
        assertEquals("[BI, MANDIRI, BCA NOTES, BCA DD/TT, BNI, BRI, PANIN, CIMB, OCBC]", Tabs.titles(activity).toString());
        assertEquals("USD SGD AUD EUR CNY HKD GBP JPY NZD MYR", firstWords(Tabs.rows(activity, 0)));
        // A tap moves the pager and marks the strip entry. Setting the pager directly must also
        // move the mark, which gives "6/6".
        Tabs.tap(activity, 4);
        assertEquals("4/4", Tabs.current(activity));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(6);
        assertEquals("6/6", Tabs.current(activity));

        serve("kursdollar/getdollar", TWO_BANKS);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitForRequests(4);
        // After the refresh, tab 4 shows the new rate of the bank that has only USD, and tab 0
        // lists the two currencies of the BI entry.
        assertEquals("[USD\nBeli 16.000,00   Jual 16.100,00]", Tabs.rows(activity, 4).toString());
        assertEquals("USD EUR", firstWords(Tabs.rows(activity, 0)));
        assertEquals(View.GONE, activity.pgrMain.getVisibility());
    }
}
