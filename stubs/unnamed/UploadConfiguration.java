// Stands in for the cloud storage upload SDK's Configuration, made by UploadConfigurationBuilder.
// This stand-in sends each file as one form upload to the zone's up_host, so chunk and block sizes,
// retries and the recorder are kept but not used.
package unnamed;

import java.net.Proxy;

public final class UploadConfiguration {
    final int chunkSize;
    final int blockSize;
    final int retryMax;
    final int timeoutSeconds;
    final Proxy proxy;
    final FileRecorder recorder;
    final KeyGenerator keyGenerator;
    final Zone zone;

    UploadConfiguration(UploadConfigurationBuilder b) {
        chunkSize = b.chunkSize;
        blockSize = b.blockSize;
        retryMax = b.retryMax;
        timeoutSeconds = b.timeoutSeconds;
        proxy = b.proxy;
        recorder = b.recorder;
        keyGenerator = b.keyGenerator;
        zone = b.zone;
    }
}
