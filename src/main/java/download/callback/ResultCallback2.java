/*
 * Reports a parsed UpdateConfig on success, otherwise an integer error code.
 */
package download.callback;

import config.UpdateConfig;

public interface ResultCallback2 {
    void onSuccess(UpdateConfig result);
    void onError(int errorCode);
}
