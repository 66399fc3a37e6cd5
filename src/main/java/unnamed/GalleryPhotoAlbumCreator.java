package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.GalleryPhotoAlbum;

/**
 * Creator used to rebuild GalleryPhotoAlbum objects from a Parcel.
 */
public final class GalleryPhotoAlbumCreator implements Parcelable.Creator<GalleryPhotoAlbum> {

    @Override
    public GalleryPhotoAlbum createFromParcel(Parcel source) {
        return new GalleryPhotoAlbum(source);
    }

    @Override
    public GalleryPhotoAlbum[] newArray(int size) {
        return new GalleryPhotoAlbum[size];
    }

}
