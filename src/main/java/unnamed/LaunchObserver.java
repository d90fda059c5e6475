package unnamed;

/**
 * Observer of launch records.
 */
public interface LaunchObserver {

    /**
     * Called when a launch starts.
     *
     * @param launchRecord Launch record info.
     */
    void onLaunchStart(LaunchRecord launchRecord);

    /**
     * Called when a launch ends.
     *
     * @param launchRecord Launch record info.
     */
    void onLaunchEnd(LaunchRecord launchRecord);

}
