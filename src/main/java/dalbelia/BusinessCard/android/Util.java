package dalbelia.BusinessCard.android;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device helpers for the recognition screen: the CPU word size (it picks the animation speed) and
 * a short vibration when recognition ends.
 */
public class Util {
    private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";

    /** True when /proc/cpuinfo names a 64-bit ARM processor. */
    public static boolean isCPUInfo64() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(PROC_CPU_INFO_PATH));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("aarch64") || line.contains("AArch64") || line.contains("arm64")) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void Vibrate(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
