package callback;

/**
 * Reports the transfer of a firmware package to the watch: its start, the progress in percent, the
 * end and an error.
 */
public interface UpdateCallback {
    void onStart();

    void onUpdateProgress(int progress);

    void onUpdateFinished();

    void onError(String error);
}
