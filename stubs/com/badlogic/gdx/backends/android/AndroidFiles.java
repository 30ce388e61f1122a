/*
 * Stand-in for libGDX's Android files: internal files are read from the app's assets. Only
 * internal files are served here.
 */
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

final class AndroidFiles implements Files {
    private final AssetManager assets;

    AndroidFiles(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path, FileType.Internal) {
            @Override
            public InputStream read() {
                try {
                    return assets.open(path());
                } catch (IOException e) {
                    throw new GdxRuntimeException("Error reading asset: " + path(), e);
                }
            }
        };
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        // Any type but Internal throws here, whereas libGDX's AndroidFiles returns a handle of
        // that type.
        if (type != FileType.Internal) {
            throw new UnsupportedOperationException(type.name());
        }
        return internal(path);
    }

    @Override
    public FileHandle classpath(String path) {
        return getFileHandle(path, FileType.Classpath);
    }

    @Override
    public FileHandle external(String path) {
        return getFileHandle(path, FileType.External);
    }

    @Override
    public FileHandle absolute(String path) {
        return getFileHandle(path, FileType.Absolute);
    }

    @Override
    public FileHandle local(String path) {
        return getFileHandle(path, FileType.Local);
    }

    @Override
    public String getExternalStoragePath() {
        // Always null and unavailable here, whereas libGDX reports the device's storage paths.
        return null;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return false;
    }

    @Override
    public String getLocalStoragePath() {
        return null;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return false;
    }
}
