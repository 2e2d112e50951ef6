/*
 * Rewrites an EditText's content in place so it stays a decimal number with at most intNum integer
 * digits and DECIMAL_DIGITS fraction digits, keeping the cursor within the new length. The static
 * lastText and lastSelection are scratch values for one call and are shared by every field using
 * the class.
 */
package com.jallano.users.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

public class DecimalInputFilter {
    private final static String ZERO = "0";
    private final static String DOT = ".";
    private final static int DECIMAL_DIGITS=2;
    private static String lastText;
    private static int lastSelection;

    @SuppressLint("SetTextI18n")
    public static void limitDecimalInput(EditText editText, int intNum){
        lastText=editText.getText().toString();
        if(lastText.length()==1&&TextUtils.equals(lastText.substring(0,1),DOT)){
            editText.setText("");
            return;
        }

        // A leading zero may only be followed by a dot: 05 becomes 0.
        if(lastText.length()>1&&TextUtils.equals(lastText.substring(0,1),ZERO)
                &&(!TextUtils.equals(lastText.substring(1,2),DOT))){
            editText.setText(lastText.substring(0,1));
            editText.setSelection(editText.length());
            return;
        }


        // Text ending in a dot, such as 12., splits into one part and is left alone by the else
        // branch because it contains a dot.
        String[] text = lastText.split("\\.");
        if(text.length==2){
            if(text[1].length()>DECIMAL_DIGITS){
                lastSelection=editText.getSelectionEnd();
                // Example: 12.345 is cut to 12.34.
                editText.setText(lastText.substring(0,text[0].length()+1+DECIMAL_DIGITS));
                editText.setSelection(lastSelection>editText.length()?editText.length():lastSelection);
            }

            if(text[0].length()>intNum){
                lastSelection=editText.getSelectionEnd();
                // Drops the character at index intNum: with intNum 3, 1234.5 becomes 123.5.
                editText.setText(lastText.substring(0,intNum)+lastText.substring(intNum+1));
                editText.setSelection(lastSelection>intNum?intNum:lastSelection);
            }
        }else{
            if(editText.length()>intNum){
                if(lastText.contains(DOT)){
                    return;
                }
                lastSelection=editText.getSelectionEnd();
                editText.setText(lastText.substring(0,intNum));
                editText.setSelection(lastSelection>intNum?intNum:lastSelection);
            }
        }
    }
}
