// Stand-in for stripe-android's CardInputWidget (see PaymentConfiguration): three fields — card number, expiry MM/YY
// and CVC. getCardParams() gives the card only when all three are valid (number passes the Luhn check with 13-19
// digits, expiry is this month or later, CVC has 3-4 digits), else null.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardParams;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardInputWidget extends LinearLayout {
    private static final Pattern EXPIRY = Pattern.compile("(\\d{1,2})\\s*/\\s*(\\d{2})");
    private final EditText number, expiry, cvc;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        number = field("Card number", InputType.TYPE_CLASS_NUMBER, 2);
        expiry = field("MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1);
        cvc = field("CVC", InputType.TYPE_CLASS_NUMBER, 1);
    }

    private EditText field(String hint, int inputType, float weight) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public CardParams getCardParams() {
        // Spaces typed into the number are stripped here, but this stub never inserts them as the
        // user types, unlike Stripe's widget, which groups the card digits with spaces on its own.
        String digits = number.getText().toString().replace(" ", "");
        Matcher m = EXPIRY.matcher(expiry.getText().toString().trim());
        String code = cvc.getText().toString().trim();
        if (!digits.matches("\\d{13,19}") || !luhn(digits) || !m.matches() || !code.matches("\\d{3,4}")) return null;
        int month = Integer.parseInt(m.group(1)), year = 2000 + Integer.parseInt(m.group(2));
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) return null;
        return new CardParams(digits, month, year, code);
    }

    public void clear() {
        number.setText("");
        expiry.setText("");
        cvc.setText("");
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
