/*
 * Loads the ffmpeg native library at most once, unless nativeDisabled is set first.
 */
package unnamed;

public class NativeLoader {
  private static boolean nativeLoaded = false;

  public static boolean nativeDisabled = false;

  public synchronized static void loadFfmpeg(){
    if(!nativeLoaded){
      // Set before any check, so later calls do nothing even after a throw.
      nativeLoaded = true;
      if(nativeDisabled){
        System.out.println("Native loading is disabled.");
        return;
      }

      System.loadLibrary("ffmpeg");
    }
  }
}
