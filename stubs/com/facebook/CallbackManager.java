// Stand-in for the Facebook SDK result router (com.facebook.CallbackManager). The real one passes
// the Facebook login screen's result to the registered callback; no such screen is started here,
// so no activity result is one of its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns whether the result belonged to a Facebook request and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
