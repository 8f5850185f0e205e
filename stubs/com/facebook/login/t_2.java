// Stand-in for a Facebook SDK login class (decompiled name; the SDK is not served): a plain type with
// its listener interface c_2.
package com.facebook.login;

public class t_2 {
    public interface c_2 {
    }
}
