/*
 * Request bodies, each a plain holder of public fields whose class name marks the call it belongs
 * to. PreLogin gathers the user's input. The Validate and Login constructors copy selected
 * PreLogin fields into new UserInfo and AddressInfo objects and build a DeviceInfo from the
 * Context. ChangePassword and TwoFactorAuthentication read the current user's uuid, email and
 * address from User when they are constructed, so they must be created after that data is loaded,
 * and later changes to User do not reach an existing instance.
 */
package com.callanor.api;

import android.content.Context;

import com.callanor.model.AddressInfo;
import com.callanor.model.DeviceInfo;
import com.callanor.model.User;
import com.callanor.model.UserInfo;
import com.callanor.utils.AppConfig;
import com.callanor.utils.Utils;

public class UserRquest {

    public static class PreLogin {
        public String email;

        public String mobile;

        public String countryCode;

        public String iso;

        public String socialId;

        public String socialType;

        public String firstName;

        public String lastName;

        public String otp;

        public String password;

        public String status;

        public Boolean firstFactor;

        /**
         * Every String starts as "" and firstFactor as false, so fields the caller never sets hold
         * empty values rather than null.
         */
        public PreLogin() {
            this.email = "";
            this.mobile = "";
            this.countryCode = "";
            this.iso = "";
            this.socialId = "";
            this.socialType = "";
            this.firstName = "";
            this.lastName = "";
            this.otp = "";
            this.password = "";
            this.status = "";
            firstFactor = false;
        }

        /**
         * Splits on single spaces. "Ana Maria Lee" gives firstName "Ana" and passes " Maria Lee"
         * (the text after the first token) to Utils.leftRightTrim for lastName. A one-word name
         * sets only firstName and leaves lastName as it was. fullName must be non-null, since
         * split is called on it.
         */
        public void setFullName(String fullName) {
            this.firstName = fullName;
            String[] names = this.firstName.split(" ");
            if (names.length > 1) {
                this.firstName = names[0];
                this.lastName = Utils.leftRightTrim(fullName.substring(firstName.length()));
            }

        }

    }

    public static class Validate {
        public UserInfo userInfo;

        public AddressInfo address;

        public DeviceInfo deviceInfo;

        /**
         * Leaves userInfo and address empty for the caller to fill. Only deviceInfo takes anything
         * from the Context.
         */
        public Validate(Context context) {
            userInfo = new UserInfo();
            address = new AddressInfo();
            deviceInfo = new DeviceInfo(context);
        }

        /**
         * Copies email, socialId, countryCode and mobile from preLogin. Unlike Login, it does not
         * carry over password, otp or firstFactor.
         */
        public Validate(Context context, PreLogin preLogin) {
            userInfo = new UserInfo();
            userInfo.email = preLogin.email;
            userInfo.socialId = preLogin.socialId;

            address = new AddressInfo();
            address.setCountryCode(preLogin.countryCode);
            address.setMobile(preLogin.mobile);

            deviceInfo = new DeviceInfo(context);
        }

    }

    public static class Login {

        public UserInfo userInfo;

        public AddressInfo address;

        public DeviceInfo deviceInfo;

        public Login(Context context) {
            userInfo = new UserInfo();
            address = new AddressInfo();
            deviceInfo = new DeviceInfo(context);
        }

        /**
         * Copies what the Validate constructor copies, plus password, otp and firstFactor, which
         * go into userInfo.
         */
        public Login(Context context, PreLogin preLogin) {
            userInfo = new UserInfo();
            userInfo.email = preLogin.email;
            userInfo.socialId = preLogin.socialId;
            userInfo.password = preLogin.password;
            userInfo.otp = preLogin.otp;
            userInfo.firstFactor = preLogin.firstFactor;

            address = new AddressInfo();
            address.setCountryCode(preLogin.countryCode);
            address.setMobile(preLogin.mobile);

            deviceInfo = new DeviceInfo(context);
        }

    }

    public static class Verify {

        public UserInfo userInfo;

        public AddressInfo address;

        /**
         * Takes no Context, so it carries no device details, only empty user and address objects.
         */
        public Verify() {
            userInfo =new UserInfo();
            address = new AddressInfo();
        }

    }

    public static class UpdateProfile {

        public UserInfo userInfo;

        public AddressInfo address;

        public String registrationType;

        public UpdateProfile(Context context) {
            userInfo = new UserInfo();
            address = new AddressInfo();
            registrationType = "New";
        }

    }

    public static class Register {

        public UserInfo userInfo;

        public AddressInfo address;

        public DeviceInfo deviceInfo;

        public String registrationType;

        public Register(Context context) {
            userInfo = new UserInfo();
            address = new AddressInfo();
            deviceInfo = new DeviceInfo(context);
            registrationType = "New";
        }

    }

    public static class AccountVerification {

        public UserInfo userInfo;

        public AccountVerification() {
            this.userInfo = new UserInfo();
        }

    }

    public static class ChangePassword {

        public String uuid;

        public String oldPassword;

        public String newPassword;

        public String confirmPassword;

        public int orgId;

        public String orgName;

        /**
         * Captures uuid, orgId and orgName once, from User and AppConfig. The three password
         * fields start empty for the caller to fill.
         */
        public ChangePassword() {
            this.uuid = User.getUuid();
            this.oldPassword = "";
            this.newPassword = "";
            this.confirmPassword = "";
            this.orgId = AppConfig.ORG_ID;
            this.orgName = AppConfig.ORG_NAME;
        }

    }

    public static class TwoFactorAuthentication {

        public String uuid;

        public String email;

        public String mobile;

        public String countryCode;

        public String otp;

        public String password;

        public Boolean twoFactorAuthentication;

        /**
         * Reads uuid, email, mobile and country code from User at this point. otp and password
         * start empty, and the flag starts false.
         */
        public TwoFactorAuthentication(){
            this.uuid = User.getUuid();
            this.email = User.getEmail();
            this.mobile = User.getAddress().getMobile();
            this.countryCode = User.getAddress().getCountryCode();
            this.twoFactorAuthentication = false;
            this.otp = "";
            this.password = "";
        }

        /**
         * Same as the no-argument constructor, except that otp comes from preLogin. password stays
         * empty.
         */
        public TwoFactorAuthentication(PreLogin preLogin){
            this.uuid = User.getUuid();
            this.email = User.getEmail();
            this.mobile = User.getAddress().getMobile();
            this.countryCode = User.getAddress().getCountryCode();
            this.twoFactorAuthentication = false;
            this.otp = preLogin.otp;
            this.password = "";
        }

    }

}
