package com.renvozo.zhi.beauty.model;

import com.renvozo.album.entity.VideoEntity;

import java.util.List;

/**
 * A video waiting to be published, stored as JSON: the local video and cover, what the upload
 * steps have produced so far, the description and tags, and where to share it afterwards.
 */
public class DraftModel {

	public long id;
	public VideoEntity videoEntity;
	public String coverPath;
	public String coverUploadUrl;
	public String videoUploadUrl;
	public String videoDesc;
	public List<TagModel> tagModels;
	/** When the draft was saved, in milliseconds */
	public long timeStamp;
	/** Share target after publishing; 0 for none */
	public long shareTarget;

	public long getId() {
		return id;
	}

	public long getShareTarget() {
		return shareTarget;
	}
}
