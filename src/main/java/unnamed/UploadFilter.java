/*
 * Lets the caller approve or reject a batch before UploadThread serializes and sends it.
 */
package unnamed;

public interface UploadFilter
{
	/**
	 * Returning false drops the batch and clears the uploading mark.
	 */
	boolean accept(LogEntity p0);
}
