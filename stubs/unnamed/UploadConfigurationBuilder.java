// Stands in for the cloud storage upload SDK's Configuration.Builder: the setters the app calls, then
// build().
package unnamed;

import java.net.Proxy;

public final class UploadConfigurationBuilder {
    int chunkSize = 256 * 1024;
    int blockSize = 4 * 1024 * 1024;
    int retryMax = 3;
    int timeoutSeconds = 60;
    Proxy proxy;
    FileRecorder recorder;
    KeyGenerator keyGenerator;
    Zone zone;

    public UploadConfigurationBuilder setChunkSize(int size) {
        chunkSize = size;
        return this;
    }

    public UploadConfigurationBuilder setBlockSize(int size) {
        blockSize = size;
        return this;
    }

    public UploadConfigurationBuilder setRetryMax(int times) {
        retryMax = times;
        return this;
    }

    /** In seconds; used for both connecting and reading the answer. */
    public UploadConfigurationBuilder setTimeout(int seconds) {
        timeoutSeconds = seconds;
        return this;
    }

    public UploadConfigurationBuilder setProxy(Proxy proxy) {
        this.proxy = proxy;
        return this;
    }

    public UploadConfigurationBuilder setRecorder(FileRecorder recorder, KeyGenerator keyGenerator) {
        this.recorder = recorder;
        this.keyGenerator = keyGenerator;
        return this;
    }

    public UploadConfigurationBuilder setZone(Zone zone) {
        this.zone = zone;
        return this;
    }

    public UploadConfiguration build() {
        return new UploadConfiguration(this);
    }
}
