/*
 * Runs Runnables on three thread pools, each backed by a PriorityBlockingQueue ordered by
 * TaskComparator. Once a pool's core threads are busy, the highest-priority waiting task runs
 * next. Each execute method wraps its Runnable in a PrioritizedTask, which the comparator needs
 * for every queued item, and drops it silently if the pool is shut down. getInstance creates the
 * shared object on first use. shutdownAll stops all three pools and clears it, so the next
 * getInstance builds new pools.
 */
package com.zhihu.matisse.udiao.util;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadTask {
	public final int secondaryPoolSize = 5;
	public final int primaryPoolSize = 3;
	public final int dynamicPoolSize = 10;
	public ThreadPoolExecutor secondaryExecutor;
	public ThreadPoolExecutor primaryExecutor;
	public ThreadPoolExecutor dynamicExecutor;
	public Comparator<PrioritizedTask> taskComparator;
	public PriorityBlockingQueue primaryQueue;
	public PriorityBlockingQueue secondaryQueue;
	public PriorityBlockingQueue dynamicQueue;
	public static ThreadTask instance;

	public ThreadTask() {
		taskComparator = new TaskComparator();
		// The number passed is only the initial capacity; PriorityBlockingQueue grows without
		// bound.
		primaryQueue = new PriorityBlockingQueue(primaryPoolSize, taskComparator);
		secondaryQueue = new PriorityBlockingQueue(secondaryPoolSize, taskComparator);
		dynamicQueue = new PriorityBlockingQueue(primaryPoolSize, taskComparator);
		// Core and maximum sizes are equal, so threads are started up to this count and later
		// tasks wait in the queue in priority order.
		primaryExecutor = new ThreadPoolExecutor(primaryPoolSize, primaryPoolSize, 0, TimeUnit.MILLISECONDS,
				primaryQueue);
		secondaryExecutor = new ThreadPoolExecutor(secondaryPoolSize, secondaryPoolSize, 0, TimeUnit.MILLISECONDS,
				secondaryQueue);
		dynamicExecutor = new ThreadPoolExecutor(dynamicPoolSize, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,dynamicQueue);

	}

	public static ThreadTask getInstance() {
		if (instance == null) {
			instance = new ThreadTask();
		}
		return instance;
	}

	public ThreadPoolExecutor getSecondaryExecutor() {
		return secondaryExecutor;
	}

	public static class ThreadPeriod {
		public static final int lowPriority = 1;
		public static final int mediumPriority = 5;
		public static final int highPriority = 10;
	}

	public class PrioritizedTask implements Runnable {
		public int priority;
		public Runnable runnable;

		public PrioritizedTask(int priority, Runnable runnable) {
			super();
			this.priority = priority;
			this.runnable = runnable;
		}

		public int getPriority() {
			return priority;
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		public Runnable getRunnable() {
			return runnable;
		}

		public void setRunnable(Runnable runnable) {
			this.runnable = runnable;
		}

		@Override
		public void run() {
			// A null runnable makes the task do nothing.
			if (runnable != null) {
				runnable.run();
			}
		}
	}

	public class TaskComparator implements Comparator<PrioritizedTask> {
		@Override
		public int compare(PrioritizedTask lhs, PrioritizedTask rhs) {

			// Higher priority sorts first: for priorities 10 and 1, compare returns 1 - 10 = -9,
			// so the 10 task goes ahead.
			return rhs.getPriority() - lhs.getPriority();
		}
	}

	public void executeSecondary(Runnable runnable, int priority) {
		if (!secondaryExecutor.isShutdown()) {
			PrioritizedTask task = new PrioritizedTask(priority, runnable);
			secondaryExecutor.execute(task);
		}
	}

	public void executePrimary(Runnable runnable, int priority) {
		if (!primaryExecutor.isShutdown()) {
			PrioritizedTask task = new PrioritizedTask(priority, runnable);
			primaryExecutor.execute(task);
		}
	}

	public void executeDynamic(Runnable runnable) {
		if (!dynamicExecutor.isShutdown()) {
			// An already wrapped task keeps its own priority; anything else gets mediumPriority,
			// 5.
			PrioritizedTask task = runnable instanceof PrioritizedTask ? (PrioritizedTask) runnable
					: new PrioritizedTask(ThreadPeriod.mediumPriority, runnable);
			dynamicExecutor.execute(task);
		}
	}

	public void shutdownAll() {
		// shutdownNow interrupts running tasks and removes the queued ones without running them.
		secondaryExecutor.shutdownNow();
		primaryExecutor.shutdownNow();
		dynamicExecutor.shutdownNow();
		instance = null;
	}
}
