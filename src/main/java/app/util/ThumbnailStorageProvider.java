package app.util;

public abstract class ThumbnailStorageProvider implements tb.b_2 {

    /**
     * Static provider that casts the factory's ThumbnailGenerator after tb.d_2.e.
     */
    public static ThumbnailGenerator provide(ServiceFactory factory, FileStorage fileStorage) {
        return (ThumbnailGenerator) tb.d_2.e(factory.createThumbnailStorage(fileStorage));
    }
}
