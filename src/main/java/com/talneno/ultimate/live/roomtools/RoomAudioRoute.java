/*
 * Routes call audio to a headset-type output when one is present and to the built-in speaker
 * otherwise, keeping the Agora engine's speakerphone settings in step with AudioManager. Headset
 * detection scans the current output devices.
 */
package com.talneno.ultimate.live.roomtools;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import io.agora.rtc2.RtcEngine;

public final class RoomAudioRoute {
  private static final String TAG = "RoomAudioRoute";

  private RoomAudioRoute() {}

  public static boolean hasHeadset(Context context) {
    AudioManager audioManager =
        (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    return audioManager != null && hasHeadset(audioManager);
  }

  /**
   * Wired, Bluetooth A2DP/SCO and USB outputs count, plus BLE types behind SDK checks; the first
   * match returns true, and an empty device list gives false.
   */
  public static boolean hasHeadset(AudioManager audioManager) {
    for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
      int type = device.getType();
      if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
          || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
          || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
          || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
          || type == AudioDeviceInfo.TYPE_USB_HEADSET
          || type == AudioDeviceInfo.TYPE_USB_DEVICE
          || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && type == AudioDeviceInfo.TYPE_BLE_HEADSET
          || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type == AudioDeviceInfo.TYPE_BLE_SPEAKER) {
        return true;
      }
    }
    return false;
  }

  public static void apply(Context context, RtcEngine engine) {
    AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    if (audio == null) return;
    boolean headset = hasHeadset(audio);
    // Resets to normal mode and stops any active Bluetooth SCO link before choosing a route;
    // RuntimeExceptions from the SCO calls are swallowed.
    audio.setMode(AudioManager.MODE_NORMAL);
    try {
      if (audio.isBluetoothScoOn()) {
        audio.stopBluetoothSco();
        audio.setBluetoothScoOn(false);
      }
    } catch (RuntimeException ignored) {
    }
    if (engine != null) {
      // Engine speakerphone is set to the inverse of headset presence so it matches the
      // AudioManager route set below.
      engine.setDefaultAudioRoutetoSpeakerphone(!headset);
      engine.setEnableSpeakerphone(!headset);
    }
    if (headset) {
      audio.setSpeakerphoneOn(false);
      // On S and later the explicit communication device is cleared so the system can route to the
      // headset.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        try {
          audio.clearCommunicationDevice();
        } catch (RuntimeException ignored) {
        }
      }
      return;
    }
    audio.setSpeakerphoneOn(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      try {
        // Pins the first built-in speaker listed as the communication device; if none is listed,
        // only setSpeakerphoneOn applies.
        for (AudioDeviceInfo device : audio.getAvailableCommunicationDevices()) {
          if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
            audio.setCommunicationDevice(device);
            break;
          }
        }
      } catch (RuntimeException ignored) {
      }
    }
  }
}
