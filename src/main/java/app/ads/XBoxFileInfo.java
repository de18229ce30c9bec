/*
 * Immutable holder of four strings: a token, a public file id, a file id and a cookie. They are
 * compared, hashed and printed field by field in that order.
 */
package app.ads;

import runtime.NullCheckUtils;

public final class XBoxFileInfo {

    public final String token;
    public final String publicFileId;
    public final String fileId;
    public final String cookie;

    public XBoxFileInfo(String token, String publicFileId, String fileId, String cookie) {
        this.token = token;
        this.publicFileId = publicFileId;
        this.fileId = fileId;
        this.cookie = cookie;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof XBoxFileInfo)) {
            return false;
        }
        XBoxFileInfo info = (XBoxFileInfo) other;
        String otherToken = info.token;
        if (!NullCheckUtils.areEqual(this.token, otherToken)) {
            return false;
        }
        if (!NullCheckUtils.areEqual(publicFileId, info.publicFileId)) {
            return false;
        }
        if (!NullCheckUtils.areEqual(fileId, info.fileId)) {
            return false;
        }
        if (!NullCheckUtils.areEqual(cookie, info.cookie)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls each field's hashCode directly, so all four fields must be non-null here, unlike
        // in equals. If each field hashed to 1: 31, then (31+1)*31=992, then (992+1)*31=30783,
        // plus 1 gives 30784.
        int tokenPart = token.hashCode() * 31;
        int publicFileIdPart = (tokenPart + publicFileId.hashCode()) * 31;
        int fileIdPart = (publicFileIdPart + fileId.hashCode()) * 31;
        return cookie.hashCode() + fileIdPart;
    }

    @Override
    public final String toString() {
        // All four values, the cookie included, appear verbatim in the printed form.
        return new StringBuilder("XBoxFileInfo(token=").append(token).append(", publicFileId=")
                .append(publicFileId).append(", fileId=").append(fileId).append(", cookie=").append(cookie).append(")").toString();
    }
}
