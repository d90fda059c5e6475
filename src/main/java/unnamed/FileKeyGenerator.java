/*
 * Keys upload records by the given key, joined to the file's absolute path with "||".
 */
package unnamed;

import java.io.File;

final class FileKeyGenerator implements KeyGenerator {
  @Override
  public String generateKey(String key, File file) {
    return key + "||" + file.getAbsolutePath();
  }
}
