/*
 * Decodes URL-encoded text leniently and pretty-prints JSON text with tab indentation, working
 * character by character without parsing.
 */
package com.jallano.users.common.util;

import com.blankj.utilcode.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JsonFormatter {

    public static String decodeUrl(String strIn) throws UnsupportedEncodingException {

        if (!StringUtils.isEmpty(strIn)) {
            // A % not followed by two hex digits becomes %25 and + becomes %2B, so URLDecoder
            // keeps both literally instead of failing or turning + into a space: a+b%zz decodes
            // back to a+b%zz.
            String strOut = strIn
                    .replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                    .replaceAll("\\+", "%2B");
            return URLDecoder.decode(strOut, "utf-8");
        }

        return "";
    }

    /**
     * Braces, brackets, commas and colons are treated as structure wherever they occur, including
     * inside quoted values. Example: {"a":[1,2]} becomes {, then a tab and "a": [, then two tabs
     * before 1, and 2, then a tab before ], then }, each on its own line.
     */
    public static String formatJson(String json) {
        StringBuffer result = new StringBuffer();
        int number = 0;
        char key = '\0';

        for (int i = 0; i < json.length(); i++) {
            key = json.charAt(i);

            //遇到{ [换行，且下一行缩进
            if (key == '{') {
                number++;
                result.append(key + "\n");
                result.append(indent(number));

                //遇到} ]换行，当前行缩进
            } else if (key == '}') {
                number--;
                result.append("\n");
                result.append(indent(number));
                result.append(key);

                //遇到， 换行
            } else if (key == ',') {
                result.append(key + "\n");
                result.append(indent(number));

            } else if (key == ':'){
                result.append(key+" ");

            } else if (key == '[') {
                number++;
                // An empty array [] stays on one line; the ] branch checks for the preceding [ to
                // match.
                if(json.charAt(i+1) == ']'){
                    result.append(key);
                }else{
                    result.append(key + "\n");
                    result.append(indent(number));
                }

            } else if (key == ']') {
                number--;
                if(i > 0 && json.charAt(i-1) == '['){
                    result.append(key);
                }else{
                    result.append("\n" + indent(number) + key);

                }

            } else {
                result.append(key);
            }
        }
        return result.toString();
    }

    /**
     * Zero or negative depth gives no indentation.
     */
    private static String indent(int number) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append('\t');
        }
        return result.toString();
    }
}
