/*
 * add appends a task and starts a worker if none is running. The worker takes tasks from the front
 * and clears worker under the lock when it finds the list empty, so the next add starts a new one.
 */
import java.util.Vector;

/** Runs tasks in order on one worker thread, which ends when the queue is empty. */
final class TaskQueue implements Runnable {
	private static final TaskQueue instance = new TaskQueue();
	private final Vector tasks = new Vector();
	private Thread worker;

	static TaskQueue getInstance() {
		return instance;
	}

	synchronized void add(Runnable task) {
		tasks.addElement(task);
		if (worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}

	public void run() {
		while (true) {
			Runnable task;
			synchronized (this) {
				if (tasks.isEmpty()) {
					worker = null;
					return;
				}
				task = (Runnable) tasks.elementAt(0);
				tasks.removeElementAt(0);
			}
			try {
				// Runs outside the lock so add never waits on a task. A task that throws is
				// printed and the next one still runs.
				task.run();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
