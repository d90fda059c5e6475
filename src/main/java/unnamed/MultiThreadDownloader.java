/*
 * Coordinates parallel ranged downloads of one URL into one local file. The constructor starts a
 * main block at offset 0. Each addDownloadRange call checks a requested byte window and decides
 * whether existing blocks already cover it, an active block will soon reach it, or a new block
 * must start there. Block tasks share the blockTasks list, kept sorted by start, and the running
 * flag, and they call calcOverlap while writing so each stops at the next block's start. stop()
 * deactivates every block and keeps the file only if isFileCacheFinish finds the blocks reach
 * fileSize without gaps; otherwise the file is deleted.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class MultiThreadDownloader
{
    static final String TAG;
    /**
     * One client is shared by all downloader instances. getHttpClient creates it lazily.
     */
    private static DefaultHttpClient sHttpClient;
    private ArrayList<DownloadBlockTask> blockTasks;
    private final ExecutorService executor;
    private String filePath;
    /**
     * Holds -1 until the main block publishes the size from its response. Checks that need a known
     * size test for a value of at least 0.
     */
    private long fileSize;
    private ProxyCallback callback;
    /**
     * Block tasks read this flag to decide whether a failure is reported through onStop.
     */
    boolean running;
    private String url;
    /**
     * A StringBuffer is used because block tasks on executor threads append to it.
     */
    public StringBuffer debugLog;
    
    static {
        TAG = MultiThreadDownloader.class.getSimpleName();
        MultiThreadDownloader.sHttpClient = null;
    }
    
    /**
     * Gives block tasks access to the private calcOverlap.
     */
    static long calcOverlapOf(final MultiThreadDownloader downloader, final DownloadBlockTask task, final long start, final long downloaded) {
        return downloader.calcOverlap(task, start, downloaded);
    }
    
    /**
     * running is set before the main block is submitted, so the block sees the downloader as
     * running when it checks.
     */
    public MultiThreadDownloader(final String url, final String filePath, final ProxyCallback callback) {
        this.running = false;
        this.fileSize = -1L;
        this.blockTasks = new ArrayList<DownloadBlockTask>();
        this.executor = Executors.newCachedThreadPool();
        this.debugLog = new StringBuffer();
        this.running = true;
        this.setUrl(url);
        this.setFilePath(filePath);
        this.setCallback(callback);
        final DownloadBlockTask addedTask = new DownloadBlockTask(this, 0L, true, false, -1L);
        this.blockTasks.add(addedTask);
        this.executor.execute(addedTask);
    }
    
    /**
     * Synchronized on the class so only one client is built. The pool allows 20 connections in
     * total and 20 per route, waits 5 s for a pooled connection, 10 s to connect and 60 s between
     * reads.
     */
    static synchronized DefaultHttpClient getHttpClient() {
        if (MultiThreadDownloader.sHttpClient == null) {
            final BasicHttpParams params = new BasicHttpParams();
            ConnManagerParams.setMaxTotalConnections(params, 20);
            ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20));
            ConnManagerParams.setTimeout(params, 5000L);
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 60000);
            final SchemeRegistry connReg = new SchemeRegistry();
            connReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            connReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            final ThreadSafeClientConnManager connMgr = new ThreadSafeClientConnManager(params, connReg);
            MultiThreadDownloader.sHttpClient = new DefaultHttpClient(connMgr, params);
        }
        return MultiThreadDownloader.sHttpClient;
    }
    
    /**
     * The window runs from start + len to that value plus cache, clipped to fileSize once it is
     * known. For example, start 1000, len 200 and cache 500 give the window 1200..1700. The result
     * is true when existing data already covers the window and false when a block is pending or
     * has just been started.
     */
    public synchronized boolean addDownloadRange(final long start, final long len, final long cache) {
        long thistart = start + len;
        long thisend = thistart + cache;
        if (this.getFileSize() >= 0L && thisend > this.getFileSize()) {
            thisend = this.getFileSize();
        }
        synchronized (this.blockTasks) {
            final int count = this.blockTasks.size();
            for (int i = 0; i < count; ++i) {
                final DownloadBlockTask task = this.blockTasks.get(i);
                // First case: one block fully contains the window. If that block has finished
                // short of the file end and no block starts at its end, a new block is started
                // there to continue sequentially.
                if (task.getStart() <= thistart && thisend <= task.getEnd()) {
                    if (!task.isActive() && task.getEnd() < this.getFileSize()) {
                        boolean isContainFlag = true;
                        this.blockTasks.size();
                        for (int j = 0; j < count; ++j) {
                            if (this.blockTasks.get(j).getStart() == task.getEnd()) {
                                isContainFlag = false;
                            }
                        }
                        if (isContainFlag) {
                            Log.w(MultiThreadDownloader.TAG, "\u5b8c\u5168\u843d\u5728\u5df2\u4e0b\u533a\u95f4\uff0c\u987a\u5e8f\u8865\u9f50\u540e\u7eed \uff1a" + String.valueOf(task.getEnd()));
                            this.startBlockTask(task.getEnd(), true, start);
                        }
                    }
                    return true;
                }
                // Second case: the window starts inside a block but extends past its end. An
                // active block will grow into the rest, so the method returns false. Otherwise the
                // window start moves to the block's end and the remaining blocks are checked
                // against that shifted window.
                if (task.getStart() <= thistart && thistart < task.getEnd() && task.getEnd() < thisend) {
                    if (thisend > this.getFileSize() && task.getEnd() == this.getFileSize()) {
                        Log.w(MultiThreadDownloader.TAG, "\u6587\u4ef6\u5df2\u7ecf\u4e0b\u8f7d\u5b8c");
                        return true;
                    }
                    if (task.isActive()) {
                        return false;
                    }
                    final long initialStart = task.getEnd();
                    Log.w(MultiThreadDownloader.TAG, "\u90e8\u5206\u6570\u636e\u5b58\u5728\u533a\u95f4\uff0c\u8d85\u51fa\u90e8\u5206\u5927\u5c0f " + String.valueOf(thisend - initialStart) + "  \u6587\u4ef6\u8bf7\u6c42start: " + thistart + "   \u8d85\u51fa\u90e8\u5206start: " + initialStart + "   \u8d85\u51fa\u90e8\u5206end : " + thisend);
                    thistart = initialStart;
                    for (final DownloadBlockTask targetTask : this.blockTasks) {
                        if (targetTask.getStart() <= initialStart && thisend <= targetTask.getEnd()) {
                            Log.w(MultiThreadDownloader.TAG, "\u6709\u533a\u95f4\u8fde\u7eed\u8986\u76d6\uff0c\u7ee7\u7eed\uff01");
                            return true;
                        }
                    }
                }
            }
        }
        // No block covers the window. Finished blocks lying wholly inside it are dropped because
        // the new block will download that span again.
        synchronized (this.blockTasks) {
            Log.w(MultiThreadDownloader.TAG, "\u6ca1\u6709\u8fde\u7eed\u533a\u95f4\u8986\u76d6\uff0c\u6e05\u9664\u8d85\u51fa\u90e8\u5206\u5185\u7684\u788e\u7247");
            final Iterator<DownloadBlockTask> taskIterator = this.blockTasks.iterator();
            while (taskIterator.hasNext()) {
                final DownloadBlockTask task2 = taskIterator.next();
                if (thistart <= task2.getStart() && task2.getEnd() <= thisend && !task2.isActive()) {
                    Log.w(MultiThreadDownloader.TAG, "\u53d1\u73b0\u5e76\u5220\u9664\u8fde\u63a5\u533a\u95f4\u5185\u788e\u7247\uff1a" + task2.getStart() + "--" + task2.getEnd());
                    taskIterator.remove();
                }
                // A block that starts inside the window but extends past it has its start moved to
                // the window end. Its end stays where its data ends (setStart shortens its length).
                if (thistart <= task2.getStart() && task2.getStart() < thisend && task2.getEnd() > thisend) {
                    Log.w(MultiThreadDownloader.TAG, "\u5f3a\u884c\u4fee\u6539\u4e0d\u5b8c\u5168\u788e\u7247\uff1a" + task2.getStart() + "  \u4e3a  : " + thisend);
                    task2.setStart(thisend);
                }
            }
        }
        // Third step: an active block at or before the window start whose end is at most 512 KiB
        // (524288 bytes) short of it will arrive soon, so no block is started. For example, an end
        // of 1000000 and a window start of 1400000 waits.
        final Iterator<DownloadBlockTask> iterator = this.blockTasks.iterator();
        DownloadBlockTask task3;
        while (iterator.hasNext()) {
            task3 = iterator.next();
            // an active task close enough before the start will reach it soon
            if (task3.active && task3.getStart() <= thistart && task3.getEnd() + 524288L >= thistart) {
                Log.w(MultiThreadDownloader.TAG, "\u65e0\u4ea4\u96c6\uff0c\u8ddd\u79bb\u8fd1\u7b49\u5f85 : " + thistart);
                return false;
            }
        }
        // originOffset is the caller's start, so a later stopTaskAtOffset with that same offset
        // stops this block.
        this.startBlockTask(thistart, true, start);
        return false;
    }
    
    /**
     * Refuses to start a second block at an existing start. The list is re-sorted after each
     * addition so blocks stay ordered by start. Returns whether a block was started.
     */
    private synchronized boolean startBlockTask(final long start, final boolean isInitiative, final long originOffset) {
        boolean result = true;
        for (int i = 0; i < this.blockTasks.size(); ++i) {
            final DownloadBlockTask task = this.blockTasks.get(i);
            if (start == task.getStart()) {
                result = false;
            }
        }
        if (result) {
            Log.d(MultiThreadDownloader.TAG, "addThreadDownloadTask  : " + start);
            final DownloadBlockTask addedTask = new DownloadBlockTask(this, start, false, isInitiative, originOffset);
            this.blockTasks.add(addedTask);
            Collections.sort(this.blockTasks);
            this.executor.execute(addedTask);
        }
        return result;
    }
    
    /**
     * Finds, in list order, the first other block whose start lies after this start and at or
     * before this end. It returns how far past that start this block has written, for example
     * start 0, 150 bytes written and a block at 100 give 50. Returns -1 when no such block exists.
     */
    private synchronized long calcOverlap(final DownloadBlockTask task, final long start, final long downloaded) {
        long overlap = -1L;
        for (final DownloadBlockTask blockTask : this.blockTasks) {
            if (blockTask != task && start < blockTask.getStart() && start + downloaded >= blockTask.getStart()) {
                Log.d(MultiThreadDownloader.TAG, "isSingleThreadDownloadComplete find : " + blockTask.getStart());
                overlap = start + downloaded - blockTask.getStart();
                return overlap;
            }
        }
        return overlap;
    }
    
    /**
     * Both checks run for every block, so a block is stopped either by its own start or by the
     * requested offset it was started for.
     */
    public synchronized void stopTaskAtOffset(final long offset) {
        Log.d(MultiThreadDownloader.TAG, "mThreadDownloadBlockStates.size : " + this.blockTasks.size() + " want to Stop the range : " + offset);
        for (final DownloadBlockTask task : this.blockTasks) {
            if (offset == task.getStart()) {
                Log.w(MultiThreadDownloader.TAG, "stopThreadDownloadTask by socket : " + offset);
                task.setActive(false);
            }
            if (task.isInitiative() && task.getOriginOffset() == offset) {
                Log.w(MultiThreadDownloader.TAG, "stopThreadDownloadTask by initivative : " + offset);
                task.setActive(false);
            }
        }
    }
    
    /**
     * running is cleared before the blocks are deactivated, so blocks that stop after this do not
     * report onStop. Each deactivated block finishes its current chunk.
     */
    public void stop() {
        Log.d(MultiThreadDownloader.TAG, "stop");
        this.running = false;
        for (final DownloadBlockTask task : this.blockTasks) {
            task.setActive(false);
        }
        final long time = System.currentTimeMillis();
        if (this.isFileCacheFinish()) {
            Log.d(MultiThreadDownloader.TAG, "Download file success mUrl : " + this.url + "  mFileSize : " + this.getFileSize());
            if (this.callback != null) {
                this.callback.onData("video_downloaded");
            }
        }
        else {
            Log.d(MultiThreadDownloader.TAG, "Download file fail mUrl : " + this.url + "  mFileSize : " + this.getFileSize());
            final File file = new File(this.filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        Log.d(MultiThreadDownloader.TAG, "stop use time : " + String.valueOf(System.currentTimeMillis() - time));
    }
    
    /**
     * Sorts by start, then requires each block to reach the next one's start and the last block to
     * end exactly at fileSize. For example, [0-100],[100-250] with size 250 gives true, while
     * [0-90],[100-250] gives false. An empty list gives true.
     */
    public synchronized boolean isFileCacheFinish() {
        Log.d(MultiThreadDownloader.TAG, "--isFileCacheFinish--");
        Collections.sort(this.blockTasks);
        for (final DownloadBlockTask task : this.blockTasks) {
            Log.d(MultiThreadDownloader.TAG, "checkFileCache :  [" + task.getStart() + "--" + task.getEnd() + "]");
        }
        for (int i = 0; i < this.blockTasks.size(); ++i) {
            if (i == this.blockTasks.size() - 1) {
                if (this.blockTasks.get(i).getEnd() != this.getFileSize()) {
                    return false;
                }
            }
            else if (this.blockTasks.get(i).getEnd() < this.blockTasks.get(i + 1).getStart()) {
                return false;
            }
        }
        return true;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public void setUrl(final String url) {
        this.url = url;
    }
    
    public String getFilePath() {
        return this.filePath;
    }
    
    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }
    
    public long getFileSize() {
        return this.fileSize;
    }
    
    public void setFileSize(final long fileSize) {
        Log.d(MultiThreadDownloader.TAG, "===setFileSize : " + fileSize);
        this.fileSize = fileSize;
    }
    
    public ProxyCallback getCallback() {
        return this.callback;
    }
    
    public void setCallback(final ProxyCallback callback) {
        this.callback = callback;
    }
}
