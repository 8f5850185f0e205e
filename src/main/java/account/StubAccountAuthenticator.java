/*
 * Supplies an account authenticator in which every operation returns null, so the account
 * framework can bind to it while no account is added, edited, confirmed or given a token through
 * it. The class holds no state, and its constructor only hands the context to the base class.
 */
package account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

public final class StubAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * AbstractAccountAuthenticator needs the context; nothing else is kept here.
     */
    public StubAccountAuthenticator(Context ctx) {
        super(ctx);
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                   String[] requiredFeatures, Bundle options) {
        return null;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                           Account account, Bundle options) {
        return null;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse response,
                                     Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response,
                                          Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response,
                                    Account account, String[] features) {
        return null;
    }

}
