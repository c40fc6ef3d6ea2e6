// Stand-in for the app runtime's SDK.
package io.dcloud.common.adapter.io;

import io.dcloud.common.adapter.util.Logger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class DHFile {
    public static void copyFile(String pSrc, String pDst) {
        try {
            Files.copy(Paths.get(pSrc), Paths.get(pDst), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    public static void delete(String pPath) {
        File[] children = new File(pPath).listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i].getPath());
        }
        new File(pPath).delete();
    }
}
