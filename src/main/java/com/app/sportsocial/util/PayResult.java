/*
 * Splits the raw answer on ";" and keeps the values of resultStatus and result; the other keys are
 * ignored, and a field stays null if its key is absent.
 */
package com.app.sportsocial.util;

/**
 * Alipay's answer, e.g. resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        // A null raw string throws here.
        for (String part : raw.split(";")) {
            int brace = part.indexOf("={");
            // Parts without "={" or a closing brace are skipped.
            if (brace < 0 || !part.endsWith("}")) continue;
            // Takes the text between the braces, e.g. "resultStatus={9000}" gives "9000".
            String value = part.substring(brace + 2, part.length() - 1);
            String key = part.substring(0, brace);
            if (key.equals("resultStatus")) resultStatus = value;
            else if (key.equals("result")) result = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
