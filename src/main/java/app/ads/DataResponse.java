/*
 * Holds an integer status and a possibly null StickerDataModel in final fields, with value-based
 * equality, hashing and text form.
 */
package app.ads;

import runtime.NullCheckUtils;

public final class DataResponse {
    public final int status;
    public final StickerDataModel data;

    public DataResponse(int i, StickerDataModel stickerDataModel) {
        this.status = i;
        this.data = stickerDataModel;
    }

    /**
     * Equal when status matches and data compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataResponse)) {
            return false;
        }
        DataResponse dataResponse = (DataResponse) obj;
        if (this.status != dataResponse.status) {
            return false;
        }
        return NullCheckUtils.areEqual(this.data, dataResponse.data);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the status hash plus the data hash, using 0 for null data. For
        // example, status 2 with null data gives 62, consistent with equals.
        int hash = Integer.hashCode(this.status) * 31;
        StickerDataModel stickerDataModel = this.data;
        return hash + (stickerDataModel == null ? 0 : stickerDataModel.hashCode());
    }

    @Override
    public final String toString() {
        return "DataResponse(status=" + this.status + ", data=" + this.data + ")";
    }
}
