package app.util;

public abstract class ThumbnailStorageProvider implements dagger.internal.Factory {

    /**
     * Static provider that passes the factory's ThumbnailGenerator through Preconditions.checkNotNullFromProvides.
     */
    public static ThumbnailGenerator provide(ServiceFactory factory, FileStorage fileStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createThumbnailStorage(fileStorage));
    }
}
