/*
 * Plain record of one session's id and its start and end times, written into uploads by
 * LogEntity.toBytes.
 */
package unnamed;

public final class Session2
{
	public String sessionId;
	public long startTime;
	public long endTime;
	/**
	 * Set to 0 here; neither toBytes nor toString reads it.
	 */
	public int sequence;
	
	public Session2() {
		this.sequence = 0;
	}
	
	@Override
	public final String toString() {
		return "{session_id='" + this.sessionId + '\'' + ", start_time=" + this.startTime + ", end_time=" + this.endTime + '}';
	}
}
