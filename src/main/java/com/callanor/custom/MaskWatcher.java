package com.callanor.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats typed text to a mask: '#' takes one typed character, any other mask character is put in
 * by itself. With "### ###", typing "A1B2" gives "A1B 2". Deleting is left alone.
 */
public class MaskWatcher implements TextWatcher {

    private final String mask;
    private boolean running = false;
    private boolean deleting = false;

    public MaskWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (running || deleting) {
            return;
        }
        running = true;
        int length = editable.length();
        if (length > 0 && length <= mask.length()) {
            char literal = mask.charAt(length - 1);
            // A character typed where the mask has a literal goes after that literal.
            if (literal != '#' && editable.charAt(length - 1) != literal) {
                editable.insert(length - 1, String.valueOf(literal));
                length++;
            }
            if (length < mask.length() && mask.charAt(length) != '#') {
                editable.append(mask.charAt(length));
            }
        }
        running = false;
    }
}
