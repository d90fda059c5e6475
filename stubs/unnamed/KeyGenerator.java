// Stands in for the cloud storage upload SDK's recorder key generator: names the resume record kept
// for an upload of file under key.
package unnamed;

import java.io.File;

public interface KeyGenerator {
    String generateKey(String key, File file);
}
