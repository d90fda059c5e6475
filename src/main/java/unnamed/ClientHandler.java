/*
 * Serves one local proxy connection for a video being cached. run first parses the request line
 * plus its Range and User-Agent headers, and records the range start. writeResponse then sends the
 * loader's stored response headers, rewritten for that start. After that it streams the cache file
 * in 64 KiB chunks, each only once the loader accepts the range. Shared state is reached through
 * the server: the running flag, loader, cache path and callback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.StringTokenizer;

import org.apache.http.HttpRequest;
import org.apache.http.ProtocolVersion;
import org.apache.http.message.BasicHttpRequest;

class ClientHandler implements Runnable {

    final ProxyServer server;

    /**
     * ProxyServer.stop closes this socket from another thread, which makes a blocked write here
     * fail and end the stream.
     */
    Socket socket;

    private HttpRequest request;

    public ClientHandler(ProxyServer server, Socket client) {
        this.server = server;
        this.rangeStart = 0;
        this.bytesSent = 0;
        this.socket = client;
    }

    /**
     * readRequest must come first because it sets rangeStart, which writeResponse uses. When there
     * is no request line or reading fails, nothing is written.
     */
    public void run() {
        this.request = readRequest(socket);

        if (request != null) {
            writeResponse(this.socket);
        }
    }

    /**
     * Header names are matched case-insensitively, but only with exactly one space after the
     * colon. The method returns null when the stream has no first line or an IOException occurs.
     */
    private HttpRequest readRequest(Socket client) {
        HttpRequest ret = null;
        BufferedReader reader = null;
        String line;
        String firstLine = null;
        String range = null;
        String userAgent = null;
        boolean rangeHeader = false;
        boolean hasUserAgent = false;
        try {
            InputStream is = client.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is), 1024);

            firstLine = reader.readLine();
            Log.d(ProxyServer.TAG, "=============readIjkRequest==============");
            while (true) {
                line = reader.readLine();
                Log.d(ProxyServer.TAG, "line:" + line);
                //Get first Index's range info
                if (line != null && line.toLowerCase().startsWith("range: ")) {
                    range = line.substring("range: ".length());
                    rangeHeader = true;
                }
                if (line != null && line.toLowerCase().startsWith("user-agent: ")) {
                    userAgent = line.substring("user-agent: ".length());
                    hasUserAgent = true;
                }

                // Reading stops early once both wanted headers are found, so later header lines
                // stay unread.
                if (rangeHeader && hasUserAgent) {
                    break;
                }

                // A null line (end of stream), a blank line (end of headers), or no buffered input
                // ends the loop. Input that has not arrived yet is therefore not waited for.
                if (TextUtils.isEmpty(line) || reader.ready() == false) {
                    break;
                }
            }
            Log.d(ProxyServer.TAG, "=============readIjkRequest==============");
            if (firstLine == null) {
                return ret;
            }
            StringTokenizer st = new StringTokenizer(firstLine);
            String method = st.nextToken();
            String uri = st.nextToken();
            String realUri = uri.substring(1);
            // The protocol version is fixed at HTTP/1.1 whatever the client sent.
            HttpRequest request = new BasicHttpRequest(method, realUri,
                    new ProtocolVersion("HTTP", 1, 1));
            if (range != null) {
                request.addHeader("Range", range);
                // Keeps the start of a "bytes=START-END" value, e.g. "bytes=500-999" gives 500; a
                // malformed or suffix value leaves the start at 0 and the whole file is served.
                try {
                    this.rangeStart = Long.parseLong(range.substring("bytes=".length(),
                            range.contains("-") ? range.indexOf('-') : range.length()));
                } catch (NumberFormatException e) {
                    this.rangeStart = 0;
                }
            }
            if (userAgent != null) {
                request.addHeader("User-Agent", userAgent);
            }

            ret = request;
        } catch (IOException e) {
            // reading the request failed - no request is returned
        }

        return ret;
    }

    /**
     * Writes the header block and then the file bytes from rangeStart onward. It always closes the
     * stream, socket and file in the finally block.
     */
    private void writeResponse(Socket client) {
        OutputStream output = null;
        StringBuffer httpString = new StringBuffer();
        RandomAccessFile video = null;
        int localCount = 0;
        // get response message
        while (this.server.running && this.server.loader.getFileSize() < 0 && localCount < 10) {
            localCount++;
            try {
                Log.d(ProxyServer.TAG, "loader file is not create wait 100ms");
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Log.w(ProxyServer.TAG, e);
            }
        }
        // With no range offset, the loader's recorded headers are sent unchanged.
        if (this.rangeStart == 0) {
            httpString.append(this.server.loader.debugLog.toString());
        } else {
            // For start 500 and file size 10000, "bytes 0-9999/10000" becomes "bytes
            // 500-9999/10000" and Content-Length becomes 9500. The lines are joined again with
            // "\n", and a blank line ends the header block.
            String[] headerList = this.server.loader.debugLog.toString().split("\n");
            for (String headerLine : headerList) {
                if (headerLine.contains("Content-Range")) {
                    headerLine = headerLine.replace("0-", this.rangeStart + "-");
                } else if (headerLine.contains("Content-Length")) {
                    // Keeps the first 15 characters, which is "Content-Length:" only when the
                    // header begins the line. The new length follows with no space.
                    headerLine = headerLine.substring(0, ("Content-Length:").length()) +
                            String.valueOf(this.server.loader.getFileSize() - this.rangeStart);
                }
                httpString.append(headerLine).append("\n");
            }
            httpString.append("\n");
        }
        Log.d(ProxyServer.TAG, "=========================================");
        Log.d(ProxyServer.TAG, httpString.toString());
        Log.d(ProxyServer.TAG, "=========================================");
        try {
            output = client.getOutputStream();
            // getBytes uses the platform default charset.
            byte[] headerBytes = httpString.toString().getBytes();
            output.write(headerBytes, 0, headerBytes.length);
            output.flush();

            int offset;
            byte[] read_bytes = new byte[1024 * 64];
            // The cache file is the same one the loader fills. Reading starts at the requested
            // offset, so bytes sent line up with the Range start.
            video = new RandomAccessFile(this.server.cachePath, "rw");
            video.seek(this.rangeStart);
            while (this.server.running) {
                // Polls every 100 ms with the range start, the bytes already sent and the buffer
                // size until the loader returns true or the server stops. Only then is the next
                // chunk read.
                while (this.server.running && !this.server.loader.addDownloadRange(this.rangeStart, this.bytesSent, read_bytes.length)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Log.w(ProxyServer.TAG, e);
                    }
                }
                // Notifies the callback once per chunk with an empty string.
                this.server.callback.onData("");
                // read may return fewer bytes than the buffer holds, so bytesSent grows by the
                // actual count.
                offset = video.read(read_bytes, 0, read_bytes.length);
                if (offset > -1) {
                    output.write(read_bytes, 0, offset);
                    output.flush();
                    this.bytesSent += offset;
                } else {
                    Log.w(ProxyServer.TAG, "write file end : " + this.bytesSent);
                    break;
                }
            }
        } catch (IOException e) {
            // A broken or closed client socket lands here. The loader is told to stop the task
            // tied to this range start.
            this.server.loader.stopTaskAtOffset(this.rangeStart);
            Log.w(ProxyServer.TAG, "IOException in socket range : " + this.rangeStart);
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (client != null) {
                    client.close();
                }
                if (video != null) {
                    video.close();
                }
            } catch (IOException e) {
                Log.w(ProxyServer.TAG, e);
            }
        }
    }

    /**
     * start offset requested by the Range header
     */
    private long rangeStart;

    /**
     * total bytes sent
     */
    private long bytesSent;

}
