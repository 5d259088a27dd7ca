package com.tp.evtezo.util.file;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtil {

    /** The file's bytes, or null when it can't be read. */
    public static byte[] File2byte(String path) {
        try {
            RandomAccessFile file = new RandomAccessFile(path, "r");
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            file.close();
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
