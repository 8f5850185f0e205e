// Stand-in for the Facebook SDK's com.facebook.CallbackManager (the SDK is not served here): it only
// holds the callback LoginManager registers on it.
package com.facebook;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }

    final class CallbackManagerImpl implements CallbackManager {
        public FacebookCallback<?> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            return false;
        }
    }
}
