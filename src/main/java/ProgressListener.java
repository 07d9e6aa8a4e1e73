/** Told how many bytes a stream has read so far. */
public interface ProgressListener {
	/**
	 * Each call carries the cumulative count, so the last call gives the total.
	 */
	public void onProgress(int bytesRead);
}
