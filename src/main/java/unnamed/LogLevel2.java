/*
 * Log levels in rising verbosity; isAtLeast compares declaration order, so
 * VERBOSE.isAtLeast(ERROR) is true.
 */
package unnamed;

public enum LogLevel2 {
  NONE,
  ERROR,
  WARNING,
  INFO,
  DEBUG,
  VERBOSE;

  public static LogLevel2 level = VERBOSE;

  public boolean isAtLeast(final LogLevel2 other){
    return this.compareTo(other) >= 0;
  }
}
