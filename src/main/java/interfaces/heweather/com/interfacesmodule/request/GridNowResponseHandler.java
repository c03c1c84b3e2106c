/*
 * Delivers the current grid weather reply to the listener as one GridNow object or as an error,
 * and skips everything when the task has no listener.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.grid.now.GridNow;

import java.util.List;

final class GridNowResponseHandler implements DataCallback<GridNow> {
    final GridNowRequestTask task;

    GridNowResponseHandler(GridNowRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onError(Throwable e) {
        if (task.listener != null) {
            task.listener.onError(e);
        }
    }

    @Override
    public final void onSuccess(List<GridNow> data) {
        if (task.listener != null) {
            // Exactly one element is expected; two elements are rejected with the same empty-data
            // message as a null or empty list.
            if (data == null || data.size() != 1) {
                task.listener.onError(new RuntimeException(" Grid now data is empty "));
                return;
            }

            GridNow gridNow = data.get(0);
            // Status is compared with the OK code ignoring case; any other value is mapped to a
            // Code whose number and text become the error message.
            if (Code.OK.getCode().equalsIgnoreCase(gridNow.getStatus())) {
                task.listener.onSuccess(gridNow);
            } else {
                Code code = Code.toEnum(gridNow.getStatus());
                task.listener.onError(
                        new RuntimeException(" Return code ["+ code.getCode() +"], txt [" + code.getTxt() + "] "));
            }
        }
    }
}
