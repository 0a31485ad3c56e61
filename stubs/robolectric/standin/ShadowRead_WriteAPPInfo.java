/*
 * Stand-in for the app-settings part of the device and platform library (not available):
 * Read_WriteAPPInfo writes the settings text to the given file and reads it back.
 */
package standin;

import com.briviren.IPXPROV4.nativeFuntion.Read_WriteAPPInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@Implements(Read_WriteAPPInfo.class)
public class ShadowRead_WriteAPPInfo {

    @Implementation
    public int writeAppInfo(String filepath, String appInfo) {
        try {
            Files.write(new File(filepath).toPath(), appInfo.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The file's text; empty when it is missing or empty. */
    @Implementation
    public String readAppInfo(String filepath) {
        try {
            return new String(Files.readAllBytes(new File(filepath).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
