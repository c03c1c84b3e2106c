package com.dorlebex.hitfitpro.bindingdevice;

/**
 * Listener handed to DeviceMyAdapter. It declares nothing: taps on the "my devices" strip reach
 * the fragment through the list's OnItemClickListener.
 */
public interface MyDeviceAdapterListener {
}
