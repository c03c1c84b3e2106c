// Stand-in for the wristband2 SDK error pushed to packet streams when the watch disconnects
// (imported by the held TransportLayer as errors.DeviceDisconnectedException).
package errors;

public class DeviceDisconnectedException extends Exception {

    private final String address;

    public DeviceDisconnectedException(String address) {
        super("device disconnected: " + address);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
