package com.renvozo.zhi.beauty.model;

/**
 * A topic header: its id and cover picture. success is false on the model posted when loading
 * the topic failed.
 */
public class TopicModel {

	public long topic_id;
	public String cover_pic;
	/**
	 * Defaults to true, so a model parsed from the server counts as a success.
	 */
	public boolean success = true;

	public TopicModel() {
	}

	public TopicModel(long topic_id, boolean success) {
		this.topic_id = topic_id;
		this.success = success;
	}
}
