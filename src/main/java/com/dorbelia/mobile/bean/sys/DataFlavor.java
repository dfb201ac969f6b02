/*
 * Serializable plain holder for a flattened description of a data flavor: a MIME type string with
 * separate primary and sub type strings, a display name, a representation class name as text, and
 * a set of booleans. It shares its simple name with java.awt.datatransfer.DataFlavor but only
 * stores values: no string is parsed and no boolean is computed from another. Every value must
 * therefore be set by whoever fills it, and every boolean reads false until then.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class DataFlavor implements Serializable{
    /**
     * mimeType, primaryType and subType are stored separately; setting mimeType to "text/plain"
     * leaves primaryType and subType null until they are set too, and nothing checks that the
     * three agree.
     */
    private String mimeType;

    /**
     * The display name is independent of mimeType and is null until set.
     */
    private String humanPresentableName;

    private String primaryType;

    private String subType;

    /**
     * This flag is separate from flavorSerializedObjectType below, and neither is updated when the
     * other changes.
     */
    private boolean mimeTypeSerializedObject;

    /**
     * The representation class is held as a name string rather than a Class, so no class is loaded
     * or resolved here.
     */
    private String defaultRepresentationClassAsString;

    /**
     * The six representationClass flags are independent booleans, and nothing stops several of
     * them from being true at once.
     */
    private boolean representationClassInputStream;

    private boolean representationClassReader;

    private boolean representationClassCharBuffer;

    private boolean representationClassByteBuffer;

    private boolean representationClassSerializable;

    private boolean representationClassRemote;

    /**
     * The four flavor flags default to false and are not derived from mimeType or from the
     * representation flags.
     */
    private boolean flavorSerializedObjectType;

    private boolean flavorRemoteObjectType;

    private boolean flavorJavaFileListType;

    private boolean flavorTextType;

    /**
     * Returns the stored string unchanged, or null if it was never set.
     */
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }


    public String getHumanPresentableName() {
        return humanPresentableName;
    }

    public void setHumanPresentableName(String humanPresentableName) {
        this.humanPresentableName = humanPresentableName;
    }

    public String getPrimaryType() {
        return primaryType;
    }

    public void setPrimaryType(String primaryType) {
        this.primaryType = primaryType;
    }

    /**
     * Reads only this field and does not inspect mimeType.
     */
    public boolean isMimeTypeSerializedObject() {
        return mimeTypeSerializedObject;
    }

    public void setMimeTypeSerializedObject(boolean mimeTypeSerializedObject) {
        this.mimeTypeSerializedObject = mimeTypeSerializedObject;
    }

    /**
     * Returns the class name text exactly as it was stored.
     */
    public String getDefaultRepresentationClassAsString() {
        return defaultRepresentationClassAsString;
    }

    public void setDefaultRepresentationClassAsString(String defaultRepresentationClassAsString) {
        this.defaultRepresentationClassAsString = defaultRepresentationClassAsString;
    }

    public boolean isRepresentationClassInputStream() {
        return representationClassInputStream;
    }

    public void setRepresentationClassInputStream(boolean representationClassInputStream) {
        this.representationClassInputStream = representationClassInputStream;
    }

    public boolean isRepresentationClassReader() {
        return representationClassReader;
    }

    public void setRepresentationClassReader(boolean representationClassReader) {
        this.representationClassReader = representationClassReader;
    }

    public boolean isRepresentationClassCharBuffer() {
        return representationClassCharBuffer;
    }

    public void setRepresentationClassCharBuffer(boolean representationClassCharBuffer) {
        this.representationClassCharBuffer = representationClassCharBuffer;
    }

    public boolean isRepresentationClassByteBuffer() {
        return representationClassByteBuffer;
    }

    public void setRepresentationClassByteBuffer(boolean representationClassByteBuffer) {
        this.representationClassByteBuffer = representationClassByteBuffer;
    }

    public boolean isRepresentationClassSerializable() {
        return representationClassSerializable;
    }

    public void setRepresentationClassSerializable(boolean representationClassSerializable) {
        this.representationClassSerializable = representationClassSerializable;
    }

    public boolean isRepresentationClassRemote() {
        return representationClassRemote;
    }

    public void setRepresentationClassRemote(boolean representationClassRemote) {
        this.representationClassRemote = representationClassRemote;
    }

    public boolean isFlavorSerializedObjectType() {
        return flavorSerializedObjectType;
    }

    public void setFlavorSerializedObjectType(boolean flavorSerializedObjectType) {
        this.flavorSerializedObjectType = flavorSerializedObjectType;
    }

    public boolean isFlavorRemoteObjectType() {
        return flavorRemoteObjectType;
    }

    public void setFlavorRemoteObjectType(boolean flavorRemoteObjectType) {
        this.flavorRemoteObjectType = flavorRemoteObjectType;
    }

    public boolean isFlavorJavaFileListType() {
        return flavorJavaFileListType;
    }

    public void setFlavorJavaFileListType(boolean flavorJavaFileListType) {
        this.flavorJavaFileListType = flavorJavaFileListType;
    }

    public boolean isFlavorTextType() {
        return flavorTextType;
    }

    public void setFlavorTextType(boolean flavorTextType) {
        this.flavorTextType = flavorTextType;
    }

    /**
     * The subType accessors come last although the field is declared near the top; they read and
     * write the same field as the others.
     */
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
