package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public interface RequestExecutor {

	/**
	 * One fixed pool of 50 threads is shared by every implementer. Tasks beyond that queue without
	 * bound.
	 */
	public final static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
			.newFixedThreadPool(50);

}
