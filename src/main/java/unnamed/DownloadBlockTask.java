/*
 * Downloads one byte range of a remote file over HTTP and writes it in place into the shared local
 * file. The range keeps growing until the stream ends or the range runs into the start of another
 * block. The owning MultiThreadDownloader creates each task, runs it on its executor, and reads
 * its start and end to plan new ranges. While writing, run() asks the owner after every chunk how
 * far the range has passed the next block's start. A task stops when its active flag is cleared,
 * whether by itself, by the owner's stopTaskAtOffset or by stop().
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

/**
 * Tasks order by start offset, so the owner's Collections.sort keeps its block list ascending. A
 * block covers the half-open range from start to start plus downloadedLength.
 */
class DownloadBlockTask implements Comparable, Runnable
{
    /**
     * Read directly by the owner and checked before every read in run(). Clearing it ends the read
     * loop after the current chunk.
     */
    boolean active;
    final MultiThreadDownloader owner;
    /**
     * Opened inside run() and closed in its finally block.
     */
    private RandomAccessFile file;
    /**
     * True for blocks started by addDownloadRange on behalf of a requested offset. Together with
     * originOffset, it lets stopTaskAtOffset stop such a block by that requested offset.
     */
    private boolean isInitiative;
    /**
     * Set only for the block the owner's constructor creates at offset 0. That block sizes the
     * file and publishes the file size.
     */
    private boolean isMainTask;
    /**
     * Bytes written from start onward. getEnd derives from it, and the overlap trim in run() can
     * reduce it.
     */
    private long downloadedLength;
    private HttpGet request;
    /**
     * Holds -1 for the main block. Otherwise it is the start argument the caller passed to
     * addDownloadRange.
     */
    private long originOffset;
    private long start;
    
    /**
     * The task begins active, so the owner already treats it as in progress before the executor
     * calls run().
     */
    public DownloadBlockTask(final MultiThreadDownloader downloadLoader, final long start, final boolean config, final boolean isInitiative, final long originOffset) {
        this.owner = downloadLoader;
        this.start = 0L;
        this.downloadedLength = 0L;
        this.active = false;
        this.isMainTask = false;
        this.isInitiative = false;
        this.originOffset = -1L;
        this.start = start;
        this.isMainTask = config;
        this.isInitiative = isInitiative;
        this.originOffset = originOffset;
        this.setActive(true);
    }
    
    @Override
    public int compareTo(final Object another) {
        return this.compareByStart((DownloadBlockTask)another);
    }
    
    public long getStart() {
        return this.start;
    }
    
    public void setStart(final long start) {
        // Keeps the end fixed while moving the start. For example, start 100 with length 50 (end
        // 150) followed by setStart(120) leaves length 30 and end still 150.
        this.downloadedLength -= start - this.start;
        this.start = start;
    }
    
    public long getEnd() {
        return this.start + this.downloadedLength;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    public void setActive(final boolean active) {
        this.active = active;
    }
    
    public boolean isMainTask() {
        return this.isMainTask;
    }
    
    public boolean isInitiative() {
        return this.isInitiative;
    }
    
    public long getOriginOffset() {
        return this.originOffset;
    }
    
    @Override
    public void run() {
        Log.d(MultiThreadDownloader.TAG, "[Thread" + Thread.currentThread().getName() + "] start download file range : " + this.start);
        this.request = new HttpGet(this.owner.getUrl());
        // The range is open-ended from start. The block is not bounded by the request; it is cut
        // off by the overlap check in the read loop.
        this.request.setHeader("Range", "bytes=" + String.valueOf(this.start) + "-");
        this.request.setHeader("User-Agent", "Lavf/56.15.102/Media Center PC");
        HttpResponse httpResponse = null;
        // up to three attempts to execute the request
        int attemptsLeft = 3;
        boolean executed;
        // Every failure type costs one attempt. After three failures httpResponse is still null
        // and the null check below ends the task.
        do {
            try {
                httpResponse = MultiThreadDownloader.getHttpClient().execute(this.request);
                executed = true;
            }
            catch (ClientProtocolException e) {
                --attemptsLeft;
                Log.w(MultiThreadDownloader.TAG, e);
                executed = false;
            }
            catch (IOException e) {
                --attemptsLeft;
                Log.w(MultiThreadDownloader.TAG, e);
                executed = false;
            }
            catch (NullPointerException e) {
                --attemptsLeft;
                Log.w(MultiThreadDownloader.TAG, e);
                executed = false;
            }
            catch (IllegalStateException e) {
                --attemptsLeft;
                Log.w(MultiThreadDownloader.TAG, e);
                executed = false;
            }
        } while (!executed && attemptsLeft > 0);
        final int connectionCount = ((ThreadSafeClientConnManager)MultiThreadDownloader.getHttpClient().getConnectionManager()).getConnectionsInPool();
        Log.d(MultiThreadDownloader.TAG, "ThreadSafeClientConnManager = " + connectionCount);
        // Each early exit follows the same steps: mark the task inactive, call onStop only while
        // the owner is running, then abort the request so its connection is released.
        if (httpResponse == null) {
            Log.w(MultiThreadDownloader.TAG, "httpResponse is null");
            this.setActive(false);
            if (this.owner.running) {
                this.owner.getCallback().onStop();
            }
            try {
                this.abortRequest();
            }
            catch (Exception exception2) {
                Log.w(MultiThreadDownloader.TAG, exception2);
            }
            return;
        }
        try {
            final StatusLine status = httpResponse.getStatusLine();
            if (status == null) {
                Log.w(MultiThreadDownloader.TAG, "statusLine is null");
                this.setActive(false);
                if (this.owner.running) {
                    this.owner.getCallback().onStop();
                }
                try {
                    this.abortRequest();
                }
                catch (Exception exception3) {
                    Log.w(MultiThreadDownloader.TAG, exception3);
                }
                return;
            }
            final int statecode = status.getStatusCode();
            // Only 200 and 206 are accepted. A 200 means the server ignored Range and is sending
            // from byte 0, which fits only a block starting at 0 or the main block. For example, a
            // non-main block at 4096 receiving 200 would otherwise write the file's first bytes at
            // offset 4096.
            if ((statecode != 200 && statecode != 206) || (statecode == 200 && this.start != 0L && !this.isMainTask())) {
                Log.w(MultiThreadDownloader.TAG, "statecode is :" + statecode);
                this.setActive(false);
                if (this.owner.running) {
                    this.owner.getCallback().onStop();
                }
                try {
                    this.abortRequest();
                }
                catch (Exception exception4) {
                    Log.w(MultiThreadDownloader.TAG, exception4);
                }
                return;
            }
            final HttpEntity httpEntity = httpResponse.getEntity();
            if (null == httpEntity) {
                Log.w(MultiThreadDownloader.TAG, "httpEntity is null");
                this.setActive(false);
                if (this.owner.running) {
                    this.owner.getCallback().onStop();
                }
                try {
                    this.abortRequest();
                }
                catch (Exception exception5) {
                    Log.w(MultiThreadDownloader.TAG, exception5);
                }
                return;
            }
            // The owner may have been stopped while the request ran. No onStop is sent here
            // because stopping was already requested.
            if (!this.owner.running) {
                Log.w(MultiThreadDownloader.TAG, "FileDownloadLoader not running");
                this.setActive(false);
                try {
                    this.abortRequest();
                }
                catch (Exception exception6) {
                    Log.w(MultiThreadDownloader.TAG, exception6);
                }
                return;
            }
            if (this.owner.running && this.isMainTask()) {
                this.file = new RandomAccessFile(this.owner.getFilePath(), "rw");
                long fileLengthSpec = 0L;
                // A positive Content-Length is taken as the file size. The main block requests
                // from byte 0, so this is the whole length.
                if (httpEntity.getContentLength() > 0L) {
                    Log.d(MultiThreadDownloader.TAG, "Content-Length : " + fileLengthSpec);
                    fileLengthSpec = httpEntity.getContentLength();
                }
                else {
                    // Otherwise the total after the '/' (character 47) in Content-Range is used,
                    // so "bytes 0-99/1000" gives 1000. If no header has a '/', the size stays 0.
                    final Header[] rangeHeaders = httpResponse.getHeaders("Content-Range");
                    if (rangeHeaders != null) {
                        for (final Header contentRange : rangeHeaders) {
                            if (!TextUtils.isEmpty(contentRange.getValue())) {
                                final int i = contentRange.getValue().indexOf(47);
                                if (i > 0) {
                                    fileLengthSpec = Long.valueOf(contentRange.getValue().substring(i + 1));
                                    break;
                                }
                            }
                        }
                    }
                    Log.d(MultiThreadDownloader.TAG, "Content-Range : " + fileLengthSpec);
                }
                this.file.setLength(fileLengthSpec);
                // Records the main response's status line and all of its headers in the owner's
                // shared debug log.
                this.owner.debugLog.append(status.toString()).append("\n");
                final Header[] headers = httpResponse.getAllHeaders();
                for (final Header header : headers) {
                    this.owner.debugLog.append(header.getName()).append(": ").append(header.getValue()).append("\n");
                }
                this.owner.debugLog.append("\n");
                // Publishes the size that addDownloadRange uses to clip windows and that
                // isFileCacheFinish uses to check completion.
                this.owner.setFileSize(fileLengthSpec);
                Log.d(MultiThreadDownloader.TAG, "mainTask setFileSize : " + fileLengthSpec);
            }
            // Non-main blocks open the file themselves. They set its length only when it is still
            // empty and a size is already known, so an already-sized file is left unchanged.
            if (this.owner.running && this.file == null) {
                this.file = new RandomAccessFile(this.owner.getFilePath(), "rw");
                if (0L == this.file.length() && this.owner.getFileSize() > 0L) {
                    Log.d(MultiThreadDownloader.TAG, "set randomaccessfile length : " + this.owner.getFileSize());
                    this.file.setLength(this.owner.getFileSize());
                }
            }
            final InputStream inputStream = httpEntity.getContent();
            if (null == inputStream) {
                Log.w(MultiThreadDownloader.TAG, "inputStream is null");
                this.setActive(false);
                if (this.owner.running) {
                    this.owner.getCallback().onStop();
                }
                try {
                    if (this.file != null) {
                        this.file.close();
                    }
                }
                catch (Exception exception7) {
                    Log.w(MultiThreadDownloader.TAG, exception7);
                }
                try {
                    this.abortRequest();
                }
                catch (Exception exception8) {
                    Log.w(MultiThreadDownloader.TAG, exception8);
                }
                return;
            }
            this.file.seek(this.start);
            // The file is written in chunks of up to 128 KiB (131072 bytes). downloadedLength
            // grows by each chunk as it is written.
            final byte[] bytes = new byte[131072];
            while (this.isActive()) {
                final int len = inputStream.read(bytes);
                if (len == -1) {
                    break;
                }
                this.file.write(bytes, 0, len);
                this.downloadedLength += len;
                // stop once this block runs into the start of another block
                final long overlap = MultiThreadDownloader.calcOverlapOf(this.owner, this, this.start, this.downloadedLength);
                // Trims the length back to the neighbour's start so this block ends exactly where
                // the next begins. For example, start 0, 131072 bytes written and a neighbour at
                // 100000 give an overlap of 31072 and a length of 100000. An exact touch returns
                // 0, which does not stop the loop.
                if (overlap > 0L) {
                    this.downloadedLength -= overlap;
                    Log.w(MultiThreadDownloader.TAG, "\u6700\u7ec8\u5b8c\u6210\u533a\u95f4\uff1a[" + this.start + "--" + (this.start + this.downloadedLength) + "]");
                    this.setActive(false);
                }
            }
            Log.d(MultiThreadDownloader.TAG, "====download file finish range====: " + this.start);

        }
        catch (IOException e) {
            Log.w(MultiThreadDownloader.TAG, e);
            if (this.owner.running) {
                this.owner.getCallback().onStop();
            }
        }
        catch (Exception e) {
            // other failures end the task silently; cleanup still runs below
        }
        finally {
            // Runs on every path out of the transfer: the task is deactivated, the request is
            // aborted to release its pooled connection, and the file is closed.
            this.setActive(false);
            try {
                this.abortRequest();
            }
            catch (Exception exception9) {
                Log.w(MultiThreadDownloader.TAG, exception9);
            }
            try {
                if (this.file != null) {
                    this.file.close();
                }
            }
            catch (IOException e2) {
                Log.w(MultiThreadDownloader.TAG, e2);
            }
        }
    }
    
    /**
     * Failures while aborting are logged and swallowed so that cleanup code calling this never
     * throws from here.
     */
    private void abortRequest() {
        try {
            if (this.request != null) {
                this.request.abort();
            }
        }
        catch (Exception e) {
            Log.w(MultiThreadDownloader.TAG, e);
        }
    }
    
    /**
     * Returns 1, -1 or 0 as this start is greater than, less than or equal to the other block's
     * start.
     */
    public int compareByStart(final DownloadBlockTask another) {
        int result = 0;
        if (this.start > another.getStart()) {
            result = 1;
        }
        else if (this.start != another.getStart() && this.start < another.getStart()) {
            result = -1;
        }
        return result;
    }
}
