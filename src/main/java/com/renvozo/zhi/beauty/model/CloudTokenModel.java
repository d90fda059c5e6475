package com.renvozo.zhi.beauty.model;

import unnamed.Zone;

/**
 * Upload token from /upload/get_token.json: the token, the file name to store under, the domain
 * the stored file is served from (ending in "/") and the upload zone.
 */
public class CloudTokenModel {

	private String token;
	private String filename;
	private String domain;
	private Zone zone;

	public String getToken() {
		return token;
	}

	public String getFilename() {
		return filename;
	}

	public String getDomain() {
		return domain;
	}

	public Zone getZone() {
		return zone;
	}
}
