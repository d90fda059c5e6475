/*
 * Starts whichever animator SlideTextHelper.showAnimator holds when run, since it reads that
 * static field each time.
 */
package unnamed;

final class ShowAnimationRunnable implements Runnable {

  ShowAnimationRunnable() {
    super();
  }

  @Override
  public void run() {
    SlideTextHelper.showAnimator.start();
  }
}
