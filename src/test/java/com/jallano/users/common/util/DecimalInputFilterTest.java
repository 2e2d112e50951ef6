/*
 * Puts text into a new EditText, applies DecimalInputFilter.limitDecimalInput with 10 and reads
 * the text back. It checks four inputs: extra decimals cut to two, a zero before a digit trimmed,
 * a lone dot cleared and 0.5 kept.
 */
package com.jallano.users.common.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price fields of the shop settings keep two decimals and a leading zero only before a dot. */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    /**
     * The text is set before the limit is applied; the expected results show that the call also
     * rewrites text already in the field.
     */
    private String limit(String typed) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(typed);
        DecimalInputFilter.limitDecimalInput(editText, 10);
        return editText.getText().toString();
    }

    @Test
    public void keepsTwoDecimalsAndDropsLeadingZeros() {
        assertEquals("12.34", limit("12.345"));
        // 05 keeps only its zero, because a leading zero is allowed only when a dot follows.
        assertEquals("0", limit("05"));
        // A dot with no digits before it is removed entirely.
        assertEquals("", limit("."));
        assertEquals("0.5", limit("0.5"));
    }
}
