/*
 * Each constant has its own AsyncImageLoader with its own pool and queue.
 */
package cn.gov.garlenor.util;

/**
 * Order in which AsyncImageLoader runs its queued loads: first in first out, or the newest first.
 */
public enum TaskOrder {
	FIFO, LIFO
}
