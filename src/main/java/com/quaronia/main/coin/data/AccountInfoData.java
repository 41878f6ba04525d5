/*
 * Top-level account information, parsed from JSON. It holds a main and a deposit AccountDetail, a
 * withdraw-record URL, and AuthInfo describing the real-name check. The fields are private, so the
 * generated mapper reads and writes them only through the getters and setters.
 * RealnameAuthConverter maps the wire strings to RealnameAuthStatus in both directions and is what
 * AuthInfo's status field uses.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

@JsonObject
public class AccountInfoData {
    @JsonField(name = "main_account")
    private AccountDetail mainAccount;
    @JsonField(name = "deposit_account")
    private AccountDetail depositAccount;
    @JsonField(name = "withdraw_record_url")
    private String withdrawRecordUrl;
    @JsonField(name = "auth_info")
    private AuthInfo authInfo;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public AccountDetail getDepositAccount() {
        return depositAccount;
    }

    public AccountDetail getMainAccount() {
        return mainAccount;
    }

    public String getWithdrawRecordUrl() {
        return withdrawRecordUrl;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setDepositAccount(AccountDetail depositAccount) {
        this.depositAccount = depositAccount;
    }

    public void setMainAccount(AccountDetail mainAccount) {
        this.mainAccount = mainAccount;
    }

    public void setWithdrawRecordUrl(String withdrawRecordUrl) {
        this.withdrawRecordUrl = withdrawRecordUrl;
    }


    /**
     * Each constant has its own wire string. Note that PARTIAL_AUTHENTICATING is sent as
     * "partialAuthenticated".
     */
    public enum RealnameAuthStatus {
        AUTHENTICATED, UNAUTHENTICATED, AUTHENTICATING, PARTIAL_AUTHENTICATING
    }


    /**
     * This is a string-based converter, so LoganSquare calls getFromString when parsing and
     * convertToString when writing the realname_auth value.
     */
    public static class RealnameAuthConverter extends StringBasedTypeConverter<RealnameAuthStatus> {
        @Override
        public RealnameAuthStatus getFromString(String string) {
            final RealnameAuthStatus value;
            // A String switch throws NullPointerException on null, so a null value returns null
            // before the switch. Unrecognised strings return null rather than failing.
            if (string == null) {
                return null;
            }
            switch (string){
                case "authenticated":
                    value = RealnameAuthStatus.AUTHENTICATED;
                    break;
                case "authenticating":
                    value = RealnameAuthStatus.AUTHENTICATING;
                    break;
                case "unauthenticated":
                    value = RealnameAuthStatus.UNAUTHENTICATED;
                    break;
                // The partial status uses a camel-case wire string, and convertToString returns
                // the same text, so parsing and writing it again gives back
                // "partialAuthenticated".
                case "partialAuthenticated":
                    value = RealnameAuthStatus.PARTIAL_AUTHENTICATING;
                    break;
                default:
                    value =null;
            }
            return value;
        }

        @Override
        public String convertToString(RealnameAuthStatus realnameAuth) {
            String value;
            // Each of the four constants has a case that returns the string getFromString accepts,
            // so every status written here can be parsed back unchanged.
            switch (realnameAuth){
                case AUTHENTICATED:
                    value = "authenticated";
                    break;
                case AUTHENTICATING:
                    value =  "authenticating";
                    break;
                case UNAUTHENTICATED:
                    value = "unauthenticated";
                    break;
                case PARTIAL_AUTHENTICATING:
                    value = "partialAuthenticated";
                    break;
                   default:
                    value ="";
            }
            return value;
        }
    }

    @JsonObject
    public static class AuthInfo {
        /**
         * typeConverter tells the generated AuthInfo mapper to route this field through
         * RealnameAuthConverter rather than reading a plain string.
         */
        @JsonField(name = "realname_auth",typeConverter = RealnameAuthConverter.class)
        public RealnameAuthStatus realnameAuth;
        @JsonField(name = "name")
        public String name;
    }

}
