/*
 * Local HTTP proxy that caches one video URL. The constructor names the cache file from the URL's
 * MD5, creates the downloader, binds a loopback server socket on a free port, and starts
 * ListenerTask. ListenerTask hands each connection to a ClientHandler that streams from the cache
 * file. The running flag, client list, loader and cache path are shared with those threads. stop
 * clears running, closes client sockets and stops the loader.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频缓存服务器
 * port: 默认为随机端口，建立http服务端，用来映射实际视频链接
 * running: 当前服务器运行状态
 * executor: 可重用线程池
 * clients: 连接client队列
 * listenerThread: 监听连接的Thread
 */
public class ProxyServer {

    /**
     * Log tag shared by ListenerTask and ClientHandler.
     */
    static final String TAG = ProxyServer.class.getSimpleName();

    private int port = 0;

    /**
     * Read by the accept loop and every streaming loop, and set false in stop.
     */
    boolean running = false;

    ServerSocket serverSocket;

    /**
     * A cached pool gives each concurrent client its own thread and reuses idle ones.
     */
    final ExecutorService executor = Executors.newCachedThreadPool();

    ArrayList<ClientHandler> clients = new ArrayList<ClientHandler>();

    private Thread listenerThread = null;

    ProxyCallback callback = null;

    /**
     * The cache directory plus the 32-character MD5 of the URL, so the same URL always maps to the
     * same file.
     */
    String cachePath;

    /**
     * Static, so the last created server overwrites it, and stop resets it to an empty string.
     */
    private static String cacheKey;

    MultiThreadDownloader loader;

    /**
     * running is set before the listener thread starts, or its loop would exit at once. The loader
     * is created before the socket so that handlers always find it.
     */
    public ProxyServer(Context c, String url, ProxyCallback callback) {
        Log.d(TAG, "create HttpServier from mUrl : " + url);
        this.running = true;
        this.callback = callback;
        this.cachePath = StoragePaths3.getCacheDir(c) + File.separator + md5(url);
        cacheKey = md5(url);
        this.loader = new MultiThreadDownloader(url, this.cachePath, this.callback);

        // listen point
        try {
            this.serverSocket = new ServerSocket(this.port, 0, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
            this.serverSocket.setSoTimeout(2000);
            // The real port is read back. If binding failed, getPort still returns 0.
            this.port = this.serverSocket.getLocalPort();
            this.listenerThread = new Thread(new ListenerTask(this, c), "thread-httpserver-listener");
            this.listenerThread.start();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getPort() {
        return this.port;
    }

    /**
     * Returns null only when MD5 is unavailable. The hex form is always 32 lowercase characters.
     */
    public static String md5(String s) {
        MessageDigest digest;
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Each byte is written as two nibbles so leading zeros survive: 0x0A gives "0a"
                // instead of "a". Masking first stops sign extension, so byte -1 gives "f" then
                // "f".
                hexString.append(Integer.toHexString((aMessageDigest & 0xF0) >> 4));
                hexString.append(Integer.toHexString((aMessageDigest & 0x0F) >> 0));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * closes all client sockets and stops the loader
     */
    public void stop() {
        Log.d(TAG, "stop start");
        long start = System.currentTimeMillis();
        // Clearing running first lets the listener and streaming loops exit. Closing sockets then
        // makes blocked handler writes fail.
        this.running = false;
        synchronized (this.clients) {
            int l = this.clients.size();
            for (int i = 0; i < l; i++) {
                ClientHandler c = this.clients.get(i);
                if (c != null) {
                    try {
                        this.clients.get(i).socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.clients.clear();
        }

        cacheKey = "";
        this.loader.stop();
        long time = System.currentTimeMillis() - start;
        Log.d(TAG, "stop use time : " + String.valueOf(time));
    }

}
