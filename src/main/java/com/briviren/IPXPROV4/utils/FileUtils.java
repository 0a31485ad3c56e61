/*
 * Wraps java.io.File operations that take path strings and report success as a boolean; errors are
 * mostly absorbed rather than thrown. Directory deletion recurses depth first. copyFile creates
 * the destination's parent directories, then streams bytes through an 8 KB buffer.
 */
package com.briviren.IPXPROV4.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers on absolute paths.
 */
public class FileUtils {

    /**
     * Deletes a directory and everything in it; true when nothing is left.
     */
    public static boolean deleteDirectory(String dir) {
        return delete(new File(dir));
    }

    /**
     * listFiles returns null for a regular file or an unreadable directory, which ends the
     * recursion. Children go first because File.delete fails on a non-empty directory.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; only the final check on this file decides the result.
                delete(child);
            }
        }
        // True when the delete worked or nothing existed, so a path that was never there also
        // returns true.
        return file.delete() || !file.exists();
    }

    public static boolean createDirs(String dir) {
        File file = new File(dir);
        // True if the directory already exists. False when a regular file occupies the path or
        // creation fails.
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // False for directories and missing paths.
        return file.isFile() && file.delete();
    }

    /**
     * 获取文件，不存在则创建
     */
    public static File getFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // On IOException the trace is printed and the File is returned anyway, possibly
                // still absent.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static boolean isWriteable(String path) {
        File file = new File(path);
        // Tries to grant owner write permission when it is missing. A missing file gives false.
        return file.canWrite() || file.setWritable(true);
    }

    /**
     * Copies src to dst, replacing dst; the source is removed afterwards when deleteSrc is set.
     */
    public static boolean copyFile(String src, String dst, boolean deleteSrc) {
        File srcFile = new File(src);
        if (!srcFile.isFile()) {
            return false;
        }
        // A copy onto itself would empty the file.
        if (srcFile.equals(new File(dst))) {
            return true;
        }
        File parent = new File(dst).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing destination before the copy.
        try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // On a read or write error the source is kept and the destination may be left partly
            // written.
            return false;
        }
        if (deleteSrc) {
            // The delete's result is ignored; the copy still counts as success.
            srcFile.delete();
        }
        return true;
    }
}
