/*
 * Carries the name of one uploaded file.
 */
package com.renvozo.zhi.beauty.model;

public class UploadFileModel {
    public String filename;
}
