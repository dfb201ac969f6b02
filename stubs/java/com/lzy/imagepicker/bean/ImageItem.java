// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker.bean.ImageItem) with the fork's type and
// localName fields: one picked picture.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Has no equals, so items compare by identity, unlike the library's, which compares path and time
 * added.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public String type;
    public String localName;
}
