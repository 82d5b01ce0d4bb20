package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for videocache's HttpProxyCacheServer (com.danikula.videocache, not served here): no
 * proxy; a URL that has been fetched into the cache folder is handed back as that file, any other
 * is handed back as it is and fetched into the cache in the background for the next time.
 */
public class HttpProxyCacheServer {

    private final File cacheDir;
    private final Set<String> fetching = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        // Cached files are never evicted here, unlike videocache, whose default keeps the cache
        // under a total size by removing the least recently used files.
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        File cached = new File(cacheDir, name(url));
        if (cached.isFile()) {
            return Uri.fromFile(cached).toString();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            fetch(url, cached);
        }
        return url;
    }

    /** the cache file's name: the MD5 of the URL */
    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void fetch(final String url, final File target) {
        synchronized (fetching) {
            if (!fetching.add(url)) {
                return;
            }
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(target.getPath() + ".download");
                try {
                    cacheDir.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                        part.renameTo(target);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    part.delete();
                } finally {
                    synchronized (fetching) {
                        fetching.remove(url);
                    }
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
