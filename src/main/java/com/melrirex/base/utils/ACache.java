/*
 * Java-serializes each value into its own file in a subfolder of the cache directory, named after
 * the key's hashCode, so two keys with equal hash codes share one file and overwrite each other.
 * Failures are swallowed: put prints the trace and keeps nothing, and reads return null. Each get
 * call builds a new instance over the same folder.
 */
package com.melrirex.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache: one serialized value per key under the app's cache folder.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        dir.mkdirs();
        // The file name is key.hashCode() in decimal, so "a" is stored as 97. A null key fails
        // inside the try and is only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, String.valueOf(key.hashCode()))))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        // This line sits outside the try, so a null key throws here instead of returning null.
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public void clear() {
        File[] files = dir.listFiles();
        // Deletes only the files directly inside the folder; the folder itself remains, and failed
        // deletes are ignored.
        if (files != null) for (File f : files) f.delete();
    }
}
