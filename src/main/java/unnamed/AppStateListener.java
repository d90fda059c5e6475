/*
 * Callbacks that ObservableSubject dispatches when the app starts, stops or exits.
 */
package unnamed;

public interface AppStateListener
{
	void onStart();
	
	void onStop();
	
	void onExit();
}
