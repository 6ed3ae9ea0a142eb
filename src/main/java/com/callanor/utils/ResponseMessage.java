/*
 * Collects fixed message strings that name request outcomes as public constants: duplicates,
 * missing records, invalid parameters, card, payment and balance problems, and a plain success.
 * Code can then refer to an outcome by name instead of repeating the literal text. The class holds
 * no state and no methods.
 */
package com.callanor.utils;

public class ResponseMessage {
    /**
     * Every value is a static final String literal, so the compiler inlines it into each class
     * that uses it. Editing a value takes effect there only after those classes are recompiled.
     */
    public static final String RECORD_NOT_FOUND = "Record Not Found";
    /**
     * Casing is not uniform across the constants: this one is all lowercase. Any case-sensitive
     * comparison must use the text exactly as written here.
     */
    public static final String CARD_ALREADY_EXIST = "card already exist";
    public static final String INSUFFICIENT_BALANCE = "Insufficient Balance";
    public static final String PROMOCODE_ALREADY_USED = "Promocode Already Used";
    /**
     * Three separate phone-number texts exist ("Already Exists", "Already Registered", "Already In
     * Use"). They are distinct strings and are not interchangeable under equals.
     */
    public static final String PHONE_NUMBER_EXIST = "Phone Number Already Exists";
    /**
     * Shares the "Invalid parameter <field>" form with INVALID_OLD_PASSWORD and the
     * INVALID_PARAM_MAKE, MODEL, FIRSTNAME and LASTNAME constants. The field name keeps its own
     * casing, such as "mobile" and "oldPassword".
     */
    public static final String INVALID_PHONE_NUMBER = "Invalid parameter mobile";
    public static final String CARD_NOT_FOUND = "Card Not Found";
    public static final String USER_DISABLED = "User is disabled";
    public static final String PHONE_NUMBER_ALREADY_REGISTERED = "Phone Number Already Registered";
    public static final String ACTIVE_SESSION = "Active Session";
    public static final String MAINTAIN_MIN_ONE_CARD = "Maintain minimum one card";
    public static final String CARD_EXISTS_IN_AUTO_RELOAD = "Card Exists In AutoReload";
    public static final String SUCCESS = "Success";
    public static final String AMOUNT_REVERSED = "Amount Reversed";
    public static final String PHONE_NUMBER_ALREADY_INUSE = "Phone Number Already In Use";
    public static final String STATION_ALREADY_INUSE = "Station Already In Use";
    public static final String INVALID_ORG_ID = "Invalid OrgId";
    public static final String UNAUTHORIZED_ACCESS = "Unauthorized Access";
    public static final String CATEGORY_ALREADY_EXIST = "Category Already Exist";
    public static final String RFID_EXIST = "RFID exists";
    public static final String USER_NOT_EXIST = "User Not Exist";
    public static final String EMAIL_EXIST = "Email Already Exists";
    public static final String INVALID_OLD_PASSWORD = "Invalid parameter oldPassword";
    public static final String PRE_AUTHORIZATION_FAILED = "Preauthorization Failed";
    public static final String PORT_RESERVED = "Port Reserved";
    public static final String INVALID_CARD = "Invalid Card";
    public static final String INVALID_OTP = "Invalid OTP";
    public static final String INVALID_STATION_ID = "Invalid Station Id";
    public static final String CARD_EXPIRED = "Card Expired";
    /**
     * Unlike most entries, this and CONFIRM_PASSWORD_DOES_NOT_MATCH are full sentences, so they
     * must match word for word.
     */
    public static final String SAME_PASSWORD = "New Password should not be same as Old Password";
    public static final String CONFIRM_PASSWORD_DOES_NOT_MATCH = "Confirm Password should match with New Password";
    public static final String EMAIL_LINKED_TO_OTHER_APP = "Email Linked to Other App";
    public static final String MOBILE_LINKED_TO_OTHER_APP = "Mobile Number Linked to Other App";
    /**
     * Lowercase again, like INVALID_PASSWORD on the next line, while INVALID_CARD and INVALID_OTP
     * are capitalised.
     */
    public static final String INVALID_EMAIL = "invalid emailId";
    public static final String INVALID_PASSWORD = "invalid password";
    public static final String PORT_NOT_AVAILABLE = "Port Not Available";
    /**
     * Ignoring case, this text is contained in RFID_REQUEST_IN_PROCESS ("RFID request is in
     * progress"). A case-insensitive contains check for it therefore also matches the RFID text.
     */
    public static final String REQUEST_IN_PROCESS = "Request is in progress";
    public static final String STATION_ID_NOT_EXISTS = "Station Id Not Exist";
    public static final String REVERSAL_FAILED = "Reversal Failed";
    public static final String EMAIL_NOT_VERIFIED = "Email Not Verified";
    public static final String IMAGE_UPLOAD_LIMIT_EXCEEDED = "Image Upload Limit Exceeded";
    public static final String REVIEW_ALREADY_EXISTS = "Review Already Exists";
    public static final String PAYMENT_FAILED = "Payment Failed";
    public static final String RFID_REQUEST_IN_PROCESS = "RFID request is in progress";
    public static final String NEGATIVE_BALANCE = "Negative Balance";
    public static final String FILE_IS_TOO_LARGE = "File is too large";
    /**
     * These two use a capital "Parameter", unlike the lowercase "Invalid parameter" family above.
     */
    public static final String INVALID_PARAM_SUBJECT = "Invalid Parameter Subject";
    public static final String INVALID_PARAM_MESSAGE = "Invalid Parameter Message";
    public static final String MESSAGE_IS_TOO_SHORT = "Message is Too Short";
    public static final String MESSAGE_IS_TOO_LONG = "Message is Too Long";
    public static final String CARD_ALREADY_ACTIVATED = "Card Already Activated";
    public static final String INVALID_PROMOCODE = "Invalid PromoCode";
    /**
     * Spelled with "ID", while INVALID_STATION_ID and STATION_ID_NOT_EXISTS use "Id". The three
     * strings differ in both wording and case.
     */
    public static final String STATION_ID_ALREADY_EXISTS = "Station ID Already Exists";
    public static final String INVALID_PARAM_MAKE = "Invalid parameter make";
    public static final String INVALID_PARAM_MODEL = "Invalid parameter model";
    public static final String INVALID_PARAM_FIRSTNAME = "Invalid parameter firstName";
    public static final String INVALID_PARAM_LASTNAME = "Invalid parameter lastName";
}
