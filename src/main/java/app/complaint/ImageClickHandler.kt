package app.complaint

/**
 * The click handler variable of an image page (layout service_image_pager_item). The page's
 * binding takes it and reloads the image when it changes; it calls nothing on it.
 */
interface ImageClickHandler
