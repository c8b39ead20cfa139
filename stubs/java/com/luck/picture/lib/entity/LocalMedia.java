/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (not served here): one picked
 * file. path is a file path or, for a file picked through a content provider, its content:// address;
 * compressPath is the smaller JPEG copy made when the request asked for compression (else null);
 * pictureType is the MIME type, e.g. "image/jpeg". */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
