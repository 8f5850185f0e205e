// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (the SDK is not served here).
package com.facebook.login;

public final class LoginResult {
}
