/*
 * One background thread drains an unbounded queue, so tasks run strictly in posting order and
 * never overlap. start and stop are synchronized on the instance. post only touches the
 * thread-safe queue, so any thread may call it.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs posted tasks one after another on a worker thread. Tasks posted before start wait for it;
 * stop ends the worker after the task it is running.
 */
public class UserStoreImpl implements TaskQueue {
	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
	private Thread worker;

	@Override
	public synchronized void start() {
		// A second start while a worker exists does nothing, so only one worker takes tasks from
		// the queue.
		if (worker != null) {
			return;
		}
		worker = new Thread("UserStore") {
			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						// Only a RuntimeException from a task is caught; anything else thrown ends
						// the worker thread.
						Runnable task = tasks.take();
						try {
							task.run();
						} catch (RuntimeException e) {
							// one failed task does not stop the queue
							e.printStackTrace();
						}
					}
				} catch (InterruptedException e) {
					// stopped
				}
			}
		};
		// As a daemon, the worker does not keep the process alive.
		worker.setDaemon(true);
		worker.start();
	}

	@Override
	public void post(Runnable task) {
		if (task != null) {
			tasks.add(task);
		}
	}

	@Override
	public synchronized void stop() {
		if (worker != null) {
			// Tasks still waiting in the queue stay there and are run by the next worker that
			// start creates.
			worker.interrupt();
			worker = null;
		}
	}
}
