package app.util;

public abstract class ThumbnailStorageProvider implements dagger.internal.Factory {

    /**
     * Static provider that casts the factory's ThumbnailGenerator after Preconditions.checkNotNullFromProvides.
     */
    public static ThumbnailGenerator provide(ServiceFactory factory, FileStorage fileStorage) {
        return (ThumbnailGenerator) dagger.internal.Preconditions.checkNotNullFromProvides(factory.createThumbnailStorage(fileStorage));
    }
}
