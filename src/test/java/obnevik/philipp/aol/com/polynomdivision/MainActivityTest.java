/*
 * Robolectric tests of MainActivity's polynomial-division screen, driven only through its views.
 * The helpers start the activity, add one coefficient field per tap of a row's plus button, and
 * type each coefficient by clicking keypad keys by position. Then they tap the divide button and
 * read the quotient and remainder text. Each test or divide call begins a fresh activity, so the
 * activity field never carries rows or text over between cases. KEYS must stay aligned with the
 * keyboard row's child order.
 */
package obnevik.philipp.aol.com.polynomdivision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives MainActivity only through its views. Keys and fields are found by their place, since
 * MainActivity renumbers their ids.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The key for each character sits at its index here plus one. */
    private static final String KEYS = "123_456_789./0-";

    /**
     * Replaced on each start or build; every helper reads its views from it.
     */
    private MainActivity activity;

    private void start() {
        // setup() runs create, start and resume, so all views exist before the first click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private LinearLayout row(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void key(int number) {
        // Keys are numbered from 1, so key number n is child n-1; for example, '0' sits at index
        // 13 in KEYS and is key 14.
        row(R.id.keyboard).getChildAt(number - 1).performClick();
    }

    /** Adds one field for each coefficient, constant term first, and types each on the keypad. */
    private void enter(int rowId, int plusId, String... coefficients) {
        // All fields are added before any typing, so the positions computed in the next loop are
        // already final.
        for (String c : coefficients) {
            activity.findViewById(plusId).performClick();
        }
        for (int grad = 0; grad < coefficients.length; grad++) {
            // Fields sit at odd children after the plus button at child 0, newest leftmost. With
            // three coefficients, the constant is child 5, x is child 3 and x² is child 1. An
            // empty string selects its field but types nothing.
            row(rowId).getChildAt(1 + 2 * (coefficients.length - 1 - grad)).performClick();
            for (char c : coefficients[grad].toCharArray()) {
                // For example, '-' at index 14 becomes key 15 and '/' at index 12 becomes key 13.
                key(KEYS.indexOf(c) + 1);
            }
        }
    }

    private String divide(String[] dividend, String... divisor) {
        start();
        enter(R.id.linearLayout1, R.id.button1, dividend);
        enter(R.id.linearLayout2, R.id.button2, divisor);
        activity.findViewById(R.id.button).performClick();
        return text(R.id.editText2);
    }

    @Test
    public void startsFromTheLauncherWithKeypadHidden() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertNotNull(activity.getSupportActionBar());
        assertSame(row(R.id.linearLayout1), activity.findViewById(R.id.button1).getParent());
        assertSame(row(R.id.linearLayout2), activity.findViewById(R.id.button2).getParent());
        assertNotNull(activity.findViewById(R.id.button));
        assertNotNull(activity.findViewById(R.id.button3));
        assertEquals("", text(R.id.editText2));
        assertEquals("", text(R.id.editText3));
        // Sixteen keys, though KEYS maps only characters. The tests below use key 4 to hide the
        // keypad, key 8 to delete the last character and key 16 to divide.
        assertEquals(16, row(R.id.keyboard).getChildCount());
        assertFalse(row(R.id.keyboard).getVisibility() == View.VISIBLE);
    }

    /** Taps the plus button 16 times: 15 fields with their labels, the newest leftmost. */
    private void assertRowGrowsToFifteen(int rowId, int plusId) {
        start();
        // Sixteen taps are one more than the limit; the count of 31 (plus button, 15 fields, 15
        // labels) shows the last tap is ignored.
        for (int i = 0; i < 16; i++) {
            activity.findViewById(plusId).performClick();
        }
        LinearLayout row = row(rowId);
        assertEquals(1 + 2 * 15, row.getChildCount());
        assertSame(activity.findViewById(plusId), row.getChildAt(0));
        // The label after the leftmost field shows exponent 14 in superscript digits, the label
        // after the x field has none, and the last label, after the constant, is empty.
        assertEquals("    x\u00B9\u2074   + ", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals("    x   + ", ((TextView) row.getChildAt(28)).getText().toString());
        assertEquals("", ((TextView) row.getChildAt(30)).getText().toString());
    }

    @Test
    public void dividendFieldsGrowLeftwardUpToFifteen() {
        assertRowGrowsToFifteen(R.id.linearLayout1, R.id.button1);
    }

    @Test
    public void divisorFieldsGrowLeftwardUpToFifteen() {
        assertRowGrowsToFifteen(R.id.linearLayout2, R.id.button2);
    }

    @Test
    public void keypadTypesIntoTheSelectedFieldByItsRules() {
        start();
        activity.findViewById(R.id.button1).performClick();
        activity.findViewById(R.id.button1).performClick();
        // After two taps, child 3 is the first field added (the constant) and child 1 the second
        // (x).
        TextView first = (TextView) row(R.id.linearLayout1).getChildAt(3);
        TextView second = (TextView) row(R.id.linearLayout1).getChildAt(1);
        first.performClick();
        assertEquals(View.VISIBLE, row(R.id.keyboard).getVisibility());

        // Key 14 is '0', 1 is '1', 12 is '.', 13 is '/' and 11 is '9'. Only the accepted keys
        // remain, giving "10.9".
        key(14); // no leading 0
        key(1);
        key(14);
        key(12);
        key(12); // one '.'
        key(13); // no '/' in a decimal
        key(11);
        assertEquals("10.9", first.getText().toString());
        // Key 15 toggles a leading minus on, then off; key 8 then drops the last character of
        // "10.9".
        key(15);
        assertEquals("-10.9", first.getText().toString());
        key(15);
        key(8);
        assertEquals("10.", first.getText().toString());

        // Focus alone, without a click, redirects keypad input, which is why first stays "10.".
        second.requestFocus();
        key(15);
        key(14); // no 0 after '-'
        key(13); // no '/' after '-'
        // Key 5 is '4' and key 7 is '6'.
        key(5);
        key(13);
        key(13); // one '/'
        key(14); // no 0 right after '/'
        key(7);
        key(12); // no '.' in a fraction
        assertEquals("-4/6", second.getText().toString());
        assertEquals("10.", first.getText().toString());

        key(4);
        assertFalse(row(R.id.keyboard).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dividesAndShowsQuotientAndRemainder() {
        // (x²+3x+2)/(x+1) = x+2, and the zero remainder shows as an empty field.
        assertEquals(" 1 x  +  2", divide(new String[] {"2", "3", "1"}, "1", "1"));
        assertEquals("", text(R.id.editText3));

        // Empty fields count as zero: (-1/2)x² divided by (-1.5)x gives (1/3)x, with the decimal
        // divisor handled as a fraction.
        assertEquals(" (1/3) x  ", divide(new String[] {"", "", "-1/2"}, "", "-1.5"));
        assertEquals("", text(R.id.editText3));

        assertEquals(" (3/1)", divide(new String[] {"3.3"}, "1.1")); // 3.3 / 1.1 lies a hair below 3

        start();
        // (x²+1)/(x+1) = x-1 with remainder 2; key 16 divides like the button and also hides the
        // keypad.
        enter(R.id.linearLayout1, R.id.button1, "1", "", "1");
        enter(R.id.linearLayout2, R.id.button2, "1", "1");
        key(16);
        assertEquals(" 1 x  +  (-1)", text(R.id.editText2));
        assertEquals(" 2", text(R.id.editText3));
        assertFalse(row(R.id.keyboard).getVisibility() == View.VISIBLE);
    }

    @Test
    public void catchesMistakes() {
        // An incomplete fraction "1/" gives error3 and no quotient.
        assertEquals("", divide(new String[] {"1/"}, "1"));
        assertEquals(activity.getString(R.string.error3), ShadowToast.getTextOfLatestToast());

        // An all-empty divisor is zero and gives error2.
        assertEquals("", divide(new String[] {"1"}, ""));
        assertEquals(activity.getString(R.string.error2), ShadowToast.getTextOfLatestToast());

        // Divisor x² has a higher degree than x+1, so error1 is shown and the dividend stays as
        // the remainder.
        assertEquals("", divide(new String[] {"1", "1"}, "", "", "1"));
        assertEquals(activity.getString(R.string.error1), ShadowToast.getTextOfLatestToast());
        assertEquals(" 1 x  +  1", text(R.id.editText3));

        start();
        activity.findViewById(R.id.button1).performClick();
        ((TextView) row(R.id.linearLayout1).getChildAt(1)).setText("1.2.3"); // as pasted
        activity.findViewById(R.id.button).performClick();
        assertTrue(ShadowToast.showedToast("fehler"));
    }

    @Test
    public void newRestartsTheActivityCleared() {
        divide(new String[] {"2", "3", "1"}, "1", "1");
        // The button finishes this activity and starts a new one, which is rebuilt from the
        // captured intent to check that each row holds only its plus button.
        activity.findViewById(R.id.button3).performClick();
        assertTrue(activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(1, row(R.id.linearLayout1).getChildCount());
        assertEquals(1, row(R.id.linearLayout2).getChildCount());
        assertEquals("", text(R.id.editText2));
    }
}
