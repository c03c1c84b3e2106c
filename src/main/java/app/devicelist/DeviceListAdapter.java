/*
 * Shows scanned Bluetooth devices as RecyclerView rows, each with a name, an address and a signal
 * indicator set from the scan's RSSI. The adapter acts as the click listener of every row it
 * inflates, reads back the position stored in the row's tag during binding, and passes it to one
 * optional OnItemClickListener.
 */
package app.devicelist;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.ScannedDevice;
import com.dorlebex.hitfitpro.bindingdevice.view.SignalView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.List;

/**
 * 设备列表的adapter
 *
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> implements View.OnClickListener {
    /**
     * Held by reference, so the caller's later edits to this list appear once the adapter is
     * notified.
     */
    private List<ScannedDevice> devices;
    private OnItemClickListener listener = null;

    public DeviceListAdapter(List<ScannedDevice> devices) {
        this.devices = devices;
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public NormalTextView deviceNameView;
        public NormalTextView deviceAddressView;
        public NormalTextView bindingView;
        public SignalView signalView;

        public DeviceViewHolder(View view) {
            super(view);

            deviceNameView = (NormalTextView) view.findViewById(R.id.tv_deviceName);
            deviceAddressView = (NormalTextView) view.findViewById(R.id.tv_deviceAddress);
            bindingView = (NormalTextView) view.findViewById(R.id.tv_binding);
            signalView = (SignalView) view.findViewById(R.id.signal_view);
        }
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int position) {
        // When the list is null or shorter than position, binding is skipped and the row keeps
        // whatever it showed before.
        if (devices != null && devices.size() > position) {
            BluetoothDevice device = devices.get(position).getDevice();
            int rssi = devices.get(position).getRssi();
            deviceViewHolder.deviceNameView.setText(device.getName());
            deviceViewHolder.deviceAddressView.setText(device.getAddress());
            // The tag is the position at bind time, which onClick reads back; it is only refreshed
            // when the row is bound again.
            deviceViewHolder.itemView.setTag(position);
            deviceViewHolder.signalView.setLightCount(rssi);
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //inflate layout
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.device_item, viewGroup, false);
        DeviceViewHolder viewHolder = new DeviceViewHolder(view);
        //set on click listener
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before setOnItemClickListener is called, or after it is given null,
        // are dropped.
        if (listener != null) {
            int position = (int) view.getTag();
            listener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return devices.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
